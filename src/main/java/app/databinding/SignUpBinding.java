/*
 * Binds the sign-up email screen, rooted in a KeyboardAwareConstraintLayout, to fields for two
 * toolbars, an app-bar container, a bottom button block, the email input, a benefits card and four
 * text labels. Only the three-argument inflate is offered; it inflates the layout and hands the
 * root to bind. bind checks twelve child ids in sequence, building the four nested bindings as
 * their views are found, and constructs an instance only when every id resolves. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.talteria.scma.R;
import com.talteria.scma.util.KeyboardAwareConstraintLayout;

public final class SignUpBinding {
  @NonNull
  private final KeyboardAwareConstraintLayout rootView;

  @NonNull
  public final ToolbarWithSubtitleBinding actionAppBar;

  @NonNull
  public final ToolbarBinding appBar;

  @NonNull
  public final ConstraintLayout appBarContainer;

  @NonNull
  public final SignInButtonBinding bottomButtonLayout;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextInputLayout emailLayout;

  /**
   * A child ConstraintLayout found by the id root_layout, distinct from the root view that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SignUpBenefitsBinding signUpCard;

  @NonNull
  public final MaterialTextView continueText;

  @NonNull
  public final MaterialTextView orContinueText;

  @NonNull
  public final MaterialTextView enterEmailTitle;

  @NonNull
  public final MaterialTextView signInText;

  private SignUpBinding(@NonNull KeyboardAwareConstraintLayout rootView,
      @NonNull ToolbarWithSubtitleBinding actionAppBar, @NonNull ToolbarBinding appBar,
      @NonNull ConstraintLayout appBarContainer, @NonNull SignInButtonBinding bottomButtonLayout,
      @NonNull TextInputEditText emailEditText, @NonNull TextInputLayout emailLayout,
      @NonNull ConstraintLayout rootLayout, @NonNull SignUpBenefitsBinding signUpCard,
      @NonNull MaterialTextView continueText, @NonNull MaterialTextView orContinueText,
      @NonNull MaterialTextView enterEmailTitle, @NonNull MaterialTextView signInText) {
    this.rootView = rootView;
    this.actionAppBar = actionAppBar;
    this.appBar = appBar;
    this.appBarContainer = appBarContainer;
    this.bottomButtonLayout = bottomButtonLayout;
    this.emailEditText = emailEditText;
    this.emailLayout = emailLayout;
    this.rootLayout = rootLayout;
    this.signUpCard = signUpCard;
    this.continueText = continueText;
    this.orContinueText = orContinueText;
    this.enterEmailTitle = enterEmailTitle;
    this.signInText = signInText;
  }

  @NonNull
  public KeyboardAwareConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignUpBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // There is no one-argument overload, so callers must supply a parent (or null) and the attach
    // flag. When attachToParent is true, parent must be non-null for addView to succeed.
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignUpBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // A labelled block, so a missing view can jump straight to the error path. Both break
    // missingId and falling out of the nested ifs land on the same throw, with id already set to
    // the failing lookup.
    missingId: {
      id = R.id.action_appbar;
      View actionAppBar = ViewBindings.findChildViewById(rootView, R.id.action_appbar);
      if (actionAppBar != null) {
        ToolbarWithSubtitleBinding binding_actionAppBar = ToolbarWithSubtitleBinding.bind(actionAppBar);
        id = R.id.appbar;
        View appBar = ViewBindings.findChildViewById(rootView, R.id.appbar);
        if (appBar != null) {
          ToolbarBinding binding_appBar = ToolbarBinding.bind(appBar);
          id = R.id.appbar_container;
          ConstraintLayout appBarContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.appbar_container);
          // Uses an early break instead of another nesting level; the outcome is the same as the
          // other null checks.
          if (appBarContainer == null) {
            break missingId;
          }

          id = R.id.bottom_button_layout;
          View bottomButtonLayout = ViewBindings.findChildViewById(rootView, R.id.bottom_button_layout);
          if (bottomButtonLayout != null) {
            // The nested button binding is built before edt_email is looked up, so an exception
            // from it escapes before the remaining ids are checked.
            SignInButtonBinding binding_bottomButtonLayout = SignInButtonBinding.bind(bottomButtonLayout);
            id = R.id.edt_email;
            TextInputEditText emailEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.edt_email);
            if (emailEditText != null) {
              id = R.id.input_layout_email;
              TextInputLayout emailLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.input_layout_email);
              if (emailLayout != null) {
                id = R.id.root_layout;
                ConstraintLayout rootLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.root_layout);
                if (rootLayout == null) {
                  break missingId;
                }

                id = R.id.sign_up_card;
                View signUpCard = ViewBindings.findChildViewById(rootView, R.id.sign_up_card);
                if (signUpCard != null) {
                  SignUpBenefitsBinding binding_signUpCard = SignUpBenefitsBinding.bind(signUpCard);
                  id = R.id.tv_continue_to_talteria;
                  MaterialTextView continueText = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.tv_continue_to_talteria);
                  if (continueText != null) {
                    // tv_enter_email_title is checked before tv_or_continue_to_talteria, so if
                    // both are missing the error names the title.
                    id = R.id.tv_enter_email_title;
                    MaterialTextView enterEmailTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.tv_enter_email_title);
                    if (enterEmailTitle != null) {
                      id = R.id.tv_or_continue_to_talteria;
                      MaterialTextView orContinueText = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.tv_or_continue_to_talteria);
                      if (orContinueText != null) {
                        id = R.id.tv_sign_in;
                        MaterialTextView signInText = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.tv_sign_in);
                        if (signInText != null) {
                          // The arguments follow the constructor's parameter order, not the lookup
                          // order: orContinueText comes before enterEmailTitle. Since all four
                          // labels are MaterialTextView, swapping two of them would still compile
                          // and bind the wrong views.
                          return new SignUpBinding((KeyboardAwareConstraintLayout) rootView,
                              binding_actionAppBar, binding_appBar, appBarContainer,
                              binding_bottomButtonLayout, emailEditText, emailLayout, rootLayout,
                              binding_signUpCard, continueText, orContinueText, enterEmailTitle,
                              signInText);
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
    // For example, if action_appbar and appbar resolve but appbar_container does not, the break
    // leaves id at R.id.appbar_container, and the message ends with its full name in the form
    // package:id/appbar_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
