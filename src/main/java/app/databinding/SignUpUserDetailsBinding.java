/*
 * Binds the sign-up user-details form, rooted in a KeyboardAwareConstraintLayout, to typed fields.
 * These cover a toolbar binding, the name, date-of-birth and password inputs with their titles and
 * helper texts, the terms and policy texts, two dividers, a button area, and the scroll and frame
 * containers. The three-argument inflate inflates the layout and passes the root to bind, which
 * resolves twenty-six child ids one after another and builds the nested toolbar binding as soon as
 * its view is found. Only when every id resolves does it call the private constructor; the first
 * id that fails is named in a NullPointerException, and nothing partial is returned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.talteria.scma.R;
import com.talteria.scma.util.KeyboardAwareConstraintLayout;

public final class SignUpUserDetailsBinding {
  /**
   * Exposed only through getRoot. bind casts the incoming view to KeyboardAwareConstraintLayout at
   * the very end, so a root of another type fails with ClassCastException only after every lookup
   * has passed.
   */
  @NonNull
  private final KeyboardAwareConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding appBar;

  /**
   * bottomLine and topLine share the MaterialDivider type and differ only by id, bottom_line
   * versus top_line, so keep them apart when editing the constructor call.
   */
  @NonNull
  public final MaterialDivider bottomLine;

  @NonNull
  public final AppCompatTextView btnSignUp;

  /**
   * A ConstraintLayout child found by button_layout. btnSignUp is looked up separately, by
   * btn_sign_up, rather than being reached through this field.
   */
  @NonNull
  public final ConstraintLayout buttonLayout;

  /**
   * Found by container_frame_layout under the root, like every other field. bind does not check
   * how these views are nested among themselves.
   */
  @NonNull
  public final FrameLayout containerFrameLayout;

  @NonNull
  public final TextInputEditText edtDob;

  @NonNull
  public final TextInputEditText edtFirstName;

  @NonNull
  public final TextInputEditText edtLastName;

  /**
   * Bound from the id edt_signUp_pass, whose spelling differs from the field name, so searching
   * for the field name will not lead to the layout id.
   */
  @NonNull
  public final TextInputEditText edtSignUpPassword;

  @NonNull
  public final TextInputLayout inputLayoutFirstName;

  /**
   * Comes from input_layout_lastname_signUp, while the first-name layout uses
   * input_layout_firstname and the date-of-birth and password layouts use inputlayout_dob and
   * inputlayout_password. The ids follow no single pattern, so copy them exactly.
   */
  @NonNull
  public final TextInputLayout inputLayoutLastName;

  @NonNull
  public final TextInputLayout inputLayoutDob;

  @NonNull
  public final TextInputLayout inputLayoutPassword;

  @NonNull
  public final MaterialTextView passwordHeading;

  /**
   * A RelativeLayout child with the id root_layout, distinct from the root view. bind throws
   * ClassCastException if that id points at a view of another class.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Looked up by the camel-case id scrollView, unlike the snake-case ids around it.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialTextView signupTermsAndPolicy;

  @NonNull
  public final MaterialDivider topLine;

  @NonNull
  public final AppCompatTextView tvContactUs;

  @NonNull
  public final AppCompatTextView tvDobFormat;

  @NonNull
  public final AppCompatTextView tvHeaderTerms;

  @NonNull
  public final AppCompatTextView tvPasswordValidation;

  @NonNull
  public final AppCompatTextView tvPrivacyPolicy;

  @NonNull
  public final MaterialTextView tvTitleDob;

  @NonNull
  public final MaterialTextView tvTitleFirstName;

  @NonNull
  public final MaterialTextView tvTitleLastName;

  /**
   * Takes twenty-seven positional arguments, many sharing a type: four TextInputEditText, four
   * TextInputLayout, six AppCompatTextView, five MaterialTextView and two MaterialDivider. bind
   * passes them in this exact order, so reordering parameters without matching the call would
   * compile and silently swap views.
   */
  private SignUpUserDetailsBinding(@NonNull KeyboardAwareConstraintLayout rootView,
      @NonNull ToolbarBinding appBar, @NonNull MaterialDivider bottomLine,
      @NonNull AppCompatTextView btnSignUp, @NonNull ConstraintLayout buttonLayout,
      @NonNull FrameLayout containerFrameLayout, @NonNull TextInputEditText edtDob,
      @NonNull TextInputEditText edtFirstName, @NonNull TextInputEditText edtLastName,
      @NonNull TextInputEditText edtSignUpPassword,
      @NonNull TextInputLayout inputLayoutFirstName, @NonNull TextInputLayout inputLayoutLastName,
      @NonNull TextInputLayout inputLayoutDob, @NonNull TextInputLayout inputLayoutPassword,
      @NonNull MaterialTextView passwordHeading, @NonNull RelativeLayout rootLayout,
      @NonNull ScrollView scrollView, @NonNull MaterialTextView signupTermsAndPolicy,
      @NonNull MaterialDivider topLine, @NonNull AppCompatTextView tvContactUs,
      @NonNull AppCompatTextView tvDobFormat, @NonNull AppCompatTextView tvHeaderTerms,
      @NonNull AppCompatTextView tvPasswordValidation, @NonNull AppCompatTextView tvPrivacyPolicy,
      @NonNull MaterialTextView tvTitleDob, @NonNull MaterialTextView tvTitleFirstName,
      @NonNull MaterialTextView tvTitleLastName) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomLine = bottomLine;
    this.btnSignUp = btnSignUp;
    this.buttonLayout = buttonLayout;
    this.containerFrameLayout = containerFrameLayout;
    this.edtDob = edtDob;
    this.edtFirstName = edtFirstName;
    this.edtLastName = edtLastName;
    this.edtSignUpPassword = edtSignUpPassword;
    this.inputLayoutFirstName = inputLayoutFirstName;
    this.inputLayoutLastName = inputLayoutLastName;
    this.inputLayoutDob = inputLayoutDob;
    this.inputLayoutPassword = inputLayoutPassword;
    this.passwordHeading = passwordHeading;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.signupTermsAndPolicy = signupTermsAndPolicy;
    this.topLine = topLine;
    this.tvContactUs = tvContactUs;
    this.tvDobFormat = tvDobFormat;
    this.tvHeaderTerms = tvHeaderTerms;
    this.tvPasswordValidation = tvPasswordValidation;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTitleDob = tvTitleDob;
    this.tvTitleFirstName = tvTitleFirstName;
    this.tvTitleLastName = tvTitleLastName;
  }

  @NonNull
  public KeyboardAwareConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignUpUserDetailsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the new layout's own root. Passing parent still
    // lets the inflater derive layout params, but attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_sign_up_user_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignUpUserDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // To add a required view, nest one more check: assign id first, then look up the view and test
    // it for null. Skipping the assignment would make a missing view be reported under the
    // previous id.
    missingId: {
      id = R.id.appbar;
      View appBar = ViewBindings.findChildViewById(rootView, R.id.appbar);
      if (appBar != null) {
        // The toolbar binding is built as soon as appbar is found, so any exception from it
        // escapes before bottom_line and the later ids are checked.
        ToolbarBinding binding_appBar = ToolbarBinding.bind(appBar);
        id = R.id.bottom_line;
        MaterialDivider bottomLine = (MaterialDivider) ViewBindings.findChildViewById(rootView, R.id.bottom_line);
        if (bottomLine != null) {
          id = R.id.btn_sign_up;
          // Every lookup is cast to its declared widget class. A view with the expected id but a
          // different class raises ClassCastException, not the missing-view error.
          AppCompatTextView btnSignUp = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.btn_sign_up);
          if (btnSignUp != null) {
            id = R.id.button_layout;
            ConstraintLayout buttonLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.button_layout);
            if (buttonLayout != null) {
              id = R.id.container_frame_layout;
              FrameLayout containerFrameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.container_frame_layout);
              if (containerFrameLayout != null) {
                id = R.id.edt_dob;
                // All four edit texts are resolved before any of the four TextInputLayout views.
                // So if both an edit text and a layout are missing, the edit text's id is the one
                // reported.
                TextInputEditText edtDob = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.edt_dob);
                if (edtDob != null) {
                  id = R.id.edt_firstname;
                  TextInputEditText edtFirstName = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.edt_firstname);
                  if (edtFirstName != null) {
                    id = R.id.edt_lastname;
                    TextInputEditText edtLastName = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.edt_lastname);
                    if (edtLastName != null) {
                      id = R.id.edt_signUp_pass;
                      TextInputEditText edtSignUpPassword = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.edt_signUp_pass);
                      if (edtSignUpPassword != null) {
                        id = R.id.input_layout_firstname;
                        TextInputLayout inputLayoutFirstName = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.input_layout_firstname);
                        if (inputLayoutFirstName != null) {
                          id = R.id.input_layout_lastname_signUp;
                          TextInputLayout inputLayoutLastName = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.input_layout_lastname_signUp);
                          if (inputLayoutLastName != null) {
                            id = R.id.inputlayout_dob;
                            TextInputLayout inputLayoutDob = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.inputlayout_dob);
                            if (inputLayoutDob != null) {
                              id = R.id.inputlayout_password;
                              TextInputLayout inputLayoutPassword = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.inputlayout_password);
                              if (inputLayoutPassword != null) {
                                id = R.id.password_heading;
                                MaterialTextView passwordHeading = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.password_heading);
                                if (passwordHeading != null) {
                                  id = R.id.root_layout;
                                  RelativeLayout rootLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.root_layout);
                                  if (rootLayout != null) {
                                    id = R.id.scrollView;
                                    ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, R.id.scrollView);
                                    if (scrollView != null) {
                                      id = R.id.signup_terms_and_policy;
                                      MaterialTextView signupTermsAndPolicy = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.signup_terms_and_policy);
                                      if (signupTermsAndPolicy != null) {
                                        id = R.id.top_line;
                                        MaterialDivider topLine = (MaterialDivider) ViewBindings.findChildViewById(rootView, R.id.top_line);
                                        if (topLine != null) {
                                          id = R.id.tv_contact_us;
                                          AppCompatTextView tvContactUs = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_contact_us);
                                          if (tvContactUs != null) {
                                            id = R.id.tv_dob_format;
                                            AppCompatTextView tvDobFormat = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_dob_format);
                                            if (tvDobFormat != null) {
                                              id = R.id.tv_header_terms;
                                              AppCompatTextView tvHeaderTerms = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_header_terms);
                                              if (tvHeaderTerms != null) {
                                                id = R.id.tv_password_validation;
                                                AppCompatTextView tvPasswordValidation = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_password_validation);
                                                if (tvPasswordValidation != null) {
                                                  id = R.id.tv_privacy_policy;
                                                  AppCompatTextView tvPrivacyPolicy = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_privacy_policy);
                                                  if (tvPrivacyPolicy != null) {
                                                    id = R.id.tv_title_dob;
                                                    // The three title labels are checked in this order:
                                                    // date of birth, then first name, then last name.
                                                    // When several are missing, the error names
                                                    // tv_title_dob.
                                                    MaterialTextView tvTitleDob = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.tv_title_dob);
                                                    if (tvTitleDob != null) {
                                                      id = R.id.tv_title_first_name;
                                                      MaterialTextView tvTitleFirstName = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.tv_title_first_name);
                                                      if (tvTitleFirstName != null) {
                                                        id = R.id.tv_title_last_name;
                                                        MaterialTextView tvTitleLastName = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.tv_title_last_name);
                                                        if (tvTitleLastName != null) {
                                                          // Reached only after all twenty-six lookups have
                                                          // succeeded. The arguments here follow lookup order,
                                                          // which matches the constructor's parameter order,
                                                          // and the root cast is evaluated last.
                                                          return new SignUpUserDetailsBinding((KeyboardAwareConstraintLayout) rootView, binding_appBar, bottomLine, btnSignUp, buttonLayout, containerFrameLayout, edtDob, edtFirstName, edtLastName, edtSignUpPassword, inputLayoutFirstName, inputLayoutLastName, inputLayoutDob, inputLayoutPassword, passwordHeading, rootLayout, scrollView, signupTermsAndPolicy, topLine, tvContactUs, tvDobFormat, tvHeaderTerms, tvPasswordValidation, tvPrivacyPolicy, tvTitleDob, tvTitleFirstName, tvTitleLastName);
                                                        }
                                                      }
                                                    }
                                                  }
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached when a check fails and control falls out of every nested block. For example, if
    // everything up to password_heading resolves but root_layout is absent, id still holds
    // R.id.root_layout, and the message ends in its full name in the form package:id/root_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
