/*
 * Gives typed access to the saved_coupon_row_item_with_pharmacy layout, a row with a card,
 * pharmacy logo and name, a bin icon and a nested RecyclerView. inflate inflates the layout,
 * optionally adds it to the given parent, and hands the root to bind. bind finds the five children
 * in order and fails with a NullPointerException naming the first one absent. Only the
 * three-argument inflate exists, so callers pass a parent, which may be null when attachToParent
 * is false, along with the attach flag.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talteria.scma.R;

public final class SavedCouponRowItemBinding2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView drugCard;

  @NonNull
  public final AppCompatImageView ivPharmacyLogo;

  /**
   * This field is bound from the id iv_saved_coupon_bin.
   */
  @NonNull
  public final AppCompatImageView savedCouponBin;

  /**
   * A nested list inside the row; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView pharmacyList;

  @NonNull
  public final AppCompatTextView pharmacyName;

  private SavedCouponRowItemBinding2(@NonNull ConstraintLayout rootView,
      @NonNull CardView drugCard, @NonNull AppCompatImageView ivPharmacyLogo,
      @NonNull AppCompatImageView savedCouponBin, @NonNull RecyclerView pharmacyList,
      @NonNull AppCompatTextView pharmacyName) {
    this.rootView = rootView;
    this.drugCard = drugCard;
    this.ivPharmacyLogo = ivPharmacyLogo;
    this.savedCouponBin = savedCouponBin;
    this.pharmacyList = pharmacyList;
    this.pharmacyName = pharmacyName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedCouponRowItemBinding2 inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching is left to the addView below. That way
    // the returned view is the row root, which bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.saved_coupon_row_item_with_pharmacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedCouponRowItemBinding2 bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.drug_card;
      CardView drugCard = ViewBindings.findChildViewById(rootView, id);
      if (drugCard == null) {
        break missingId;
      }

      id = R.id.iv_pharmacy_logo;
      AppCompatImageView pharmacyLogo = ViewBindings.findChildViewById(rootView, id);
      if (pharmacyLogo == null) {
        break missingId;
      }

      id = R.id.iv_saved_coupon_bin;
      AppCompatImageView savedCouponBin = ViewBindings.findChildViewById(rootView, id);
      if (savedCouponBin == null) {
        break missingId;
      }

      id = R.id.rv_saved_coupon_pharmacylist;
      RecyclerView pharmacyList = ViewBindings.findChildViewById(rootView, id);
      if (pharmacyList == null) {
        break missingId;
      }

      id = R.id.tv_pharmacy_name;
      AppCompatTextView pharmacyName = ViewBindings.findChildViewById(rootView, id);
      if (pharmacyName == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only once every child was found.
      return new SavedCouponRowItemBinding2((ConstraintLayout) rootView, drugCard, pharmacyLogo,
          savedCouponBin, pharmacyList, pharmacyName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
