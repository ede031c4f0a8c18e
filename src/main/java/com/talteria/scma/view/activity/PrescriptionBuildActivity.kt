/*
 * Loads the name, form, strength and quantity tree of the opened drug, preselects one path through
 * it and lets the user change each level through list dialogs before opening the price list.
 * onCreate reads the extras written by launch or startForCoupon; loadDrug then fetches the tree,
 * builds a wrapper unless an edit brought one, runs selectInitial, shows the choice and stores a
 * recent search. The four selected fields hold the current path, and each level's options come
 * from the level above, so a change higher up reselects the levels below. updateWrapper copies the
 * path into the wrapper, and findPrices hands it on to PharmacyListActivity.
 */
package com.talteria.scma.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import api.ApiCallback
import app.analytics.ActivityTracker
import app.analytics.AnalyticsLogger2
import app.data.Prescriptions
import app.databinding.ActivityPrescriptionBuildBinding
import app.ui.adapter.DialogCategory
import app.ui.adapter.DialogItemListener
import app.ui.adapter.DialogListItem
import com.talteria.scma.R
import com.talteria.scma.model.prescription.Drug
import com.talteria.scma.model.prescription.PrescriptionWrapper
import coupon.ListDialog

/**
 * Drug details: the user picks the name (brand or generic), form, strength and quantity of the
 * opened drug and the location, then asks for the prices at pharmacies.
 */
class PrescriptionBuildActivity : NavDrawerActivity(), DialogItemListener {

    private lateinit var viewBinding: ActivityPrescriptionBuildBinding
    private var prescriptionWrapper: PrescriptionWrapper? = null
    /**
     * The top level of the tree; empty until loadDrug succeeds, so the dialogs list no options
     * before then.
     */
    private var drugNames: Array<Drug.Name> = emptyArray()
    /**
     * Each selected level is taken from the children of the one above it, so the four fields
     * always form one path or are null.
     */
    private var selectedName: Drug.Name? = null
    private var selectedForm: Drug.Name.Form? = null
    private var selectedDosage: Drug.Name.Form.Dosage? = null
    private var selectedQuantity: Drug.Name.Form.Dosage.DosageQuantity? = null
    /**
     * While true, the typed quantity replaces the selected one, yet updateWrapper still needs
     * selectedQuantity for its NDC and other metadata.
     */
    private var customQuantity = false
    /**
     * From the extra, else from the wrapper; selectInitial looks for it and updateWrapper falls
     * back to it.
     */
    private var ndc: String? = null
    private var drugName: String? = null
    private var seoName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityPrescriptionBuildBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        bindNavigationView(viewBinding.bottomNav.navView)

        ndc = intent.getStringExtra(getNdcKey())
        drugName = intent.getStringExtra(NAME_KEY)
        seoName = intent.getStringExtra(SEO_NAME_KEY)
        // An edit from the saved section brings the saved selection, which is preselected.
        prescriptionWrapper = intent.getSerializableExtra(WRAPPER_KEY) as PrescriptionWrapper?
        if (ndc == null) ndc = prescriptionWrapper?.ndc
        // Case is ignored, and a missing extra gives false.
        customQuantity = intent.getStringExtra(CUSTOM_QUANTITY_KEY).equals(getString(R.string.yes), ignoreCase = true)
        // An edit with a custom quantity prefills the typed field with the saved quantity.
        if (customQuantity) viewBinding.editTextCustomQuantity.setText(prescriptionWrapper?.quantityValue)

        viewBinding.appBar.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        applyToolbarTitle(drugName ?: "", viewBinding.appBar.toolbarTitle)
        viewBinding.drugNameLayout.drugNameLabel.text = drugName
        viewBinding.dropdownBrand.setOnClickListener { showOptions(DialogCategory.Brand) }
        viewBinding.dropdownForm.setOnClickListener { showOptions(DialogCategory.Form) }
        viewBinding.dropdownDosage.setOnClickListener { showOptions(DialogCategory.Dosage) }
        viewBinding.dropdownQuantity.setOnClickListener { showOptions(DialogCategory.Quantity) }
        viewBinding.buttonLocation.setOnClickListener { SetLocationActivity.start(this) }
        viewBinding.bottomBtnLayout.btnSignIn.text = getString(R.string.search_find_prices)
        viewBinding.bottomBtnLayout.btnSignIn.setOnClickListener { findPrices() }
        // Hidden until showSelection knows whether a custom quantity is chosen.
        viewBinding.layoutCustomQuantity.visibility = View.GONE
        // Shown now and again after SetLocationActivity returns, in onActivityResult.
        showLocation()
        loadDrug()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsLogger2.logCurrentScreen(this, getString(R.string.search_drug_details_screen))
    }

    private fun loadDrug() {
        showLoading(viewBinding.loadingIndicator)
        transport.getDrugStructure(seoName, object : ApiCallback<Drug> {
            override fun onSuccess(data: Drug?) {
                hideLoading(viewBinding.loadingIndicator)
                // A null drug leaves the screen empty without an error.
                val drug = data ?: return
                drugNames = drug.Value ?: emptyArray()
                // A wrapper brought by an edit is kept so that its saved quantity guides
                // selectInitial; the specialty and suppression flags are set only on a new one.
                if (prescriptionWrapper == null) {
                    prescriptionWrapper = PrescriptionWrapper.buildFrom(drug).apply {
                        isSpecialityDrug = drug.defaultKey?.isSpecialtyDrug ?: false
                        isGlobalSuppressionDrug = drug.defaultKey?.isGlobalSuppressionDrug ?: false
                    }
                }
                selectInitial(drug)
                showSelection()
                // Runs after the selection because it goes through updateWrapper, which needs
                // selectedQuantity.
                addRecentSearch()
            }

            override fun onFailure() {
                hideLoading(viewBinding.loadingIndicator)
                ActivityTracker.showError(this@PrescriptionBuildActivity, getString(R.string.failed_error))
            }

            override fun onError(errorResponse: Drug?) = onFailure()
        })
    }

    /**
     * The quantity whose drug has the opened NDC is preselected (the saved quantity when editing),
     * else the drug's default key, else the first option of each level.
     */
    private fun selectInitial(drug: Drug) {
        // The whole tree is searched first for quantities whose metadata NDC equals ndc. Among
        // them the one numerically equal to the wanted quantity wins, e.g. wanted "30" picks
        // "30.0", else the first match. A null ndc matches nothing, so the default key is used.
        val wantedQuantity = prescriptionWrapper?.quantityValue ?: drug.defaultKey?.quantity
        for (name in drugNames) for (form in name.Value.orEmpty()) for (dosage in form.Value.orEmpty()) {
            val matches = dosage.Value.orEmpty().filter { it.Value?.ndc != null && it.Value.ndc == ndc }
            if (matches.isNotEmpty()) {
                select(name, form, dosage, matches.firstOrNull { sameQuantity(it.Quantity, wantedQuantity) } ?: matches[0])
                return
            }
        }
        val key = drug.defaultKey
        // With no names at all nothing is selected, updateWrapper then returns false and no recent
        // search is stored.
        val name = drugNames.firstOrNull { it.Name == key?.name } ?: drugNames.firstOrNull() ?: return
        val form = name.Value.orEmpty().firstOrNull { it.Form == key?.form } ?: name.Value.orEmpty().firstOrNull()
        val dosage = form?.Value.orEmpty().firstOrNull { it.Dosage == key?.dosage } ?: form?.Value.orEmpty().firstOrNull()
        val quantity = dosage?.Value.orEmpty().firstOrNull { sameQuantity(it.Quantity, key?.quantity) }
            ?: dosage?.Value.orEmpty().firstOrNull()
        select(name, form, dosage, quantity)
    }

    /**
     * True for equal strings or for two equal numbers: "30" and "30.00" match, "1 box" matches
     * only itself, and null on either side never matches.
     */
    private fun sameQuantity(a: String?, b: String?): Boolean =
        a != null && b != null && (a == b || a.toDoubleOrNull() != null && a.toDoubleOrNull() == b.toDoubleOrNull())

    private fun select(
        name: Drug.Name?,
        form: Drug.Name.Form?,
        dosage: Drug.Name.Form.Dosage?,
        quantity: Drug.Name.Form.Dosage.DosageQuantity?
    ) {
        selectedName = name
        selectedForm = form
        selectedDosage = dosage
        selectedQuantity = quantity
    }

    private fun showSelection() {
        viewBinding.dropdownBrand.text = selectedName?.Name
        viewBinding.dropdownForm.text = selectedForm?.Form
        viewBinding.dropdownDosage.text = selectedDosage?.Dosage
        // The custom label replaces the quantity text while a custom quantity is chosen.
        viewBinding.dropdownQuantity.text =
            if (customQuantity) getString(R.string.search_custom_quantity) else selectedQuantity?.Quantity
        viewBinding.layoutCustomQuantity.visibility = if (customQuantity) View.VISIBLE else View.GONE
    }

    private fun showLocation() {
        viewBinding.tvLocation.text = locationService.userLocation.displayName
    }

    private fun showOptions(category: DialogCategory) {
        // Options keep the order of the selected parent's children, so a dialog position indexes
        // the same array in onItemSelected.
        val (title, options) = when (category) {
            DialogCategory.Brand -> R.string.search_select_brand to drugNames.map { it.Name }
            DialogCategory.Form -> R.string.search_select_form to selectedName?.Value.orEmpty().map { it.Form }
            DialogCategory.Dosage -> R.string.search_select_dosage to selectedForm?.Value.orEmpty().map { it.Dosage }
            else -> R.string.search_select_quantity to selectedDosage?.Value.orEmpty().map { it.Quantity }
        }
        val items = options.map { DialogListItem(it ?: "") }.toMutableList()
        if (category == DialogCategory.Quantity) {
            // The custom entry comes last and lies past the quantity array; onItemSelected
            // recognises it by isCustomQuantity, not by its position.
            items.add(DialogListItem(getString(R.string.search_custom_quantity), isCustomQuantity = true))
        }
        ListDialog(getString(title), items, this, category).show(supportFragmentManager, "ListDialog")
    }

    /**
     * A new name, form or strength keeps the lower levels when they still exist there, else
     * takes their first option.
     */
    override fun onItemSelected(listItem: DialogListItem, position: Int, category: DialogCategory) {
        when (category) {
            DialogCategory.Brand -> {
                val name = drugNames.getOrNull(position) ?: return
                // A new name keeps a form with the same label, e.g. "tablet", if it has one, else
                // takes its first form.
                val form = name.Value.orEmpty().firstOrNull { it.Form == selectedForm?.Form } ?: name.Value.orEmpty().firstOrNull()
                selectFrom(name, form)
            }
            // A position outside the forms returns without changing anything or logging.
            DialogCategory.Form -> selectFrom(selectedName, selectedName?.Value.orEmpty().getOrNull(position) ?: return)
            DialogCategory.Dosage -> {
                val dosage = selectedForm?.Value.orEmpty().getOrNull(position) ?: return
                select(selectedName, selectedForm, dosage, sameOrFirstQuantity(dosage))
            }
            DialogCategory.Quantity -> {
                customQuantity = listItem.isCustomQuantity
                // Choosing the custom entry keeps the previous selectedQuantity, whose metadata
                // updateWrapper still uses.
                if (!customQuantity) selectedQuantity = selectedDosage?.Value.orEmpty().getOrNull(position)
            }
            else -> return
        }
        showSelection()
        val wrapper = prescriptionWrapper
        AnalyticsLogger2.logSelectDropdownItem(
            this, drugName, wrapper?.ndc, seoName, wrapper?.gpi, category.name, listItem.title, customQuantity.toString()
        )
    }

    private fun selectFrom(name: Drug.Name?, form: Drug.Name.Form?) {
        // The strength label is kept when the new form has it, e.g. switching from tablet to
        // capsule keeps "10mg" if the capsule offers it, else the first strength is taken.
        val dosage = form?.Value.orEmpty().firstOrNull { it.Dosage == selectedDosage?.Dosage } ?: form?.Value.orEmpty().firstOrNull()
        select(name, form, dosage, dosage?.let { sameOrFirstQuantity(it) })
    }

    /**
     * Compares labels exactly, unlike sameQuantity: "30" and "30.0" count as different here, so
     * the first quantity is taken.
     */
    private fun sameOrFirstQuantity(dosage: Drug.Name.Form.Dosage) =
        dosage.Value.orEmpty().firstOrNull { it.Quantity == selectedQuantity?.Quantity } ?: dosage.Value.orEmpty().firstOrNull()

    /**
     * Writes the current choice into the wrapper. Returns false while a custom quantity is chosen
     * but no quantity above zero is typed.
     */
    private fun updateWrapper(): Boolean {
        val wrapper = prescriptionWrapper ?: return false
        val quantity = selectedQuantity ?: return false
        val metaData = quantity.Value
        val quantityValue = if (customQuantity) {
            val typed = viewBinding.editTextCustomQuantity.text.toString().trim()
            // "", "0", "-1" and "abc" all count as 0.0 or less and fail; "2.5" passes and is
            // stored as the typed text.
            if ((typed.toDoubleOrNull() ?: 0.0) <= 0.0) {
                viewBinding.layoutCustomQuantity.error = getString(R.string.search_enter_quantity)
                return false
            }
            viewBinding.layoutCustomQuantity.error = null
            typed
        } else quantity.Quantity
        wrapper.prescriptionName = selectedName?.Name ?: drugName
        wrapper.formValue = selectedForm?.Form
        wrapper.dosageValue = selectedDosage?.Dosage
        wrapper.quantityValue = quantityValue
        wrapper.displayQuantityValue = quantityValue
        wrapper.isCustomQuantity = if (customQuantity) getString(R.string.yes).lowercase() else getString(R.string.no).lowercase()
        // The selected quantity's metadata wins; the intent's NDC and seoName are used only when
        // it has none.
        wrapper.ndc = metaData?.ndc ?: ndc
        wrapper.seoName = metaData?.seoName ?: seoName
        wrapper.gpi = metaData?.gpi
        wrapper.isGeneric = metaData?.isGeneric ?: false
        // Read at each call, so a location changed after loading is used by findPrices.
        wrapper.zipCode = locationService.userLocation.zipCode
        return true
    }

    private fun addRecentSearch() {
        if (!updateWrapper()) return
        val wrapper = prescriptionWrapper ?: return
        // The name prefers the intent's drugName over the selected name, unlike findPrices, which
        // passes the selected name on.
        cacheService.addPrescription(Prescriptions(
            ndc = wrapper.ndc ?: "",
            prescriptionName = drugName ?: wrapper.prescriptionName ?: "",
            formValue = wrapper.formValue ?: "",
            dosage = wrapper.dosageValue ?: "",
            quantity = wrapper.quantityValue ?: "",
            isStoredInRecent = true,
            seoName = seoName ?: wrapper.seoName ?: "",
            gpi = wrapper.gpi ?: "",
            isGeneric = wrapper.isGeneric,
            displayQuantity = wrapper.displayQuantityValue ?: ""
        ))
    }

    private fun findPrices() {
        if (!updateWrapper()) return
        val wrapper = prescriptionWrapper ?: return
        AnalyticsLogger2.logSubmitDrugDetails(
            this, wrapper.prescriptionName, wrapper.ndc, wrapper.seoName, wrapper.gpi, wrapper.dosageValue,
            wrapper.quantityValue, wrapper.formValue, getString(R.string.search_drug_details_screen), customQuantity.toString()
        )
        // attributeType is empty, so only the wrapper's specialty and suppression flags can
        // replace the price list with a note.
        PharmacyListActivity.launch(
            this,
            wrapper.prescriptionName,
            wrapper.seoName,
            wrapper.isSpecialityDrug,
            wrapper.isGlobalSuppressionDrug,
            "",
            wrapper,
            savedItem()
        )
    }

    /** The saved item an edit from the saved section started from, handed on so saving replaces it. */
    private fun savedItem() = Bundle().apply {
        // Copies the edit's extras under the same key strings PharmacyListActivity reads; absent
        // extras become null strings and false.
        putString(DRUG_ID_KEY, intent.getStringExtra(DRUG_ID_KEY))
        putString(SAVED_COUPON_ID_KEY, intent.getStringExtra(SAVED_COUPON_ID_KEY))
        putBoolean(FROM_SAVED_DRUGS_KEY, intent.getBooleanExtra(FROM_SAVED_DRUGS_KEY, false))
        putBoolean(FROM_SAVED_COUPONS_KEY, intent.getBooleanExtra(FROM_SAVED_COUPONS_KEY, false))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The location is refreshed for this request code whatever the result code.
        if (requestCode == SetLocationActivity.requestCode) showLocation()
    }

    companion object {
        /**
         * Public and equal to PharmacyListActivity's key, so the wrapper is read under the same
         * string on both screens.
         */
        const val WRAPPER_KEY = "WRAPPER"
        private const val NDC_KEY = "NDC"
        private const val NAME_KEY = "NAME"
        private const val SEO_NAME_KEY = "SEO_NAME"
        private const val DRUG_ID_KEY = "DRUG_ID"
        private const val SAVED_COUPON_ID_KEY = "SAVED_COUPON_ID"
        private const val CUSTOM_QUANTITY_KEY = "isCustomQuantity"
        private const val FROM_SAVED_DRUGS_KEY = "FROM_SAVED_DRUGS"
        private const val FROM_SAVED_COUPONS_KEY = "FROM_SAVED_COUPONS"

        /** The key the prescription wrapper travels under between the drug screens. */
        fun getPrescriptionKey(): String = WRAPPER_KEY

        fun getNdcKey(): String = NDC_KEY

        fun launch(activity: Activity, ndc: String?, name: String?, seoName: String?) {
            val intent = Intent(activity, PrescriptionBuildActivity::class.java)
            intent.putExtra(NDC_KEY, ndc)
            intent.putExtra(NAME_KEY, name)
            intent.putExtra(SEO_NAME_KEY, seoName)
            activity.startActivity(intent)
        }

        /**
         * Does the same as launch.
         */
        fun start(activity: Activity, ndc: String?, name: String?, seoName: String?) {
            launch(activity, ndc, name, seoName)
        }

        /** Opens a saved drug or coupon for editing, with its saved choice preselected. */
        fun startForCoupon(
            activity: Activity,
            drugId: String?,
            savedCouponId: String,
            wrapper: PrescriptionWrapper,
            name: String,
            seoName: String?,
            isCustomQuantity: String?,
            fromSavedDrugs: Boolean,
            fromSavedCoupons: Boolean
        ) {
            val intent = Intent(activity, PrescriptionBuildActivity::class.java)
            intent.putExtra(WRAPPER_KEY, wrapper)
            // The NDC is written both here and inside the wrapper; onCreate reads this extra
            // first.
            intent.putExtra(NDC_KEY, wrapper.ndc)
            intent.putExtra(NAME_KEY, name)
            intent.putExtra(SEO_NAME_KEY, seoName)
            intent.putExtra(DRUG_ID_KEY, drugId)
            intent.putExtra(SAVED_COUPON_ID_KEY, savedCouponId)
            intent.putExtra(CUSTOM_QUANTITY_KEY, isCustomQuantity)
            intent.putExtra(FROM_SAVED_DRUGS_KEY, fromSavedDrugs)
            intent.putExtra(FROM_SAVED_COUPONS_KEY, fromSavedCoupons)
            activity.startActivity(intent)
        }
    }
}
