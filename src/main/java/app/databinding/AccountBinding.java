/*
 * Gives typed, non-null references to the views of the activity_account layout, so callers look
 * each one up only once. inflate builds the layout and always passes its root to bind. bind finds
 * every required child by id in a fixed order, wraps the included sub-layouts (header, toolbar,
 * bottom navigation, member account details, loading indicator) in their own binding classes, and
 * throws on the first id that is absent. The root view must be a ConstraintLayout, and getRoot
 * returns it for use as an activity's content or as a child of a parent. All fields are final, so
 * an instance never changes once bind has built it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;
import com.talteria.scma.R;
import com.talteria.scma.util.LockableNestedScrollView;

public final class AccountBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AccountHeaderBinding accountHeader;

  @NonNull
  public final LockableNestedScrollView accountScrolling;

  @NonNull
  public final ToolbarBinding appbar;

  @NonNull
  public final BottomNavBinding bottomNav;

  @NonNull
  public final AppCompatTextView btnSignUp;

  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final MaterialDivider dividerTop;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout helpContent;

  @NonNull
  public final AccountDetailsBinding layoutMemberAccount;

  @NonNull
  public final LoadingIndicatorBinding loadingIndicator;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RelativeLayout scrollViewLayout;

  @NonNull
  public final MaterialTextView tvContinueToTalteria;

  @NonNull
  public final MaterialTextView tvSignIn;

  /**
   * Private, so bind is the only way to build an instance and every field is non-null. Several
   * parameters share a type (two FrameLayouts, three ConstraintLayouts, two MaterialTextViews), so
   * arguments swapped in a call would still compile.
   */
  private AccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AccountHeaderBinding accountHeader,
      @NonNull LockableNestedScrollView accountScrolling, @NonNull ToolbarBinding appbar,
      @NonNull BottomNavBinding bottomNav, @NonNull AppCompatTextView btnSignUp,
      @NonNull ConstraintLayout buttonLayout, @NonNull MaterialDivider dividerTop,
      @NonNull FrameLayout fragmentContainer, @NonNull FrameLayout helpContent,
      @NonNull AccountDetailsBinding layoutMemberAccount,
      @NonNull LoadingIndicatorBinding loadingIndicator, @NonNull ConstraintLayout root,
      @NonNull RelativeLayout scrollViewLayout, @NonNull MaterialTextView tvContinueToTalteria,
      @NonNull MaterialTextView tvSignIn) {
    this.rootView = rootView;
    this.accountHeader = accountHeader;
    this.accountScrolling = accountScrolling;
    this.appbar = appbar;
    this.bottomNav = bottomNav;
    this.btnSignUp = btnSignUp;
    this.buttonLayout = buttonLayout;
    this.dividerTop = dividerTop;
    this.fragmentContainer = fragmentContainer;
    this.helpContent = helpContent;
    this.layoutMemberAccount = layoutMemberAccount;
    this.loadingIndicator = loadingIndicator;
    this.root = root;
    this.scrollViewLayout = scrollViewLayout;
    this.tvContinueToTalteria = tvContinueToTalteria;
    this.tvSignIn = tvSignIn;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attachToParent is true, and the view is added by hand afterwards.
    // Inflating with attach true would return the parent rather than the layout root that bind
    // needs. If attachToParent is true and parent is null, addView fails.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so that a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block. That skips the return, and control
    // falls through to the throw while id still holds the id that failed.
    missingId: {
      id = R.id.account_header;
      View accountHeader = ViewBindings.findChildViewById(rootView, id);
      if (accountHeader == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own ids and can throw for one of those before
      // this method reaches its next lookup.
      AccountHeaderBinding binding_accountHeader = AccountHeaderBinding.bind(accountHeader);

      id = R.id.account_scrolling;
      LockableNestedScrollView accountScrolling = ViewBindings.findChildViewById(rootView, id);
      if (accountScrolling == null) {
        break missingId;
      }

      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      ToolbarBinding binding_appbar = ToolbarBinding.bind(appbar);

      id = R.id.bottom_nav;
      View bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }
      BottomNavBinding binding_bottomNav = BottomNavBinding.bind(bottomNav);

      id = R.id.btn_sign_up;
      AppCompatTextView btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.button_layout;
      ConstraintLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.divider_top;
      MaterialDivider dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.help_content;
      FrameLayout helpContent = ViewBindings.findChildViewById(rootView, id);
      if (helpContent == null) {
        break missingId;
      }

      id = R.id.layout_member_account;
      View layoutMemberAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutMemberAccount == null) {
        break missingId;
      }
      AccountDetailsBinding binding_layoutMemberAccount = AccountDetailsBinding.bind(layoutMemberAccount);

      id = R.id.loading_indicator;
      View loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }
      LoadingIndicatorBinding binding_loadingIndicator = LoadingIndicatorBinding.bind(loadingIndicator);

      // The root is cast, not looked up, so a root that is not a ConstraintLayout fails here with
      // ClassCastException instead of the missing-view error.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.scroll_view_layout;
      RelativeLayout scrollViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewLayout == null) {
        break missingId;
      }

      id = R.id.tv_continue_to_talteria;
      MaterialTextView tvContinueToTalteria = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueToTalteria == null) {
        break missingId;
      }

      id = R.id.tv_sign_in;
      MaterialTextView tvSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvSignIn == null) {
        break missingId;
      }

      return new AccountBinding((ConstraintLayout) rootView, binding_accountHeader,
          accountScrolling, binding_appbar, binding_bottomNav, btnSignUp, buttonLayout, dividerTop,
          fragmentContainer, helpContent, binding_layoutMemberAccount, binding_loadingIndicator,
          root, scrollViewLayout, tvContinueToTalteria, tvSignIn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
