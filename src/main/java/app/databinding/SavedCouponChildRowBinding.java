/*
 * Binds one saved-coupon child row to typed view references: an arrow icon, drug name, price and
 * details texts, and a background frame with a foreground layout. inflate builds the row from
 * saved_coupon_child_row_item2 and calls bind. bind finds each child by ID in a fixed order and
 * throws with the name of the first missing ID. Callers read the public fields and get the row's
 * root from getRoot.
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

public final class SavedCouponChildRowBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView ivSavedCouponArrow;
    @NonNull
    public final AppCompatTextView tvSavedCouponDrugName;
    @NonNull
    public final AppCompatTextView tvSavedCouponDrugPrice;
    /**
     * Bound from the view with ID tvdrug_details.
     */
    @NonNull
    public final AppCompatTextView tvDrugDetails;
    @NonNull
    public final FrameLayout viewBackground;
    @NonNull
    public final ConstraintLayout viewForeground;

    /**
     * Called only from bind, with every reference already checked non-null.
     */
    private SavedCouponChildRowBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivSavedCouponArrow, @NonNull AppCompatTextView tvSavedCouponDrugName, @NonNull AppCompatTextView tvSavedCouponDrugPrice, @NonNull AppCompatTextView tvDrugDetails, @NonNull FrameLayout viewBackground, @NonNull ConstraintLayout viewForeground) {
        this.rootView = rootView;
        this.ivSavedCouponArrow = ivSavedCouponArrow;
        this.tvSavedCouponDrugName = tvSavedCouponDrugName;
        this.tvSavedCouponDrugPrice = tvSavedCouponDrugPrice;
        this.tvDrugDetails = tvDrugDetails;
        this.viewBackground = viewBackground;
        this.viewForeground = viewForeground;
    }

    @NonNull
    public static SavedCouponChildRowBinding bind(@NonNull View view) {
        String missingId;
        // Each lookup below passes the ID constant directly, so id is kept in step by hand; it
        // must be updated before each lookup or the error message would name the wrong view.
        int id = R.id.iv_saved_coupon_arrow;

        AppCompatImageView ivSavedCouponArrow = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_saved_coupon_arrow);

        if (ivSavedCouponArrow != null) {

            id = R.id.tv_saved_coupon_drug_name;

            AppCompatTextView tvSavedCouponDrugName = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_saved_coupon_drug_name);

            if (tvSavedCouponDrugName != null) {

                id = R.id.tv_saved_coupon_drug_price;

                AppCompatTextView tvSavedCouponDrugPrice = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_saved_coupon_drug_price);

                if (tvSavedCouponDrugPrice != null) {

                    id = R.id.tvdrug_details;

                    AppCompatTextView tvdrugDetails = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvdrug_details);

                    if (tvdrugDetails != null) {

                        id = R.id.view_background;

                        FrameLayout viewBackground = (FrameLayout) ViewBindings.findChildViewById(view, R.id.view_background);

                        if (viewBackground != null) {

                            id = R.id.view_foreground;

                            ConstraintLayout viewForeground = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.view_foreground);

                            if (viewForeground != null) {

                                // Casting the root to ConstraintLayout requires the row's top
                                // element to be that type.
                                return new SavedCouponChildRowBinding((ConstraintLayout) view, ivSavedCouponArrow, tvSavedCouponDrugName, tvSavedCouponDrugPrice, tvdrugDetails, viewBackground, viewForeground);
                            }
                        }
                    }

                }
            }
        }

        // The last ID assigned is the one whose lookup returned null.
        missingId = view.getResources().getResourceName(id);


        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SavedCouponChildRowBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching; when attachToParent is true the view is added to parent
        // afterwards, so parent must be non-null then.
        View view = inflater.inflate(R.layout.saved_coupon_child_row_item2, parent, false);

        if (attachToParent) parent.addView(view);

        return SavedCouponChildRowBinding.bind(view);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        // Same object that was passed to bind.
        return this.rootView;
    }
}
