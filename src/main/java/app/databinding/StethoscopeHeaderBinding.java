/*
 * Gives typed access to a header layout with an icon, a title and a subtitle, whose root also
 * serves as the container field. Only bind exists, so callers pass a view that was already
 * inflated elsewhere, and bind checks its three children in order.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.talteria.scma.R;

public final class StethoscopeHeaderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set to the root view itself, so container and getRoot return the same object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView stethoscopeIcon;

  @NonNull
  public final MaterialTextView subTitle;

  @NonNull
  public final MaterialTextView title;

  private StethoscopeHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView stethoscopeIcon,
      @NonNull MaterialTextView subTitle, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.container = container;
    this.stethoscopeIcon = stethoscopeIcon;
    this.subTitle = subTitle;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StethoscopeHeaderBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before a missing child could be reported.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ic_stethoscope;
      AppCompatImageView stethoscopeIcon = ViewBindings.findChildViewById(rootView, id);
      if (stethoscopeIcon == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      MaterialTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // tv_title is last in order: if tv_sub_title and tv_title are both absent, only tv_sub_title
      // is named.
      id = R.id.tv_title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new StethoscopeHeaderBinding((ConstraintLayout) rootView, container, stethoscopeIcon,
          subTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
