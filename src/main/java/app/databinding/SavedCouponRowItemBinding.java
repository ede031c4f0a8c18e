/*
 * Binds a saved-coupon row item to typed view references: a drug card, an options icon, a pharmacy
 * logo, an arrow, a nested RecyclerView for the pharmacy list and three text views. inflate builds
 * the row from saved_coupon_row_item and calls bind. bind resolves all eight children by ID in a
 * fixed order and throws with the name of the first one it cannot find. The inner RecyclerView is
 * only referenced here; neither its adapter nor its layout manager is set in this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talteria.scma.R;

/**
 * All fields are final and assigned once, so a binding always refers to the views of the single
 * row it was built from.
 */
public final class SavedCouponRowItemBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final CardView drugCard;
    /**
     * Typed as a plain ImageView, so the view with ID edit_delete_Options may be any ImageView
     * subclass.
     */
    @NonNull
    public final ImageView editDeleteOptions;
    @NonNull
    public final AppCompatImageView ivPharmacyLogo;
    @NonNull
    public final AppCompatImageView ivSavedCouponArrow;
    /**
     * Bound from the view with ID rv_saved_coupon_pharmacylist.
     */
    @NonNull
    public final RecyclerView rvSavedCouponPharmacyList;
    @NonNull
    public final AppCompatTextView tvDrugDetails;
    @NonNull
    public final AppCompatTextView tvSavedCouponPrice;
    @NonNull
    public final AppCompatTextView tvSavedCouponTitle;

    /**
     * Only bind calls this, after all eight lookups have succeeded.
     */
    private SavedCouponRowItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView drugCard, @NonNull ImageView editDeleteOptions, @NonNull AppCompatImageView ivPharmacyLogo, @NonNull AppCompatImageView ivSavedCouponArrow, @NonNull RecyclerView rvSavedCouponPharmacyList, @NonNull AppCompatTextView tvDrugDetails, @NonNull AppCompatTextView tvSavedCouponPrice, @NonNull AppCompatTextView tvSavedCouponTitle) {
        this.rootView = rootView;
        this.drugCard = drugCard;
        this.editDeleteOptions = editDeleteOptions;
        this.ivPharmacyLogo = ivPharmacyLogo;
        this.ivSavedCouponArrow = ivSavedCouponArrow;
        this.rvSavedCouponPharmacyList = rvSavedCouponPharmacyList;
        this.tvDrugDetails = tvDrugDetails;
        this.tvSavedCouponPrice = tvSavedCouponPrice;
        this.tvSavedCouponTitle = tvSavedCouponTitle;
    }

    @NonNull
    public static SavedCouponRowItemBinding bind(@NonNull View view) {
        String missingId;
        // id follows each lookup so the failure message names the child that was missing.
        int id = R.id.drug_card;
        // Each cast assumes the layout declares that view type; a different type throws
        // ClassCastException rather than the missing-view exception.
        CardView drugCard = (CardView) ViewBindings.findChildViewById(view, id);
        if (drugCard != null) {
            id = R.id.edit_delete_Options;
            ImageView editDeleteOptions = (ImageView) ViewBindings.findChildViewById(view, id);
            if (editDeleteOptions != null) {
                id = R.id.iv_pharmacy_logo;
                AppCompatImageView ivPharmacyLogo = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (ivPharmacyLogo != null) {
                    id = R.id.iv_saved_coupon_arrow;
                    AppCompatImageView ivSavedCouponArrow = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                    if (ivSavedCouponArrow != null) {
                        id = R.id.rv_saved_coupon_pharmacylist;
                        RecyclerView rvSavedCouponPharmacyList = (RecyclerView) ViewBindings.findChildViewById(view, id);
                        if (rvSavedCouponPharmacyList != null) {
                            id = R.id.tv_drug_details;
                            AppCompatTextView tvDrugDetails = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                            if (tvDrugDetails != null) {
                                id = R.id.tv_saved_coupon_price;
                                AppCompatTextView tvSavedCouponPrice = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                if (tvSavedCouponPrice != null) {
                                    id = R.id.tv_saved_coupon_title;
                                    AppCompatTextView tvSavedCouponTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                    if (tvSavedCouponTitle != null) {
                                        // The root is cast to ConstraintLayout and stored as
                                        // rootView.
                                        return new SavedCouponRowItemBinding((ConstraintLayout) view, drugCard, editDeleteOptions, ivPharmacyLogo, ivSavedCouponArrow, rvSavedCouponPharmacyList, tvDrugDetails, tvSavedCouponPrice, tvSavedCouponTitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null; getResourceName turns that ID into its full
        // name for the message.
        missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SavedCouponRowItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets its layout params apply without adding the
        // view; attachToParent then adds it by hand, which requires a non-null parent.
        View view = inflater.inflate(R.layout.saved_coupon_row_item, parent, false);

        if (attachToParent) parent.addView(view);

        return SavedCouponRowItemBinding.bind(view);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        // Same object that bind was given.
        return this.rootView;
    }
}
