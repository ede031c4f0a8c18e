/*
 * Binds the sign-up benefits panel. bind takes an already-inflated view, finds the sign-up button
 * text, the benefits container and five text lines by id, and returns them with the root. Unlike
 * the other bindings here, this class has no inflate method and no getRoot. The caller must create
 * the views and reach the root through rootLayout, which bind sets to the root itself.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talteria.scma.R;

public final class SignUpBenefitsBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView btnSignUpCard;

    @NonNull
    public final LinearLayout layoutSignupBenefits;

    /**
     * Public handle to the root; it holds the same ConstraintLayout as the private rootView.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView txtAccess;

    @NonNull
    public final AppCompatTextView txtBonus;

    @NonNull
    public final AppCompatTextView txtEarn;

    @NonNull
    public final AppCompatTextView txtSave;

    @NonNull
    public final AppCompatTextView txtSignup;

    private SignUpBenefitsBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView btnSignUpCard, @NonNull LinearLayout layoutSignupBenefits,
            @NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView txtAccess,
            @NonNull AppCompatTextView txtBonus, @NonNull AppCompatTextView txtEarn,
            @NonNull AppCompatTextView txtSave, @NonNull AppCompatTextView txtSignup) {
        this.rootView = rootView;
        this.btnSignUpCard = btnSignUpCard;
        this.layoutSignupBenefits = layoutSignupBenefits;
        this.rootLayout = rootLayout;
        this.txtAccess = txtAccess;
        this.txtBonus = txtBonus;
        this.txtEarn = txtEarn;
        this.txtSave = txtSave;
        this.txtSignup = txtSignup;
    }

    /**
     * Requires rootView to be a ConstraintLayout containing every id checked below. The first id
     * that is not found ends the search and becomes the exception message.
     */
    @NonNull
    public static SignUpBenefitsBinding bind(@NonNull View rootView) {
        // Look up each required child in order; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.btn_sign_up_card;
            AppCompatTextView btnSignUpCard = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnSignUpCard == null) {
                break missingId;
            }

            id = R.id.layout_signup_benefits;
            LinearLayout layoutSignupBenefits = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutSignupBenefits == null) {
                break missingId;
            }

            // No lookup and no change to id here: the root is reused as rootLayout. If this cast
            // fails, the ClassCastException comes after btn_sign_up_card and
            // layout_signup_benefits were already found.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.txt_access;
            AppCompatTextView txtAccess = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtAccess == null) {
                break missingId;
            }

            id = R.id.txt_bonus;
            AppCompatTextView txtBonus = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtBonus == null) {
                break missingId;
            }

            id = R.id.txt_earn;
            AppCompatTextView txtEarn = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtEarn == null) {
                break missingId;
            }

            id = R.id.txt_save;
            AppCompatTextView txtSave = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtSave == null) {
                break missingId;
            }

            // Last lookup; control reaches the constructor only when txt_signup is also found.
            id = R.id.txt_signup;
            AppCompatTextView txtSignup = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtSignup == null) {
                break missingId;
            }

            return new SignUpBenefitsBinding((ConstraintLayout) rootView, btnSignUpCard,
                    layoutSignupBenefits, rootLayout, txtAccess, txtBonus, txtEarn, txtSave,
                    txtSignup);
        }
        // Example: if txt_earn is missing, txt_access and txt_bonus were found, id is
        // R.id.txt_earn, and that resource's full name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
