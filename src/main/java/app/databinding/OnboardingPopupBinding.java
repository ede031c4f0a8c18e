/*
 * Binds the onboarding popup layout, which is rooted at a ConstraintLayout. It exposes sixteen
 * children: a sign-up button, five image views, two linear rows, one relative container and seven
 * text views. Callers either use an inflate overload, which ends in bind, or pass an already
 * inflated root to bind. bind looks up the children one by one in a labelled block and aborts at
 * the first missing id with a NullPointerException that names it, so a returned binding has every
 * field non-null. getRoot exposes the root that the private field holds.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.talteria.scma.R;

import androidx.viewbinding.ViewBindings;

public final class OnboardingPopupBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton signUpButton;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatImageView couponIcon;

  @NonNull
  public final AppCompatImageView dollarIcon;

  @NonNull
  public final AppCompatImageView pillIcon;

  @NonNull
  public final AppCompatImageView cardIcon;

  @NonNull
  public final LinearLayout compareDrugLayout;

  @NonNull
  public final LinearLayout saveCouponLayout;

  @NonNull
  public final MaterialTextView memberOnlyDiscount;

  @NonNull
  public final RelativeLayout offerContainer;

  @NonNull
  public final MaterialTextView prescriptionBonusPoints;

  @NonNull
  public final MaterialTextView signInText;

  @NonNull
  public final MaterialTextView signupDiscountOffer;

  @NonNull
  public final MaterialTextView onboardingSubtitle;

  @NonNull
  public final MaterialTextView onboardingTitle;

  @NonNull
  public final MaterialTextView signInLink;

  private OnboardingPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton signUpButton, @NonNull AppCompatImageView closeIcon,
      @NonNull AppCompatImageView couponIcon, @NonNull AppCompatImageView dollarIcon,
      @NonNull AppCompatImageView pillIcon, @NonNull AppCompatImageView cardIcon,
      @NonNull LinearLayout compareDrugLayout, @NonNull LinearLayout saveCouponLayout,
      @NonNull MaterialTextView memberOnlyDiscount, @NonNull RelativeLayout offerContainer,
      @NonNull MaterialTextView prescriptionBonusPoints, @NonNull MaterialTextView signInText,
      @NonNull MaterialTextView signupDiscountOffer, @NonNull MaterialTextView onboardingSubtitle,
      @NonNull MaterialTextView onboardingTitle, @NonNull MaterialTextView signInLink) {
    this.rootView = rootView;
    this.signUpButton = signUpButton;
    this.closeIcon = closeIcon;
    this.couponIcon = couponIcon;
    this.dollarIcon = dollarIcon;
    this.pillIcon = pillIcon;
    this.cardIcon = cardIcon;
    this.compareDrugLayout = compareDrugLayout;
    this.saveCouponLayout = saveCouponLayout;
    this.memberOnlyDiscount = memberOnlyDiscount;
    this.offerContainer = offerContainer;
    this.prescriptionBonusPoints = prescriptionBonusPoints;
    this.signInText = signInText;
    this.signupDiscountOffer = signupDiscountOffer;
    this.onboardingSubtitle = onboardingSubtitle;
    this.onboardingTitle = onboardingTitle;
    this.signInLink = signInLink;
  }

  /**
   * Returns the same ConstraintLayout that bind received, which is the view inflate created when
   * the binding came from inflate.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the inflated root gets no layout params from a parent, and nothing
   * is attached.
   */
  @NonNull
  public static OnboardingPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingPopupBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params for the root, while
    // the addView below attaches only on request. Passing attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.onboarding_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child is reported only after the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static OnboardingPopupBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.btn_sign_up;
      // The lookup order only decides which id is named when several are absent. For example, if
      // both ic_close and tv_sign_in are missing, the message names ic_close because it is checked
      // second.
      AppCompatButton signUpButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.ic_close;
      AppCompatImageView closeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ic_coupon;
      AppCompatImageView couponIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (couponIcon == null) {
        break missingId;
      }

      id = R.id.ic_dollar;
      AppCompatImageView dollarIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (dollarIcon == null) {
        break missingId;
      }

      id = R.id.ic_pill_oblong;
      AppCompatImageView pillIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (pillIcon == null) {
        break missingId;
      }

      id = R.id.iv_sc_card;
      AppCompatImageView cardIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.layout_compare_drug;
      LinearLayout compareDrugLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (compareDrugLayout == null) {
        break missingId;
      }

      id = R.id.layout_save_the_coupon;
      LinearLayout saveCouponLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (saveCouponLayout == null) {
        break missingId;
      }

      id = R.id.memberOnlyDiscount;
      MaterialTextView memberOnlyDiscount = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (memberOnlyDiscount == null) {
        break missingId;
      }

      id = R.id.offer_container;
      RelativeLayout offerContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (offerContainer == null) {
        break missingId;
      }

      id = R.id.prescription_bonus_points;
      MaterialTextView prescriptionBonusPoints =
          (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (prescriptionBonusPoints == null) {
        break missingId;
      }

      id = R.id.sign_in_text;
      MaterialTextView signInText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (signInText == null) {
        break missingId;
      }

      id = R.id.signup_discount_offer;
      // The local is spelled signUpDiscountOffer while the field is signupDiscountOffer. They are
      // matched by position in the constructor call, not by name.
      MaterialTextView signUpDiscountOffer = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (signUpDiscountOffer == null) {
        break missingId;
      }

      id = R.id.tv_onboarding_popup_sub_title;
      MaterialTextView onboardingSubtitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (onboardingSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_onboarding_popup_title;
      MaterialTextView onboardingTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (onboardingTitle == null) {
        break missingId;
      }

      id = R.id.tv_sign_in;
      MaterialTextView signInLink = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (signInLink == null) {
        break missingId;
      }

      // Seventeen arguments are passed in the constructor's order, root first. Most neighbouring
      // arguments share the MaterialTextView or AppCompatImageView type, so a reordering still
      // compiles but binds views to the wrong fields. The root is cast here, last, so a root that
      // is not a ConstraintLayout is detected only once all sixteen children exist.
      return new OnboardingPopupBinding((ConstraintLayout) rootView, signUpButton, closeIcon,
          couponIcon, dollarIcon, pillIcon, cardIcon, compareDrugLayout, saveCouponLayout,
          memberOnlyDiscount, offerContainer, prescriptionBonusPoints, signInText,
          signUpDiscountOffer, onboardingSubtitle, onboardingTitle, signInLink);
    }
    // For example, a root without tv_sign_in gives "Missing required view with ID:
    // <package>:id/tv_sign_in".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
