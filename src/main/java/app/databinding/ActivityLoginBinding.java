/*
 * Gives typed access to the activity_login layout's bottom navigation bar, fragment container and
 * login container, so callers skip id lookups. Both inflate overloads end in bind, which checks
 * that the required children exist and then calls the private constructor. The bottom navigation
 * child goes through BottomNavBinding.bind, so a fault inside that included layout is raised from
 * there.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talteria.scma.R;

public final class ActivityLoginBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomNavBinding bottomNav;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout loginContainer;

  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull BottomNavBinding bottomNav,
      @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout loginContainer) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.fragmentContainer = fragmentContainer;
    this.loginContainer = loginContainer;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither parents nor attaches the root, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, and bind
    // needs that root for its cast; the parent only supplies layout params. With attachToParent
    // true, a null parent throws in addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.bottom_nav;
      View bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }
      BottomNavBinding binding_bottomNav = BottomNavBinding.bind(bottomNav);

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.login_container;
      LinearLayout loginContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginContainer == null) {
        break missingId;
      }

      // The cast comes only after all three children are found, so a root that is not a
      // RelativeLayout fails with ClassCastException at this point.
      return new ActivityLoginBinding((RelativeLayout) rootView, binding_bottomNav,
          fragmentContainer, loginContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
