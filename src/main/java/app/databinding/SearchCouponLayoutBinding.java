/*
 * Gives typed access to the coupon search button and the empty-state container, both found by bind
 * under an already-inflated root. The button is looked up before the container, and the first one
 * absent stops bind with an exception naming that id. The root is cast to ConstraintLayout only
 * once both are found.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talteria.scma.R;

/**
 * Binds the search-for-coupon button included in saved_coupons_fragment, with the empty-state
 * message shown above it when no coupon is saved.
 */
public final class SearchCouponLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnSearchCoupon;

  @NonNull
  public final ConstraintLayout emptyStateContainer;

  private SearchCouponLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnSearchCoupon, @NonNull ConstraintLayout emptyStateContainer) {
    this.rootView = rootView;
    this.btnSearchCoupon = btnSearchCoupon;
    this.emptyStateContainer = emptyStateContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchCouponLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id comes right before its lookup, so the shared throw after the block
    // reports the view that was not found, e.g. empty_state_container when only the button exists.
    missingId: {
      id = R.id.btn_search_coupon;
      AppCompatTextView btnSearchCoupon = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSearchCoupon == null) {
        break missingId;
      }

      id = R.id.empty_state_container;
      ConstraintLayout emptyStateContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyStateContainer == null) {
        break missingId;
      }

      return new SearchCouponLayoutBinding((ConstraintLayout) rootView, btnSearchCoupon,
          emptyStateContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
