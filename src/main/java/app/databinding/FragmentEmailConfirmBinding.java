/*
 * Binds the email-confirmation fragment layout to typed references, including its toolbar and
 * sign-in button sub-layouts. inflate creates the view tree and passes it to bind. bind looks up
 * each required child by ID in a fixed order, builds each nested binding as it reaches it, and
 * hands everything to the private constructor. The first missing child ends the chain with an
 * exception that names its resource ID, and getRoot exposes the top ConstraintLayout.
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

import com.google.android.material.textview.MaterialTextView;
import com.talteria.scma.R;

/**
 * Holds final references to the views of one inflated layout; none of them change after bind
 * returns.
 */
public final class FragmentEmailConfirmBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ToolbarBinding appbar;
    @NonNull
    public final SignInButtonBinding bottomBtnLayout;
    @NonNull
    public final AppCompatTextView btnDone;
    @NonNull
    public final AppCompatTextView btnSendAnotherEmail;
    @NonNull
    public final AppCompatTextView emailSentMsg;
    @NonNull
    public final AppCompatImageView imgUnion;
    @NonNull
    public final ConstraintLayout msgBanner;
    @NonNull
    public final AppCompatTextView tvEmailConfirmation;
    @NonNull
    public final MaterialTextView tvToastMsg;

    /**
     * Called only from bind, once all nine children have been found.
     */
    private FragmentEmailConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarBinding appbar, @NonNull SignInButtonBinding bottomBtnLayout, @NonNull AppCompatTextView btnDone, @NonNull AppCompatTextView btnSendAnotherEmail, @NonNull AppCompatTextView emailSentMsg, @NonNull AppCompatImageView imgUnion, @NonNull ConstraintLayout msgBanner, @NonNull AppCompatTextView tvEmailConfirmation, @NonNull MaterialTextView tvToastMsg) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.bottomBtnLayout = bottomBtnLayout;
        this.btnDone = btnDone;
        this.btnSendAnotherEmail = btnSendAnotherEmail;
        this.emailSentMsg = emailSentMsg;
        this.imgUnion = imgUnion;
        this.msgBanner = msgBanner;
        this.tvEmailConfirmation = tvEmailConfirmation;
        this.tvToastMsg = tvToastMsg;
    }

    @NonNull
    public static FragmentEmailConfirmBinding bind(@NonNull View view) {
        // id tracks the ID of the current lookup so the error path can name the one that failed.
        int id = R.id.appbar;

        View toolbar = ViewBindings.findChildViewById(view, id);

        if (toolbar != null) {

            // The toolbar's own binding is built at once, so if its internal views are missing,
            // ToolbarBinding.bind fails before the later lookups here run.
            ToolbarBinding retToolbarBinding = ToolbarBinding.bind(toolbar);

            id = R.id.bottom_btn_layout;

            View valSignInBtn = ViewBindings.findChildViewById(view, id);

            if(valSignInBtn != null) {

                // Same pattern as the toolbar: the nested binding is built as soon as its root
                // view is found.
                SignInButtonBinding retSignInButtonBinding = SignInButtonBinding.bind(valSignInBtn);

                id = R.id.btn_done;

                AppCompatTextView valBtnDone = (AppCompatTextView) ViewBindings.findChildViewById(view, id);

                if(valBtnDone != null) {

                    id = R.id.btn_send_another_email;

                    AppCompatTextView valBtnSendAnotherEmailBtn = (AppCompatTextView) ViewBindings.findChildViewById(view, id);

                    if(valBtnSendAnotherEmailBtn != null) {

                        id = R.id.email_sent_msg;

                        AppCompatTextView valEmailSentMsg = (AppCompatTextView) ViewBindings.findChildViewById(view, id);

                        if(valEmailSentMsg != null) {

                            id = R.id.img_union;

                            AppCompatImageView valImgUnion = (AppCompatImageView) ViewBindings.findChildViewById(view, id);

                            if(valImgUnion != null) {

                                id = R.id.msg_banner;

                                ConstraintLayout valMsgBanner = (ConstraintLayout) ViewBindings.findChildViewById(view, id);

                                if(valMsgBanner != null) {

                                    id = R.id.tv_email_confirmation;

                                    AppCompatTextView valTvEmailConfirmation = (AppCompatTextView) ViewBindings.findChildViewById(view, id);

                                    if(valTvEmailConfirmation != null) {

                                        id = R.id.tv_toast_msg;

                                        MaterialTextView valTvToastMsg = (MaterialTextView) ViewBindings.findChildViewById(view, id);

                                        if(valTvToastMsg != null) {

                                            // The root itself is cast to ConstraintLayout, so a
                                            // root of another type throws ClassCastException
                                            // instead of the missing-view exception.
                                            return new FragmentEmailConfirmBinding((ConstraintLayout) view, retToolbarBinding, retSignInButtonBinding, valBtnDone, valBtnSendAnotherEmailBtn, valEmailSentMsg, valImgUnion, valMsgBanner, valTvEmailConfirmation, valTvToastMsg);
                                        }

                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only after a lookup returned null; the message carries the full resource name of
        // that ID.
        String missingId = view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentEmailConfirmBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so bind always receives the new root itself; when
        // attachToParent is true, the root is then added to parent, which must not be null.
        View view = inflater.inflate(R.layout.fragment_email_confirm, parent, false);

        if (attachToParent) parent.addView(view);

        return FragmentEmailConfirmBinding.bind(view);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout that bind received as its view.
        return this.rootView;
    }
}
