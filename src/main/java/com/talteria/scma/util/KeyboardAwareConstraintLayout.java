package com.talteria.scma.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import listeners.ValidationListener;

/**
 * The root of the form screens. When the soft keyboard goes away (back pressed while it is up, or
 * the root grows back to its full height) it asks its listener to validate the form again.
 */
public class KeyboardAwareConstraintLayout extends ConstraintLayout {

    @Nullable
    private ValidationListener listener;

    public KeyboardAwareConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(@Nullable ValidationListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            requestValidation();
        }
        return super.dispatchKeyEventPreIme(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Taller than before at the same width: the keyboard has closed.
        if (oldh != 0 && h > oldh && w == oldw) {
            requestValidation();
        }
    }

    private void requestValidation() {
        if (listener != null) {
            listener.onValidationRequested();
        }
    }
}
