/*
 * NestedScrollView whose touch scrolling can be switched off at runtime. After
 * setScrollingEnabled(false), both touch hooks return false without calling the parent, so the
 * view neither intercepts nor consumes touches. Scroll calls made from code are not overridden.
 */
package com.talteria.scma.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

public class LockableNestedScrollView extends NestedScrollView {

    /**
     * Starts true, so the view scrolls normally until it is locked.
     */
    private boolean scrollingEnabled = true;

    public LockableNestedScrollView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        return scrollingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollingEnabled && super.onTouchEvent(ev);
    }

    public void setScrollingEnabled(boolean enabled) {
        scrollingEnabled = enabled;
    }
}
