/*
 * Gives typed access to the fragment_reset_password layout: an included app bar wrapped as a
 * ToolbarBinding, plus the password fields, headings and text views. inflate inflates the layout,
 * may add it to a parent, and passes it to bind. bind checks each required child in a fixed order
 * and either builds the immutable binding or throws NullPointerException naming the first missing
 * id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.talteria.scma.R;

import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and non-null once constructed, because the private constructor is reached
 * only after bind has found every view.
 */
public final class ResetPasswordBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ToolbarBinding appBar;

    @NonNull
    public final AppCompatTextView btnDone;

    @NonNull
    public final MaterialTextView confirmPasswordHeading;

    @NonNull
    public final TextInputEditText edtConfirmPsw;

    @NonNull
    public final TextInputEditText edtNewPsw;

    @NonNull
    public final TextInputLayout inputLayoutNewPsw;

    @NonNull
    public final TextInputLayout inputLayoutConfirmPsw;

    @NonNull
    public final MaterialTextView passwordHeading;

    @NonNull
    public final AppCompatTextView tvContinueToApp;

    @NonNull
    public final AppCompatTextView tvPasswordValidation;

    private ResetPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarBinding appBar,
            @NonNull AppCompatTextView btnDone, @NonNull MaterialTextView confirmPasswordHeading,
            @NonNull TextInputEditText edtConfirmPsw, @NonNull TextInputEditText edtNewPsw,
            @NonNull TextInputLayout inputLayoutNewPsw,
            @NonNull TextInputLayout inputLayoutConfirmPsw, @NonNull MaterialTextView passwordHeading,
            @NonNull AppCompatTextView tvContinueToApp,
            @NonNull AppCompatTextView tvPasswordValidation) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.btnDone = btnDone;
        this.confirmPasswordHeading = confirmPasswordHeading;
        this.edtConfirmPsw = edtConfirmPsw;
        this.edtNewPsw = edtNewPsw;
        this.inputLayoutNewPsw = inputLayoutNewPsw;
        this.inputLayoutConfirmPsw = inputLayoutConfirmPsw;
        this.passwordHeading = passwordHeading;
        this.tvContinueToApp = tvContinueToApp;
        this.tvPasswordValidation = tvPasswordValidation;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * This is the only inflate overload here, so callers always pass parent. It must be non-null
     * when attachToParent is true, because addView is called on it; when it is false, it still
     * supplies layout params.
     */
    @NonNull
    public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_reset_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ResetPasswordBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first one missing is reported by its resource name.
        int id;
        // A failed check breaks out of this block with id naming the view just sought, and the
        // throw after the block reports it.
        missingId: {
            id = R.id.appbar;
            View appbar = ViewBindings.findChildViewById(rootView, id);
            // The appbar include is the only check written as a positive if. If the include is
            // absent, control leaves the block with id still set to R.id.appbar.
            if (appbar != null) {
                ToolbarBinding binding_appBar = ToolbarBinding.bind(appbar);
                id = R.id.btn_done;
                AppCompatTextView btnDone = ViewBindings.findChildViewById(rootView, id);
                if (btnDone == null) {
                    break missingId;
                }
                id = R.id.confirm_password_heading;
                MaterialTextView confirmPasswordHeading = ViewBindings.findChildViewById(rootView, id);
                if (confirmPasswordHeading == null) {
                    break missingId;
                }
                id = R.id.edt_confirm_psw;
                TextInputEditText edtConfirmPsw = ViewBindings.findChildViewById(rootView, id);
                if (edtConfirmPsw == null) {
                    break missingId;
                }
                id = R.id.edt_new_psw;
                TextInputEditText edtNewPsw = ViewBindings.findChildViewById(rootView, id);
                if (edtNewPsw == null) {
                    break missingId;
                }
                id = R.id.input_layout_new_psw;
                TextInputLayout inputLayoutNewPsw = ViewBindings.findChildViewById(rootView, id);
                if (inputLayoutNewPsw == null) {
                    break missingId;
                }
                // The two TextInputLayout ids are spelled differently, input_layout_new_psw and
                // inputlayout_confirm_psw, so each lookup must match the layout exactly.
                id = R.id.inputlayout_confirm_psw;
                TextInputLayout inputLayoutConfirmPsw = ViewBindings.findChildViewById(rootView, id);
                if (inputLayoutConfirmPsw == null) {
                    break missingId;
                }
                id = R.id.password_heading;
                MaterialTextView passwordHeading = ViewBindings.findChildViewById(rootView, id);
                if (passwordHeading == null) {
                    break missingId;
                }
                // The field name tvContinueToApp does not follow this id's name, so any rename on
                // either side must keep the two paired here.
                id = R.id.tv_continue_to_talteria;
                AppCompatTextView tvContinueToApp = ViewBindings.findChildViewById(rootView, id);
                if (tvContinueToApp == null) {
                    break missingId;
                }
                id = R.id.tv_password_validation;
                AppCompatTextView tvPasswordValidation = ViewBindings.findChildViewById(rootView, id);
                if (tvPasswordValidation == null) {
                    break missingId;
                }
                // Reached only after all ten lookups succeed; the cast requires the layout root to
                // be a ConstraintLayout.
                return new ResetPasswordBinding((ConstraintLayout) rootView, binding_appBar, btnDone, confirmPasswordHeading, edtConfirmPsw, edtNewPsw, inputLayoutNewPsw, inputLayoutConfirmPsw, passwordHeading, tvContinueToApp, tvPasswordValidation);
            }
        }
        // getResourceName turns the failing id into its package:id/name form, for example
        // id/edt_new_psw with its package prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
