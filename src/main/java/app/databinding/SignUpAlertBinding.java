package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.talteria.scma.R;

import binding.ViewFinder;

public final class SignUpAlertBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  /**
   * A nested binding over the view with id sign_up_card, not the view itself.
   */
  @NonNull
  public final SignUpBenefitsBinding signUpCard;

  @NonNull
  public final MaterialTextView alertCreated;

  private SignUpAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull SignUpBenefitsBinding signUpCard,
      @NonNull MaterialTextView alertCreated) {
    this.rootView = rootView;
    this.container = container;
    this.signUpCard = signUpCard;
    this.alertCreated = alertCreated;
  }

  @NonNull
  public static SignUpAlertBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the id of the view that was not found.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type fails with ClassCastException first;
      // container is the same object as rootView.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.sign_up_card;
      View signUpCard = ViewFinder.findChild(rootView, id);
      if (signUpCard == null) {
        break missingId;
      }
      // The nested view is bound before tv_alert_created is looked up; any exception from this
      // call propagates as is, without this method's missing-view message.
      SignUpBenefitsBinding binding_signUpCard = SignUpBenefitsBinding.bind(signUpCard);

      id = R.id.tv_alert_created;
      MaterialTextView alertCreated = (MaterialTextView) ViewFinder.findChild(rootView, id);
      if (alertCreated == null) {
        break missingId;
      }

      return new SignUpAlertBinding((ConstraintLayout) rootView, container, binding_signUpCard,
          alertCreated);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
