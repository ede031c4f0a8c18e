/*
 * Wraps the recent-search block: bind finds the popular section and the included search list under
 * the root, and turns the list into a SearchViewBinding, whose own bind then checks the list's
 * children. A failure there is thrown from SearchViewBinding.bind with that child's id and is not
 * caught here, so the error can come from either level.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talteria.scma.R;

/**
 * Binds the recent-search block included in activity_main: the search list in its own include
 * and the popular section below it.
 */
public final class RecentSearchBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout popularLayout;

  @NonNull
  public final SearchViewBinding searchView;

  private RecentSearchBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout popularLayout,
      @NonNull SearchViewBinding searchView) {
    this.rootView = rootView;
    this.popularLayout = popularLayout;
    this.searchView = searchView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.popular_layout;
      LinearLayout popularLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (popularLayout == null) {
        break missingId;
      }

      id = R.id.search_view;
      // Kept as a plain View because only SearchViewBinding needs its type, and that class casts
      // it to ConstraintLayout itself.
      View searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }
      SearchViewBinding binding_searchView = SearchViewBinding.bind(searchView);

      return new RecentSearchBinding((LinearLayout) rootView, popularLayout, binding_searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
