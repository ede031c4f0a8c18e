/*
 * Shows a logged-in member's saved drugs as a list, with sort, price, edit and delete actions. On
 * resume, updateAdapter first uploads any drugs held in the local repository and clears them after
 * a successful upload. It then reloads the list from the server and passes it to
 * updateListVisibility, which pluralises forms and applies the current sort mode. Row buttons
 * arrive through onViewClick, while the options and sort dialogs both report back through
 * onItemSelected, which reads the drug and position stored by showDrugOptionsDialog. Network calls
 * run in coroutines tied to viewJob, which is replaced on each view creation and cancelled when
 * the view is destroyed.
 */
package app.biometric

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import app.api.ApiRequest
import app.api.NetworkResult
import com.google.android.material.textview.MaterialTextView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.talteria.scma.R
import com.talteria.scma.model.ErrorResponseModel
import com.talteria.scma.model.WebApiBackendResponse
import com.talteria.scma.model.prescription.DrugItems
import com.talteria.scma.model.prescription.PrescriptionWrapper
import com.talteria.scma.model.prescription.SavedDrug
import com.talteria.scma.view.activity.MainActivity
import com.talteria.scma.view.activity.PharmacyListActivity
import com.talteria.scma.view.activity.PrescriptionBuildActivity
import com.talteria.scma.view.activity.SavedSectionActivity
import coupon.ListDialog
import app.databinding.SavedDrugsBinding
import app.analytics.AnalyticsLogger2
import app.analytics.CommonUtils
import app.analytics.CouponDialog
import app.analytics.NetworkUtils
import app.analytics.UiMessages
import app.analytics.CurrencyFormatter
import org.koin.android.ext.android.inject
import app.ui.adapter.BaseBindingAdapter
import app.ui.adapter.DialogCategory
import app.ui.adapter.DialogItemListener
import app.ui.adapter.DialogListItem
import app.ui.adapter.DrugActionType
import app.ui.adapter.FavoriteDrugsAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Registers itself as the adapter's row and favorite listener and as the dialog listener, so row
 * taps and dialog choices are all handled in this class.
 */
class SavedDrugsFragment : ScreenFragment(), View.OnClickListener, BaseBindingAdapter.OnItemClickListener<DrugItems>,
    FavoriteDrugsAdapter.FavoriteActionListener, DialogItemListener {
    private var _binding: SavedDrugsBinding? = null
    /**
     * Non-null accessor that works only between onCreateView and onDestroyView; reading it after
     * onDestroyView has cleared _binding throws.
     */
    private val binding get() = _binding!!

    private lateinit var mSavedDrugList: RecyclerView
    private lateinit var loadingIndicator: View
    private lateinit var mFavoriteAdapter: FavoriteDrugsAdapter
    lateinit var apiRequest: ApiRequest

    private var titleView: AppCompatTextView? = null
    /**
     * Set by showDrugOptionsDialog, because the dialog callback receives only the chosen action;
     * the EditDrug and DeleteDrug branches read the drug and position from here.
     */
    private var drugItem: DrugItems? = null
    private var selectedPosition: Int = 0
    /**
     * Assigned only by a successful fetch in updateAdapter, then reversed and pluralised in place
     * before it reaches the adapter.
     */
    private lateinit var mList: MutableList<DrugItems>
    /**
     * Parent of both coroutine launches in this fragment, so cancelling it in onDestroyView stops
     * pending loads and deletes.
     */
    private var viewJob = Job()

    val loadingDialog: CouponDialog by inject()

    /**
     * Both strings are computed once in initViews and passed unchanged to each analytics call.
     */
    lateinit var logInState: String
    lateinit var memberBalance: String

    companion object {
        /**
         * Kept in the companion, so the chosen sort mode outlives this fragment instance and is
         * shared by all instances; true keeps the reversed server order, false sorts A to Z.
         */
        private var isMostRecentFirst = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SavedDrugsBinding.inflate(inflater, container, false)
        // A fresh Job is required because onDestroyView cancels the previous one, and a coroutine
        // launched into a cancelled Job's scope is cancelled at once.
        viewJob = Job()
        containerView = binding.root
        setHasOptionsMenu(true)
        // The empty-list message stays hidden until showEmptyState reveals it.
        binding.fabSavedDrugs.tvSheetSavedDrugMessage.visibility = View.GONE
        initViews()
        return containerView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewJob.cancel()
        _binding = null
    }

    private fun initViews() {
        loadingIndicator = containerView.findViewById(R.id.loading_indicator_overlay)
        // Builds the service used by deleteDrugItem and fetchSavedDrug.
        apiRequest = ApiClient.getClient(getString(R.string.micro_service_base_url)).create(ApiRequest::class.java)
        titleView = containerView.findViewById(R.id.tv_drug_list_title)
        mSavedDrugList = containerView.findViewById(R.id.rv_saved_drug)
        mSavedDrugList.visibility = View.VISIBLE
        titleView?.setOnClickListener(this)
        binding.fabSavedDrugs.savedDrugFab.let {
            it.text = getString(R.string.search_for_drug)
            it.alpha = 1f
            it.isEnabled = true
        }
        binding.fabSavedDrugs.savedDrugFab.setOnClickListener {
            val intent = Intent(activity, MainActivity::class.java)
            startActivity(intent)
        }

        setupRecyclerView()
        // Both values are captured when the view is created, so a later login or credit change
        // shows up in analytics only after the view is recreated.
        logInState = if (dataCache.isLoggedIn)
            getString(R.string.val_true)
        else
            getString(R.string.val_false)
        memberBalance = if (dataCache.isLoggedIn) {
            CurrencyFormatter.formatCurrencyFromString(dataCache.memberCredits)
        } else {
            getString(R.string.val_null)
        }
    }

    private fun setupRecyclerView() {
        mFavoriteAdapter = FavoriteDrugsAdapter()
        mFavoriteAdapter.setOnItemClickListener(this)
        mFavoriteAdapter.setListener(this)
        mSavedDrugList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        mSavedDrugList.adapter = mFavoriteAdapter
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_drug_list_title -> showSortDialog()
        }
    }

    /**
     * Swaps the list for the empty-state layout and hides the sort control. It runs when the
     * server returns no drugs or an API error.
     */
    fun showEmptyState() {
        containerView.findViewById<View>(R.id.layout_empty_saved_drug).visibility = View.VISIBLE
        binding.sortLayout?.visibility = View.GONE
        containerView.findViewById<MaterialTextView>(R.id.tv_saved_drug_title)
            .setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_pill_bottle_purple, 0, 0)
        containerView.findViewById<MaterialTextView>(R.id.tv_saved_drug_title).text = getString(R.string.no_saved_drugs)
        containerView.findViewById<MaterialTextView>(R.id.tv_empty_drug_message).text = getString(R.string.no_saved_drugs_message)
        mSavedDrugList.visibility = View.GONE
        binding.fabSavedDrugs.tvSheetSavedDrugMessage.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        // The cast requires the host to be SavedSectionActivity, and any other host throws
        // ClassCastException. The list is reloaded only for logged-in members.
        val savedSectionActivity = activity as SavedSectionActivity
        savedSectionActivity.setSelectedTab(1)
        if (dataCache.isLoggedIn) {
            updateAdapter()
        }
    }

    override fun onItemSelected(data: DrugItems) {
    }

    override fun onItemClick(data: DrugItems, position: Int) {
    }

    /**
     * Handles two row buttons: see prices opens the pharmacy list, and settings opens the options
     * dialog. Taps on any other view are ignored.
     */
    override fun onViewClick(data: DrugItems, view: View, position: Int) {
        if (view.id == R.id.btn_see_prices) {
            // Reverses the plural added by updateListVisibility. The call passes 2 when the form
            // contains "Boxes" and 1 otherwise, matching the "es" or "s" that was appended.
            // displayQuantity must be non-null numeric text such as "2.0", or this line throws.
            val drugForm = if (data.displayQuantity!!.toDouble().toInt() > 1) {
                CommonUtils.dropSuffix(data.form, if (data.form.contains("Boxes")) 2 else 1)
            } else {
                data.form
            }

            // Removes the localized generic or brand label, chosen by isGeneric, so the plain name
            // is both logged and passed to the pharmacy list.
            var drugName: String
            if (data.isGeneric) {
                drugName = data.drugName
                drugName = drugName.replace(getString(R.string.generic), "")
            } else {
                drugName = data.drugName
                drugName = drugName.replace(getString(R.string.brand), "")
            }

            AnalyticsLogger2.logSavedDrugsOpenPrices(
                context,
                logInState,
                memberBalance,
                getString(R.string.saved_drugs),
                drugName,
                data.ndc,
                data.seoName,
                data.gpi,
                data.dosage,
                data.quantity,
                drugForm
            )

            // Receives the stripped name and the singular form rather than the raw item values.
            PharmacyListActivity.launch(
                context as Activity,
                data.ndc,
                drugName,
                data.seoName,
                drugForm,
                data.quantity,
                data.displayQuantity.toString(),
                data.dosage,
                data.isGeneric,
                data.isCustomQuantity,
                "",
                false,
                "",
                "23666",
                "",
                true
            )
        } else if (view.id == R.id.iv_setting) {
            showDrugOptionsDialog(data, view, position)
        }
    }

    /**
     * Stores the item and position before the dialog opens, because onItemSelected reads them
     * later.
     */
    private fun showDrugOptionsDialog(item: DrugItems, view: View, position: Int) {
        drugItem = item
        selectedPosition = position

        val settingsItem = arrayListOf<DialogListItem>()
        settingsItem.add(
            DialogListItem(
                title = getString(R.string.edit_drug),
                itemType = DrugActionType.EditDrug
            )
        )

        settingsItem.add(
            DialogListItem(
                title = getString(R.string.delete_drugs),
                itemType = DrugActionType.DeleteDrug
            )
        )

        // The dialog gets this fragment as its listener, so the user's choice returns through
        // onItemSelected.
        ListDialog(getString(R.string.saved_drug), settingsItem, this).apply {
            show(this@SavedDrugsFragment.parentFragmentManager, "ModalDialog")
        }
    }

    private fun showSortDialog() {
        val sortingItem = arrayListOf<DialogListItem>()
        sortingItem.add(
            DialogListItem(
                title = getString(R.string.most_recent),
                itemType = DrugActionType.MostRecentSort
            )
        )

        sortingItem.add(
            DialogListItem(
                title = getString(R.string.a_z),
                itemType = DrugActionType.AtoZSort
            )
        )

        ListDialog(getString(R.string.filter_saved_drugs), sortingItem, this).apply {
            show(this@SavedDrugsFragment.parentFragmentManager, "ModalDialog")
        }
    }

    /**
     * Dispatches on itemType for both the sort dialog and the options dialog; any other type falls
     * through to the empty else.
     */
    override fun onItemSelected(
        listItem: DialogListItem,
        position: Int,
        category: DialogCategory
    ) {
        super<DialogItemListener>.onItemSelected(listItem, position, category)
        when (listItem.itemType) {
            DrugActionType.AtoZSort -> {
                sortByName()
            }

            DrugActionType.MostRecentSort -> {
                // Reloads from the server instead of re-sorting mList, since the newest-first
                // order comes from reversing the freshly fetched list.
                isMostRecentFirst = true
                updateAdapter()
                titleView?.text = getString(R.string.most_recent)
            }

            DrugActionType.EditDrug -> {
                val expressData = PrescriptionWrapper()
                expressData.ndc = drugItem?.ndc
                expressData.prescriptionName = drugItem?.drugName
                // Applies the same singular-form conversion as onViewClick. drugItem and its
                // displayQuantity must be set, because the !! calls throw otherwise.
                expressData.formValue = if (drugItem?.displayQuantity!!.toDouble().toInt() > 1) {
                    CommonUtils.dropSuffix(
                        drugItem?.form,
                        if (drugItem?.form?.contains("Boxes") == true) 2 else 1
                    )
                } else {
                    drugItem?.form
                }
                expressData.dosageValue = drugItem?.dosage?.lowercase()
                expressData.seoName = drugItem?.seoName
                expressData.gpi = drugItem?.gpi
                expressData.quantityValue = drugItem?.quantity
                expressData.displayQuantityValue = drugItem?.displayQuantity
                expressData.isGeneric = drugItem?.isGeneric!!
                AnalyticsLogger2.logSaveEditDrug(
                    context,
                    logInState,
                    memberBalance,
                    getString(R.string.saved_drugs),
                    drugItem?.drugName,
                    drugItem?.ndc,
                    drugItem?.seoName,
                    drugItem?.gpi,
                    drugItem?.dosage,
                    drugItem?.quantity,
                    drugItem?.form
                )

                // The edit screen opens only when the item has an id. The custom-quantity flag is
                // compared to "true" and passed on as lowercase yes or no text.
                drugItem?.id?.let { id ->
                    PrescriptionBuildActivity.startForCoupon(
                        requireActivity(),
                        id,
                        "",
                        expressData,
                        drugItem?.drugName!!,
                        drugItem?.seoName,
                        if (drugItem?.isCustomQuantity!!.equals("true")) getString(R.string.yes).lowercase() else getString(
                            R.string.no
                        ).lowercase(),
                        true,
                        false
                    )
                }
            }

            DrugActionType.DeleteDrug -> {
                showDeleteDialog(drugItem, selectedPosition)
            }

            else -> {}
        }
    }

    /**
     * Shows the loading overlay, runs the upload-then-fetch sequence on the main dispatcher under
     * viewJob, and hides the overlay in each fetch outcome.
     */
    private fun updateAdapter() {
        loadingIndicator.setLoadingVisible(true)
        CoroutineScope(Dispatchers.Main + viewJob).launch {
            // Drugs saved locally are uploaded first, then the list is reloaded from the server
            val tempList = repository.getSavedDrugs()
            println("## savedDrugList count = ${tempList.size}")
            val body = JsonObject().apply {
                addProperty("prospectId", dataCache.memberProspectId)
            }
            val drugs = JsonArray()
            // Upload is skipped when nothing is stored locally or there is no network, but the
            // fetch below still runs.
            if (tempList.isNotEmpty() && NetworkUtils.isNetworkAvailable(requireActivity())) {
                val apiRequest =
                    ApiClient.getClient(getString(R.string.micro_service_base_url))
                        .create(ApiRequest::class.java)

                for (temp in tempList) {
                    val drug = JsonObject().apply {
                        addProperty("ndc", temp.ndc)
                        addProperty("quantity", temp.quantity)
                    }
                    drugs.add(drug)
                }
                body.add("drugs", drugs)
                println("## uploading drug")
                // Local copies are removed only on Success. After an API, network or unknown error
                // they stay in the repository and are sent again on the next reload.
                val result = apiRequest.uploadDrugs(body)
                when (result) {
                    is NetworkResult.Success -> {
                        for (temp in tempList) {
                            repository.removeDrug(temp)
                        }
                    }

                    is NetworkResult.ApiError -> {

                    }

                    is NetworkResult.NetworkError -> {
                        UiMessages.showSnackbar(activity, R.string.failed_error)

                    }

                    is NetworkResult.UnknownError -> {
                        UiMessages.showSnackbar(activity, R.string.failed_error)

                    }
                }
            }

            // Runs whether or not an upload happened or succeeded.
            when (val response = fetchSavedDrug(dataCache.memberProspectId)) {
                is NetworkResult.Success -> {
                    // The saved-list id is kept in dataCache; showDeleteDialog sends it with every
                    // delete.
                    dataCache.savedDrug = response.body.saveDrugId
                    mList = response.body.drugItems as MutableList<DrugItems>
                    // Shares the same list object with the host activity, so the in-place changes
                    // below are visible there too.
                    hostActivity?.drugItems = mList
                    loadingIndicator.setLoadingVisible(false)
                    if (mList.size > 0) {
                        // Reversal moves the server's last entry to the top; updateListVisibility
                        // then keeps that order or re-sorts by name.
                        mList.reverse()
                        updateListVisibility()
                    } else {
                        showEmptyState()
                    }
                    loadingIndicator.setLoadingVisible(false)
                }

                is NetworkResult.ApiError -> {
                    loadingIndicator.setLoadingVisible(false)
                    showEmptyState()
                }

                is NetworkResult.NetworkError -> {
                    loadingIndicator.setLoadingVisible(false)
                    UiMessages.showSnackbar(hostActivity, R.string.failed_error)
                }

                is NetworkResult.UnknownError -> {
                    UiMessages.showSnackbar(hostActivity, R.string.failed_error)
                    loadingIndicator.setLoadingVisible(false)
                }
            }
        }
    }

    /**
     * Sorts in place by drugName. It is also called from updateListVisibility when newest-first
     * mode is off, so A to Z order persists across reloads.
     */
    fun sortByName() {
        isMostRecentFirst = false
        mList.sortBy { it.drugName }
        mFavoriteAdapter.updateItems(mList)
        titleView?.text = getString(R.string.a_z)
    }

    private fun updateListVisibility() {
        try {
            // The sort control appears only for two or more items.
            binding.sortLayout?.visibility = if (mList.isNotEmpty() && mList.size > 1)
                View.VISIBLE else View.GONE
            // Pluralise the form name for quantities above one, in either order
            mList.forEach { item ->
                if (item.displayQuantity.toDouble().toInt() > 1) {
                    if (item.form.equals(getString(R.string.box))) {
                        item.form = "${item.form}es"
                    } else {
                        item.form = "${item.form}s"
                    }
                }
            }
            when {
                mList.isEmpty() -> {
                    showEmptyState()
                }

                isMostRecentFirst -> {
                    mFavoriteAdapter.updateItems(mList)
                    mSavedDrugList.visibility = View.VISIBLE
                    containerView.findViewById<View>(R.id.layout_empty_saved_drug).visibility =
                        View.GONE
                    binding.fabSavedDrugs.tvSheetSavedDrugMessage.visibility = View.GONE
                }

                else -> {
                    sortByName()
                }
            }
        } catch (ex: NumberFormatException) {
            ex.message
        }
    }

    /**
     * Uses the injected CouponDialog as a confirmation prompt. OK logs the drug, dismisses the
     * prompt and deletes; cancel only dismisses.
     */
    private fun showDeleteDialog(item: DrugItems?, position: Int) {
        loadingDialog.setActivity(requireActivity())
        loadingDialog.createDialog(R.layout.confirm_dialog_delete_coupon)
        loadingDialog.show()
        loadingDialog.setViewClickListener(R.id.tv_ok) {
            AnalyticsLogger2.logSavedDrugsDeleteDrugConfirm(
                context,
                logInState,
                memberBalance,
                getString(R.string.saved_drugs),
                item?.drugName,
                item?.ndc,
                item?.seoName,
                item?.gpi,
                item?.dosage,
                item?.quantity,
                item?.form
            )
            loadingDialog.dismiss()
            loadingIndicator.setLoadingVisible(true)
            CoroutineScope(Dispatchers.Main + viewJob).launch {
                // Deletes by prospect id, the saved-list id from the last successful fetch, and
                // the item id; item must be non-null.
                val response =
                    deleteDrugItem(
                        dataCache.memberProspectId,
                        dataCache.savedDrug,
                        item!!.id
                    )

                when (response) {
                    is NetworkResult.Success -> {
                        // Success reloads the whole list through updateAdapter, which also hides
                        // the overlay.
                        updateAdapter()
                    }

                    is NetworkResult.ApiError -> {
                        // An API error shows the message from the server's error body.
                        UiMessages.showSnackbarOnMain(activity, response.body.message)
                        loadingIndicator.setLoadingVisible(false)
                    }

                    is NetworkResult.NetworkError -> {
                        loadingIndicator.setLoadingVisible(false)
                        UiMessages.showSnackbar(hostActivity, R.string.failed_error)
                    }

                    is NetworkResult.UnknownError -> {
                        loadingIndicator.setLoadingVisible(false)
                        UiMessages.showSnackbar(hostActivity, R.string.failed_error)
                    }
                }
            }
        }

        loadingDialog.setViewClickListener(R.id.tv_cancel) {
            loadingDialog.dismiss()
        }
    }

    /**
     * Member extension that switches between VISIBLE and GONE, so a hidden view takes no layout
     * space.
     */
    fun View.setLoadingVisible(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    suspend fun deleteDrugItem(
        prospectId: Int,
        saveDrugId: String,
        itemId: String
    ): NetworkResult<WebApiBackendResponse, ErrorResponseModel> {
        // Runs the request on the IO dispatcher and resumes the caller on its own dispatcher with
        // the result.
        return withContext(Dispatchers.IO) {
            apiRequest.deleteDrug(prospectId, saveDrugId, itemId)
        }
    }

    suspend fun fetchSavedDrug(
        prospectId: Int
    ): NetworkResult<SavedDrug, ErrorResponseModel> {
        return withContext(Dispatchers.IO) {
            // Sends the tenant id read from string resources along with the prospect id.
            apiRequest.getSavedDrug(
                prospectId,
                getString(R.string.tenant_id)
            )
        }
    }
}
