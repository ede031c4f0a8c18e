/*
 * Binds one row of a saved-coupon pharmacy list. inflate loads savedcoupon_pharmacy_row_item, and
 * bind resolves six children of the row's ConstraintLayout root before building the object.
 * Besides the logo, arrow, name and price views, the row holds two separate containers: a
 * FrameLayout under view_background and a ConstraintLayout under view_foreground. Only the
 * three-argument inflate exists, so callers always supply the parent and the attach flag.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talteria.scma.R;

public final class SavedCouponPharmacyRowBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivPharmacyLogo;

    @NonNull
    public final AppCompatImageView ivSavedCouponArrow;

    @NonNull
    public final AppCompatTextView tvPharmacyName;

    @NonNull
    public final AppCompatTextView tvSavedCouponPrice;

    /**
     * Found by id among the root's descendants, like viewForeground, so neither is the root
     * returned by getRoot.
     */
    @NonNull
    public final FrameLayout viewBackground;

    @NonNull
    public final ConstraintLayout viewForeground;

    private SavedCouponPharmacyRowBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivPharmacyLogo, @NonNull AppCompatImageView ivSavedCouponArrow,
            @NonNull AppCompatTextView tvPharmacyName, @NonNull AppCompatTextView tvSavedCouponPrice,
            @NonNull FrameLayout viewBackground, @NonNull ConstraintLayout viewForeground) {
        this.rootView = rootView;
        this.ivPharmacyLogo = ivPharmacyLogo;
        this.ivSavedCouponArrow = ivSavedCouponArrow;
        this.tvPharmacyName = tvPharmacyName;
        this.tvSavedCouponPrice = tvSavedCouponPrice;
        this.viewBackground = viewBackground;
        this.viewForeground = viewForeground;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SavedCouponPharmacyRowBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching gives the row's root layout params generated
        // by parent, so its XML width and height take effect. Attachment happens only through
        // addView below when attachToParent is true, and that path needs a non-null parent.
        View root = inflater.inflate(R.layout.savedcoupon_pharmacy_row_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SavedCouponPharmacyRowBinding bind(@NonNull View rootView) {
        // Look up each required child in order; the first missing one is reported by its resource name.
        int id;
        // Each null result breaks out of the block with id left at the failed lookup, skipping the
        // constructor. For example, a layout lacking tv_saved_coupon_price stops there, and
        // view_background and view_foreground are never checked.
        missingId: {
            id = R.id.iv_pharmacy_logo;
            AppCompatImageView ivPharmacyLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPharmacyLogo == null) {
                break missingId;
            }

            id = R.id.iv_saved_coupon_arrow;
            AppCompatImageView ivSavedCouponArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSavedCouponArrow == null) {
                break missingId;
            }

            id = R.id.tv_pharmacy_name;
            AppCompatTextView tvPharmacyName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPharmacyName == null) {
                break missingId;
            }

            id = R.id.tv_saved_coupon_price;
            AppCompatTextView tvSavedCouponPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSavedCouponPrice == null) {
                break missingId;
            }

            id = R.id.view_background;
            FrameLayout viewBackground = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (viewBackground == null) {
                break missingId;
            }

            id = R.id.view_foreground;
            ConstraintLayout viewForeground = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (viewForeground == null) {
                break missingId;
            }

            // The root cast comes last, so a root that is not a ConstraintLayout but has all six
            // children throws a ClassCastException instead of the missing-view error.
            return new SavedCouponPharmacyRowBinding((ConstraintLayout) rootView, ivPharmacyLogo,
                    ivSavedCouponArrow, tvPharmacyName, tvSavedCouponPrice, viewBackground, viewForeground);
        }
        // Reached only through a break, so id is the first id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
