/*
 * Shows the prices of one drug at nearby pharmacies and lets the user open a pharmacy's coupon,
 * save or unsave the drug, set a price alert or go back to edit the drug. onCreate reads the
 * extras written by the two launch functions, then either shows a note for drugs without prices or
 * calls loadPrices, which reuses a tiered price already on the wrapper or requests one. showPrices
 * stores the rows in prices so that onItemClick can turn an adapter position into a pharmacy and
 * add a PharmacyFragment on the back stack. drugId, fromSavedDrugs and fromSavedCoupons carry an
 * edit from the saved section, and each saving path clears drugId after deleting the edited item
 * once.
 */
package com.talteria.scma.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiCallback
import app.analytics.ActivityTracker
import app.analytics.AnalyticsLogger2
import app.analytics.CurrencyFormatter
import app.analytics.RemoteConfigHelper
import app.api.ApiClient
import app.api.ApiRequest
import app.api.NetworkResult
import app.data.Favorite
import app.databinding.PharmacyListBinding
import app.ui.adapter.PharmacyPriceAdapter
import com.talteria.scma.R
import com.talteria.scma.model.bottomsheetmenu.MenuModel
import com.talteria.scma.model.bottomsheetmenu.Screen_Name
import com.talteria.scma.model.prescription.DrugItems
import com.talteria.scma.model.prescription.PrescriptionWrapper
import com.talteria.scma.model.tiered.TieredPharmacyPrice
import com.talteria.scma.model.tiered.TieredPrice
import com.talteria.scma.view.fragment.LoyaltyPriceComparator
import com.talteria.scma.view.fragment.PharmacyFragment
import coupon.MenuBottomSheet
import kotlinx.coroutines.launch
import menu.MenuOptionsListener

/**
 * Prices of the chosen drug at pharmacies near the user's zip. A tap on a pharmacy opens its
 * coupon in the fragment container above the list.
 */
class PharmacyListActivity : NavDrawerActivity(), PharmacyPriceAdapter.PriceClickListener, MenuOptionsListener {

    private lateinit var viewBinding: PharmacyListBinding
    /**
     * Null when the intent carries no wrapper; then loadPrices, onSaveDeleteDrug and onPriceAlert
     * return at once and drugDetails gives an empty string.
     */
    private var prescriptionWrapper: PrescriptionWrapper? = null
    private var drugName: String? = null
    private var seoName: String? = null
    private var isSpecialityDrug = false
    private var isGlobalSuppressionDrug = false
    /**
     * Empty when the extra is absent; onCreate compares it with fixed attribute strings to choose
     * a note instead of the price list.
     */
    private var attributeType = ""
    /**
     * Set only by the second launch when openCoupon is true; showPrices then opens the first row
     * whose pharmacy name equals it.
     */
    private var couponPharmacyName: String? = null
    /** The saved drug or coupon drug an edit from the saved section started from; saving replaces it. */
    private var drugId: String? = null
    private var fromSavedDrugs = false
    private var fromSavedCoupons = false
    /**
     * Flipped by each onSaveDeleteDrug call and handed to the price list menu model, so the menu's
     * save or delete choice follows it.
     */
    private var isDrugSaved = false

    /** The rows in the order the adapter shows them, so that a row position finds its pharmacy. */
    private var prices: List<TieredPharmacyPrice> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = PharmacyListBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        bindNavigationView(viewBinding.bottomNav.navView)

        // A missing extra casts to null here rather than failing.
        prescriptionWrapper = intent.getSerializableExtra(WRAPPER_KEY) as PrescriptionWrapper?
        drugName = intent.getStringExtra(DRUG_NAME_KEY)
        seoName = intent.getStringExtra(SEO_NAME_KEY)
        isSpecialityDrug = intent.getBooleanExtra(SPECIALITY_KEY, false)
        isGlobalSuppressionDrug = intent.getBooleanExtra(GLOBAL_SUPPRESSION_KEY, false)
        attributeType = intent.getStringExtra(ATTRIBUTE_TYPE_KEY) ?: ""
        couponPharmacyName = intent.getStringExtra(PHARMACY_NAME_KEY)
        drugId = intent.getStringExtra(DRUG_ID_KEY)
        fromSavedDrugs = intent.getBooleanExtra(FROM_SAVED_DRUGS_KEY, false)
        fromSavedCoupons = intent.getBooleanExtra(FROM_SAVED_COUPONS_KEY, false)
        // The prices of a saved drug: it is saved. After an edit only Save drug saves it again.
        isDrugSaved = fromSavedDrugs && drugId == null

        viewBinding.appBar.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        applyToolbarTitle(drugName ?: "", viewBinding.appBar.toolbarTitle)
        viewBinding.tvDrugName.text = drugName
        viewBinding.tvDrugDetails.text = drugDetails()
        viewBinding.tvEditPrescription.setOnClickListener { onEditDrug() }
        viewBinding.fabButtonLayout.fab.setOnClickListener { showMenu() }
        viewBinding.pharmacyList.layoutManager = LinearLayoutManager(this)
        // Runs on every back stack change, including the pop when the coupon is closed with back,
        // so the list comes back without extra code.
        supportFragmentManager.addOnBackStackChangedListener {
            // The coupon takes the place of the price list while it is open.
            val couponOpen = supportFragmentManager.backStackEntryCount > 0
            viewBinding.fragmentContainer.visibility = if (couponOpen) View.VISIBLE else View.GONE
            viewBinding.nestedScrollView.visibility = if (couponOpen) View.GONE else View.VISIBLE
        }

        // Specialty, suppressed and provider-only drugs have no coupon prices: their note shows.
        when {
            // The branches are tried in order, so the provider-only attribute wins:
            // isSpecialityDrug true with attributeType "health_care_provider_acquirable" shows the
            // provider note, not the specialty one.
            attributeType == "health_care_provider_acquirable" -> showNote(viewBinding.hcpDrugViewContainer.container)
            isSpecialityDrug || attributeType == "specialty_drug" -> showNote(viewBinding.specialityDrugView.contentLayout)
            isGlobalSuppressionDrug || attributeType == "advertising_suppressed" -> showNote(viewBinding.errorPage.root)
            else -> loadPrices()
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsLogger2.logCurrentScreen(this, getString(R.string.search_pharmacy_price_list_screen))
        // The shared flag is cleared before reloading so that it triggers only one reload. Passing
        // null to setTieredPricing comes first because loadPrices skips the request while
        // wrapper.tieredPrice is not null.
        if (BaseActivity.isRefreshNeeded()) {
            BaseActivity.setRefreshNeeded(false)
            prescriptionWrapper?.setTieredPricing(null)
            loadPrices()
        }
    }

    /**
     * Joins the non-blank parts with ", ": dosage "10mg", display quantity "30" and form "tablet"
     * give "10mg, 30 tablet"; with form null the quantity part trims to "30"; with no dosage and
     * no display quantity the result is "".
     */
    private fun drugDetails(): String {
        val wrapper = prescriptionWrapper ?: return ""
        return listOfNotNull(wrapper.dosageValue, wrapper.displayQuantityValue?.let { "$it ${wrapper.formValue ?: ""}".trim() })
            .filter { it.isNotBlank() }
            .joinToString(", ")
    }

    /**
     * Hides the whole coupon list layout, so loadPrices is never called on these paths.
     */
    private fun showNote(note: View) {
        viewBinding.layoutCouponList.visibility = View.GONE
        note.visibility = View.VISIBLE
    }

    /**
     * Uses the wrapper's zip when it has one (a saved drug or coupon), else the user's current
     * location. A quantity that is not a number is sent as null.
     */
    private fun loadPrices() {
        val wrapper = prescriptionWrapper ?: return
        if (wrapper.tieredPrice != null) {
            showPrices(wrapper.getTPharmacyPrices())
            return
        }
        viewBinding.loader.visibility = View.VISIBLE
        transport.getTieredPrice(
            wrapper.ndc,
            wrapper.quantityValue?.toDoubleOrNull(),
            wrapper.zipCode ?: locationService.userLocation.zipCode,
            getString(R.string.tenant_id),
            object : ApiCallback<TieredPrice> {
                override fun onSuccess(data: TieredPrice?) {
                    viewBinding.loader.visibility = View.GONE
                    // The price is stored on the wrapper, the object later handed to the coupon
                    // fragment and to the price alert screen.
                    wrapper.setTieredPricing(data)
                    AnalyticsLogger2.logPharmacyPriceList(this@PharmacyListActivity, wrapper)
                    showPrices(wrapper.getTPharmacyPrices())
                }

                override fun onFailure() {
                    viewBinding.loader.visibility = View.GONE
                    ActivityTracker.showError(this@PharmacyListActivity, getString(R.string.failed_error))
                }

                // An error body is ignored and handled like a failure, with the same message.
                override fun onError(errorResponse: TieredPrice?) = onFailure()
            })
    }

    /**
     * PharmacyPriceAdapter orders its rows by loyalty price for the subtracted-savings pricing
     * styles; the same order is kept here.
     */
    private fun showPrices(pharmacyPrices: Array<TieredPharmacyPrice>) {
        // A copy, so the sort below leaves the array handed to the adapter untouched.
        val ordered = ArrayList(pharmacyPrices.asList())
        // Trimmed so that spaces around the remote value still match one of the two style strings.
        val pricingStyle = RemoteConfigHelper().getSignUpPriceButtonVariant().trim()
        // A single row needs no sort.
        if (("green_sticker_with_substracted_savings" == pricingStyle || "price_button_with_substracted_savings" == pricingStyle)
            && ordered.size > 1) {
            ordered.sortWith(LoyaltyPriceComparator())
        }
        prices = ordered
        viewBinding.pharmacyList.adapter = PharmacyPriceAdapter(
            dataCache.isLoggedIn, pharmacyPrices, true, this, dataCache.memberCredits ?: "", this
        )
        // Opened from a saved coupon: its pharmacy's coupon shows at once.
        val couponIndex = prices.indexOfFirst { it.pharmacy?.name == couponPharmacyName }
        // The null check keeps a null name from matching a row whose pharmacy or name is null. The
        // tag check keeps a second coupon from being added when showPrices runs again, for example
        // after a refresh in onResume while the coupon is open.
        if (couponPharmacyName != null && couponIndex >= 0
            && supportFragmentManager.findFragmentByTag(PharmacyFragment.TAG) == null) onItemClick(couponIndex)
    }

    override fun onItemClick(position: Int) {
        // Position indexes prices, the ordered rows; a position outside them does nothing.
        val price = prices.getOrNull(position) ?: return
        val fragment = PharmacyFragment.newInstance(price, prescriptionWrapper, position)
        // Added, not replaced, and put on the back stack so back pops only the coupon and the
        // listener in onCreate shows the list again.
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, fragment, PharmacyFragment.TAG)
            .addToBackStack(null)
            .commit()
    }

    private fun showMenu() {
        // An open coupon is found by its tag; then the coupon card menu reports to that fragment,
        // otherwise the price list menu reports to this activity.
        val coupon = supportFragmentManager.findFragmentByTag(PharmacyFragment.TAG) as PharmacyFragment?
        val sheet = MenuBottomSheet()
        if (coupon != null) {
            sheet.setMenuModel(MenuModel(Screen_Name.CouponCard, this, dataCache.isLoggedIn))
            sheet.setListener(coupon)
        } else {
            sheet.setMenuModel(MenuModel(Screen_Name.PriceList, this, dataCache.isLoggedIn).also { it.isDrugSaved = isDrugSaved })
            sheet.setListener(this)
        }
        sheet.show(supportFragmentManager, "MenuBottomSheet")
    }

    override fun onEditDrug() {
        val wrapper = prescriptionWrapper
        PrescriptionBuildActivity.start(this, wrapper?.ndc, drugName, seoName)
        // This screen is removed from the stack, and PrescriptionBuildActivity opens a new price
        // list when its prices are requested.
        finish()
    }

    /**
     * Saves the drug on the device, where the saved drugs list uploads it from, or removes a saved
     * one. Saving after an edit from the saved drugs deletes the edited item.
     */
    override fun onSaveDeleteDrug() {
        // Null wrapper fields become empty strings; seoName falls back to the intent's value.
        val wrapper = prescriptionWrapper ?: return
        val favorite = Favorite(
            ndc = wrapper.ndc ?: "", prescriptionName = drugName ?: "", dosage = wrapper.dosageValue ?: "",
            form = wrapper.formValue ?: "", quantity = wrapper.quantityValue ?: "", seoName = wrapper.seoName ?: seoName ?: "",
            gpi = wrapper.gpi ?: "", isGeneric = wrapper.isGeneric, zipCode = wrapper.zipCode ?: "",
            isCustomQuantity = wrapper.isCustomQuantity ?: "", displayQuantity = wrapper.displayQuantityValue ?: ""
        )
        // Deletes every server item with the same NDC and the same numeric quantity: "30" and
        // "30.0" both parse to 30.0 and match, and two quantities that are not numbers both give
        // null and also match.
        if (isDrugSaved) {
            cacheService.removeDrug(favorite)
            deleteSavedDrugs { it.ndc == favorite.ndc && it.quantity?.toDoubleOrNull() == favorite.quantity.toDoubleOrNull() }
        } else {
            AnalyticsLogger2.logSaveDrug(
                this,
                if (dataCache.isLoggedIn) getString(R.string.val_true) else getString(R.string.val_false),
                if (dataCache.isLoggedIn) CurrencyFormatter.formatCurrencyFromString(dataCache.memberCredits) else getString(R.string.val_null),
                getString(R.string.search_pharmacy_price_list_screen),
                drugName, wrapper.ndc, wrapper.seoName, wrapper.gpi, wrapper.dosageValue, wrapper.quantityValue, wrapper.formValue
            )
            cacheService.saveDrug(favorite)
            // Only an edit started from the saved drugs deletes its old item; clearing drugId
            // keeps a second save from deleting again.
            val edited = drugId?.takeIf { fromSavedDrugs }
            if (edited != null) deleteSavedDrugs { it.id == edited }
            drugId = null
        }
        // Flipped after either branch, so the next call takes the other one.
        isDrugSaved = !isDrugSaved
    }

    /**
     * Lazy, so it is built on first use, after onCreate, when getString can be called.
     */
    private val apiRequest by lazy { ApiClient.getClient(getString(R.string.micro_service_base_url)).create(ApiRequest::class.java) }

    /** Deletes the member's saved drugs on the server that match. */
    private fun deleteSavedDrugs(matches: (DrugItems) -> Boolean) = lifecycleScope.launch {
        // The delete requests run in lifecycleScope, so they stop when the activity is destroyed.
        // A failed fetch deletes nothing and reports nothing.
        val saved = apiRequest.getSavedDrug(dataCache.memberProspectId, getString(R.string.tenant_id))
        if (saved is NetworkResult.Success) {
            for (item in saved.body.drugItems.filter(matches)) {
                // Each matching item is deleted under the list's saveDrugId, one request per item.
                apiRequest.deleteDrug(dataCache.memberProspectId, saved.body.saveDrugId, item.id)
            }
        }
    }

    /** After an edit from the saved coupons, saving a coupon deletes the edited drug's saved coupons. */
    fun replaceEditedCoupon() {
        // Works only for an edit started from the saved coupons, and only once: drugId is cleared
        // before the request starts.
        val edited = drugId?.takeIf { fromSavedCoupons } ?: return
        drugId = null
        lifecycleScope.launch {
            val saved = apiRequest.getSavedCoupons(dataCache.prospectId)
            if (saved is NetworkResult.Success) {
                // Coupons are matched by the edited drug id but deleted by NDC and quantity.
                for (item in saved.body.couponItems.filter { it.drug.id == edited }) {
                    apiRequest.deleteSavedDrug(dataCache.prospectId, item.drug.ndc, item.drug.quantity)
                }
            }
        }
    }

    override fun onPriceAlert() {
        val wrapper = prescriptionWrapper ?: return
        SetPriceActivity.start(this, wrapper, wrapper.ndc, wrapper.seoName ?: seoName, wrapper.isCustomQuantity ?: "")
    }

    companion object {
        private const val WRAPPER_KEY = "WRAPPER"
        private const val DRUG_NAME_KEY = "DRUG_NAME"
        private const val SEO_NAME_KEY = "SEO_NAME"
        private const val SPECIALITY_KEY = "IS_SPECIALITY_DRUG"
        private const val GLOBAL_SUPPRESSION_KEY = "IS_GLOBAL_SUPPRESSION_DRUG"
        private const val ATTRIBUTE_TYPE_KEY = "ATTRIBUTE_TYPE"
        private const val PHARMACY_NAME_KEY = "PHARMACY_NAME"
        private const val SAVED_COUPON_ID_KEY = "SAVED_COUPON_ID"
        /**
         * These key strings equal the ones PrescriptionBuildActivity.savedItem writes, because the
         * first launch merges that Bundle into this intent.
         */
        private const val FROM_SAVED_DRUGS_KEY = "FROM_SAVED_DRUGS"
        private const val DRUG_ID_KEY = "DRUG_ID"
        private const val FROM_SAVED_COUPONS_KEY = "FROM_SAVED_COUPONS"

        /** savedItem carries the saved item an edit from the saved section started from. */
        fun launch(
            activity: Activity,
            drugName: String?,
            seoName: String?,
            isSpecialityDrug: Boolean,
            isGlobalSuppressionDrug: Boolean,
            attributeType: String,
            wrapper: PrescriptionWrapper?,
            savedItem: Bundle? = null
        ) {
            val intent = Intent(activity, PharmacyListActivity::class.java)
            intent.putExtra(DRUG_NAME_KEY, drugName)
            intent.putExtra(SEO_NAME_KEY, seoName)
            intent.putExtra(SPECIALITY_KEY, isSpecialityDrug)
            intent.putExtra(GLOBAL_SUPPRESSION_KEY, isGlobalSuppressionDrug)
            intent.putExtra(ATTRIBUTE_TYPE_KEY, attributeType)
            intent.putExtra(WRAPPER_KEY, wrapper)
            // putExtras copies every key of the bundle into the intent.
            savedItem?.let { intent.putExtras(it) }
            activity.startActivity(intent)
        }

        /**
         * Opens the prices of a saved drug or coupon. With openCoupon the coupon of pharmacyName
         * opens at once; a TieredPrice passed as price is shown without a new request.
         */
        fun launch(
            activity: Activity,
            ndc: String?,
            drugName: String?,
            seoName: String?,
            form: String?,
            quantity: String?,
            displayQuantity: String?,
            dosage: String?,
            isGeneric: Boolean?,
            isCustomQuantity: String?,
            savedCouponId: String,
            openCoupon: Boolean,
            pharmacyName: String?,
            zipCode: String,
            price: Any?,
            fromSavedDrugs: Boolean
        ) {
            // A fresh wrapper built from the saved fields; a null isGeneric becomes false.
            val wrapper = PrescriptionWrapper()
            wrapper.ndc = ndc
            wrapper.prescriptionName = drugName
            wrapper.seoName = seoName
            wrapper.formValue = form
            wrapper.quantityValue = quantity
            wrapper.displayQuantityValue = displayQuantity
            wrapper.dosageValue = dosage
            wrapper.isGeneric = isGeneric ?: false
            wrapper.isCustomQuantity = isCustomQuantity
            wrapper.zipCode = zipCode
            // price is typed Any: only a TieredPrice is kept, and anything else leaves loadPrices
            // to request prices.
            if (price is TieredPrice) wrapper.setTieredPricing(price)
            val intent = Intent(activity, PharmacyListActivity::class.java)
            intent.putExtra(DRUG_NAME_KEY, drugName)
            intent.putExtra(SEO_NAME_KEY, seoName)
            intent.putExtra(WRAPPER_KEY, wrapper)
            intent.putExtra(SAVED_COUPON_ID_KEY, savedCouponId)
            // No DRUG_ID extra is written here, so with fromSavedDrugs true onCreate starts with
            // isDrugSaved true.
            intent.putExtra(FROM_SAVED_DRUGS_KEY, fromSavedDrugs)
            // Without openCoupon no pharmacy name is sent, so showPrices opens no coupon.
            if (openCoupon) intent.putExtra(PHARMACY_NAME_KEY, pharmacyName)
            activity.startActivity(intent)
        }
    }
}
