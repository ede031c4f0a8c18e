/*
 * Wraps the sign-up banner: bind finds its button, inner layout and text by id under the given
 * root and keeps them together with the root cast to ConstraintLayout. The lookups run in the
 * order button, layout, text. The first that returns null ends bind with a NullPointerException
 * whose message carries that id's resource name, and the views after it are not looked up.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talteria.scma.R;

/**
 * Binds the sign-up banner included in activity_pharmacy_list and sign_up_alert.
 */
public final class SignUpBannerLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView signupButton;

  @NonNull
  public final ConstraintLayout signupLayout;

  @NonNull
  public final AppCompatTextView signupText;

  private SignUpBannerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView signupButton, @NonNull ConstraintLayout signupLayout,
      @NonNull AppCompatTextView signupText) {
    this.rootView = rootView;
    this.signupButton = signupButton;
    this.signupLayout = signupLayout;
    this.signupText = signupText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignUpBannerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.signup_button;
      AppCompatTextView signupButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (signupButton == null) {
        break missingId;
      }

      id = R.id.signup_layout;
      // The inner layout and the root are both ConstraintLayouts but are separate views: the root
      // is bind's argument, while this one is searched for among its children by id.
      ConstraintLayout signupLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (signupLayout == null) {
        break missingId;
      }

      id = R.id.signup_text;
      AppCompatTextView signupText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (signupText == null) {
        break missingId;
      }

      return new SignUpBannerLayoutBinding((ConstraintLayout) rootView, signupButton, signupLayout,
          signupText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
