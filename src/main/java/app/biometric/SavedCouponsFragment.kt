/*
 * Shows the user's saved drug coupons. It first uploads coupons held only in the local repository,
 * then loads, prices and draws the server's list. On view creation, init reads the local coupons
 * and runs uploadSavedCoupons, which finds nabp values for them, uploads them, marks them synced
 * and then fetches the saved list into mList. sortSavedCoupons orders mList by the stored sort key
 * and hands it to loadPricesForCoupons, which requests prices, drops unpriced coupons and calls
 * showSavedCoupons to bind a list or pharmacy-grouped adapter. Delete callbacks from the adapters
 * call the server or repository and re-enter the same sort, price and draw path, with all launches
 * on the main thread under job.
 */
package app.biometric

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.DialogCategory
import app.ui.adapter.DialogItemListener
import app.ui.adapter.DialogListItem
import app.ui.adapter.DrugActionType
import app.ui.adapter.SavedCouponsAdapter
import app.ui.adapter.SavedCouponAdapter
import app.ui.adapter.SavedCouponSortByPharmacyAdapter
import app.ui.adapter.SavedCouponAdapter2
import app.api.ApiClient
import app.api.ApiRequest
import app.api.NetworkResult
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.talteria.scma.R
import com.talteria.scma.model.ErrorResponseModel
import com.talteria.scma.model.PharmacyWithDrugs
import com.talteria.scma.model.PricingModalForSavedCoupons
import com.talteria.scma.model.SavedCouponModal
import com.talteria.scma.model.tiered.TieredPrice
import com.talteria.scma.view.activity.MainActivity
import com.talteria.scma.view.activity.SavedSectionActivity
import app.data.SavedCouponDrugInfo
import app.data.DrugWithPharmacies
import app.data.PharmacyDrug
import app.databinding.SavedCouponsFragmentBinding
import coupon.ListDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.CouponItemListener
import app.analytics.AnalyticsLogger2
import app.analytics.UiMessages
import app.analytics.CurrencyFormatter
import kotlin.coroutines.CoroutineContext

/**
 * Acts as its own listener for both adapters, the sort dialog and the sort title click, and as the
 * coroutine scope for every launch; the listener methods are where user actions enter the reload
 * path.
 */
class SavedCouponsFragment : ScreenFragment(), SavedCouponAdapter.SavedCouponListener, View.OnClickListener,
    CouponItemListener, CoroutineScope, SavedCouponSortByPharmacyAdapter.SavedCouponActionListener,
    DialogItemListener {

    /**
     * Created in onCreate, before any view exists. Its children are cancelled when the view goes,
     * but the job itself only in onDestroy, so one job serves every view this fragment creates.
     */
    private lateinit var job: Job
    /**
     * Maps a pharmacy name to its grouped drugs and is built only when the sort key is "pharmacy";
     * it must be set before refreshVisibility or onDeleteRequested reads it.
     */
    private lateinit var pharmacyDrugsMap: MutableMap<String, PharmacyWithDrugs>
    lateinit var logInState: String
    lateinit var memberBalance: String
    /**
     * Holds the last price response from loadPricesForCoupons, in request order; it stays empty
     * until a price call succeeds, which keeps updateListVisibility on the empty state.
     */
    private var prices: MutableList<PricingModalForSavedCoupons.Price> = mutableListOf()
    private lateinit var pharmacyList: List<DrugWithPharmacies>
    /**
     * Maps a pharmacy name to its nabp, filled from every successful tiered price response and
     * never cleared, so entries carry over between coupons and between loads of this fragment
     * instance.
     */
    private var pharmacyNabpMap: MutableMap<String, String> = linkedMapOf()
    /**
     * Keyed by pharmacy name followed by the coupon's ndcQuantity, holding the nabp found for that
     * coupon during upload.
     */
    private var couponPriceMap: MutableMap<String, String> = linkedMapOf()
    /**
     * Id of the server-side saved list, set from the getSavedCoupons response; swipe deletes and
     * the list adapter need it, so neither works before that call succeeds.
     */
    private lateinit var savedCouponId: String
    /**
     * Holds one price list per entry of mCouponList, at the same index, rebuilt on each successful
     * price call.
     */
    private lateinit var listOfPricingList: MutableList<List<PricingModalForSavedCoupons.Price>>
    lateinit var response: SavedCouponModal
    /**
     * Null from onDestroyView until the next onCreateView; the !! uses below rely on coroutines
     * being cancelled in onDestroyView.
     */
    private var binding: SavedCouponsFragmentBinding? = null
    private lateinit var mView: View
    var couponAdapter: SavedCouponAdapter? = null
        private set
    private lateinit var rvSavedCoupon: RecyclerView
    private lateinit var priceDisclaimer: AppCompatTextView
    private lateinit var defaultView: ConstraintLayout
    private lateinit var mContext: Context
    /**
     * Holds the latest server coupon items; it is typed List<*>, cast to CouponItem lists where
     * used, and replaced by each get or delete response.
     */
    private lateinit var mList: List<*>
    /**
     * Sorted copy of the items shown in list mode; the items are the same objects as in mList, so
     * pruning their coupons changes both.
     */
    private lateinit var mCouponList: MutableList<SavedCouponModal.CouponItem>
    private lateinit var bonusSavingText: AppCompatTextView
    private lateinit var loadingView: ConstraintLayout
    private var sortTitle: String = ""
    private var sortTitleView: AppCompatTextView? = null
    private lateinit var apiRequest: ApiRequest
    private lateinit var microServiceBaseUrl: String

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        job = SupervisorJob()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SavedCouponsFragmentBinding.inflate(inflater, container, false)
        mView = binding!!.root
        // init runs here, before the view is returned, so the view fields it looks up exist before
        // any coroutine reads them.
        init()
        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Casts the host to SavedSectionActivity to mark the first tab as selected, so this fragment
     * can only live in that activity; any other host throws a ClassCastException here.
     */
    override fun onResume() {
        super.onResume()
        (hostActivity as SavedSectionActivity).setSelectedTab(0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling only the children stops in-flight loads before binding is cleared, while
        // leaving job active so a recreated view can launch again.
        job.cancelChildren()
        binding = null
    }

    /**
     * The launch below is dispatched to the main thread rather than run inline, so its body starts
     * only after init returns; by then the views, apiRequest, logInState and memberBalance are all
     * set, which uploadSavedCoupons and the analytics calls depend on.
     */
    private fun init() {
        launch {
            // Local coupons must be loaded before uploadSavedCoupons runs, since it reads
            // pharmacyList without checking that it is initialized.
            pharmacyList = repository.getDrugsWithPharmacies()
            uploadSavedCoupons()
        }

        loadingView = mView.findViewById(R.id.loadingView)
        // The loader stays up until the server list arrives or an error path hides it.
        loadingView.visibility = View.VISIBLE
        launch {

        }
        defaultView = mView.findViewById(R.id.no_data_layout)
        rvSavedCoupon = mView.findViewById(R.id.saved_coupons_recycler)
        priceDisclaimer = mView.findViewById(R.id.tv_price_disclaimer)
        bonusSavingText = mView.findViewById(R.id.bonus_saving_txt)
        sortTitleView = mView.findViewById(R.id.tv_coupon_sort_title)
        sortTitleView?.setOnClickListener(this)
        binding!!.searchLayout.btnSearchCoupon.text = getString(R.string.search_for_coupon)
        binding!!.searchLayout.btnSearchCoupon.alpha = 1f
        binding!!.searchLayout.btnSearchCoupon.isEnabled = true
        binding!!.searchLayout.btnSearchCoupon.setOnClickListener {
            startActivity(Intent(activity, MainActivity::class.java))
        }
        // The base URL comes from a string resource; context is non-null here because onCreateView
        // runs while the fragment is attached.
        microServiceBaseUrl = context?.getString(R.string.micro_service_base_url)!!
        apiRequest =
            ApiClient.getClient(microServiceBaseUrl).create(ApiRequest::class.java)
        // Both derived strings are passed only to the analytics calls below, and both depend on
        // dataCache.isLoggedIn.
        logInState = if (dataCache.isLoggedIn) {
            getString(R.string.val_true)
        } else {
            getString(R.string.val_false)
        }
        memberBalance = if (dataCache.isLoggedIn) {
            CurrencyFormatter.formatCurrencyFromString(dataCache.memberCredits)
        } else {
            getString(R.string.val_null)
        }
    }

    override fun onPharmacyRemoveRequested(pharmacy: PharmacyWithDrugs, position: Int) {

    }

    override fun onChildDeleteRequested(
        position: Int,
        childPosition: Int,
        drugInfo: SavedCouponDrugInfo?,
        childAdapter: SavedCouponsAdapter,
        key: String
    ) {

    }

    /**
     * Called from the pharmacy-grouped adapter. It logs the delete, then removes the coupon for
     * that pharmacy and drug from the local repository. The pharmacy name and the drug's
     * ndcQuantity are forced non-null inside the coroutine, so a null drugInfo or pharmacy fails
     * there, after logging.
     */
    override fun onDeleteRequested(
        position: Int,
        childPosition: Int,
        pharmacy: PharmacyWithDrugs,
        drugInfo: SavedCouponDrugInfo?
    ) {
        val screenName: String = mContext.getString(R.string.saved_coupons)
        AnalyticsLogger2.logSavedCouponsDeleteCoupon(
            context, logInState, memberBalance, screenName, drugInfo?.prescriptionName,
            drugInfo?.ndc, drugInfo?.seoName, drugInfo?.gpi, drugInfo?.dosage, drugInfo?.quantity,
            drugInfo?.form, pharmacy.getPharmacy()?.pharmacy, "P"
        )
        val s = pharmacy.getPharmacy()?.pharmacy
        val s2 = drugInfo?.ndcQuantity
        launch {
            deletePharmacies(s2!!, s!!)
            // The grouping is cleared and rebuilt from mList by showSavedCoupons, which takes the
            // pharmacy branch whenever this adapter is shown.
            pharmacyDrugsMap.clear()
            showSavedCoupons()
        }
    }

    /**
     * Deletes the coupon row and then the pharmacy row for the same key and pharmacy name in one
     * IO block; the caller resumes on the main thread only after both finish.
     */
    suspend fun deletePharmacies(key: String, savedPharamcy: String) {
        withContext(Dispatchers.IO) {
            repository.deleteCoupon(
                key,
                savedPharamcy
            )
            repository.deletePharmacy(
                key,
                savedPharamcy
            )
        }
    }

    /**
     * Called when a coupon is swiped off an item in list mode; pos picks the item in the given
     * list and couponPosition the coupon within that item.
     */
    override fun onCouponRemoved(
        pharmacy: List<SavedCouponModal.CouponItem>,
        pos: Int,
        couponPosition: Int,
        childAdapter: SavedCouponAdapter2
    ) {
        // Only an empty coupons list skips the request. A null list gives null != 0, which is true,
        // so the request is still sent.
        if (childAdapter.coupons?.size != 0) {
            launch {
                // The server identifies the coupon by the drug quantity plus the coupon's nabp and
                // pharmacy; the ndc and savedCouponId travel as separate arguments.
                val requestBody = JsonObject()
                requestBody.addProperty("quantity", pharmacy[pos].drug.quantity)
                requestBody.addProperty("nabp", pharmacy[pos].coupons[couponPosition].nabp)
                requestBody.addProperty("pharmacy", pharmacy[pos].coupons[couponPosition].pharmacy)
                when (val result =
                    deleteOnSwipe(
                        dataCache.prospectId,
                        savedCouponId,
                        pharmacy[pos].drug.ndc,
                        requestBody
                    )) {
                    is NetworkResult.Success -> {
                        // The server returns the remaining list, which replaces mList and goes
                        // through the sort, price and draw path again.
                        mList = result.body.couponItems.toMutableList()
                        sortSavedCoupons(mList)
                        couponAdapter?.notifyDataSetChanged()
                    }
                    is NetworkResult.ApiError -> {
                        UiMessages.showToast(hostActivity, result.body.message)
                    }
                    is NetworkResult.NetworkError -> {
                        UiMessages.showToast(hostActivity, getString(R.string.failed_error))
                    }
                    is NetworkResult.UnknownError -> {
                        UiMessages.showToast(hostActivity, getString(R.string.failed_error))
                    }
                }
            }
        }
        // launch returns at once, so this redraw uses the current mList and price lists; the
        // server's answer redraws again later through sortSavedCoupons.
        showSavedCoupons()
    }

    /**
     * First removes, from every item, each coupon whose pharmacy name equals one fixed string,
     * changing the items in place. It then orders the items by the stored sort key and hands them
     * to loadPricesForCoupons. Any key other than the two handled, including "pharmacy", loads no
     * prices and draws nothing from here.
     */
    fun sortSavedCoupons(savedCouponList: List<*>) {
        val pharData = ArrayList<SavedCouponModal.CouponItem.Coupon>()
        savedCouponList.forEach { coupon_item ->
            (coupon_item as SavedCouponModal.CouponItem).coupons.forEach { pharmacy ->
                if (pharmacy.pharmacy == "Alto Pharmacy") {
                    pharData.add(pharmacy)
                }
            }
        }
        (savedCouponList as List<SavedCouponModal.CouponItem>).forEach { coupon_item ->
            coupon_item.coupons.removeAll(pharData)
        }

        // "most_recent" shows the list in reverse of the order it arrived in; for example, items
        // [A, B, C] are priced and shown as [C, B, A].
        when (dataCache.savedCouponSortBy) {
            "most_recent" -> {
                sortTitle = getString(R.string.most_recent)
                sortTitleView?.text = getString(R.string.most_recent)
                loadPricesForCoupons(savedCouponList.reversed())
            }

            "a_z" -> {
                sortTitle = getString(R.string.a_z)
                sortTitleView?.text =
                    getString(R.string.a_z)
                // Orders drug names case-insensitively: "a" and "B" come out as a, B, where plain
                // String order would give B, a because upper-case letters sort first.
                val comparator: Comparator<String> = String.CASE_INSENSITIVE_ORDER
                loadPricesForCoupons(
                    savedCouponList.sortedWith(
                        CouponNameComparator(comparator)
                    ).toMutableList()
                )
            }

        }

    }

    /**
     * Compares two coupon items only by drug name through the given string comparator; items with
     * equal names keep their relative order because sortedWith is stable.
     */
    class CouponNameComparator(private val comparator: Comparator<String>) :
        Comparator<SavedCouponModal.CouponItem> {
        override fun compare(cp1: SavedCouponModal.CouponItem, cp2: SavedCouponModal.CouponItem): Int {
            return comparator.compare(cp1.drug.drugName, cp2.drug.drugName)
        }
    }

    /**
     * The chosen sort is stored in dataCache, so later loads and showSavedCoupons use it, and
     * mList is re-sorted and priced again; this needs mList to have been loaded.
     */
    override fun onItemSelected(listItem: DialogListItem, index: Int, category: DialogCategory) {
        super<DialogItemListener>.onItemSelected(listItem, index, category)
        when (listItem.itemType) {
            DrugActionType.AtoZSort -> {
                dataCache.savedCouponSortBy = "a_z"
                sortTitle = getString(R.string.a_z)
                sortSavedCoupons(mList)
            }

            DrugActionType.MostRecentSort -> {
                dataCache.savedCouponSortBy = "most_recent"
                sortTitle = getString(R.string.most_recent)
                sortSavedCoupons(mList)
            }

            else -> {

            }
        }

    }

    /**
     * Removes the whole saved drug on the server, with every pharmacy coupon for it, after logging
     * the confirmation with the number of coupons being removed.
     */
    override fun onEditRequested(savedCoupon: SavedCouponModal.CouponItem, index: Int) {
        val savedDrugs: String = mContext.getString(R.string.saved_coupons)
        AnalyticsLogger2.logSavedCouponsDeleteDrugConfirm(
            context,
            logInState,
            memberBalance,
            savedDrugs,
            savedCoupon.drug.drugName,
            savedCoupon.drug.ndc,
            savedCoupon.drug.seoName,
            savedCoupon.drug.gpi,
            savedCoupon.drug.dosage,
            savedCoupon.drug.quantity.toString(),
            savedCoupon.drug.form,
            savedCoupon.coupons.size
        )

        launch {
            // fails early if the coupon list was never loaded
            mCouponList
            when (val result =
                deleteAllSavedCoupons(dataCache.prospectId, savedCoupon.drug.ndc, savedCoupon.drug.quantity)) {
                is NetworkResult.Success -> {
                    if (result.body != null) {
                        mList = result.body.couponItems.toMutableList()
                        // Visibility is updated here against the prices from the previous load;
                        // loadPricesForCoupons updates it again once new prices arrive.
                        updateListVisibility()
                        sortSavedCoupons(mList)
                        couponAdapter?.notifyDataSetChanged()
                    } else {
                        // A success with no body keeps mList as it was.
                        updateListVisibility()
                    }
                }
                is NetworkResult.ApiError -> {
                    UiMessages.showToast(hostActivity, result.body.message)
                    updateListVisibility()
                }
                is NetworkResult.NetworkError -> {
                    // Network and unknown failures leave the list and visibility as they were.
                    UiMessages.showToast(hostActivity, getString(R.string.failed_error))
                }
                is NetworkResult.UnknownError -> {
                    UiMessages.showToast(hostActivity, getString(R.string.failed_error))
                }
            }

        }

    }

    /**
     * Builds a new adapter on each call rather than updating the old one. The "pharmacy" key
     * groups mList by pharmacy; any other key shows mCouponList with listOfPricingList. That path
     * needs savedCouponId, mCouponList and listOfPricingList already set by a successful load and
     * price call.
     */
    fun showSavedCoupons() {
        val userSortBy = dataCache.savedCouponSortBy
        if (userSortBy == "pharmacy") {
            pharmacyDrugsMap = groupByPharmacy(mList as MutableList<SavedCouponModal.CouponItem>)
            refreshVisibility()
            // This adapter gets the whole price response, not per-pharmacy lists.
            val mAdapter = SavedCouponSortByPharmacyAdapter(mContext, pharmacyDrugsMap, prices)
            mAdapter.setListener(this)
            binding!!.couponsRecycler.adapter = mAdapter
            binding!!.couponsRecycler.layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            mAdapter.notifyDataSetChanged()

        } else {
            updateListVisibility()
            //List View
            binding!!.couponsRecycler.layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            couponAdapter =
                SavedCouponAdapter(
                    this,
                    savedCouponId,
                    requireActivity(),
                    mCouponList,
                    listOfPricingList,
                    repository,
                    this
                )
            couponAdapter!!.listener = this
            binding!!.couponsRecycler.adapter = couponAdapter
            couponAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Groups coupons by pharmacy name, and mutableMapOf keeps first-seen order. The first coupon
     * for a pharmacy creates an entry with that coupon, the drug, and one-element drug and price
     * lists. Later coupons build a fresh entry that reuses the stored pharmacy and appends to the
     * same lists, with drug info from the latest item. For example, item X at pharmacies P and Q,
     * then item Y at P, give P with drugs [X, Y] and drug info Y, and Q with [X].
     */
    fun groupByPharmacy(data: List<SavedCouponModal.CouponItem>): MutableMap<String, PharmacyWithDrugs> {
        val grouped = mutableMapOf<String, PharmacyWithDrugs>()
        for (item in data) {
            for (pharmacyModal in item.coupons) {
                val pharmacyWithDrugs = PharmacyWithDrugs()
                if (grouped.containsKey(pharmacyModal.pharmacy)) {
                    pharmacyWithDrugs.setDrugInfo(item.drug)
                    val pharmacy = grouped.getValue(pharmacyModal.pharmacy)
                    val drugList = pharmacy.getDrugsList()
                    val priceList = pharmacy.getPriceList()
                    pharmacyWithDrugs.setPharmacy(pharmacy.getPharmacy())
                    drugList?.add(item.drug)
                    // Each drug appended gets the same fixed price string, so the price list keeps
                    // one entry per drug.
                    priceList.add("11.11")
                    pharmacyWithDrugs.setPriceList(priceList)
                    pharmacyWithDrugs.setDrugList(drugList)
                    grouped[pharmacyModal.pharmacy] = pharmacyWithDrugs

                } else {
                    pharmacyWithDrugs.setPharmacy(pharmacyModal)
                    pharmacyWithDrugs.setDrugInfo(item.drug)
                    pharmacyWithDrugs.addDrugTOList(item.drug)
                    pharmacyWithDrugs.setPrice("11.11")
                    pharmacyWithDrugs.addPriceTOList("11.11")
                    grouped[pharmacyModal.pharmacy] = pharmacyWithDrugs
                }
            }
        }
        return grouped
    }

    /**
     * Only the sort title registers this fragment as its click listener, so any other id does
     * nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_coupon_sort_title -> {
                showSortDialog()
            }
        }
    }

    /**
     * Offers only most recent and A to Z; the choice comes back through onItemSelected because
     * this fragment is passed as the dialog's listener.
     */
    private fun showSortDialog() {
        val listItems: MutableList<DialogListItem> = mutableListOf()
        listItems.add(
            DialogListItem(
                getString(R.string.most_recent),
                itemType = DrugActionType.MostRecentSort
            )
        )
        listItems.add(DialogListItem(getString(R.string.a_z), itemType = DrugActionType.AtoZSort))
        val modalDialog =
            ListDialog(
                getString(
                    R.string.filter_saved_coupons
                ), listItems, this
            )
        modalDialog.show(
            this.parentFragmentManager,
            "ModalDialog"
        )
    }

    /**
     * Uploads local coupons to the server and then loads the saved list. Each local coupon needs a
     * nabp, found by fetching tiered prices for its ndc, quantity and zip code and matching its
     * pharmacy name against the pharmacies returned. The calls run one after another, so N local
     * coupons cost N price requests before the single upload.
     */
    private fun uploadSavedCoupons() {

        launch {
            loadingView.visibility = View.VISIBLE
            var prospectId = dataCache.prospectId
            // -1 becomes 0 only for the tiered price calls; the upload body and getSavedCoupons
            // still use dataCache.prospectId unchanged.
            if (prospectId == -1) {
                prospectId = 0
            }
            // The upload is skipped when there are no local coupons or the app is not in the
            // foreground; the saved list is fetched either way.
            if (pharmacyList.isNotEmpty() && UiMessages.isAppInForeground(requireActivity())) {
                val requestBody = JsonObject()
                requestBody.addProperty("prospectId", dataCache.prospectId)
                val coupons = JsonArray()
                var uploadedList: List<DrugWithPharmacies> = ArrayList()
                val includedCoupons = mutableSetOf<PharmacyDrug>()

                for (drugWithPharmacies in pharmacyList) {
                    uploadedList = pharmacyList
                    for (couponsModal in drugWithPharmacies.coupons) {
                        when (val result = getPricesOnThread(
                            couponsModal.ndc,
                            couponsModal.quantity.toDouble(),
                            couponsModal.zipCode,
                            prospectId,
                            getString(R.string.tenant_id)
                        )) {
                            is NetworkResult.Success -> {
                                // A success without pharmacyPricings throws here. A pharmacy name
                                // seen earlier is overwritten with the latest nabp.
                                for (data in result.body.pharmacyPricings!!) {
                                    pharmacyNabpMap[data.pharmacy.name] = data.pharmacy.nabp
                                }
                            }
                            is NetworkResult.ApiError -> {
                                loadingView.visibility = View.GONE
                                UiMessages.showToast(hostActivity, result.body.message)
                            }
                            is NetworkResult.NetworkError -> {
                                loadingView.visibility = View.VISIBLE
                                UiMessages.showToast(hostActivity, getString(R.string.failed_error))
                            }
                            is NetworkResult.UnknownError -> {
                                loadingView.visibility = View.VISIBLE
                                UiMessages.showToast(hostActivity, getString(R.string.failed_error))
                            }
                        }
                        if (pharmacyNabpMap != null) {
                            val nabp = pharmacyNabpMap?.get(couponsModal.pharmacyName)
                            val coupon = JsonObject()
                            // A coupon whose pharmacy name appears in none of the responses so far
                            // is left out of the upload and out of includedCoupons, so it stays
                            // unsynced. For example, a coupon at pharmacy P is sent only if some
                            // price response listed P.
                            if (nabp != null) {
                                couponPriceMap[couponsModal.pharmacyName + couponsModal.ndcQuantity] = nabp
                                coupon.addProperty("ndc", couponsModal.ndc)
                                coupon.addProperty("quantity", couponsModal.quantity)
                                coupon.addProperty("nabp", nabp)
                                coupon.addProperty(getString(R.string.pharmacy), couponsModal.pharmacyName)
                                coupons.add(coupon)
                                includedCoupons.add(couponsModal)
                            }
                        }
                    }
                }
                // The coupons array is attached even when empty, so an upload is sent whenever
                // pharmacyList is non-empty and the app is in the foreground.
                requestBody.add("coupons", coupons)
                when (val result = apiRequest.uploadSavedCoupons(requestBody)) {
                    is NetworkResult.Success -> {

                        // After a successful upload, each local coupon that was sent is marked
                        // as synced in both repository tables.
                        for (drugWithPharmacies in uploadedList) {
                            for (couponsModal in drugWithPharmacies.coupons) {
                                // Coupons left out of the upload are skipped, so only the coupons
                                // the server received get marked.
                                if (couponsModal !in includedCoupons) continue

                                repository.updateSyncedCoupon(
                                    couponsModal.ndcQuantity,
                                    couponsModal.contactId,
                                    couponsModal.ndc,
                                    couponsModal.quantity
                                )

                                repository.updateSyncedPharmacy(
                                    couponsModal.ndcQuantity,
                                    couponsModal.contactId
                                )

                            }
                        }

                    }

                    is NetworkResult.ApiError -> {
                        UiMessages.showToast(activity, result.body.message)
                        loadingView.visibility = View.GONE
                    }
                    is NetworkResult.NetworkError -> {
                        loadingView.visibility = View.GONE
                        UiMessages.showToast(activity, getString(R.string.failed_error))
                    }
                    is NetworkResult.UnknownError -> {
                        loadingView.visibility = View.GONE
                        UiMessages.showToast(activity, getString(R.string.failed_error))
                    }
                }
            }

            // Runs after the upload whatever its result, and also when the upload was skipped.
            when (val result = getSavedCoupons(dataCache.prospectId)) {
                is NetworkResult.Success -> {
                    onDataLoaded()
                    response = result.body
                    // savedCouponId is set before sorting because the list adapter built at the
                    // end of that path needs it.
                    savedCouponId = response.saveCouponId
                    mList = response.couponItems.toMutableList()
                    sortSavedCoupons(mList)
                    loadingView.visibility = View.GONE
                }
                is NetworkResult.ApiError -> {
                    loadingView.visibility = View.GONE
                    // With mList unset or prices empty, this shows the empty state.
                    updateListVisibility()
                }
                is NetworkResult.NetworkError -> {
                    loadingView.visibility = View.GONE
                    UiMessages.showToast(hostActivity, getString(R.string.failed_error))
                }
                is NetworkResult.UnknownError -> {
                    loadingView.visibility = View.GONE
                    UiMessages.showToast(hostActivity, getString(R.string.failed_error))
                }
            }
        }
    }

    /**
     * Asks the server for one price per coupon, sending ndc, quantity and nabp for every pharmacy
     * coupon of every item in the given order. The response is then walked with a single cursor in
     * that same order, so the prices must come back in request order.
     */
    private fun loadPricesForCoupons(coupons: List<SavedCouponModal.CouponItem>) {
        mCouponList = coupons.toMutableList()
        launch {
            loadingView.visibility = View.VISIBLE
            // This checks mList, not coupons; when mList is empty no request is made and the
            // screen falls through to the visibility update below.
            if (mList.isNotEmpty()) {
                val requestBody = JsonObject()
                requestBody.addProperty("tenantId", getString(R.string.tenant_id))
                requestBody.addProperty("prospectId", dataCache.prospectId)
                val filterArray = JsonArray()
                for (coupon_item in coupons) {
                    for (pharmacy in coupon_item.coupons) {
                        val drug = JsonObject()
                        drug.addProperty("ndc", coupon_item.drug.ndc)
                        drug.addProperty("quantity", coupon_item.drug.quantity)
                        drug.addProperty("nabp", pharmacy.nabp)
                        filterArray.add(drug)
                        // Adding the same array on each pass leaves one "drugs" entry that holds
                        // every coupon.
                        requestBody.add("drugs", filterArray)
                    }
                }
                when (val result = getPriceList(requestBody)) {
                    is NetworkResult.Success -> {
                        prices = result.body.prices.toMutableList()
                        loadingView.visibility = View.GONE
                        listOfPricingList = ArrayList()
                        var pos = 0
                        for (coupon_item in mCouponList) {
                            val priceList = arrayListOf<PricingModalForSavedCoupons.Price>()
                            val couponItem = coupon_item.coupons.iterator()
                            for (pharmacy in couponItem) {
                                // A coupon is kept only if the price under the cursor matches its
                                // ndc, quantity and nabp, and the cursor then moves on. Otherwise
                                // the coupon is removed from its item and the cursor stays, so the
                                // next coupon is checked against the same price. For example,
                                // coupons A, B, C with prices for A and C keep A and C and drop B.
                                if (prices.size > pos && coupon_item.drug.ndc == prices[pos].ndc && coupon_item.drug.quantity == prices[pos].quantity && pharmacy.nabp == prices[pos].nabp) {
                                    priceList.add(prices[pos])
                                    pos++
                                    //display the list of coupons with available price
                                } else {
                                    couponItem.remove()
                                }
                            }
                            // Added even when empty, so listOfPricingList always has one entry per
                            // item of mCouponList, at matching indexes.
                            listOfPricingList.add(priceList)
                        }
                        // Here sortTitle holds the raw sort key, not the display string set in the
                        // other methods.
                        sortTitle = dataCache.savedCouponSortBy
                        showSavedCoupons()
                    }

                    is NetworkResult.ApiError -> {
                        loadingView.visibility = View.GONE
                        UiMessages.showToast(hostActivity, result.body.message)
                    }

                    is NetworkResult.NetworkError -> {
                        loadingView.visibility = View.GONE
                        UiMessages.showToast(hostActivity, getString(R.string.failed_error))
                    }

                    is NetworkResult.UnknownError -> {
                        loadingView.visibility = View.GONE
                        UiMessages.showToast(hostActivity, getString(R.string.failed_error))
                    }
                }
                loadingView.visibility = View.GONE
            }
            loadingView.visibility = View.GONE
            // Runs after every path, including errors, so visibility reflects whether both mList
            // and prices are non-empty.
            updateListVisibility()
        }

    }

    /**
     * Runs the saved-coupon price request on the IO dispatcher and returns its NetworkResult for
     * the caller to branch on, back on the main thread.
     */
    suspend fun getPriceList(joUpload: JsonObject): NetworkResult<PricingModalForSavedCoupons, ErrorResponseModel> =
        withContext(Dispatchers.IO) {
            apiRequest.getSavedCouponPrices(joUpload)
        }

    /**
     * Sets visibility for pharmacy mode from pharmacyDrugsMap rather than mList; the footer shows
     * only with two or more pharmacies.
     */
    private fun refreshVisibility() {
        if (pharmacyDrugsMap.isEmpty()) {
            rvSavedCoupon.visibility = View.GONE
            binding!!.couponsContainer.visibility = View.GONE
            defaultView.visibility = View.VISIBLE
            binding!!.searchLayout.emptyStateContainer.visibility = View.VISIBLE
            binding!!.listFooter?.visibility = View.GONE
            binding!!.headerLayout.visibility = View.GONE
        } else {
            defaultView.visibility = View.GONE
            rvSavedCoupon.visibility = View.VISIBLE
            binding!!.couponsContainer.visibility = View.VISIBLE
            binding!!.searchLayout.emptyStateContainer.visibility = View.GONE
            binding!!.listFooter?.visibility =
                if (pharmacyDrugsMap.size <= 1) View.GONE else View.VISIBLE
        }
    }

    /**
     * Sets visibility for list mode. The list shows only when mList is loaded and non-empty and
     * prices is non-empty, so a list whose price call failed or returned nothing shows the empty
     * state. The footer needs at least two items; a single item hides it.
     */
    private fun updateListVisibility() {
        if (::mList.isInitialized && mList.isNotEmpty() && prices.isNotEmpty()) {
            defaultView.visibility = View.GONE
            binding!!.headerLayout.visibility = View.VISIBLE
            rvSavedCoupon.visibility = View.VISIBLE
            binding!!.couponsContainer.visibility = View.VISIBLE
            binding!!.searchLayout.emptyStateContainer.visibility = View.GONE
            binding!!.listFooter?.visibility = if (mList.size <= 1) View.GONE else View.VISIBLE
        } else {
            rvSavedCoupon.visibility = View.GONE
            binding!!.couponsContainer.visibility = View.GONE
            defaultView.visibility = View.VISIBLE
            binding!!.searchLayout.emptyStateContainer.visibility = View.VISIBLE
            binding!!.listFooter?.visibility = View.GONE
            binding!!.headerLayout.visibility = View.GONE
        }
    }

    /**
     * Fetches tiered prices for one drug at one zip code on the IO dispatcher; uploadSavedCoupons
     * uses only the pharmacy names and nabp values it returns.
     */
    suspend fun getPricesOnThread(
        ndc: String,
        quantity: Double,
        zipCode: String,
        prospectId: Int,
        tenantId: String
    ): NetworkResult<TieredPrice, ErrorResponseModel> {
        return withContext(Dispatchers.IO) {
            apiRequest.getTieredPrices(
                ndc,
                quantity,
                zipCode,
                prospectId,
                tenantId
            )
        }
    }

    /**
     * Loads the saved list for a prospect on IO; its saveCouponId and couponItems seed
     * savedCouponId and mList.
     */
    suspend fun getSavedCoupons(prospectId: Int): NetworkResult<SavedCouponModal, ErrorResponseModel> {
        return withContext(Dispatchers.IO) {
            apiRequest.getSavedCoupons(prospectId)
        }
    }

    /**
     * Removes one pharmacy's coupon from a saved drug on the server; the response is the remaining
     * saved list, which the caller adopts as mList.
     */
    suspend fun deleteOnSwipe(
        prospectId: Int, couponId: String, ndc: String, request: JsonObject
    ): NetworkResult<SavedCouponModal, ErrorResponseModel> {
        return withContext(Dispatchers.IO) {
            apiRequest.deleteSavedCouponPharmacy(prospectId, couponId, ndc, request)
        }
    }

    /**
     * Removes a saved drug by ndc and quantity on the server and returns the remaining list, or a
     * success with no body.
     */
    suspend fun deleteAllSavedCoupons(
        prospectId: Int, ndc: String, quantity: Double
    ): NetworkResult<SavedCouponModal, ErrorResponseModel> {
        return withContext(Dispatchers.IO) {
            apiRequest.deleteSavedDrug(prospectId, ndc, quantity)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the job itself, not only its children, ends every coroutine of this fragment,
        // and any later launch on this scope does not run.
        job.cancel()
    }

    /**
     * Every launch here runs on the main thread under job, which is why launched blocks may touch
     * views directly; the network and database calls go through the withContext(Dispatchers.IO)
     * helpers.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

}
