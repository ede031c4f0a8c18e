/*
 * Binds the coupon screen layout, whose root is a RelativeLayout, to thirty-three public fields.
 * Three of these fields are nested bindings for included sections: the app bar, the coupon contact
 * block and the drug detail block. inflate builds the tree from fragment_pharmacy_coupons and
 * delegates to bind. bind resolves thirty-two descendants in field order, stops at the first id
 * not found and throws a NullPointerException naming it; otherwise it passes everything
 * positionally to the private constructor. The root is exposed twice, through getRoot and as
 * rootContainer, and both hold the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talteria.scma.R;
import com.google.android.material.textview.MaterialTextView;
import com.talteria.scma.view.widget.LoadingIndicator;

public final class PharmacyCouponsBinding {
  /**
   * Returned by getRoot; it holds the same object as rootContainer, since both come from the view
   * passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding built from the included app bar view; the views inside it are fields of
   * AppBarBinding, not of this class.
   */
  @NonNull
  public final AppBarBinding actionBar;

  @NonNull
  public final AppCompatButton btnEmail;

  @NonNull
  public final AppCompatButton btnReloadImage;

  /**
   * Typed MaterialTextView, unlike the AppCompatButton fields. The view with id btn_save_coupon
   * must be of that class, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialTextView btnSaveCoupon;

  @NonNull
  public final AppCompatButton btnText;

  @NonNull
  public final RelativeLayout closestLocationLayout;

  @NonNull
  public final CouponContactBinding couponContact;

  @NonNull
  public final RelativeLayout couponContainer;

  @NonNull
  public final NestedScrollView couponPageScrollView;

  @NonNull
  public final MaterialTextView displayPrice;

  @NonNull
  public final DrugDetailBinding drugDetail;

  @NonNull
  public final AppCompatImageView expandCoupon;

  @NonNull
  public final MaterialTextView greenDiamondArrow;

  @NonNull
  public final AppCompatImageView ivCoupon;

  @NonNull
  public final AppCompatImageView ivInfo;

  @NonNull
  public final AppCompatImageView ivSaveWallet;

  @NonNull
  public final RelativeLayout layoutCoupon;

  /**
   * Comes from the view with id layout_nearest_locastion.
   */
  @NonNull
  public final RelativeLayout layoutNearestLocation;

  @NonNull
  public final LinearLayout layoutTextEmail;

  /**
   * Uses the app's own LoadingIndicator widget class. The view at loading_indicator must be of
   * that type for the cast in bind to succeed.
   */
  @NonNull
  public final LoadingIndicator loadingIndicator;

  @NonNull
  public final FrameLayout loadingIndicatorOverlay;

  @NonNull
  public final RelativeLayout loyaltyBannerLayout;

  /**
   * Comes from the view with id nearyByLocationLoader.
   */
  @NonNull
  public final LoadingIndicator nearbyLocationLoader;

  @NonNull
  public final AppCompatImageView pharmacyIcon2;

  @NonNull
  public final ConstraintLayout priceContainer;

  /**
   * Not looked up by id: bind casts its own argument to fill this, because findChildViewById only
   * searches below the root.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final RecyclerView rvPharmacyList;

  @NonNull
  public final MaterialTextView tvBonusSavings;

  @NonNull
  public final AppCompatTextView tvClosestLocation;

  @NonNull
  public final MaterialTextView tvLoyaltyBannerGreen;

  @NonNull
  public final MaterialTextView tvPharmacyName2;

  @NonNull
  public final AppCompatTextView tvPharmacyPrice;

  @NonNull
  public final AppCompatTextView tvShowCoupon;

  /**
   * Parameters are positional, and several share a type, such as the RelativeLayout and
   * AppCompatImageView ones. A reordered argument in bind therefore still compiles but wires the
   * wrong view to a field.
   */
  private PharmacyCouponsBinding(@NonNull RelativeLayout rootView, @NonNull AppBarBinding actionBar,
      @NonNull AppCompatButton btnEmail, @NonNull AppCompatButton btnReloadImage,
      @NonNull MaterialTextView btnSaveCoupon, @NonNull AppCompatButton btnText,
      @NonNull RelativeLayout closestLocationLayout, @NonNull CouponContactBinding couponContact,
      @NonNull RelativeLayout couponContainer, @NonNull NestedScrollView couponPageScrollView,
      @NonNull MaterialTextView displayPrice, @NonNull DrugDetailBinding drugDetail,
      @NonNull AppCompatImageView expandCoupon, @NonNull MaterialTextView greenDiamondArrow,
      @NonNull AppCompatImageView ivCoupon, @NonNull AppCompatImageView ivInfo,
      @NonNull AppCompatImageView ivSaveWallet, @NonNull RelativeLayout layoutCoupon,
      @NonNull RelativeLayout layoutNearestLocation, @NonNull LinearLayout layoutTextEmail,
      @NonNull LoadingIndicator loadingIndicator, @NonNull FrameLayout loadingIndicatorOverlay,
      @NonNull RelativeLayout loyaltyBannerLayout, @NonNull LoadingIndicator nearbyLocationLoader,
      @NonNull AppCompatImageView pharmacyIcon2, @NonNull ConstraintLayout priceContainer,
      @NonNull RelativeLayout rootContainer, @NonNull RecyclerView rvPharmacyList,
      @NonNull MaterialTextView tvBonusSavings, @NonNull AppCompatTextView tvClosestLocation,
      @NonNull MaterialTextView tvLoyaltyBannerGreen, @NonNull MaterialTextView tvPharmacyName2,
      @NonNull AppCompatTextView tvPharmacyPrice, @NonNull AppCompatTextView tvShowCoupon) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btnEmail = btnEmail;
    this.btnReloadImage = btnReloadImage;
    this.btnSaveCoupon = btnSaveCoupon;
    this.btnText = btnText;
    this.closestLocationLayout = closestLocationLayout;
    this.couponContact = couponContact;
    this.couponContainer = couponContainer;
    this.couponPageScrollView = couponPageScrollView;
    this.displayPrice = displayPrice;
    this.drugDetail = drugDetail;
    this.expandCoupon = expandCoupon;
    this.greenDiamondArrow = greenDiamondArrow;
    this.ivCoupon = ivCoupon;
    this.ivInfo = ivInfo;
    this.ivSaveWallet = ivSaveWallet;
    this.layoutCoupon = layoutCoupon;
    this.layoutNearestLocation = layoutNearestLocation;
    this.layoutTextEmail = layoutTextEmail;
    this.loadingIndicator = loadingIndicator;
    this.loadingIndicatorOverlay = loadingIndicatorOverlay;
    this.loyaltyBannerLayout = loyaltyBannerLayout;
    this.nearbyLocationLoader = nearbyLocationLoader;
    this.pharmacyIcon2 = pharmacyIcon2;
    this.priceContainer = priceContainer;
    this.rootContainer = rootContainer;
    this.rvPharmacyList = rvPharmacyList;
    this.tvBonusSavings = tvBonusSavings;
    this.tvClosestLocation = tvClosestLocation;
    this.tvLoyaltyBannerGreen = tvLoyaltyBannerGreen;
    this.tvPharmacyName2 = tvPharmacyName2;
    this.tvPharmacyPrice = tvPharmacyPrice;
    this.tvShowCoupon = tvShowCoupon;
  }

  /**
   * Returns the view that was passed to bind, already typed as RelativeLayout.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false. Passing it to the inflater even when not
   * attaching lets the inflater build layout params for the root from that parent.
   */
  @NonNull
  public static PharmacyCouponsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true, LayoutInflater would return parent instead of the layout's own root,
    // which bind cannot use. Inflating detached and then adding the view keeps root pointing at
    // the inflated tree.
    View root = inflater.inflate(com.talteria.scma.R.layout.fragment_pharmacy_coupons, parent, false);
    // A true flag with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PharmacyCouponsBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup. Each block sets it first, so after a break it names the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.action_bar;
      // findChildViewById walks the children of rootView, calls findViewById on each and returns
      // the first match in child order, or null. The root itself is never matched, and a root that
      // is not a ViewGroup yields null for every id.
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // Built before the other lookups, so an exception from AppBarBinding.bind escapes this
      // method before any missing-view error for a later id.
      AppBarBinding binding_actionBar = AppBarBinding.bind(actionBar);

      id = com.talteria.scma.R.id.btn_email;
      // Each typed cast runs before its null check. Casting null is allowed, but a found view of
      // another class throws ClassCastException instead of the missing-view error.
      AppCompatButton btnEmail = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnEmail == null) {
        break missingId;
      }

      id = com.talteria.scma.R.id.btn_reloadImage;
      AppCompatButton btnReloadImage = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnReloadImage == null) {
        break missingId;
      }

      id = com.talteria.scma.R.id.btn_save_coupon;
      MaterialTextView btnSaveCoupon = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSaveCoupon == null) {
        break missingId;
      }

      id = com.talteria.scma.R.id.btn_text;
      AppCompatButton btnText = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = com.talteria.scma.R.id.closest_location_layout;
      RelativeLayout closestLocationLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (closestLocationLayout == null) {
        break missingId;
      }

      id = com.talteria.scma.R.id.coupon_contact_layout;
      // Looked up as a plain View and handed to CouponContactBinding.bind. The field keeps the
      // nested binding, not this view.
      View couponContact = ViewBindings.findChildViewById(rootView, id);
      if (couponContact == null) {
        break missingId;
      }
      CouponContactBinding binding_couponContact = CouponContactBinding.bind(couponContact);

      id = com.talteria.scma.R.id.coupon_container;
      RelativeLayout couponContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (couponContainer == null) {
        break missingId;
      }

      id = com.talteria.scma.R.id.coupon_page_scroll_view;
      NestedScrollView couponPageScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (couponPageScrollView == null) {
        break missingId;
      }

      id = com.talteria.scma.R.id.display_price;
      MaterialTextView displayPrice = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (displayPrice == null) {
        break missingId;
      }

      id = com.talteria.scma.R.id.drug_detail_layout;
      // Same pattern as the contact block: the plain view is wrapped by DrugDetailBinding.bind and
      // only the nested binding is stored.
      View drugDetail = ViewBindings.findChildViewById(rootView, id);
      if (drugDetail == null) {
        break missingId;
      }
      DrugDetailBinding binding_drugDetail = DrugDetailBinding.bind(drugDetail);

      id = com.talteria.scma.R.id.expand_coupon;
      AppCompatImageView expandCoupon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (expandCoupon == null) {
        break missingId;
      }

      id = com.talteria.scma.R.id.green_diamond_arrow;
      MaterialTextView greenDiamondArrow = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (greenDiamondArrow == null) {
        break missingId;
      }

      id = com.talteria.scma.R.id.iv_coupon;
      AppCompatImageView ivCoupon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCoupon == null) {
        break missingId;
      }

      id = com.talteria.scma.R.id.iv_info;
      AppCompatImageView ivInfo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = com.talteria.scma.R.id.iv_save_wallet;
      AppCompatImageView ivSaveWallet = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSaveWallet == null) {
        break missingId;
      }

      id = com.talteria.scma.R.id.layout_coupon;
      RelativeLayout layoutCoupon = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCoupon == null) {
        break missingId;
      }

      // This local keeps the spelling of the id and is passed to the constructor's
      // layoutNearestLocation parameter.
      id = com.talteria.scma.R.id.layout_nearest_locastion;
      RelativeLayout layoutNearestLocastion = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutNearestLocastion == null) {
        break missingId;
      }

      id = com.talteria.scma.R.id.layout_text_email;
      LinearLayout layoutTextEmail = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTextEmail == null) {
        break missingId;
      }

      id = com.talteria.scma.R.id.loading_indicator;
      // Cast to the app's LoadingIndicator type, as is nearyByLocationLoader further down.
      LoadingIndicator loadingIndicator = (LoadingIndicator) ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = com.talteria.scma.R.id.loading_indicator_overlay;
      FrameLayout loadingIndicatorOverlay = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicatorOverlay == null) {
        break missingId;
      }

      id = com.talteria.scma.R.id.loyalty_banner_layout;
      RelativeLayout loyaltyBannerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyBannerLayout == null) {
        break missingId;
      }

      // Passed to the constructor's nearbyLocationLoader parameter.
      id = com.talteria.scma.R.id.nearyByLocationLoader;
      LoadingIndicator nearyByLocationLoader = (LoadingIndicator) ViewBindings.findChildViewById(rootView, id);
      if (nearyByLocationLoader == null) {
        break missingId;
      }

      id = com.talteria.scma.R.id.pharmacyIcon2;
      AppCompatImageView pharmacyIcon2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (pharmacyIcon2 == null) {
        break missingId;
      }

      id = com.talteria.scma.R.id.price_container;
      ConstraintLayout priceContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      // rootView is cast rather than searched, because the lookup helper skips the root. A root
      // that is not a RelativeLayout throws ClassCastException here, before the final constructor
      // call.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = com.talteria.scma.R.id.rv_pharmacy_list;
      RecyclerView rvPharmacyList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPharmacyList == null) {
        break missingId;
      }

      id = com.talteria.scma.R.id.tv_bonus_savings;
      MaterialTextView tvBonusSavings = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBonusSavings == null) {
        break missingId;
      }

      id = com.talteria.scma.R.id.tv_closest_location;
      AppCompatTextView tvClosestLocation = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClosestLocation == null) {
        break missingId;
      }

      id = com.talteria.scma.R.id.tv_loyalty_banner_green;
      MaterialTextView tvLoyaltyBannerGreen = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoyaltyBannerGreen == null) {
        break missingId;
      }

      id = com.talteria.scma.R.id.tv_pharmacy_name2;
      MaterialTextView tvPharmacyName2 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPharmacyName2 == null) {
        break missingId;
      }

      id = com.talteria.scma.R.id.tv_pharmacy_price;
      AppCompatTextView tvPharmacyPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPharmacyPrice == null) {
        break missingId;
      }

      id = com.talteria.scma.R.id.tv_show_coupon;
      AppCompatTextView tvShowCoupon = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShowCoupon == null) {
        break missingId;
      }

      // Reached only if all thirty-two lookups succeeded. The arguments follow the constructor's
      // positional order, with the locals layoutNearestLocastion and nearyByLocationLoader filling
      // layoutNearestLocation and nearbyLocationLoader.
      return new PharmacyCouponsBinding((RelativeLayout) rootView, binding_actionBar, btnEmail,
          btnReloadImage, btnSaveCoupon, btnText, closestLocationLayout, binding_couponContact,
          couponContainer, couponPageScrollView, displayPrice, binding_drugDetail, expandCoupon,
          greenDiamondArrow, ivCoupon, ivInfo, ivSaveWallet, layoutCoupon, layoutNearestLocastion,
          layoutTextEmail, loadingIndicator, loadingIndicatorOverlay, loyaltyBannerLayout,
          nearyByLocationLoader, pharmacyIcon2, priceContainer, rootContainer, rvPharmacyList,
          tvBonusSavings, tvClosestLocation, tvLoyaltyBannerGreen, tvPharmacyName2, tvPharmacyPrice,
          tvShowCoupon);
    }
    // Example: with tv_show_coupon absent, every earlier block passes, id ends as
    // R.id.tv_show_coupon, and the message ends with id/tv_show_coupon. getResourceName itself
    // throws Resources.NotFoundException for an id the resources cannot name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
