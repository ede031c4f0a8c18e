/*
 * Builds typed access to the signed-out content of the saved section, either by inflating its
 * layout (inflate) or by wrapping a view that is already inflated (bind). inflate always goes
 * through bind, so both paths check the same three children by id. The order is sign-up button,
 * login button, text, and bind fails at the first one missing with a NullPointerException naming
 * it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.talteria.scma.R;

/**
 * Typed references to the views in saved_section_sign_up, the tab content of the saved section
 * for a signed-out user.
 */
public final class SavedSectionSignUpBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView signUpButton;

  @NonNull
  public final AppCompatTextView loginButton;

  @NonNull
  public final MaterialTextView signUpText;

  private SavedSectionSignUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView signUpButton, @NonNull AppCompatTextView loginButton,
      @NonNull MaterialTextView signUpText) {
    this.rootView = rootView;
    this.signUpButton = signUpButton;
    this.loginButton = loginButton;
    this.signUpText = signUpText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedSectionSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false means the parent only supplies layout parameters. Attaching is done
    // below with addView, so the value inflate returns stays the layout's own root and not the
    // parent, as it would be with true.
    View root = inflater.inflate(R.layout.saved_section_sign_up, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedSectionSignUpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_sign_up;
      AppCompatTextView signUpButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.btn_login;
      AppCompatTextView loginButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.tv_sign_up_text;
      MaterialTextView signUpText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (signUpText == null) {
        break missingId;
      }

      return new SavedSectionSignUpBinding((ConstraintLayout) rootView, signUpButton, loginButton,
          signUpText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
