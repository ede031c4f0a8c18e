/*
 * Binds the custom password dialog layout, rooted at a ConstraintLayout, to six typed children:
 * four MaterialTextViews, a TextInputEditText and a TextInputLayout. inflate builds the view tree
 * from R.layout.custom_password_dialog, attaches it only if asked, and passes the root to bind.
 * bind resolves each child by id and stops with a NullPointerException at the first one that is
 * missing. Only the three-argument inflate exists, so a caller without a parent passes null and
 * false.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.talteria.scma.R;

import androidx.viewbinding.ViewBindings;

public final class PasswordDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView signInDialogButton;

  @NonNull
  public final MaterialTextView dialogTitle;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final MaterialTextView continueToApp;

  @NonNull
  public final MaterialTextView forgotPassword;

  private PasswordDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView signInDialogButton, @NonNull MaterialTextView dialogTitle,
      @NonNull TextInputEditText passwordInput, @NonNull TextInputLayout passwordLayout,
      @NonNull MaterialTextView continueToApp, @NonNull MaterialTextView forgotPassword) {
    this.rootView = rootView;
    this.signInDialogButton = signInDialogButton;
    this.dialogTitle = dialogTitle;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
    this.continueToApp = continueToApp;
    this.forgotPassword = forgotPassword;
  }

  /**
   * Returns the root that bind received, which is the inflated view when the binding came from
   * inflate.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params because attachToRoot stays false here. The
    // addView below attaches on request and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_password_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves btn_sign_in_dialog, dialog_title, edt_password, input_layout_password,
   * tv_continue_to_talteria and tv_forgot_password in that order, and the earliest absent one is
   * named in the exception.
   */
  @NonNull
  public static PasswordDialogBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.btn_sign_in_dialog;
      MaterialTextView signInDialogButton = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (signInDialogButton == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      MaterialTextView dialogTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.edt_password;
      // The input and the TextInputLayout are found by separate ids and stored as separate fields.
      // The binding itself keeps no link between them.
      TextInputEditText passwordInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.input_layout_password;
      TextInputLayout passwordLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.tv_continue_to_talteria;
      MaterialTextView continueToApp = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (continueToApp == null) {
        break missingId;
      }

      id = R.id.tv_forgot_password;
      MaterialTextView forgotPassword = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      // The root cast comes after all six lookups, so a wrong root type shows up as
      // ClassCastException only when every child is present.
      return new PasswordDialogBinding((ConstraintLayout) rootView, signInDialogButton, dialogTitle,
          passwordInput, passwordLayout, continueToApp, forgotPassword);
    }
    // For example, a layout without tv_forgot_password ends with a message ending in
    // ":id/tv_forgot_password".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
