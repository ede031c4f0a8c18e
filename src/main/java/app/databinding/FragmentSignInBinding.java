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

import p1.a_2;

@SuppressWarnings("all")
public final class FragmentSignInBinding {
  @NonNull
  private final KeyboardAwareConstraintLayout rootView;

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

  @NonNull
  public final AppCompatTextView tvToastMsg;

  @NonNull
  public final MaterialTextView tvUseBiometricToggle;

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
  public KeyboardAwareConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.ViewIds.biometric_switch;
      MaterialSwitch biometricSwitch = (MaterialSwitch) a_2.a(rootView, id);
      if (biometricSwitch == null) {
        break missingId;
      }

      id = R.ViewIds.bottom_btn_layout;
      View bottomBtnLayout = a_2.a(rootView, id);
      if (bottomBtnLayout == null) {
        break missingId;
      }
      SignInButtonBinding binding_bottomBtnLayout = SignInButtonBinding.bind(bottomBtnLayout);

      id = R.ViewIds.edt_email;
      TextInputEditText edtEmail = (TextInputEditText) a_2.a(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.ViewIds.edt_password;
      TextInputEditText edtPassword = (TextInputEditText) a_2.a(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.ViewIds.field_container;
      ConstraintLayout fieldContainer = (ConstraintLayout) a_2.a(rootView, id);
      if (fieldContainer == null) {
        break missingId;
      }

      id = R.ViewIds.img_union;
      AppCompatImageView imgUnion = (AppCompatImageView) a_2.a(rootView, id);
      if (imgUnion == null) {
        break missingId;
      }

      id = R.ViewIds.include;
      View include = a_2.a(rootView, id);
      if (include == null) {
        break missingId;
      }
      ToolbarBinding binding_include = ToolbarBinding.bind(include);

      id = R.ViewIds.inputlayout_email;
      TextInputLayout inputLayoutEmail = (TextInputLayout) a_2.a(rootView, id);
      if (inputLayoutEmail == null) {
        break missingId;
      }

      id = R.ViewIds.inputlayout_password;
      TextInputLayout inputLayoutPassword = (TextInputLayout) a_2.a(rootView, id);
      if (inputLayoutPassword == null) {
        break missingId;
      }

      id = R.ViewIds.msg_banner;
      ConstraintLayout msgBanner = (ConstraintLayout) a_2.a(rootView, id);
      if (msgBanner == null) {
        break missingId;
      }

      id = R.ViewIds.tv_enter_email;
      MaterialTextView tvEnterEmail = (MaterialTextView) a_2.a(rootView, id);
      if (tvEnterEmail == null) {
        break missingId;
      }

      id = R.ViewIds.tv_enter_password;
      MaterialTextView tvEnterPassword = (MaterialTextView) a_2.a(rootView, id);
      if (tvEnterPassword == null) {
        break missingId;
      }

      id = R.ViewIds.tv_forgot_password;
      MaterialTextView tvForgotPassword = (MaterialTextView) a_2.a(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.ViewIds.tv_sign_up;
      MaterialTextView tvSignUp = (MaterialTextView) a_2.a(rootView, id);
      if (tvSignUp == null) {
        break missingId;
      }

      id = R.ViewIds.tv_sign_up_part2;
      MaterialTextView tvSignUpPart2 = (MaterialTextView) a_2.a(rootView, id);
      if (tvSignUpPart2 == null) {
        break missingId;
      }

      id = R.ViewIds.tv_toast_msg;
      AppCompatTextView tvToastMsg = (AppCompatTextView) a_2.a(rootView, id);
      if (tvToastMsg == null) {
        break missingId;
      }

      id = R.ViewIds.tv_use_biometric_toggle;
      MaterialTextView tvUseBiometricToggle = (MaterialTextView) a_2.a(rootView, id);
      if (tvUseBiometricToggle == null) {
        break missingId;
      }

      return new FragmentSignInBinding((KeyboardAwareConstraintLayout) rootView, biometricSwitch,
          binding_bottomBtnLayout, edtEmail, edtPassword, fieldContainer, imgUnion, binding_include,
          inputLayoutEmail, inputLayoutPassword, msgBanner, tvEnterEmail, tvEnterPassword,
          tvForgotPassword, tvSignUp, tvSignUpPart2, tvToastMsg, tvUseBiometricToggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
