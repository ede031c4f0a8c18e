/*
 * Binds an already inflated cart row. bind finds the bag icon, subtitle and title among the root's
 * descendants by id and treats the root itself as itemLayout. The first lookup that returns null
 * stops binding and becomes a NullPointerException naming that id, so a returned instance has
 * every field set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.talteria.scma.R;

public final class CartItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bagIcon;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final MaterialTextView subtitleView;

  @NonNull
  public final MaterialTextView titleView;

  private CartItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView bagIcon,
      @NonNull ConstraintLayout itemLayout, @NonNull MaterialTextView subtitleView,
      @NonNull MaterialTextView titleView) {
    this.rootView = rootView;
    this.bagIcon = bagIcon;
    this.itemLayout = itemLayout;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @NonNull
  public static CartItemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ic_bag;
      AppCompatImageView bagIcon = ViewBindings.findChildViewById(rootView, id);
      if (bagIcon == null) {
        break missingId;
      }

      // itemLayout is the root itself, not a child. This cast runs only after ic_bag was found, so
      // a root that is not a ConstraintLayout and also lacks ic_bag fails with the missing-id
      // error rather than a ClassCastException.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.tv_sub_title;
      MaterialTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new CartItemBinding((ConstraintLayout) rootView, bagIcon, itemLayout, subtitleView,
          titleView);
    }
    // getResourceName yields the package:type/entry form, so a missing title gives a message
    // ending in :id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
