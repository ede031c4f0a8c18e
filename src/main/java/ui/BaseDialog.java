package ui;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/**
 * Base of the app's own dialogs: a themed dialog without a title bar.
 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context) {
        super(context);
        supportRequestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
    }
}
