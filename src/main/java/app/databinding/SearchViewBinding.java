/*
 * Binds the search list's views in a fixed order: the sign-up box first, through
 * PopularSignUpBinding.bind, then the loading indicator, the list, the empty message, Clear All
 * and the title. Each lookup stops bind at the first absent id with a NullPointerException naming
 * it, and the nested bind can throw first with an id from inside the box. The root must be a
 * ConstraintLayout and is cast last, once all six children are found. RecentSearchBinding calls
 * this method to bind the include it finds.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talteria.scma.R;
import com.talteria.scma.view.widget.LoadingIndicator;

/**
 * Binds the list part of the recent-search block: its title, Clear All, the list, the empty
 * message, the loading indicator and the sign-up box.
 */
public final class SearchViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PopularSignUpBinding containerPopular;

  @NonNull
  public final LoadingIndicator loadingIndicator;

  @NonNull
  public final RecyclerView recyclerviewSearch;

  @NonNull
  public final AppCompatTextView rvEmpty;

  @NonNull
  public final AppCompatTextView tvClearAll;

  @NonNull
  public final AppCompatTextView tvTitle;

  private SearchViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull PopularSignUpBinding containerPopular, @NonNull LoadingIndicator loadingIndicator,
      @NonNull RecyclerView recyclerviewSearch, @NonNull AppCompatTextView rvEmpty,
      @NonNull AppCompatTextView tvClearAll, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.containerPopular = containerPopular;
    this.loadingIndicator = loadingIndicator;
    this.recyclerviewSearch = recyclerviewSearch;
    this.rvEmpty = rvEmpty;
    this.tvClearAll = tvClearAll;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container_popular;
      // Only a null check happens here; the box's root type and its three children are checked by
      // PopularSignUpBinding.bind a few lines below.
      View containerPopular = ViewBindings.findChildViewById(rootView, id);
      if (containerPopular == null) {
        break missingId;
      }
      PopularSignUpBinding binding_containerPopular = PopularSignUpBinding.bind(containerPopular);

      id = R.id.loading_indicator;
      // LoadingIndicator is an app widget, so this cast requires the view with this id to be that
      // class or one of its subclasses.
      LoadingIndicator loadingIndicator = (LoadingIndicator) ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.recyclerview_search;
      RecyclerView recyclerviewSearch = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewSearch == null) {
        break missingId;
      }

      id = R.id.rv_empty;
      AppCompatTextView rvEmpty = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (rvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_clear_all;
      AppCompatTextView tvClearAll = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClearAll == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SearchViewBinding((ConstraintLayout) rootView, binding_containerPopular,
          loadingIndicator, recyclerviewSearch, rvEmpty, tvClearAll, tvTitle);
    }
    // Reached only by a break out of the block. id holds the last value set, e.g. R.id.rv_empty
    // when the indicator and the list were found but the empty message was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
