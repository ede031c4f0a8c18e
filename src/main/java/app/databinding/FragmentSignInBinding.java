/*
 * Binds the sign-in fragment's layout to typed fields. inflate expands R.layout.fragment_sign_in,
 * handles attachment itself, and passes the root to bind. bind locates seventeen required children
 * by id, casts them, and builds nested bindings for the button bar and for the toolbar found under
 * R.id.include. The root must be a KeyboardAwareConstraintLayout, and the cast to it is the last
 * step before the private constructor stores the references. The first id with no matching view
 * ends binding with a NullPointerException naming that resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.talteria.scma.R;
import com.talteria.scma.util.KeyboardAwareConstraintLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Only bind creates instances. The one inflate method takes a parent argument, which may be null
 * when attachToParent is false.
 */
@SuppressWarnings("all")
public final class FragmentSignInBinding {
  /**
   * The root is held with its KeyboardAwareConstraintLayout type, so getRoot gives callers that
   * class's methods without a cast.
   */
  @NonNull
  private final KeyboardAwareConstraintLayout rootView;

  /**
   * Found under R.id.biometric_switch and cast to MaterialSwitch. It is the first lookup, so a
   * layout lacking it reports that id before any other.
   */
  @NonNull
  public final MaterialSwitch biometricSwitch;

  @NonNull
  public final SignInButtonBinding bottomBtnLayout;

  @NonNull
  public final TextInputEditText edtEmail;

  @NonNull
  public final TextInputEditText edtPassword;

  @NonNull
  public final ConstraintLayout fieldContainer;

  @NonNull
  public final AppCompatImageView imgUnion;

  /**
   * Nested binding built by ToolbarBinding.bind from the view at R.id.include, not a View itself.
   */
  @NonNull
  public final ToolbarBinding include;

  @NonNull
  public final TextInputLayout inputLayoutEmail;

  @NonNull
  public final TextInputLayout inputLayoutPassword;

  @NonNull
  public final ConstraintLayout msgBanner;

  @NonNull
  public final MaterialTextView tvEnterEmail;

  @NonNull
  public final MaterialTextView tvEnterPassword;

  @NonNull
  public final MaterialTextView tvForgotPassword;

  @NonNull
  public final MaterialTextView tvSignUp;

  @NonNull
  public final MaterialTextView tvSignUpPart2;

  /**
   * The cast in bind accepts AppCompatTextView or any subclass under R.id.tv_toast_msg.
   */
  @NonNull
  public final AppCompatTextView tvToastMsg;

  @NonNull
  public final MaterialTextView tvUseBiometricToggle;

  /**
   * Stores references without checks. The positional order must line up with the constructor call
   * at the end of bind.
   */
  private FragmentSignInBinding(@NonNull KeyboardAwareConstraintLayout rootView,
      @NonNull MaterialSwitch biometricSwitch, @NonNull SignInButtonBinding bottomBtnLayout,
      @NonNull TextInputEditText edtEmail, @NonNull TextInputEditText edtPassword,
      @NonNull ConstraintLayout fieldContainer, @NonNull AppCompatImageView imgUnion,
      @NonNull ToolbarBinding include, @NonNull TextInputLayout inputLayoutEmail,
      @NonNull TextInputLayout inputLayoutPassword, @NonNull ConstraintLayout msgBanner,
      @NonNull MaterialTextView tvEnterEmail, @NonNull MaterialTextView tvEnterPassword,
      @NonNull MaterialTextView tvForgotPassword, @NonNull MaterialTextView tvSignUp,
      @NonNull MaterialTextView tvSignUpPart2, @NonNull AppCompatTextView tvToastMsg,
      @NonNull MaterialTextView tvUseBiometricToggle) {
    this.rootView = rootView;
    this.biometricSwitch = biometricSwitch;
    this.bottomBtnLayout = bottomBtnLayout;
    this.edtEmail = edtEmail;
    this.edtPassword = edtPassword;
    this.fieldContainer = fieldContainer;
    this.imgUnion = imgUnion;
    this.include = include;
    this.inputLayoutEmail = inputLayoutEmail;
    this.inputLayoutPassword = inputLayoutPassword;
    this.msgBanner = msgBanner;
    this.tvEnterEmail = tvEnterEmail;
    this.tvEnterPassword = tvEnterPassword;
    this.tvForgotPassword = tvForgotPassword;
    this.tvSignUp = tvSignUp;
    this.tvSignUpPart2 = tvSignUpPart2;
    this.tvToastMsg = tvToastMsg;
    this.tvUseBiometricToggle = tvUseBiometricToggle;
  }

  @NonNull
  public KeyboardAwareConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent supplies layout parameters for the inflated root. With attachToParent true it must be
   * non-null, because parent.addView is called on it.
   */
  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root, which bind needs. With true the
    // inflater would return parent instead.
    View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a KeyboardAwareConstraintLayout with all required ids beneath it. Otherwise
   * bind throws rather than returning.
   */
  @NonNull
  public static FragmentSignInBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its resource name.
    int id;
    // Failed lookups break to the code after this block with id left at the failed id. Success
    // returns from inside the block.
    missingId: {
      id = R.id.biometric_switch;
      MaterialSwitch biometricSwitch = (MaterialSwitch) ViewBindings.findChildViewById(rootView, id);
      if (biometricSwitch == null) {
        break missingId;
      }

      id = R.id.bottom_btn_layout;
      View bottomBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnLayout == null) {
        break missingId;
      }
      // The button-bar binding is built as soon as its view is found, before the remaining ids are
      // checked.
      SignInButtonBinding binding_bottomBtnLayout = SignInButtonBinding.bind(bottomBtnLayout);

      id = R.id.edt_email;
      TextInputEditText edtEmail = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edt_password;
      TextInputEditText edtPassword = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.field_container;
      ConstraintLayout fieldContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (fieldContainer == null) {
        break missingId;
      }

      id = R.id.img_union;
      AppCompatImageView imgUnion = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgUnion == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      ToolbarBinding binding_include = ToolbarBinding.bind(include);

      id = R.id.inputlayout_email;
      TextInputLayout inputLayoutEmail = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutEmail == null) {
        break missingId;
      }

      id = R.id.inputlayout_password;
      TextInputLayout inputLayoutPassword = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPassword == null) {
        break missingId;
      }

      id = R.id.msg_banner;
      ConstraintLayout msgBanner = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (msgBanner == null) {
        break missingId;
      }

      id = R.id.tv_enter_email;
      MaterialTextView tvEnterEmail = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEnterEmail == null) {
        break missingId;
      }

      id = R.id.tv_enter_password;
      MaterialTextView tvEnterPassword = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEnterPassword == null) {
        break missingId;
      }

      id = R.id.tv_forgot_password;
      MaterialTextView tvForgotPassword = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tv_sign_up;
      MaterialTextView tvSignUp = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSignUp == null) {
        break missingId;
      }

      id = R.id.tv_sign_up_part2;
      MaterialTextView tvSignUpPart2 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSignUpPart2 == null) {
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

      // The root is cast last, so a root of another class throws ClassCastException only after
      // every child lookup has passed.
      return new FragmentSignInBinding((KeyboardAwareConstraintLayout) rootView, biometricSwitch,
          binding_bottomBtnLayout, edtEmail, edtPassword, fieldContainer, imgUnion, binding_include,
          inputLayoutEmail, inputLayoutPassword, msgBanner, tvEnterEmail, tvEnterPassword,
          tvForgotPassword, tvSignUp, tvSignUpPart2, tvToastMsg, tvUseBiometricToggle);
    }
    // For example, a layout without R.id.tv_sign_up_part2 passes the fourteen lookups before it
    // and breaks with id set to that id. The message then ends with that resource's full
    // package:type/entry name ending in id/tv_sign_up_part2.
    String missingId = rootView.getResources().getResourceName(id);
    // bind either returns a complete object or throws, so code after bind can use every field
    // directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
