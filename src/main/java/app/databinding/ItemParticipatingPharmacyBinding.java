/*
 * Binds a participating pharmacy item that exposes one logo ImageView. inflate creates the item,
 * attaches it only when asked, and hands the root to bind. bind finds the logo by ID and throws a
 * NullPointerException naming that ID if it is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talteria.scma.R;

public final class ItemParticipatingPharmacyBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView logo;

  /**
   * Takes only the root and the logo. No rootLayout alias is generated for this layout.
   */
  private ItemParticipatingPharmacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView logo) {
    this.rootView = rootView;
    this.logo = logo;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParticipatingPharmacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the addView below is the only attach path.
    View root = inflater.inflate(R.layout.item_participating_pharmacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParticipatingPharmacyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The XML ID imgv_logo1 maps to the field logo, so the two names do not match.
      id = R.id.imgv_logo1;
      ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The root is cast only after the logo is found. A wrong root type therefore surfaces as
      // ClassCastException, not as the missing view message.
      return new ItemParticipatingPharmacyBinding((ConstraintLayout) rootView, logo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
