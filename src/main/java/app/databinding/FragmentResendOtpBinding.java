/*
 * Wraps the resend-code screen's view tree in one object that holds typed references to the root
 * and nine of its children. inflate builds the tree from the fragment_resend_otp layout and hands
 * it to bind. bind resolves every child by id and either builds the object or throws. The private
 * constructor is reached only from bind after every lookup has succeeded, so each field is
 * assigned once. Two children are included sub-layouts, exposed as ToolbarBinding and
 * SignInButtonBinding rather than as raw views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.talteria.scma.R;
import com.talteria.scma.util.KeyboardAwareConstraintLayout;

public final class FragmentResendOtpBinding {
    @NonNull
    private final KeyboardAwareConstraintLayout rootView;

    /**
     * Wraps the view found under R.id.appbar, so the field name and the id it is looked up by
     * differ.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final SignInButtonBinding buttonLayout;

    @NonNull
    public final TextInputEditText edtEmail;

    @NonNull
    public final AppCompatImageView imgUnion;

    @NonNull
    public final TextInputLayout inputLayoutEmail;

    @NonNull
    public final ConstraintLayout msgBanner;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialTextView tvTitleEmail;

    @NonNull
    public final AppCompatTextView tvToastMsg;

    private FragmentResendOtpBinding(@NonNull KeyboardAwareConstraintLayout rootView,
            @NonNull ToolbarBinding toolbar, @NonNull SignInButtonBinding buttonLayout,
            @NonNull TextInputEditText edtEmail, @NonNull AppCompatImageView imgUnion,
            @NonNull TextInputLayout inputLayoutEmail, @NonNull ConstraintLayout msgBanner,
            @NonNull ConstraintLayout rootLayout, @NonNull MaterialTextView tvTitleEmail,
            @NonNull AppCompatTextView tvToastMsg) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.buttonLayout = buttonLayout;
        this.edtEmail = edtEmail;
        this.imgUnion = imgUnion;
        this.inputLayoutEmail = inputLayoutEmail;
        this.msgBanner = msgBanner;
        this.rootLayout = rootLayout;
        this.tvTitleEmail = tvTitleEmail;
        this.tvToastMsg = tvToastMsg;
    }

    @NonNull
    public KeyboardAwareConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentResendOtpBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater give the layout's root layout
        // params generated by parent without adding it yet. The add happens below only when
        // requested, and with attachToParent true a null parent makes addView throw a
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_resend_otp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentResendOtpBinding bind(@NonNull View rootView) {
        // Look up each required child in order; the first missing one is reported by its resource name.
        int id;
        // Labeled block: each failed lookup breaks out with id still set to the id just tried,
        // skipping the return and falling through to the throw. For example, if edt_email is
        // absent, appbar and button_layout were already found and wrapped, id equals
        // R.id.edt_email, and the message names that resource.
        missingId: {
            id = R.id.appbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The nested binding is built as soon as its view is found, before any later id is
            // checked.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            id = R.id.button_layout;
            View buttonLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonLayout == null) {
                break missingId;
            }
            SignInButtonBinding binding_buttonLayout = SignInButtonBinding.bind(buttonLayout);

            id = R.id.edt_email;
            TextInputEditText edtEmail = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (edtEmail == null) {
                break missingId;
            }

            id = R.id.img_union;
            AppCompatImageView imgUnion = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgUnion == null) {
                break missingId;
            }

            id = R.id.input_layout_email;
            TextInputLayout inputLayoutEmail = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutEmail == null) {
                break missingId;
            }

            id = R.id.msg_banner;
            ConstraintLayout msgBanner = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (msgBanner == null) {
                break missingId;
            }

            id = R.id.root_layout;
            ConstraintLayout rootLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }

            id = R.id.tv_title_email;
            MaterialTextView tvTitleEmail = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitleEmail == null) {
                break missingId;
            }

            id = R.id.tv_toast_msg;
            AppCompatTextView tvToastMsg = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvToastMsg == null) {
                break missingId;
            }

            // The root is cast only after every lookup has succeeded. A root that is not a
            // KeyboardAwareConstraintLayout therefore passes all the checks above and then fails
            // here with a ClassCastException instead of the missing-view exception.
            return new FragmentResendOtpBinding((KeyboardAwareConstraintLayout) rootView,
                    binding_toolbar, binding_buttonLayout, edtEmail, imgUnion, inputLayoutEmail,
                    msgBanner, rootLayout, tvTitleEmail, tvToastMsg);
        }
        // getResourceName turns the int id into its package:type/entry name so the exception
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
