/*
 * Gives typed access to the views of the activity_pharmacy_list layout, so callers do not look
 * them up by id themselves. Callers get an instance from inflate, which inflates that layout and
 * may add it to a parent, or from bind on a root that is already inflated. Both paths end in bind,
 * the only route into the private constructor. bind looks up each required child by id, wraps
 * included sub-layouts in their own binding classes, and throws NullPointerException naming the
 * first absent id, so a returned object never has a null field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.talteria.scma.R;

import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the single view
 * tree it was built from; a new tree needs a new bind call.
 */
public final class PharmacyListBinding {
    /**
     * Private and typed as RelativeLayout because bind casts the root to that type; callers reach
     * it through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Fields typed as a Binding class hold the nested binding for an included layout, not a plain
     * view; the include's children are reached through that object's own fields.
     */
    @NonNull
    public final ToolbarBinding appBar;

    @NonNull
    public final BottomNavBinding bottomNav;

    @NonNull
    public final LinearLayout drugInfoLayout;

    @NonNull
    public final ConstraintLayout editContainer;

    @NonNull
    public final ApiErrorPageBinding errorPage;

    @NonNull
    public final FabBinding fabButtonLayout;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final StethoscopeHeaderBinding hcpDrugViewContainer;

    @NonNull
    public final ConstraintLayout layoutBanner;

    @NonNull
    public final ConstraintLayout layoutCouponList;

    @NonNull
    public final CircularProgressIndicator loader;

    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final RecyclerView pharmacyList;

    @NonNull
    public final SignUpBannerLayoutBinding signUpBannerLayout;

    @NonNull
    public final SignUpBenefitsBinding signUpCardContainer;

    @NonNull
    public final ConstraintLayout signUpCardContainerContainer;

    /**
     * Built by SpecialityDrugViewBinding.bind, so the include under speciality_drug_view must also
     * contain that class's three child views or binding fails on the inner id.
     */
    @NonNull
    public final SpecialityDrugViewBinding specialityDrugView;

    /**
     * Holds a CartItemBinding built from the include under speciality_lld_drug_view, even though
     * the field name suggests a speciality drug view.
     */
    @NonNull
    public final CartItemBinding specialityLldDrugView;

    @NonNull
    public final AppCompatTextView tvDisclaimerHeader;

    @NonNull
    public final MaterialTextView tvDrugDetails;

    @NonNull
    public final MaterialTextView tvDrugName;

    @NonNull
    public final MaterialTextView tvEditPrescription;

    @NonNull
    public final AppCompatTextView tvPriceDisclaimer;

    /**
     * Private so instances come only from bind, which has already null-checked every argument; the
     * constructor only stores them, and their order must match the argument order used in bind.
     */
    private PharmacyListBinding(@NonNull RelativeLayout rootView, @NonNull ToolbarBinding appBar,
            @NonNull BottomNavBinding bottomNav, @NonNull LinearLayout drugInfoLayout,
            @NonNull ConstraintLayout editContainer, @NonNull ApiErrorPageBinding errorPage,
            @NonNull FabBinding fabButtonLayout, @NonNull FrameLayout fragmentContainer,
            @NonNull StethoscopeHeaderBinding hcpDrugViewContainer,
            @NonNull ConstraintLayout layoutBanner, @NonNull ConstraintLayout layoutCouponList,
            @NonNull CircularProgressIndicator loader, @NonNull LinearLayout mainLayout,
            @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView pharmacyList,
            @NonNull SignUpBannerLayoutBinding signUpBannerLayout,
            @NonNull SignUpBenefitsBinding signUpCardContainer,
            @NonNull ConstraintLayout signUpCardContainerContainer,
            @NonNull SpecialityDrugViewBinding specialityDrugView,
            @NonNull CartItemBinding specialityLldDrugView,
            @NonNull AppCompatTextView tvDisclaimerHeader, @NonNull MaterialTextView tvDrugDetails,
            @NonNull MaterialTextView tvDrugName, @NonNull MaterialTextView tvEditPrescription,
            @NonNull AppCompatTextView tvPriceDisclaimer) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.bottomNav = bottomNav;
        this.drugInfoLayout = drugInfoLayout;
        this.editContainer = editContainer;
        this.errorPage = errorPage;
        this.fabButtonLayout = fabButtonLayout;
        this.fragmentContainer = fragmentContainer;
        this.hcpDrugViewContainer = hcpDrugViewContainer;
        this.layoutBanner = layoutBanner;
        this.layoutCouponList = layoutCouponList;
        this.loader = loader;
        this.mainLayout = mainLayout;
        this.nestedScrollView = nestedScrollView;
        this.pharmacyList = pharmacyList;
        this.signUpBannerLayout = signUpBannerLayout;
        this.signUpCardContainer = signUpCardContainer;
        this.signUpCardContainerContainer = signUpCardContainerContainer;
        this.specialityDrugView = specialityDrugView;
        this.specialityLldDrugView = specialityLldDrugView;
        this.tvDisclaimerHeader = tvDisclaimerHeader;
        this.tvDrugDetails = tvDrugDetails;
        this.tvDrugName = tvDrugName;
        this.tvEditPrescription = tvEditPrescription;
        this.tvPriceDisclaimer = tvPriceDisclaimer;
    }

    /**
     * Returns the exact root view handed to bind or produced by inflate, which the caller
     * attaches, for example with setContentView, when no parent was given.
     */
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent the inflater cannot derive layout params for the root, and the view is left
     * detached for the caller to attach.
     */
    @NonNull
    public static PharmacyListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it; when
     * it is false, a non-null parent still supplies layout params for the root.
     */
    @NonNull
    public static PharmacyListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot set to false lets the inflater build layout params
        // suited to parent while keeping the view detached; the explicit addView below then
        // attaches it once.
        View root = inflater.inflate(R.layout.activity_pharmacy_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if it throws, a root already added to parent stays
        // there.
        return bind(root);
    }

    /**
     * rootView must be the root of this layout. Lookups search only its child subtrees through
     * ViewBindings.findChildViewById, and the final cast fails with ClassCastException for any
     * root that is not a RelativeLayout.
     */
    @NonNull
    public static PharmacyListBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first one missing is reported by its resource name.
        int id;
        // The labeled block lets any failed check leave with break while id still holds the id
        // just looked up; the code after the block turns that id into the error message.
        missingId: {
            // id is reassigned before every lookup, so at any exit from the block it names the
            // view that was being checked.
            id = R.id.appbar;
            View appbar = ViewBindings.findChildViewById(rootView, id);
            // Included layouts are checked with a positive if instead of break: if the view is
            // absent, control falls off the end of every enclosing if and leaves the block,
            // reaching the same throw with id still set to this include's id.
            if (appbar != null) {
                // The include is bound as soon as it is found, so an exception from its own bind
                // surfaces before the remaining outer views are checked.
                ToolbarBinding binding_appBar = ToolbarBinding.bind(appbar);
                id = R.id.bottom_nav;
                View bottomNav = ViewBindings.findChildViewById(rootView, id);
                if (bottomNav != null) {
                    BottomNavBinding binding_bottomNav = BottomNavBinding.bind(bottomNav);
                    id = R.id.drug_info_layout;
                    // findChildViewById is generic, so its result is assigned straight to
                    // LinearLayout; a view with this id but another type fails here with
                    // ClassCastException, not with the missing-view error.
                    LinearLayout drugInfoLayout = ViewBindings.findChildViewById(rootView, id);
                    if (drugInfoLayout == null) {
                        break missingId;
                    }
                    id = R.id.edit_container;
                    ConstraintLayout editContainer = ViewBindings.findChildViewById(rootView, id);
                    if (editContainer == null) {
                        break missingId;
                    }
                    id = R.id.error_page;
                    View errorPage = ViewBindings.findChildViewById(rootView, id);
                    if (errorPage != null) {
                        ApiErrorPageBinding binding_errorPage = ApiErrorPageBinding.bind(errorPage);
                        id = R.id.fab_button_layout;
                        View fabButtonLayout = ViewBindings.findChildViewById(rootView, id);
                        if (fabButtonLayout != null) {
                            FabBinding binding_fabButtonLayout = FabBinding.bind(fabButtonLayout);
                            id = R.id.fragment_container;
                            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
                            if (fragmentContainer == null) {
                                break missingId;
                            }
                            id = R.id.hcp_drug_view_container;
                            View hcpDrugViewContainer = ViewBindings.findChildViewById(rootView, id);
                            if (hcpDrugViewContainer != null) {
                                StethoscopeHeaderBinding binding_hcpDrugViewContainer = StethoscopeHeaderBinding.bind(hcpDrugViewContainer);
                                id = R.id.layout_banner;
                                ConstraintLayout layoutBanner = ViewBindings.findChildViewById(rootView, id);
                                if (layoutBanner == null) {
                                    break missingId;
                                }
                                id = R.id.layout_coupon_list;
                                ConstraintLayout layoutCouponList = ViewBindings.findChildViewById(rootView, id);
                                if (layoutCouponList == null) {
                                    break missingId;
                                }
                                id = R.id.loader;
                                CircularProgressIndicator loader = ViewBindings.findChildViewById(rootView, id);
                                if (loader == null) {
                                    break missingId;
                                }
                                // The id main backs the mainLayout field, so look for R.id.main
                                // when tracing this view in the layout.
                                id = R.id.main;
                                LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
                                if (mainLayout == null) {
                                    break missingId;
                                }
                                id = R.id.nestedScrollView;
                                NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
                                if (nestedScrollView == null) {
                                    break missingId;
                                }
                                id = R.id.pharmacy_list;
                                RecyclerView pharmacyList = ViewBindings.findChildViewById(rootView, id);
                                if (pharmacyList == null) {
                                    break missingId;
                                }
                                id = R.id.sign_up_banner_layout;
                                View signUpBannerLayout = ViewBindings.findChildViewById(rootView, id);
                                if (signUpBannerLayout != null) {
                                    SignUpBannerLayoutBinding binding_signUpBannerLayout = SignUpBannerLayoutBinding.bind(signUpBannerLayout);
                                    id = R.id.sign_up_card_container;
                                    View signUpCardContainer = ViewBindings.findChildViewById(rootView, id);
                                    if (signUpCardContainer != null) {
                                        SignUpBenefitsBinding binding_signUpCardContainer = SignUpBenefitsBinding.bind(signUpCardContainer);
                                        id = R.id.sign_up_card_container_container;
                                        ConstraintLayout signUpCardContainerContainer = ViewBindings.findChildViewById(rootView, id);
                                        if (signUpCardContainerContainer == null) {
                                            break missingId;
                                        }
                                        id = R.id.speciality_drug_view;
                                        View specialityDrugView = ViewBindings.findChildViewById(rootView, id);
                                        if (specialityDrugView != null) {
                                            // SpecialityDrugViewBinding.bind throws with an inner
                                            // id, for example appCompatTextView2, if the include
                                            // lacks one of its three views, and then none of the
                                            // checks below run.
                                            SpecialityDrugViewBinding binding_specialityDrugView = SpecialityDrugViewBinding.bind(specialityDrugView);
                                            id = R.id.speciality_lld_drug_view;
                                            View specialityLldDrugView = ViewBindings.findChildViewById(rootView, id);
                                            if (specialityLldDrugView != null) {
                                                CartItemBinding binding_specialityLldDrugView = CartItemBinding.bind(specialityLldDrugView);
                                                id = R.id.tv_disclaimer_header;
                                                AppCompatTextView tvDisclaimerHeader = ViewBindings.findChildViewById(rootView, id);
                                                if (tvDisclaimerHeader == null) {
                                                    break missingId;
                                                }
                                                id = R.id.tv_drug_details;
                                                MaterialTextView tvDrugDetails = ViewBindings.findChildViewById(rootView, id);
                                                if (tvDrugDetails == null) {
                                                    break missingId;
                                                }
                                                id = R.id.tv_drug_name;
                                                MaterialTextView tvDrugName = ViewBindings.findChildViewById(rootView, id);
                                                if (tvDrugName == null) {
                                                    break missingId;
                                                }
                                                id = R.id.tv_edit_prescription;
                                                MaterialTextView tvEditPrescription = ViewBindings.findChildViewById(rootView, id);
                                                if (tvEditPrescription == null) {
                                                    break missingId;
                                                }
                                                id = R.id.tv_price_disclaimer;
                                                AppCompatTextView tvPriceDisclaimer = ViewBindings.findChildViewById(rootView, id);
                                                if (tvPriceDisclaimer == null) {
                                                    break missingId;
                                                }
                                                // Reached only when all 24 lookups have succeeded.
                                                // The arguments must follow the constructor's
                                                // parameter order, and the cast assumes the layout
                                                // root is a RelativeLayout.
                                                return new PharmacyListBinding((RelativeLayout) rootView, binding_appBar, binding_bottomNav, drugInfoLayout, editContainer, binding_errorPage, binding_fabButtonLayout, fragmentContainer, binding_hcpDrugViewContainer, layoutBanner, layoutCouponList, loader, mainLayout, nestedScrollView, pharmacyList, binding_signUpBannerLayout, binding_signUpCardContainer, signUpCardContainerContainer, binding_specialityDrugView, binding_specialityLldDrugView, tvDisclaimerHeader, tvDrugDetails, tvDrugName, tvEditPrescription, tvPriceDisclaimer);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached by every failed lookup, whether through break or by falling out of the nested
        // ifs. getResourceName gives the full package:type/entry form, so a missing loader is
        // reported as id/loader with its package prefix. The local named missingId does not clash
        // with the label because Java keeps labels and variables in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so a missing view surfaces as a crash at inflate or bind
        // time; this class offers no way to recover from it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
