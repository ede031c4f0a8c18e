/*
 * Wraps the welcome back sign-in screen: an app bar, a password field with its layout, a biometric
 * toggle, a message banner, several text views and an included sign-in button. inflate creates the
 * tree and calls bind. bind resolves fifteen children in a fixed order, and hands the two included
 * layouts to ToolbarBinding and SignInButtonBinding. The first missing ID stops the search with a
 * NullPointerException naming that ID. Unlike the other bindings, rootLayout here is a child found
 * by ID, not the screen root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.talteria.scma.R;
import com.talteria.scma.util.KeyboardAwareConstraintLayout;

public final class WelcomeBackBinding {
  @NonNull
  private final KeyboardAwareConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding appBar;

  @NonNull
  public final MaterialSwitch bimetricSwitch;

  /**
   * A nested binding, so the button's view is reached as bottomButton.btnSignIn.
   */
  @NonNull
  public final SignInButtonBinding bottomButton;

  @NonNull
  public final AppCompatImageView imgUnion;

  @NonNull
  public final ConstraintLayout msgBanner;

  @NonNull
  public final MaterialTextView passwordHeading;

  /**
   * A child ConstraintLayout with the ID root_layout, separate from rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialTextView signupHeading;

  @NonNull
  public final AppCompatTextView tvContinueToTalteria;

  @NonNull
  public final AppCompatTextView tvResetPassword;

  @NonNull
  public final AppCompatTextView tvToastMsg;

  @NonNull
  public final MaterialTextView tvUseBiometricToggle;

  /**
   * The edit text inside welcomeBackPasswordLayout. Read the typed text from this field, and set
   * hints or errors on the layout.
   */
  @NonNull
  public final TextInputEditText welcomeBackPasswordEdit;

  @NonNull
  public final TextInputLayout welcomeBackPasswordLayout;

  @NonNull
  public final AppCompatTextView welcomeBackMessage;

  private WelcomeBackBinding(@NonNull KeyboardAwareConstraintLayout rootView,
      @NonNull ToolbarBinding appBar, @NonNull MaterialSwitch bimetricSwitch,
      @NonNull SignInButtonBinding bottomButton, @NonNull AppCompatImageView imgUnion,
      @NonNull ConstraintLayout msgBanner, @NonNull MaterialTextView passwordHeading,
      @NonNull ConstraintLayout rootLayout, @NonNull MaterialTextView signupHeading,
      @NonNull AppCompatTextView tvContinueToTalteria,
      @NonNull AppCompatTextView tvResetPassword, @NonNull AppCompatTextView tvToastMsg,
      @NonNull MaterialTextView tvUseBiometricToggle,
      @NonNull TextInputEditText welcomeBackPasswordEdit,
      @NonNull TextInputLayout welcomeBackPasswordLayout,
      @NonNull AppCompatTextView welcomeBackMessage) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bimetricSwitch = bimetricSwitch;
    this.bottomButton = bottomButton;
    this.imgUnion = imgUnion;
    this.msgBanner = msgBanner;
    this.passwordHeading = passwordHeading;
    this.rootLayout = rootLayout;
    this.signupHeading = signupHeading;
    this.tvContinueToTalteria = tvContinueToTalteria;
    this.tvResetPassword = tvResetPassword;
    this.tvToastMsg = tvToastMsg;
    this.tvUseBiometricToggle = tvUseBiometricToggle;
    this.welcomeBackPasswordEdit = welcomeBackPasswordEdit;
    this.welcomeBackPasswordLayout = welcomeBackPasswordLayout;
    this.welcomeBackMessage = welcomeBackMessage;
  }

  @NonNull
  public KeyboardAwareConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, and only the addView below attaches the view, when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_welcomeback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeBackBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.appbar_layout;
      // The app bar is found under the ID appbar_layout. Its view must be an AppBarLayout, because
      // ToolbarBinding.bind casts it.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      ToolbarBinding binding_appBar = ToolbarBinding.bind(appBar);

      // The ID bimetric_switch keeps its spelling in the field name, so a search for the correctly
      // spelled word misses both.
      id = R.id.bimetric_switch;
      MaterialSwitch bimetricSwitch = (MaterialSwitch) ViewBindings.findChildViewById(rootView, id);
      if (bimetricSwitch == null) {
        break missingId;
      }

      id = R.id.bottom_button;
      View bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }
      // SignInButtonBinding.bind requires the included view to be a ConstraintLayout with a
      // btn_sign_in child, and throws its own exception otherwise.
      SignInButtonBinding binding_bottomButton = SignInButtonBinding.bind(bottomButton);

      id = R.id.img_union;
      AppCompatImageView imgUnion = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgUnion == null) {
        break missingId;
      }

      id = R.id.msg_banner;
      ConstraintLayout msgBanner = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (msgBanner == null) {
        break missingId;
      }

      id = R.id.password_heading;
      MaterialTextView passwordHeading = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (passwordHeading == null) {
        break missingId;
      }

      // This lookup is a real search, unlike the root casts in the other bindings. If root_layout
      // is missing, the exception names it even though the screen root exists.
      id = R.id.root_layout;
      ConstraintLayout rootLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // The ID signupHeading is in camel case, unlike the snake case IDs around it.
      id = R.id.signupHeading;
      MaterialTextView signupHeading = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (signupHeading == null) {
        break missingId;
      }

      id = R.id.tv_continue_to_talteria;
      AppCompatTextView tvContinueToTalteria = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContinueToTalteria == null) {
        break missingId;
      }

      id = R.id.tv_reset_password;
      AppCompatTextView tvResetPassword = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResetPassword == null) {
        break missingId;
      }

      id = R.id.tv_toast_msg;
      AppCompatTextView tvToastMsg = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToastMsg == null) {
        break missingId;
      }

      id = R.id.tv_use_biometric_toggle;
      MaterialTextView tvUseBiometricToggle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUseBiometricToggle == null) {
        break missingId;
      }

      id = R.id.welcomeback_edt_password;
      TextInputEditText welcomeBackPasswordEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (welcomeBackPasswordEdit == null) {
        break missingId;
      }

      id = R.id.welcomeback_inputlayout_password;
      TextInputLayout welcomeBackPasswordLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (welcomeBackPasswordLayout == null) {
        break missingId;
      }

      id = R.id.welcomeback_message;
      AppCompatTextView welcomeBackMessage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (welcomeBackMessage == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed. A wrong root type therefore surfaces
      // as ClassCastException only when every child is present.
      return new WelcomeBackBinding((KeyboardAwareConstraintLayout) rootView, binding_appBar,
          bimetricSwitch, binding_bottomButton, imgUnion, msgBanner, passwordHeading, rootLayout,
          signupHeading, tvContinueToTalteria, tvResetPassword, tvToastMsg, tvUseBiometricToggle,
          welcomeBackPasswordEdit, welcomeBackPasswordLayout, welcomeBackMessage);
    }
    // Lookups run from appbar_layout through welcomeback_message in the order above. If msg_banner
    // and password_heading are both missing, the message names msg_banner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
