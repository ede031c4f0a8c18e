/*
 * Binds a sign-up alert screen rooted at a ConstraintLayout that holds two sub-layouts. bind finds
 * each sub-layout's view by id and wraps it in its own binding class, then finds the alert text
 * view. The root is cast first, so a root of the wrong type throws ClassCastException before any
 * child is looked up. A missing child ends in a NullPointerException that names its id.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.talteria.scma.R;

import androidx.viewbinding.ViewBindings;

public final class SignUpAlertBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, exposed publicly because rootView is private.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final SignUpBenefitsBinding signUpCard;

  /**
   * A nested binding over the view with id signup_banner.
   */
  @NonNull
  public final SignUpBannerLayoutBinding signupBanner;

  @NonNull
  public final MaterialTextView alertCreated;

  private SignUpAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull SignUpBenefitsBinding signUpCard,
      @NonNull SignUpBannerLayoutBinding signupBanner, @NonNull MaterialTextView alertCreated) {
    this.rootView = rootView;
    this.container = container;
    this.signUpCard = signUpCard;
    this.signupBanner = signupBanner;
    this.alertCreated = alertCreated;
  }

  @NonNull
  public static SignUpAlertBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the id of the view that was not found.
    int id;
    missingId: {
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.sign_up_card;
      // Kept as a plain View because the SignUpBenefitsBinding built from it supplies the typed
      // children.
      View signUpCard = ViewBindings.findChildViewById(rootView, id);
      if (signUpCard == null) {
        break missingId;
      }
      // This nested bind runs before signup_banner is looked up, so the inner binding is built
      // even if a later lookup then fails and it is discarded.
      SignUpBenefitsBinding binding_signUpCard = SignUpBenefitsBinding.bind(signUpCard);

      id = R.id.signup_banner;
      View signupBanner = ViewBindings.findChildViewById(rootView, id);
      if (signupBanner == null) {
        break missingId;
      }
      SignUpBannerLayoutBinding binding_signupBanner = SignUpBannerLayoutBinding.bind(signupBanner);

      id = R.id.tv_alert_created;
      MaterialTextView alertCreated = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (alertCreated == null) {
        break missingId;
      }

      // container and the first argument are the same view, cast twice.
      return new SignUpAlertBinding((ConstraintLayout) rootView, container, binding_signUpCard,
          binding_signupBanner, alertCreated);
    }
    // For example, a root without tv_alert_created reports ":id/tv_alert_created" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
