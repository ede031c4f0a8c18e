/*
 * Binds R.layout.fragment_update_details to typed fields. The only inflate overload takes an
 * explicit parent and attach flag, inflates the layout, and passes its root to bind. bind finds
 * each child by id in a fixed order and returns an instance only when every lookup succeeds; the
 * first missing id becomes a NullPointerException naming that resource. Every field holds a plain
 * view, and no nested bindings are built.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.talteria.scma.R;

public final class UpdateDetailsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by btn_sign_up, the same id SetPriceSignUpBinding uses; each binding searches only its
   * own root, so the two never see each other's view.
   */
  @NonNull
  public final AppCompatTextView signUpButton;

  @NonNull
  public final TextInputEditText dobEditText;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextInputEditText firstNameEditText;

  @NonNull
  public final TextInputEditText lastNameEditText;

  @NonNull
  public final TextInputLayout dobInputLayout;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextInputLayout firstNameInputLayout;

  @NonNull
  public final TextInputLayout lastNameInputLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView dobFormatText;

  /**
   * Found by tv_terms, whereas SetPriceSignUpBinding reads tv_header_terms.
   */
  @NonNull
  public final AppCompatTextView termsText;

  @NonNull
  public final AppCompatTextView updateInfoText;

  private UpdateDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView signUpButton, @NonNull TextInputEditText dobEditText,
      @NonNull TextInputEditText emailEditText, @NonNull TextInputEditText firstNameEditText,
      @NonNull TextInputEditText lastNameEditText, @NonNull TextInputLayout dobInputLayout,
      @NonNull TextInputLayout emailInputLayout, @NonNull TextInputLayout firstNameInputLayout,
      @NonNull TextInputLayout lastNameInputLayout, @NonNull ScrollView scrollView,
      @NonNull AppCompatTextView dobFormatText, @NonNull AppCompatTextView termsText,
      @NonNull AppCompatTextView updateInfoText) {
    this.rootView = rootView;
    this.signUpButton = signUpButton;
    this.dobEditText = dobEditText;
    this.emailEditText = emailEditText;
    this.firstNameEditText = firstNameEditText;
    this.lastNameEditText = lastNameEditText;
    this.dobInputLayout = dobInputLayout;
    this.emailInputLayout = emailInputLayout;
    this.firstNameInputLayout = firstNameInputLayout;
    this.lastNameInputLayout = lastNameInputLayout;
    this.scrollView = scrollView;
    this.dobFormatText = dobFormatText;
    this.termsText = termsText;
    this.updateInfoText = updateInfoText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received, cast at construction.
    return rootView;
  }

  @NonNull
  public static UpdateDetailsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so parent only supplies layout params, and the addView below does
    // the attaching when asked.
    View root = inflater.inflate(R.layout.fragment_update_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateDetailsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so the code after the block can report it. For example, if
      // everything up to edt_lastname exists but inputlayout_dob does not, id stays
      // R.id.inputlayout_dob and bind stops before scrollView is searched.
      id = R.id.btn_sign_up;
      AppCompatTextView signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.edt_dob;
      TextInputEditText dobEditText = ViewBindings.findChildViewById(rootView, id);
      if (dobEditText == null) {
        break missingId;
      }

      id = R.id.edt_email;
      TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.edt_firstname;
      TextInputEditText firstNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEditText == null) {
        break missingId;
      }

      id = R.id.edt_lastname;
      TextInputEditText lastNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEditText == null) {
        break missingId;
      }

      id = R.id.inputlayout_dob;
      TextInputLayout dobInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (dobInputLayout == null) {
        break missingId;
      }

      id = R.id.inputlayout_email;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.inputlayout_firstname;
      TextInputLayout firstNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInputLayout == null) {
        break missingId;
      }

      // inputlayout_lastname here, not the inputlayout_lastname_signUp id used by
      // SetPriceSignUpBinding; a layout using the other id fails this lookup.
      id = R.id.inputlayout_lastname;
      TextInputLayout lastNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInputLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_dob_format;
      AppCompatTextView dobFormatText = ViewBindings.findChildViewById(rootView, id);
      if (dobFormatText == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      AppCompatTextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      id = R.id.tv_update_info;
      AppCompatTextView updateInfoText = ViewBindings.findChildViewById(rootView, id);
      if (updateInfoText == null) {
        break missingId;
      }

      // The root cast happens only after all thirteen lookups pass. A root that is not a
      // ConstraintLayout but has every child throws a ClassCastException here instead of the
      // missing-id error.
      return new UpdateDetailsBinding((ConstraintLayout) rootView, signUpButton, dobEditText,
          emailEditText, firstNameEditText, lastNameEditText, dobInputLayout, emailInputLayout,
          firstNameInputLayout, lastNameInputLayout, scrollView, dobFormatText, termsText,
          updateInfoText);
    }
    // getResourceName returns the package:type/entry form, so a missing update-info text gives a
    // message ending in :id/tv_update_info.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so a layout lacking a required id fails as soon as bind runs, and
    // callers need no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
