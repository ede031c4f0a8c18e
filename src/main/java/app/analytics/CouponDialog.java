package app.analytics;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.talteria.scma.R;

import ui.BaseDialog;

/**
 * One app-wide dialog (a Koin single), bound to the activity given last to setActivity. Each
 * createDialog replaces the content with a new layout and shows it; the set-up methods fill the
 * views that layout has and skip the ones it lacks.
 */
public class CouponDialog {
    private Context context;
    private Dialog dialog;

    /**
     * A dialog still open over another activity is closed first.
     */
    public void setActivity(Context context) {
        if (this.context != context) {
            dismiss();
            dialog = null;
        }
        this.context = context;
    }

    public void createDialog(@LayoutRes int layoutId) {
        dismiss();
        dialog = new BaseDialog(context);
        dialog.setContentView(layoutId);
        show();
    }

    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void setViewClickListener(@IdRes int viewId, View.OnClickListener listener) {
        View view = find(viewId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * A null message hides the message view.
     */
    public void setDialogContent(String title, String message, @DrawableRes int icon, String positive, String negative) {
        setText(R.id.tv_title, title);
        TextView messageView = find(R.id.tv_message);
        if (messageView != null) {
            messageView.setText(message);
            messageView.setVisibility(message == null ? View.GONE : View.VISIBLE);
        }
        ImageView iconView = find(R.id.iv_icon);
        if (iconView != null) {
            iconView.setImageResource(icon);
        }
        setText(R.id.tv_ok, positive);
        setText(R.id.tv_cancel, negative);
    }

    public void setCouponBody(String body) {
        setText(R.id.tv_body, body);
    }

    /**
     * The prefill goes into the input only for an e-mail, the kind of value it is.
     */
    public void setupCouponDialog(String title, String example, String terms, String hint, boolean isEmail, String prefill) {
        setText(R.id.tv_title, title);
        setText(R.id.tv_example, example);
        setText(R.id.tv_terms, terms);
        EditText input = find(R.id.et_input);
        if (input != null) {
            input.setHint(hint);
            input.setInputType(isEmail
                    ? android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    : android.text.InputType.TYPE_CLASS_PHONE);
            if (isEmail && prefill != null) {
                input.setText(prefill);
            }
        }
    }

    /**
     * Gives the typed e-mail (trimmed) or phone number (digits only, 10 of them), or shows an
     * error on the input and gives null.
     */
    public String validateInput(boolean isEmail) {
        EditText input = find(R.id.et_input);
        if (input == null) return null;
        String text = input.getText().toString().trim();
        if (isEmail) {
            if (CommonUtils.isValidEmail(text)) return text;
            input.setError(context.getString(R.string.invalid_emailid));
        } else {
            String digits = StringUtils.Companion.stripPhoneFormatting(text);
            if (digits.matches("\\d{10}")) return digits;
            input.setError(context.getString(R.string.invalid_phone_number));
        }
        return null;
    }

    private <T extends View> T find(@IdRes int viewId) {
        return dialog != null ? dialog.findViewById(viewId) : null;
    }

    private void setText(@IdRes int viewId, String text) {
        TextView view = find(viewId);
        if (view != null) {
            view.setText(text);
        }
    }
}
