/*
 * Exposes the sign-up box's button, inner login container and description text as typed fields,
 * which bind fills from an existing view. bind looks up the three children in a fixed order and
 * stops at the first one absent, so only that id appears in the error even when others are missing
 * too. The root is cast only after all three are found.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talteria.scma.R;

/**
 * Binds the sign-up box shown under the search list to signed-out users.
 */
public final class PopularSignUpBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnSignup;

  @NonNull
  public final ConstraintLayout fLogin;

  @NonNull
  public final AppCompatTextView tvDes1;

  private PopularSignUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnSignup, @NonNull ConstraintLayout fLogin,
      @NonNull AppCompatTextView tvDes1) {
    this.rootView = rootView;
    this.btnSignup = btnSignup;
    this.fLogin = fLogin;
    this.tvDes1 = tvDes1;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopularSignUpBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it names the child that failed, e.g.
    // R.id.f_login when the button was found but the container was not.
    missingId: {
      id = R.id.btn_signup;
      AppCompatTextView btnSignup = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSignup == null) {
        break missingId;
      }

      id = R.id.f_login;
      ConstraintLayout fLogin = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (fLogin == null) {
        break missingId;
      }

      id = R.id.tv_des1;
      AppCompatTextView tvDes1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDes1 == null) {
        break missingId;
      }

      return new PopularSignUpBinding((ConstraintLayout) rootView, btnSignup, fLogin, tvDes1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
