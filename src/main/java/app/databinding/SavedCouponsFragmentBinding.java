/*
 * Gives typed access to the saved_coupons_fragment layout: a search area from an included layout,
 * a bonus-savings banner, a sort header, the coupon list, loading and empty states and a price
 * disclaimer. inflate inflates the layout, optionally adds it to the parent, and calls bind. bind
 * looks up eighteen children below the root in a fixed order and passes them to the private
 * constructor. Several fields are named differently from the ids they come from, so the id used in
 * bind, not the field name, tells which view a field holds. The first absent id stops the lookups
 * and is named in a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.talteria.scma.R;
import com.talteria.scma.view.widget.LoadingIndicator;

public final class SavedCouponsFragmentBinding {
  /**
   * getRoot returns this same object. bind casts the passed view to ConstraintLayout only at the
   * end, after every child lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field comes from the add_Coupons include, not from an id called search_layout.
   */
  @NonNull
  public final SearchCouponLayoutBinding searchLayout;

  @NonNull
  public final ConstraintLayout bonusSavingLayout;

  @NonNull
  public final AppCompatTextView bonusSavingText;

  /**
   * This field holds the view with id coupon_scroll_view, which is a RelativeLayout here.
   */
  @NonNull
  public final RelativeLayout couponsContainer;

  @NonNull
  public final MaterialTextView greenDiamondArrow;

  @NonNull
  public final View horizontalRuler;

  /**
   * A custom widget from the app's own view package; bind only checks that it exists under the
   * loader id.
   */
  @NonNull
  public final LoadingIndicator loader;

  @NonNull
  public final ConstraintLayout loadingView;

  @NonNull
  public final MaterialTextView noDataFavoriteTitle;

  @NonNull
  public final ConstraintLayout noDataLayout;

  /**
   * This field holds the view with id price_disclaimer_layout.
   */
  @NonNull
  public final ConstraintLayout listFooter;

  @NonNull
  public final View ruler1;

  /**
   * This field holds saved_coupons_recycler; this binding attaches no adapter to it.
   */
  @NonNull
  public final RecyclerView couponsRecycler;

  @NonNull
  public final ConstraintLayout scrollViewContentLayout;

  /**
   * This field holds the view with id sort_layout.
   */
  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final AppCompatTextView couponSortTitle;

  @NonNull
  public final MaterialTextView priceDisclaimer;

  /**
   * This Space comes from the androidx legacy widget package, not android.widget.Space. If the
   * layout puts another class under vert_space, the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final Space vertSpace;

  private SavedCouponsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SearchCouponLayoutBinding searchLayout, @NonNull ConstraintLayout bonusSavingLayout,
      @NonNull AppCompatTextView bonusSavingText, @NonNull RelativeLayout couponsContainer,
      @NonNull MaterialTextView greenDiamondArrow, @NonNull View horizontalRuler,
      @NonNull LoadingIndicator loader, @NonNull ConstraintLayout loadingView,
      @NonNull MaterialTextView noDataFavoriteTitle, @NonNull ConstraintLayout noDataLayout,
      @NonNull ConstraintLayout listFooter, @NonNull View ruler1,
      @NonNull RecyclerView couponsRecycler, @NonNull ConstraintLayout scrollViewContentLayout,
      @NonNull RelativeLayout headerLayout, @NonNull AppCompatTextView couponSortTitle,
      @NonNull MaterialTextView priceDisclaimer, @NonNull Space vertSpace) {
    this.rootView = rootView;
    this.searchLayout = searchLayout;
    this.bonusSavingLayout = bonusSavingLayout;
    this.bonusSavingText = bonusSavingText;
    this.couponsContainer = couponsContainer;
    this.greenDiamondArrow = greenDiamondArrow;
    this.horizontalRuler = horizontalRuler;
    this.loader = loader;
    this.loadingView = loadingView;
    this.noDataFavoriteTitle = noDataFavoriteTitle;
    this.noDataLayout = noDataLayout;
    this.listFooter = listFooter;
    this.ruler1 = ruler1;
    this.couponsRecycler = couponsRecycler;
    this.scrollViewContentLayout = scrollViewContentLayout;
    this.headerLayout = headerLayout;
    this.couponSortTitle = couponSortTitle;
    this.priceDisclaimer = priceDisclaimer;
    this.vertSpace = vertSpace;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedCouponsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the fragment root itself, which bind casts to
    // ConstraintLayout. A null parent with attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.saved_coupons_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedCouponsFragmentBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // add_Coupons is checked first, so when it and any other child are both absent, the
      // exception names add_Coupons.
      id = R.id.add_Coupons;
      View addCoupons = ViewBindings.findChildViewById(rootView, id);
      if (addCoupons == null) {
        break missingId;
      }
      // add_Coupons is an included layout, so the field exposes a binding and not the raw view.
      // Any failure among its own children is raised inside SearchCouponLayoutBinding.bind.
      SearchCouponLayoutBinding binding_addCoupons = SearchCouponLayoutBinding.bind(addCoupons);

      id = R.id.bonus_saving_layout;
      ConstraintLayout bonusSavingLayout = ViewBindings.findChildViewById(rootView, id);
      if (bonusSavingLayout == null) {
        break missingId;
      }

      id = R.id.bonus_saving_txt;
      AppCompatTextView bonusSavingText = ViewBindings.findChildViewById(rootView, id);
      if (bonusSavingText == null) {
        break missingId;
      }

      // The view found here is stored in the couponsContainer field.
      id = R.id.coupon_scroll_view;
      RelativeLayout couponScrollView = ViewBindings.findChildViewById(rootView, id);
      if (couponScrollView == null) {
        break missingId;
      }

      id = R.id.green_diamond_arrow;
      MaterialTextView greenDiamondArrow = ViewBindings.findChildViewById(rootView, id);
      if (greenDiamondArrow == null) {
        break missingId;
      }

      id = R.id.horizontal_ruler;
      View horizontalRuler = ViewBindings.findChildViewById(rootView, id);
      if (horizontalRuler == null) {
        break missingId;
      }

      id = R.id.loader;
      // The result is assigned as a LoadingIndicator, so a view of another class under this id
      // throws ClassCastException instead of breaking out.
      LoadingIndicator loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ConstraintLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.no_data_favorite_title;
      MaterialTextView noDataFavoriteTitle = ViewBindings.findChildViewById(rootView, id);
      if (noDataFavoriteTitle == null) {
        break missingId;
      }

      id = R.id.no_data_layout;
      ConstraintLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      // This view is stored in listFooter, so code using that field is working with the price
      // disclaimer layout.
      id = R.id.price_disclaimer_layout;
      ConstraintLayout priceDisclaimerLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceDisclaimerLayout == null) {
        break missingId;
      }

      id = R.id.ruler1;
      View ruler1 = ViewBindings.findChildViewById(rootView, id);
      if (ruler1 == null) {
        break missingId;
      }

      id = R.id.saved_coupons_recycler;
      RecyclerView savedCouponsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (savedCouponsRecycler == null) {
        break missingId;
      }

      id = R.id.scroll_view_content_layout;
      ConstraintLayout scrollViewContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewContentLayout == null) {
        break missingId;
      }

      // This view is stored in the headerLayout field.
      id = R.id.sort_layout;
      RelativeLayout sortLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortLayout == null) {
        break missingId;
      }

      id = R.id.tv_coupon_sort_title;
      AppCompatTextView couponSortTitle = ViewBindings.findChildViewById(rootView, id);
      if (couponSortTitle == null) {
        break missingId;
      }

      id = R.id.tv_price_disclaimer;
      MaterialTextView priceDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (priceDisclaimer == null) {
        break missingId;
      }

      id = R.id.vert_space;
      Space vertSpace = ViewBindings.findChildViewById(rootView, id);
      if (vertSpace == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, with each value landing in its renamed
      // field. Swapping two of the same type, such as the ConstraintLayouts, would still compile
      // but wire the wrong view.
      return new SavedCouponsFragmentBinding((ConstraintLayout) rootView, binding_addCoupons,
          bonusSavingLayout, bonusSavingText, couponScrollView, greenDiamondArrow, horizontalRuler,
          loader, loadingView, noDataFavoriteTitle, noDataLayout, priceDisclaimerLayout, ruler1,
          savedCouponsRecycler, scrollViewContentLayout, sortLayout, couponSortTitle,
          priceDisclaimer, vertSpace);
    }
    // For example, a missing tv_price_disclaimer yields a message ending in
    // id/tv_price_disclaimer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
