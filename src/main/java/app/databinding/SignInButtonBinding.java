/*
 * Binds a sign-in button layout whose ConstraintLayout root holds one text view used as the
 * button. The caller passes in an already inflated root, and bind throws a NullPointerException
 * naming btn_sign_in if that view is missing.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talteria.scma.R;

public final class SignInButtonBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnSignIn;

  @NonNull
  public final ConstraintLayout rootLayout;

  private SignInButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnSignIn, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    // The XML ID btn_sign_in maps to this field.
    this.btnSignIn = btnSignIn;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static SignInButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_sign_in;
      AppCompatTextView btnSignIn = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      // The root is cast after the button lookup, so a wrong root type fails with
      // ClassCastException rather than the missing view message.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new SignInButtonBinding((ConstraintLayout) rootView, btnSignIn, rootLayout);
    }
    // The only ID that can reach this point is btn_sign_in.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
