/*
 * Binds an included bottom navigation layout. A caller passes in an already inflated root, and
 * bind checks that the two required children exist before wrapping them. The check order is
 * nav_view, then ruler, and the first one missing is the ID reported in the thrown exception.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.divider.MaterialDivider;
import com.talteria.scma.R;

/**
 * Binds an included bottom navigation layout whose root must be a ConstraintLayout. The fields
 * navView and divider come from the IDs nav_view and ruler.
 */
public final class BottomNavBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final MaterialDivider divider;

  private BottomNavBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull BottomNavigationView navView,
      @NonNull MaterialDivider divider) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.navView = navView;
    this.divider = divider;
  }

  @NonNull
  public static BottomNavBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // Casts the root itself rather than looking it up. A root that is not a ConstraintLayout
      // throws ClassCastException here, before either child is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.nav_view;
      BottomNavigationView navView = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.ruler;
      MaterialDivider ruler = (MaterialDivider) ViewBindings.findChildViewById(rootView, id);
      if (ruler == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as rootLayout, so both fields refer to
      // one view.
      return new BottomNavBinding((ConstraintLayout) rootView, rootLayout, navView, ruler);
    }
    // The resource name comes from the root's Resources, so the message shows the full
    // package:type/name form of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
