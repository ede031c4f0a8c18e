/*
 * Wraps an already-inflated header view in typed references: bind finds the banner child by id,
 * passes it to InfoBannerBinding.bind so that the banner's own children are checked too, and casts
 * the root to ConstraintLayout. A missing child ends in a NullPointerException naming its resource
 * id, and a root of another type fails at the cast.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talteria.scma.R;

/**
 * Binds the header included in activity_account. infoLayout is the sign-up banner inside it,
 * bound by its own class.
 */
public final class AccountHeaderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InfoBannerBinding infoLayout;

  private AccountHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull InfoBannerBinding infoLayout) {
    this.rootView = rootView;
    this.infoLayout = infoLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to one shared error path, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.info_layout;
      View infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }
      InfoBannerBinding binding_infoLayout = InfoBannerBinding.bind(infoLayout);

      return new AccountHeaderBinding((ConstraintLayout) rootView, binding_infoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
