/*
 * Wraps the help, terms and privacy screen, made of an app bar, a bottom navigation bar, a WebView
 * for the text and a loading indicator. inflate creates the view tree and passes its root to bind.
 * bind resolves each child in order and delegates the two included layouts to AppBarToolbarBinding
 * and BottomNavBinding, so a failure inside either one reports that binding's inner ID. The
 * resulting object holds every view as a final public field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talteria.scma.R;
import com.talteria.scma.view.widget.LoadingIndicator;

public final class HelpTermsAndPrivacyBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarToolbarBinding appBar;

  @NonNull
  public final BottomNavBinding bottomNav;

  @NonNull
  public final WebView helpTermsOrPrivacyText;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LoadingIndicator loader;

  private HelpTermsAndPrivacyBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarToolbarBinding appBar, @NonNull BottomNavBinding bottomNav,
      @NonNull WebView helpTermsOrPrivacyText, @NonNull RelativeLayout rootLayout,
      @NonNull LoadingIndicator loader) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomNav = bottomNav;
    this.helpTermsOrPrivacyText = helpTermsOrPrivacyText;
    this.rootLayout = rootLayout;
    this.loader = loader;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpTermsAndPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach. Layout params from the XML root are then not resolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpTermsAndPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached. The explicit addView below is the only place the view gets attached, and
    // it runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.help_terms_and_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpTermsAndPrivacyBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The found view becomes the root for AppBarToolbarBinding.bind, so it must itself be an
      // AppBarLayout.
      AppBarToolbarBinding binding_appBar = AppBarToolbarBinding.bind(appbar);

      id = R.id.bottom_nav;
      View bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }
      // BottomNavBinding.bind then requires this included root to be a ConstraintLayout.
      BottomNavBinding binding_bottomNav = BottomNavBinding.bind(bottomNav);

      id = R.id.help_terms_or_privacy_text;
      WebView helpTermsOrPrivacyText = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (helpTermsOrPrivacyText == null) {
        break missingId;
      }

      // The screen root doubles as rootLayout. The cast requires the layout root to be a
      // RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.loader;
      LoadingIndicator loader = (LoadingIndicator) ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      return new HelpTermsAndPrivacyBinding((RelativeLayout) rootView, binding_appBar,
          binding_bottomNav, helpTermsOrPrivacyText, rootLayout, loader);
    }
    // Only a missing child at this level reaches here. Failures inside the nested bindings throw
    // from their own bind methods instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
