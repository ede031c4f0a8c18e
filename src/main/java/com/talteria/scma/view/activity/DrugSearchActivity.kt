/*
 * A drug search screen. On creation it binds views, builds a SearchViewModel from two repositories
 * that share the injected SearchRepository, and, when the network is available, fills the popular
 * list with top prescriptions. Typing goes through SearchTextWatcher, which debounces, filters the
 * text and calls searchPrescriptions; non-empty results appear as a dropdown on the auto-complete
 * field. Picking a dropdown item fetches the drug structure, logs analytics, opens
 * PharmacyListActivity or PrescriptionBuildActivity depending on two drug flags, and finishes this
 * screen. The isLoading and isError flags of the view model, plus the searchQuery and
 * isTopPrescriptionMode fields, are shared state read after each observed result.
 */
package com.talteria.scma.view.activity

import app.ui.adapter.PopularSearchAdapter
import app.ui.adapter.PopularSearchAdapter.OnPrescriptionClickListener
import app.ui.adapter.TopPrescriptionAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.talteria.scma.R
import com.talteria.scma.model.prescription.Drug
import com.talteria.scma.model.prescription.PrescriptionWrapper
import com.talteria.scma.model.prescription.TopPrescriptionMetaData
import com.talteria.scma.model.prescription.TopPrescriptions
import com.talteria.scma.model.request.PrescriptionSearchRequest
import app.databinding.ActivityDrugSearchBinding
import app.viewmodel.factory.SearchViewModelFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import api.ApiCallback
import org.koin.android.ext.android.inject
import repository.DrugRepository
import repository.PrescriptionRepository
import domain.SearchRepository
import app.analytics.AnalyticsLogger
import app.analytics.AnalyticsLogger2
import app.analytics.AppsFlyerEvents
import app.analytics.CommonUtils
import app.analytics.ActivityTracker.ErrorDisplay
import app.analytics.IoMainTransformer
import app.analytics.NetworkUtils
import app.analytics.UiMessages
import app.analytics.UserProfile
import app.viewmodel.SearchViewModel

/**
 * Both PopularSearchAdapter instances get this activity as their listener, so taps in the popular
 * and recent lists arrive at onPrescriptionSelected.
 */
class DrugSearchActivity : BaseActivity(), OnPrescriptionClickListener {
    private lateinit var viewBinding: ActivityDrugSearchBinding
    private lateinit var searchViewModel: SearchViewModel
    /**
     * Despite the name, this is the Koin-injected SearchRepository; init hands it to both
     * PrescriptionRepository and DrugRepository.
     */
    private val viewModel: SearchRepository by inject()
    /**
     * Created at construction, so it exists before setupPrescriptionRecycler attaches it;
     * onPrescriptionsLoaded fills it.
     */
    private val prescriptionAdapter = PopularSearchAdapter(this)
    private lateinit var prescriptionRecyclerView: RecyclerView
    private lateinit var recentSearchRecyclerView: RecyclerView
    private val recentSearchAdapter = PopularSearchAdapter(this)
    private lateinit var popularSearchesLabel: View
    private var prescriptionWrapper: PrescriptionWrapper? = null
    /**
     * Set true when top prescriptions load and false when a query result arrives;
     * trackDrugSelection reads it to choose which analytics events to send.
     */
    private var isTopPrescriptionMode : Boolean = false
    private lateinit var autoCompleteAdapter: TopPrescriptionAdapter
    /**
     * Assigned by loadTopPrescriptions or searchPrescriptions; reading it before either has run
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var searchQuery: String
    private var appBarLayout: AppBarLayout?=null
    /**
     * The getter is public so SearchTextWatcher can reach the field through its activity
     * reference, while only this class can assign it.
     */
    var searchEditText: AutoCompleteTextView?=null
        private set
    private var activityContext: Context?  = null
    private var searchTextWatcher: SearchTextWatcher? = null

    companion object

    /**
     * Owns a Main-dispatcher scope. Each text change cancels the pending job and starts a new one,
     * so a search runs only after the text has stayed unchanged for debounceDelayMs. The scope
     * lives until cancel() is called from onDestroy.
     */
    class SearchTextWatcher(private val activity: DrugSearchActivity): TextWatcher {
        val debounceDelayMs = 500L
        private val scope = CoroutineScope(Dispatchers.Main)
        private var debounceJob: Job? = null

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
        }

        override fun afterTextChanged(editable: Editable) {
            try {
                // The clear icon is added only when the text reaches exactly one character; the
                // empty-text branch below removes it again.
                if (activity.searchEditText!!.text.toString().length == 1) {
                    activity.searchEditText!!.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_arrow_purple_24dp, 0, R.drawable.ic_clear_search, 0
                    )
                }

                // Cancel the previous job if it's still running
                debounceJob?.cancel()

                debounceJob = scope.launch {
                    // The text is read when the coroutine starts, before the delay; a newer edit
                    // cancels this job during the delay, so a stale query never reaches the
                    // search.
                    val query = editable.toString()
                    delay(debounceDelayMs)

                    if (query.isNotEmpty()) {
                        // Strip everything except letters, digits, '-', '_' and spaces
                        val cleanedQuery = Regex("[^a-zA-Z0-9-_ ]").replace(query, "")

                        // If the text held only stripped characters, for example "%%", the cleaned
                        // query is blank and an error quoting the original text is shown instead
                        // of a search.
                        if (cleanedQuery.isNotBlank()) {
                            // The network check happens after the delay, at the moment the search
                            // would be sent.
                            if (NetworkUtils.isNetworkAvailable(activity))
                                activity.searchPrescriptions(cleanedQuery)
                            else
                                UiMessages.showSnackbarOnMain(
                                    activity,
                                    activity.getString(R.string.offline_msg)
                                )
                        } else {
                            ErrorDisplay.showError(activity, activity.getString(R.string.search_error_msg, query))
                        }
                    } else {
                        // Empty text leaves only the back arrow on the left, hiding the clear
                        // icon.
                        activity.searchEditText!!.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_arrow_purple_24dp, 0, 0, 0
                        )
                    }
                }
            }catch (e:Exception){
                e.message
            }
        }
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            // No implementation needed
        }

        /**
         * Cancels the whole scope, so a pending debounced search never runs, and any later launch
         * on this scope does not start.
         */
        fun cancel() {
            scope.cancel()
        }
    }
    /**
     * Called from onCreate only when the network is available. The result is observed with this
     * activity as lifecycle owner, and each emission goes to onPrescriptionsLoaded.
     */
    fun loadTopPrescriptions() {
        searchQuery = "'"
        searchViewModel.isLoading.value = true
        // updateLoadingIndicator reads isLoading, so the call above must come before it.
        updateLoadingIndicator()
        searchViewModel.getTopPrescriptions().observe(this) { prescriptions ->
            onPrescriptionsLoaded(prescriptions)
        }
    }

    /**
     * The indicator is refreshed from isLoading before the data is handled. The error flag takes
     * precedence over the data, and a null result with no error changes nothing.
     */
    private fun onPrescriptionsLoaded(prescriptions: TopPrescriptions?) {
        updateLoadingIndicator()
        if (searchViewModel.isError.value==true) {
            showSearchError(getString(R.string.getTopPrescription))
        } else prescriptions?.let {
            isTopPrescriptionMode = true
            prescriptionAdapter.updatePrescriptions(this,prescriptions)
        }
    }

    /**
     * Runs on the main thread from the watcher. Each call observes a fresh searchDrugs result, and
     * searchQuery is overwritten before the request is built, so it always holds the latest query.
     */
    fun searchPrescriptions(query: String) {
        searchQuery = query
        searchViewModel.isLoading.value = true

        val searchRequest = PrescriptionSearchRequest().apply {
            this.query = query
        }
        updateLoadingIndicator()
        searchViewModel.searchDrugs(searchRequest).observe(this) { prescriptions ->
            onQueryResultsLoaded(query, prescriptions)

        }
    }

    /**
     * A null isLoading counts as not loading and hides the indicator.
     */
    private fun updateLoadingIndicator() {
        if (searchViewModel.isLoading.value==true) {
            showLoading(viewBinding.loadingIndicator)
        } else {
            hideLoading(viewBinding.loadingIndicator)
        }
    }
    /**
     * A result is ignored while isLoading is still true, though the indicator is updated first.
     * The error messages quote searchQuery, which may already hold a newer query, while analytics
     * receives the query this observer was created for.
     */
    private fun onQueryResultsLoaded(query: String, prescriptions: TopPrescriptions?) {
        updateLoadingIndicator()
        if (searchViewModel.isLoading.value==false) {
            if (searchViewModel.isError.value == true) {
                ErrorDisplay.showError(this, getString(R.string.search_error_msg, searchQuery))
            } else {
                isTopPrescriptionMode = false
                prescriptions?.let {
                    // An empty result list is reported like an error; only a non-empty list is
                    // logged and shown.
                    if (it.Value.size == 0) {
                        ErrorDisplay.showError(this, getString(R.string.search_error_msg, searchQuery))
                    } else {
                        val dataList = it.Value
                        AnalyticsLogger2.logPrescriptionSearch(this, dataList, query)
                        showDropDownResults(dataList)
                    }
                }
            }
        }
    }

    /**
     * Each result replaces the adapter and the click listener together, so the dataList seen by
     * the listener always matches the items in the adapter.
     */
    private fun showDropDownResults(dataList: List<TopPrescriptionMetaData>) {
        autoCompleteAdapter = TopPrescriptionAdapter(this, R.layout.fragment_search_prescription, dataList)
        searchEditText?.setAdapter(autoCompleteAdapter)

        searchEditText?.setOnItemClickListener { parent, view, position, id ->
            onDropdownItemClicked(dataList,parent, view, position, id)
        }

        // The offset and threshold are set only when the popup is not already showing, so a
        // dropdown that stays open keeps its current settings.
        if (!searchEditText!!.isPopupShowing) {
            searchEditText?.showDropDown()
            searchEditText?.dropDownVerticalOffset = 5
            searchEditText?.threshold = 1
        }
    }

    /**
     * The item is read from the adapter at the clicked position. Clearing the text fires the
     * watcher's empty branch, which cancels any pending search and, after the delay, resets the
     * drawables.
     */
    private fun onDropdownItemClicked(dataList: List<TopPrescriptionMetaData>,parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val item = autoCompleteAdapter.getItem(position)
        searchEditText?.dismissDropDown()
        searchEditText?.setText("")
        handleDrugSelection(item?.seoName,item!!,position,dataList)
    }

    private fun handleDrugSelection(
        s: String?,
        selectedItem: TopPrescriptionMetaData,
        position: Int,
        dataList: List<TopPrescriptionMetaData>,
    ) {
        // The loader stays visible until one of the three callbacks below hides it.
        showLoading(viewBinding.loadingIndicator)
        transport?.getDrugStructure(s,object: ApiCallback<Drug> {
            override fun onSuccess(value: Drug?) {
                hideLoading(viewBinding.loadingIndicator)
                val defaultKey = value?.defaultKey
                // Navigation happens only when defaultKey exists and both flags are non-null;
                // otherwise the loader is hidden and the user stays on this screen.
                if (defaultKey != null) {
                    if (defaultKey.isSpecialtyDrug != null && defaultKey.isGlobalSuppressionDrug != null) {
                        prescriptionWrapper = PrescriptionWrapper
                            .buildFrom(value)
                        prescriptionWrapper?.prescriptionName = defaultKey.name
                        prescriptionWrapper?.isSpecialityDrug =
                            defaultKey.isSpecialtyDrug
                        prescriptionWrapper?.isGlobalSuppressionDrug =
                            defaultKey.isGlobalSuppressionDrug
                        // Global suppression is checked first, then specialty, then neither. For
                        // example, with specialty true and suppression true, the first branch
                        // runs. Both of the first two branches open PharmacyListActivity with the
                        // same arguments; both flags false opens PrescriptionBuildActivity. Every
                        // branch logs the selection and finishes this activity.
                        if (prescriptionWrapper?.isGlobalSuppressionDrug!!) {
                            trackDrugSelection(selectedItem?.ndc,selectedItem?.displayName,false,selectedItem?.seoName,position,dataList.size)
                            PharmacyListActivity.launch(
                                this@DrugSearchActivity,
                                selectedItem?.displayName,
                                selectedItem.seoName,
                                prescriptionWrapper!!.isSpecialityDrug,
                                prescriptionWrapper!!.isGlobalSuppressionDrug,
                                "", null
                            )
                            finish()
                        } else if (prescriptionWrapper?.isSpecialityDrug!!) {
                            trackDrugSelection(selectedItem?.ndc,selectedItem?.displayName,false,selectedItem?.seoName,position,dataList.size)
                            PharmacyListActivity.launch(
                                this@DrugSearchActivity,
                                selectedItem?.displayName,
                                selectedItem.seoName,
                                prescriptionWrapper!!.isSpecialityDrug,
                                prescriptionWrapper!!.isGlobalSuppressionDrug,
                                "", null
                            )
                            finish()
                        } else if (!prescriptionWrapper?.isSpecialityDrug!!
                            && !prescriptionWrapper?.isGlobalSuppressionDrug!!
                        ) {
                            trackDrugSelection(selectedItem?.ndc,selectedItem?.displayName,false,selectedItem?.seoName,position,dataList.size)
                            PrescriptionBuildActivity.start(
                                this@DrugSearchActivity,
                                selectedItem?.ndc,
                                selectedItem?.displayName,
                                selectedItem?.seoName
                            )
                            finish()
                        }
                    }
                }

            }
            // A failure only hides the loader and shows no message, unlike onError below, which
            // also shows failed_error.
            override fun onFailure() {
                hideLoading(viewBinding.loadingIndicator)

            }
            override fun onError(drug: Drug?) {
                hideLoading(viewBinding.loadingIndicator)
                ErrorDisplay.showError(this@DrugSearchActivity, getString(R.string.failed_error))
            }
        })
    }
    /**
     * The analytics depend on the mode. After top prescriptions load, only the popular drug search
     * is logged. After a query result, AppsFlyer search and result events, two AnalyticsLogger
     * events, and an AnalyticsLogger2 drug search with the clicked index and list size are logged.
     */
    private fun trackDrugSelection(
        ndc: String?,
        displayName: String?,
        isGlobal: Boolean,
        seoName: String?,
        index: Int,
        dataSize: Int
    ) {
        val contextMap =  LinkedHashMap<String, String?>()
        contextMap["category"] = "search"
        contextMap["label"] = displayName
        contextMap["drug"] = displayName
        contextMap["ndc"] = ndc
        if(!isTopPrescriptionMode)
            contextMap["query"] = searchQuery

        if(isTopPrescriptionMode) {
            AnalyticsLogger2.logPopularDrugSearch(this,ndc,seoName,"prescription_search_dropdown")
        }
        else {
            AppsFlyerEvents.logSearch(this, searchQuery, true)
            AppsFlyerEvents.logSearchResult(this, displayName)
            AnalyticsLogger.instance.logSearchString(this)
            AnalyticsLogger.instance.logSearchResult(applicationContext)
            AnalyticsLogger2.logDrugSearch(this,
                "prescription_search_dropdown",
                searchQuery,
                displayName,
                ndc,
                seoName,
                index,
                dataSize
            )
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchListener() {
        try {
            // Every touch on the field goes through onSearchTouch; its return value decides
            // whether the field's own touch handling still runs.
            searchEditText!!.setOnTouchListener { view, event ->

                //first arrow icon
                onSearchTouch(view,event)
            }
        }catch (_:Exception){

        }
    }

    /**
     * Compound drawable indices follow TextView order: 0 is left, 2 is right. The left zone uses
     * screen-relative rawX, and any action there, not just ACTION_UP, closes the screen and
     * consumes the event. Example: with a 72 px wide left drawable, any rawX up to 202 closes. The
     * right zone uses view-relative x and fires only on ACTION_UP; with a field 1000 px wide, x
     * from 870 upward clears the text.
     */
    private fun onSearchTouch(view: View?, event: MotionEvent): Boolean {
        // For first Drawable of AutoCompleteTextView
        if (searchEditText!!.compoundDrawables[0] != null
            && event.rawX <= (searchEditText!!.compoundDrawables[0].bounds.width() + 130)
        ) {
            CommonUtils.hideKeyboard(this)
            finish()
            return true
        }
        // to clear search in search edittext
        else if (searchEditText!!.compoundDrawables[2] != null && event.x >= (searchEditText!!.width - 130)
            && event.action == MotionEvent.ACTION_UP
        ) {
            // Clearing returns false, so the field still handles the touch. The text change
            // triggers the watcher's empty branch, which later drops the clear icon set here.
            searchEditText!!.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_arrow_purple_24dp, 0,
                R.drawable.ic_clear_search, 0
            )
            searchEditText!!.text.clear()
        }
        return false
    }

    /**
     * The watcher is kept in a field so onDestroy can cancel its coroutine scope.
     */
    private fun setupTextWatcher() {
        searchTextWatcher = SearchTextWatcher(this)
        searchEditText!!.addTextChangedListener(searchTextWatcher)
    }

    /**
     * init must run first because it assigns searchViewModel and both lateinit RecyclerViews,
     * which the following calls use. Setting up the prescription recycler after loading starts is
     * fine, since its adapter already exists and receives the data.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding= ActivityDrugSearchBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        init()
        setupRecentSearchRecycler()
        if (NetworkUtils.isNetworkAvailable(this)) loadTopPrescriptions() else UiMessages.showSnackbarOnMain(
            this,
            getString(R.string.offline_msg))
        setupPrescriptionRecycler()
    }

    private fun setupPrescriptionRecycler() {
        prescriptionRecyclerView.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.VERTICAL,
            false
        )
        prescriptionRecyclerView.adapter = prescriptionAdapter
        prescriptionRecyclerView.addItemDecoration(
            DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        )
        prescriptionRecyclerView.isNestedScrollingEnabled = false
        // Only the popular list is made visible here; the visibility of the recent list is not
        // changed.
        prescriptionRecyclerView.visibility = View.VISIBLE
    }

    private fun setupRecentSearchRecycler() {
        recentSearchRecyclerView.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.VERTICAL,
            false
        )

        recentSearchRecyclerView.adapter = recentSearchAdapter
        recentSearchRecyclerView.addItemDecoration(
            DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        )
        recentSearchRecyclerView.isNestedScrollingEnabled = false

    }

    /**
     * The current screen is logged on every resume, not just on first creation.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsLogger2.logCurrentScreen(this,getString(R.string.drug_search))
    }
    /**
     * Each repository gets its own IoMainTransformer but the same injected SearchRepository.
     * ViewModelProvider returns the same SearchViewModel for this activity across configuration
     * changes.
     */
    fun init() {
        searchEditText = findViewById(R.id.ed_search_button)
        val factory = SearchViewModelFactory(
            PrescriptionRepository(IoMainTransformer(), viewModel),
            DrugRepository(IoMainTransformer(), viewModel)
        )
        searchViewModel = ViewModelProvider(this, factory).get(
            SearchViewModel::class.java
        )
        appBarLayout = findViewById(R.id.appbar_search)
        // The app bar is hidden, so the search field's left arrow is the only way back that this
        // screen provides.
        appBarLayout?.visibility = View.GONE

        searchEditText?.requestFocus()
        CommonUtils.showKeyboard(this)
        popularSearchesLabel = findViewById(R.id.tv_popular_searches)
        prescriptionRecyclerView = findViewById(R.id.rv_popular_searches)
        recentSearchRecyclerView = findViewById(R.id.rv_recent_searches)
        // The window resizes when the soft keyboard, opened just above, appears.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        focusSearchField()
        setupTextWatcher()
        setupTouchListener()
        activityContext = this@DrugSearchActivity
    }
    /**
     * Sets only the left back arrow; onSearchTouch treats that drawable's area as the close zone.
     */
    private fun focusSearchField() {
        searchEditText!!.requestFocus()
        searchEditText!!.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_purple_24dp, 0, 0, 0)
    }

    /**
     * Shows two messages in sequence: a blocking error built from a UserProfile with
     * no_search_result and the given label, then a generic failed_error message.
     */
    private fun showSearchError(error: String) {
        ErrorDisplay.showDefaultBlockingError(UserProfile().apply {
            setAddress(getString(R.string.no_search_result))
            setLabel(error)
            setRadius(400)
        })
        ErrorDisplay.showError(this, getString(R.string.failed_error))
    }
    override fun onStart() {
        super.onStart()
    }

    override fun onDestroy() {
        // The watcher scope is cancelled before the activity is torn down, so a debounced search
        // cannot run on a destroyed activity.
        searchTextWatcher?.cancel()
        super.onDestroy()
    }

    /**
     * List taps open PrescriptionBuildActivity directly, without the drug-structure lookup and
     * without finishing this activity, unlike dropdown selections.
     */
    override fun onPrescriptionSelected(
        prescriptionName: String?,
        redirectUrl: String?,
        isSpecialityDrug: Boolean,
        seoName: String?,
    ) {
        PrescriptionBuildActivity.start(this, prescriptionName, redirectUrl, seoName)
    }
}
