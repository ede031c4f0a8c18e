/*
 * Gives typed access to every required view of R.layout.activity_set_price_sign_up. inflate builds
 * the tree, and bind collects the children by id in a fixed order before calling the private
 * constructor. The app bar is kept as a nested ToolbarWithSubtitleBinding; every other child is
 * stored as a plain view. Any lookup that returns null ends binding with a NullPointerException
 * naming that id, so an instance exists only when all required views were found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.talteria.scma.R;

public final class SetPriceSignUpBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding wrapping the view with id appbar; the field name differs from the id only in
   * letter case.
   */
  @NonNull
  public final ToolbarWithSubtitleBinding appBar;

  /**
   * btn_right_now, like btn_sign_up below, is typed as AppCompatTextView rather than a Button
   * subclass, so click handling is set on a text view.
   */
  @NonNull
  public final AppCompatTextView rightNowButton;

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

  /**
   * Found by id edt_signUp_pass.
   */
  @NonNull
  public final TextInputEditText signUpPasswordEditText;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextInputLayout dobInputLayout;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextInputLayout firstNameInputLayout;

  /**
   * Found by id inputlayout_lastname_signUp, which is not the inputlayout_lastname id that
   * UpdateDetailsBinding reads.
   */
  @NonNull
  public final TextInputLayout lastNameInputLayout;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final FrameLayout loadingIndicator;

  @NonNull
  public final MaterialTextView passwordHeadingText;

  /**
   * A RelativeLayout with id root_layout below the real root; it is a descendant, not the object
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView dobFormatText;

  @NonNull
  public final AppCompatTextView headerTermsText;

  @NonNull
  public final AppCompatTextView passwordValidationText;

  @NonNull
  public final AppCompatTextView privacyPolicyText;

  /**
   * Found by the bare id view and typed only as View, so any view class satisfies the lookup.
   */
  @NonNull
  public final View dividerView;

  private SetPriceSignUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarWithSubtitleBinding appBar, @NonNull AppCompatTextView rightNowButton,
      @NonNull AppCompatTextView signUpButton, @NonNull TextInputEditText dobEditText,
      @NonNull TextInputEditText emailEditText, @NonNull TextInputEditText firstNameEditText,
      @NonNull TextInputEditText lastNameEditText,
      @NonNull TextInputEditText signUpPasswordEditText, @NonNull ImageView infoIcon,
      @NonNull TextInputLayout dobInputLayout, @NonNull TextInputLayout emailInputLayout,
      @NonNull TextInputLayout firstNameInputLayout, @NonNull TextInputLayout lastNameInputLayout,
      @NonNull TextInputLayout passwordInputLayout, @NonNull FrameLayout loadingIndicator,
      @NonNull MaterialTextView passwordHeadingText, @NonNull RelativeLayout rootLayout,
      @NonNull ScrollView scrollView, @NonNull AppCompatTextView dobFormatText,
      @NonNull AppCompatTextView headerTermsText,
      @NonNull AppCompatTextView passwordValidationText,
      @NonNull AppCompatTextView privacyPolicyText, @NonNull View dividerView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.rightNowButton = rightNowButton;
    this.signUpButton = signUpButton;
    this.dobEditText = dobEditText;
    this.emailEditText = emailEditText;
    this.firstNameEditText = firstNameEditText;
    this.lastNameEditText = lastNameEditText;
    this.signUpPasswordEditText = signUpPasswordEditText;
    this.infoIcon = infoIcon;
    this.dobInputLayout = dobInputLayout;
    this.emailInputLayout = emailInputLayout;
    this.firstNameInputLayout = firstNameInputLayout;
    this.lastNameInputLayout = lastNameInputLayout;
    this.passwordInputLayout = passwordInputLayout;
    this.loadingIndicator = loadingIndicator;
    this.passwordHeadingText = passwordHeadingText;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.dobFormatText = dobFormatText;
    this.headerTermsText = headerTermsText;
    this.passwordValidationText = passwordValidationText;
    this.privacyPolicyText = privacyPolicyText;
    this.dividerView = dividerView;
  }

  /**
   * Returns the outermost ConstraintLayout passed to bind, not the rootLayout child.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetPriceSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetPriceSignUpBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Supplying parent while forcing attach to false lets the inflater take layout params from
    // parent, while the explicit addView below controls attaching. Calling this with
    // attachToParent true and a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_set_price_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetPriceSignUpBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup so the code after the block can name the failure. For
      // example, if the appbar and every button are present but edt_dob is absent, id stays
      // R.id.edt_dob and later lookups never run.
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // appbar holds the raw view and appBar the wrapper. The null check above means
      // ToolbarWithSubtitleBinding.bind never receives null.
      ToolbarWithSubtitleBinding appBar = ToolbarWithSubtitleBinding.bind(appbar);

      id = R.id.btn_right_now;
      AppCompatTextView rightNowButton = ViewBindings.findChildViewById(rootView, id);
      if (rightNowButton == null) {
        break missingId;
      }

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

      // R.id values are shared app-wide, and edt_email also appears in other bindings here. The
      // search covers only this root's subtree, so layouts reusing the id do not clash.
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

      id = R.id.edt_signUp_pass;
      TextInputEditText signUpPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (signUpPasswordEditText == null) {
        break missingId;
      }

      id = R.id.ic_info;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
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

      id = R.id.inputlayout_lastname_signUp;
      TextInputLayout lastNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInputLayout == null) {
        break missingId;
      }

      id = R.id.inputlayout_password;
      TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      FrameLayout loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.password_heading;
      MaterialTextView passwordHeadingText = ViewBindings.findChildViewById(rootView, id);
      if (passwordHeadingText == null) {
        break missingId;
      }

      // root_layout is searched among the descendants like any other id, so this lookup does not
      // return rootView itself.
      id = R.id.root_layout;
      RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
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

      id = R.id.tv_header_terms;
      AppCompatTextView headerTermsText = ViewBindings.findChildViewById(rootView, id);
      if (headerTermsText == null) {
        break missingId;
      }

      id = R.id.tv_password_validation;
      AppCompatTextView passwordValidationText = ViewBindings.findChildViewById(rootView, id);
      if (passwordValidationText == null) {
        break missingId;
      }

      id = R.id.tv_privay_policy;
      AppCompatTextView privacyPolicyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyText == null) {
        break missingId;
      }

      id = R.id.view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. If all children exist but the root is
      // not a ConstraintLayout, this line throws a ClassCastException rather than the missing-id
      // error.
      return new SetPriceSignUpBinding((ConstraintLayout) rootView, appBar, rightNowButton,
          signUpButton, dobEditText, emailEditText, firstNameEditText, lastNameEditText,
          signUpPasswordEditText, infoIcon, dobInputLayout, emailInputLayout, firstNameInputLayout,
          lastNameInputLayout, passwordInputLayout, loadingIndicator, passwordHeadingText,
          rootLayout, scrollView, dobFormatText, headerTermsText, passwordValidationText,
          privacyPolicyText, dividerView);
    }
    // getResourceName gives the package:type/entry form, so a missing password field yields a
    // message ending in :id/edt_signUp_pass.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no throws clause, and a layout missing a required id
    // fails at bind time instead of at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
