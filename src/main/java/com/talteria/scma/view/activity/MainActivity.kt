/*
 * Runs the home search screen: a search box whose typing is debounced into drug searches, one list
 * that shows recent searches, the top ten popular drugs or live results, and a bonus credits
 * banner. onCreate inflates the binding and calls init, which builds the SearchViewModel, wires
 * the adapter and listeners, and may show an onboarding dialog. Text changes run through a
 * coroutine on searchScope into searchPrescriptions, whose results replace the adapter items and
 * currentItems. Tapping a row calls loadDrugDetails, which fetches the drug structure and opens
 * PharmacyListActivity or PrescriptionBuildActivity based on its attributes and flags. The fields
 * querySubmitted, fromDropdown and hasSearchResults carry state between these steps and decide
 * which list is shown and which analytics events fire.
 */
package com.talteria.scma.view.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ActivityTracker
import app.analytics.AnalyticsLogger
import app.analytics.AnalyticsLogger2
import app.analytics.AppsFlyerEvents
import app.analytics.CommonUtils
import app.analytics.NetworkUtils
import app.analytics.CurrencyFormatter
import app.analytics.RemoteConfigHelper
import app.analytics.IoMainTransformer
import app.analytics.StringUtils
import app.analytics.UiMessages
import domain.SearchRepository
import app.data.Prescriptions
import app.databinding.ActivityMainBinding
import android.util.Log
import api.ApiCallback
import repository.DrugRepository
import repository.PrescriptionRepository
import app.ui.adapter.BaseBindingAdapter
import app.ui.adapter.PopularSearchAdapter
import app.ui.adapter.SearchItemAdapter
import app.viewmodel.SearchViewModel
import app.viewmodel.factory.SearchViewModelFactory
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import com.talteria.scma.R
import com.talteria.scma.model.DrugAttributesType
import com.talteria.scma.model.prescription.Drug
import com.talteria.scma.model.prescription.DrugSearchResultAdapter
import com.talteria.scma.model.prescription.PrescriptionWrapper
import com.talteria.scma.model.request.PrescriptionSearchRequest
import com.talteria.scma.view.activity.login.LoginActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * Acts as the click listener for both adapters; only onItemClick starts navigation, while the
 * other listener callbacks log or do nothing.
 */
class MainActivity : NavDrawerActivity(),
    PopularSearchAdapter.OnPrescriptionClickListener,
    BaseBindingAdapter.OnItemClickListener<Prescriptions> {

    /**
     * Passed to both repositories built in init, so prescription and drug lookups share this one
     * injected instance.
     */
    private val dataCache2: SearchRepository by inject()

    private val prefsLazy = lazy { android.preference.PreferenceManager.getDefaultSharedPreferences(this) }

    /**
     * Readable from outside but set only here; init assigns it from the layout and the text
     * watcher dereferences it with !!, so init must run before addSearchTextWatcher.
     */
    var searchEditText: TextInputEditText? = null
        private set
    private lateinit var recentSearchLayout: View
    private lateinit var searchViewModel: SearchViewModel
    private lateinit var viewBinding: ActivityMainBinding
    private var prescriptionWrapper: PrescriptionWrapper? = null
    private lateinit var prescriptionAdapter: SearchItemAdapter
    private lateinit var drugSearchResultAdapter: DrugSearchResultAdapter
    /**
     * True once a search returned at least one row; while it is true, refreshRecentSearches leaves
     * the list alone so results are not swapped for recent or popular items. The watcher resets it
     * when the box becomes empty.
     */
    private var hasSearchResults = false
    private lateinit var popupDialog: AlertDialog
    /**
     * Set by searchPrescriptions; trackSearchSelection reads it only when fromDropdown is false,
     * and that happens only after a search has set it, so the lateinit is initialised by then.
     */
    private lateinit var searchQuery: String
    /**
     * Set to true when a search is sent and consumed by onItemClick, which turns it into
     * fromDropdown and resets it to false.
     */
    private var querySubmitted = false
    /**
     * Decides which analytics path trackSearchSelection takes: true means the tapped row came from
     * recent or popular items rather than a typed search.
     */
    private var fromDropdown = false
    private var showOnboarding = false
    private lateinit var recyclerView: RecyclerView

    /**
     * Holds the latest search result rows so onItemClick can report the results count; the recent
     * and popular lists go straight to the adapter and leave this unchanged.
     */
    private var currentItems: List<Prescriptions> = ArrayList()

    /**
     * Main-thread scope for the debounced search jobs, so view updates inside them need no thread
     * switch; it is cancelled in onDestroy.
     */
    private val searchScope = CoroutineScope(Dispatchers.Main)

    /**
     * Registered as a property so registration happens during construction, before the activity
     * starts, as the Activity Result API requires; a denial only shows a long snackbar.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (!isGranted) {
                Snackbar.make(viewBinding.root, "Notifications will not be shown to you)", Snackbar.LENGTH_LONG).show()
            }
        }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding must be inflated and set as the content view before init, because init looks
        // up views both through the binding and through findViewById.
        super.onCreate(savedInstanceState)
        viewBinding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        init()
        requestNotificationPermission()
        // An empty method body is called here, so this line has no effect.
        autoCancelRecentSearches()
    }

    /**
     * Order matters here: views and adapters are assigned first, then the view model, then the
     * list and listeners that depend on them, and refreshRecentSearches runs last so the first
     * list is filled.
     */
    fun init() {
        recyclerView = viewBinding.recentSearch.searchView.recyclerviewSearch
        prescriptionAdapter = SearchItemAdapter()
        drugSearchResultAdapter = DrugSearchResultAdapter()
        recentSearchLayout = findViewById(R.id.recentSearchLayout)
        searchEditText = findViewById(R.id.tv_search_prescription)

        // ViewModelProvider returns the existing SearchViewModel after a configuration change, so
        // the factory and its repositories are used only the first time.
        searchViewModel = ViewModelProvider(
            this,
            SearchViewModelFactory(
                PrescriptionRepository(IoMainTransformer(), dataCache2),
                DrugRepository(IoMainTransformer(), dataCache2)
            )
        ).get(SearchViewModel::class.java)

        // Refreshes the location only when one is saved and it came from the Google source.
        if (locationService.hasSavedLocation() && locationService.isGoogleLocation()) {
            locationService.refreshLocation()
        }

        // Prints the prospect ids to standard output on every init.
        val msg = "## Prospect id = " + dataCache.prospectId

        println(msg)

        println("## MProspect id = " + dataCache.memberProspectId)
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView.setAdapter(prescriptionAdapter)
        prescriptionAdapter.setOnItemClickListener(this)

        // Three cases: after a logout, the logout flag is cleared and nothing else runs;
        // otherwise, if onboarding has not been done, the popup is shown; otherwise, the launch
        // count goes up by one.
        if (!dataCache.isLoggedOut) {
            if (!dataCache.isOnBoard) {
                showOnboarding = true
                // The flag is stored before the popup is shown, so a later launch goes to the
                // visit-count branch even if the popup is never dismissed.
                dataCache?.isOnBoard = true
                showOnboardingPopup(true)
            } else {
                incrementVisitCount()
            }
        } else {
            dataCache.isLoggedOut = false
        }

        refreshBonusStateOnce()

        handleIntentExtras()
        // Both bonus and recent-search views depend on login state, so they are set up here before
        // the first list refresh below.
        updateBonusVisibility(dataCache.isLoggedIn)
        setupRecentSearchView(dataCache.isLoggedIn)
        bindNavigationView(viewBinding.bottomNav.navView)
        addSearchTextWatcher()

        refreshRecentSearches()

        // The overlay covers the search box until tapped; the tap hides it, focuses the box and
        // opens the keyboard.
        viewBinding.searchOverlay.setOnClickListener { view -> onSearchBoxFocused(this, view) }
        // Routes the clear-all tap to onClick, which opens the confirmation dialog.
        viewBinding.recentSearch.searchView.tvClearAll.setOnClickListener(this)
        // The end icon clears the text, restores the overlay and reloads the recent or popular
        // list.
        viewBinding.inputLayoutSearch.setEndIconOnClickListener { view -> onClearSearchClicked(this, view) }
    }

    private fun handleIntentExtras() {
        if (intent?.extras != null) {
            intent.getBooleanExtra(OPEN_SEARCH_EXTRA, false)
        }
    }

    /**
     * Read then write on the stored count, so a value of 4 becomes 5.
     */
    private fun incrementVisitCount() {
        val count = dataCache.appLaunchCount
        dataCache.appLaunchCount = count + 1
    }

    // Sessions older than 30 days are no longer treated as valid
    private fun refreshBonusStateOnce() {
        // isLoginValid is rewritten only when a login date is stored; otherwise the saved flag is
        // left as it is.
        if (dataCache.hasLoginDate) {
            dataCache.isLoginValid = !CommonUtils.isDateOnOrAfter(dataCache.loginDate, -30)
        }
    }

    /**
     * Keeps currentItems and the adapter in step so that the position and size used in onItemClick
     * match what is on screen.
     */
    private fun updateSearchItems(items: List<Prescriptions>) {
        currentItems = items
        prescriptionAdapter.updateItems(items)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // For request code 1211, any result other than RESULT_OK closes this activity; all other
        // codes go to the superclass.
        if (requestCode == 1211) {
            if (resultCode != Activity.RESULT_OK) {
                finish()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Logged-in users get the sign-up block hidden; guests see the bonus text, the sign-up block
     * and button, and a highlighted description.
     */
    private fun setupRecentSearchView(isLoggedIn: Boolean) {
        val b = viewBinding
        if (isLoggedIn) {
            b.recentSearch.searchView.containerPopular.fLogin.visibility = View.GONE
        } else {
            b.tvBonusDollar.visibility = View.VISIBLE
            b.recentSearch.searchView.containerPopular.fLogin.visibility = View.VISIBLE
            b.recentSearch.searchView.containerPopular.btnSignup.visibility = View.VISIBLE
            b.recentSearch.searchView.containerPopular.tvDes1.text =
                UiMessages.highlightText(getString(R.string.signup_free_and_get_lowest_prices), 8, 12, this)
            b.recentSearch.searchView.containerPopular.btnSignup.setOnClickListener { view ->
                openSignupLogin(this, view)
            }
        }
    }

    /**
     * One watcher for the life of the activity; its fields keep the pending job between
     * keystrokes.
     */
    private fun addSearchTextWatcher() {
        searchEditText!!.addTextChangedListener(object : TextWatcher {
            private var searchJob: Job? = null
            var debounceDelay: Long = 500L
                private set
            private val scope = searchScope

            override fun afterTextChanged(editable: Editable) {
                try {
                    // When the text is exactly one character long, such as after the first
                    // keystroke, the search and clear icons are set on the box.
                    if (searchEditText!!.text.toString().length == 1) {
                        searchEditText!!.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_search_purple,
                            0,
                            R.drawable.ic_clear_purple,
                            0
                        )
                    }
                    // Cancelling the previous job before starting a new one means only the last
                    // keystroke within 500 ms triggers a search; typing "asp" quickly runs one
                    // search, not three.
                    searchJob?.cancel()
                    // Debounce typing before searching
                    searchJob = scope.launch {
                        // The text is read when the job starts, before the delay, so each job
                        // searches the text as it was on that keystroke.
                        val searchText = editable.toString()
                        delay(debounceDelay)
                        // An empty box drops the result state so refreshRecentSearches can show
                        // recent or popular items again.
                        if (searchText.isEmpty()) {
                            hasSearchResults = false
                            refreshRecentSearches()
                        } else {
                            viewBinding.recentSearch.searchView.tvClearAll.visibility = View.GONE
                            viewBinding.recentSearch.searchView.tvTitle.visibility = View.GONE
                            // Strips every character outside the listed class, so "ibuprofen
                            // 200mg!" becomes "ibuprofen 200mg" and "@@@" becomes empty.
                            val query = Regex("[^a-zA-Z0-9-_ ]").replace(searchText, "")
                            // A query that is blank after stripping shows the empty state without
                            // calling the server.
                            if (!query.isNullOrBlank()) {
                                // Without a network connection only an offline snackbar is shown
                                // and no search starts.
                                if (NetworkUtils.isNetworkAvailable(this@MainActivity)) {
                                    searchPrescriptions(query)
                                } else {
                                    UiMessages.showSnackbarOnMain(this@MainActivity, getString(R.string.offline_msg))
                                }
                            } else {
                                setEmptyState(true)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.message
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * Records the query and marks a search as submitted, sets the loading flag, then observes the
     * LiveData returned by the view model and rebuilds the list from the returned values.
     */
    fun searchPrescriptions(query: String) {
        searchQuery = query
        querySubmitted = true
        // Loading is set before observing so the spinner shows now and the observer ignores
        // emissions until the view model clears the flag.
        searchViewModel.isLoading.value = true
        val prescriptionRequest = PrescriptionSearchRequest()
        prescriptionRequest.query = query
        updateLoadingIndicator()

        searchViewModel.searchDrugs(prescriptionRequest).observe(this) {
            updateLoadingIndicator()
            // Returns early while still loading or after an error; the indicator call above still
            // runs, so the spinner tracks the flag on each emission.
            if (searchViewModel.isLoading.value != false || searchViewModel.isError.value == true)
                return@observe
            fromDropdown = false
            it?.let { topPrescriptionResponse ->
                val drugNames = mutableListOf<Prescriptions>()
                val values = topPrescriptionResponse.Value
                // Zero results show the empty state and keep the previous hasSearchResults value.
                if (values.size == 0) {
                    setEmptyState(true)
                    return@observe
                }
                hasSearchResults = true
                setEmptyState(false)
                viewBinding.recentSearch.searchView.containerPopular.fLogin.visibility = View.GONE
                // Each value becomes a Prescriptions row with only ndc, name and seoName set, in
                // server order.
                for (prescription in values) {
                    drugNames.add(Prescriptions().apply {
                        ndc = prescription.ndc
                        prescriptionName = prescription.displayName
                        seoName = prescription.seoName
                    })
                }

                // Logs the search with the raw values before the list is updated.
                AnalyticsLogger2.logPrescriptionSearch(this, values, query)
                updateSearchItems(drugNames)
            }
        }
    }

    /**
     * true shows only the empty view, hiding the title, clear-all, list and sign-up block; false
     * swaps back to the list without touching the title or sign-up views.
     */
    private fun setEmptyState(isEmpty: Boolean) {
        val b = viewBinding
        if (isEmpty) {
            b.recentSearch.searchView.rvEmpty.visibility = View.VISIBLE
            b.recentSearch.searchView.tvTitle.visibility = View.GONE
            b.recentSearch.searchView.tvClearAll.visibility = View.GONE
            b.recentSearch.searchView.recyclerviewSearch.visibility = View.GONE
            b.recentSearch.searchView.containerPopular.fLogin.visibility = View.GONE
        } else {
            b.recentSearch.searchView.rvEmpty.visibility = View.GONE
            b.recentSearch.searchView.recyclerviewSearch.visibility = View.VISIBLE
        }
    }

    /**
     * The fromDropdown parameter is not read; the branch below uses the field set in onItemClick.
     * Dropdown taps send one popular-drug event, while taps after a typed search send search
     * events that include searchQuery.
     */
    private fun trackSearchSelection(
        ndc: String?,
        name: String,
        fromDropdown: Boolean,
        seoName: String?,
        position: Int,
        resultsCount: Int
    ) {
        // Insertion order is kept, but the map is filled and not passed on.
        val map = LinkedHashMap<String, String?>()
        map["category"] = "search"
        map["label"] = name
        map["drug"] = name
        map["ndc"] = ndc
        if (!this.fromDropdown) {
            map["query"] = searchQuery
        }
        if (this.fromDropdown) {
            AnalyticsLogger2.logPopularDrugSearch(this, ndc, seoName, "prescription_search_dropdown")
        } else {
            AppsFlyerEvents.logSearch(this, searchQuery, true)
            AppsFlyerEvents.logSearchResult(this, name)
            AnalyticsLogger.instance.logSearchString(this)
            AnalyticsLogger.instance.logSearchResult(applicationContext)
            AnalyticsLogger2.logDrugSearch(
                this,
                "prescription_search_dropdown",
                searchQuery,
                name,
                ndc,
                seoName,
                position,
                resultsCount
            )
        }
    }

    /**
     * Runs on every row tap, whatever list the row came from, and forwards the stored dosage,
     * quantity, form and gpi of the item.
     */
    private fun logPrescriptionSelection(item: Prescriptions) {
        AnalyticsLogger.instance.logRecentlySearchedTap(this)
        AppsFlyerEvents.logRecentlySearchedTap(this, item.prescriptionName)
        AnalyticsLogger2.logDrugSearchHistory(
            this,
            item.prescriptionName,
            item.ndc,
            item.seoName,
            item.gpi,
            item.dosage,
            item.quantity,
            item.formValue,
            "prescription_search"
        )
    }

    /**
     * Shows the spinner, asks transport for the drug structure, then routes on the result: an
     * attribute type of specialty, advertising suppressed or provider acquirable opens the
     * pharmacy list with that type; otherwise the suppression and specialty flags choose the
     * pharmacy list or the prescription builder. If transport is null, the spinner stays visible.
     */
    private fun loadDrugDetails(
        ndc: String,
        item: Prescriptions,
        formValue: String,
        position: Int,
        items: List<Prescriptions>
    ) {
        viewBinding.recentSearch.searchView.loadingIndicator.visibility = View.VISIBLE
        transport?.getDrugStructure(ndc, object : ApiCallback<Drug> {
            override fun onError(drug: Drug?) {
                // onError only hides the spinner; unlike onFailure it shows no message.
                viewBinding.recentSearch.searchView.loadingIndicator.visibility = View.GONE
            }

            override fun onSuccess(drug: Drug?) {
                viewBinding.recentSearch.searchView.loadingIndicator.visibility = View.GONE
                // A missing default key, or a null specialty or suppression flag, ends the
                // callback with nothing launched; after this check the !! reads of both flags
                // below cannot throw.
                val defaultKey = drug?.defaultKey ?: return
                if (defaultKey.isSpecialtyDrug == null || defaultKey.isGlobalSuppressionDrug == null) return

                // A new wrapper is built on every success and stored in the field, replacing any
                // earlier one.
                prescriptionWrapper = PrescriptionWrapper.buildFrom(drug)

                prescriptionWrapper?.prescriptionName = drug.defaultKey.name
                prescriptionWrapper?.isSpecialityDrug = drug.defaultKey?.isSpecialtyDrug!!
                prescriptionWrapper?.isGlobalSuppressionDrug = drug.defaultKey?.isGlobalSuppressionDrug!!

                val drugAttributesTypeList = drug.drugAttributes
                // Reduced to one string by priority, so the branches below compare against a
                // single value.
                val resolveAttributeType = resolveAttributeTypeList(drugAttributesTypeList)

                prescriptionWrapper?.dosageValue = drug.defaultKey.dosage
                prescriptionWrapper?.displayQuantityValue = drug.defaultKey.quantity
                prescriptionWrapper?.formValue = drug.defaultKey.form
                prescriptionWrapper?.isGeneric = drug.defaultKey.isGeneric

                // These two attribute types open the pharmacy list with the type string and send
                // no search tracking.
                if ((resolveAttributeType == "specialty_drug") || (resolveAttributeType == "advertising_suppressed")) {
                    PharmacyListActivity.launch(
                        this@MainActivity,
                        formValue,
                        item.seoName,
                        prescriptionWrapper!!.isSpecialityDrug,
                        prescriptionWrapper!!.isGlobalSuppressionDrug,
                        resolveAttributeType,
                        prescriptionWrapper
                    )
                } else if (resolveAttributeType == "health_care_provider_acquirable") {
                    // Same launch as the branch above, kept separate for the provider-acquirable
                    // type.
                    PharmacyListActivity.launch(
                        this@MainActivity,
                        formValue,
                        item.seoName,
                        prescriptionWrapper!!.isSpecialityDrug,
                        prescriptionWrapper!!.isGlobalSuppressionDrug,
                        resolveAttributeType,
                        prescriptionWrapper
                    )

                } else if (prescriptionWrapper?.isGlobalSuppressionDrug!!) {
                    // With no matching attribute type, a globally suppressed drug is tracked and
                    // then opens the pharmacy list with an empty type string.
                    trackSearchSelection(
                        item.ndc,
                        formValue,
                        false,
                        item.seoName,
                        position,
                        items.size
                    )

                    PharmacyListActivity.launch(
                        this@MainActivity,
                        formValue,
                        item.seoName,
                        prescriptionWrapper!!.isSpecialityDrug,
                        prescriptionWrapper!!.isGlobalSuppressionDrug,
                        "",
                        prescriptionWrapper
                    )
                } else if (prescriptionWrapper?.isSpecialityDrug!!) {
                    // Reached only when the drug is not globally suppressed; specialty drugs
                    // follow the same tracking and pharmacy-list launch.
                    trackSearchSelection(
                        item.ndc,
                        formValue,
                        false,
                        item.seoName,
                        position,
                        items.size
                    )
                    PharmacyListActivity.launch(
                        this@MainActivity,
                        formValue,
                        item.seoName,
                        prescriptionWrapper!!.isSpecialityDrug,
                        prescriptionWrapper!!.isGlobalSuppressionDrug,
                        "",
                        prescriptionWrapper
                    )
                } else if (!prescriptionWrapper?.isSpecialityDrug!!
                    && !prescriptionWrapper?.isGlobalSuppressionDrug!!
                ) {
                    // Reached only when both flags are false, so every drug that gets this far is
                    // tracked and opened in the prescription builder by ndc, name and seoName.
                    trackSearchSelection(
                        item.ndc,
                        formValue,
                        false,
                        item.seoName,
                        position,
                        items.size
                    )
                    PrescriptionBuildActivity.launch(
                        this@MainActivity,
                        item.ndc,
                        formValue,
                        item.seoName
                    )
                }
            }

            override fun onFailure() {
                // Unlike onError, a failure also shows a generic error message.
                viewBinding.recentSearch.searchView.loadingIndicator.visibility = View.GONE
                ActivityTracker.showError(this@MainActivity, getString(R.string.failed_error))
            }
        })
    }

    /**
     * Checks types by priority, not list order: a list holding both advertising_suppressed and
     * specialty_drug gives "specialty_drug". An empty or unmatched list gives "No values present",
     * which no branch in loadDrugDetails matches.
     */
    private fun resolveAttributeTypeList(drugAttributesTypeList: List<DrugAttributesType>): String {
        return when {
            drugAttributesTypeList.any { it.type == "specialty_drug" } -> "specialty_drug"
            drugAttributesTypeList.any { it.type == "advertising_suppressed" } -> "advertising_suppressed"
            drugAttributesTypeList.any { it.type == "health_care_provider_acquirable" } -> "health_care_provider_acquirable"
            else -> "No values present"
        }
    }

    private fun updateLoadingIndicator() {
        val loading = viewBinding.recentSearch.searchView.loadingIndicator
        // Only an explicit true shows the spinner; false or null hides it.
        if (searchViewModel.isLoading.value == true) {
            showLoading(loading)
        } else {
            hideLoading(loading)
        }
    }

    /**
     * Fetches popular drugs and shows at most the first ten; on error it hides the spinner and
     * shows a message instead.
     */
    private fun loadTopPrescriptions() {
        viewBinding.recentSearch.searchView.loadingIndicator.visibility = View.VISIBLE
        searchViewModel.getTopPrescriptions().observe(this) { topPrescriptionResponse ->
            if (searchViewModel.isError.value == true) {
                viewBinding.recentSearch.searchView.loadingIndicator.visibility = View.GONE
                ActivityTracker.showError(this, getString(R.string.failed_error))
            } else {
                viewBinding.recentSearch.searchView.loadingIndicator.visibility = View.GONE
                // A null Value list leaves the adapter and the bonus views unchanged.
                topPrescriptionResponse.Value?.let { values ->
                    val drugNames = mutableListOf<Prescriptions>()
                    for (prescription in values) {
                        drugNames.add(Prescriptions().apply {
                            prescriptionName = prescription.displayName
                            seoName = prescription.seoName
                            ndc = prescription.ndc
                        })
                        // The check runs after each add, so the loop stops at exactly ten rows;
                        // fewer values are all shown.
                        if (drugNames.size == 10) {
                            break
                        }
                    }
                    // Goes straight to the adapter, so currentItems keeps the last search results.
                    prescriptionAdapter.updateItems(drugNames)
                    updateBonusVisibility(dataCache.isLoggedIn)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The first bottom-nav item is this screen, so it is marked selected each time the
        // activity comes back to the front.
        viewBinding.bottomNav.navView.getMenu()
            .getItem(0).setIcon(R.drawable.ic_search_selected)
        viewBinding.bottomNav.navView.getMenu().getItem(0).setChecked(true)

        if (dataCache.isLoggedIn) {
            // Bonus amounts are refreshed only for logged-in users.
            refreshAmount()
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Coming back from a stopped state reloads recent searches, which may have changed on
        // other screens.
        refreshRecentSearches()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntentExtras()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope stops any pending debounced search, so none runs against a
        // destroyed activity.
        searchScope.cancel()
        viewBinding.tvSearchPrescription.clearFocus()
        viewBinding.searchOverlay.visibility = View.VISIBLE
        CommonUtils.hideKeyboard(this)
    }

    private fun autoCancelRecentSearches() {
    }

    /**
     * Does nothing while search results are shown. Otherwise, with no recent searches it shows the
     * popular-now title and loads the top list; with some, it shows them with a clear-all action.
     * In both cases the sign-up block follows login state.
     */
    fun refreshRecentSearches() {
        val recentSearchCount = cacheService.getRecentSearches().size
        if (!hasSearchResults) {
            if (recentSearchCount == 0) {
                viewBinding.recentSearch.searchView.tvClearAll.visibility = View.GONE
                viewBinding.recentSearch.searchView.tvTitle.text = getString(R.string.popular_now)
                viewBinding.recentSearch.searchView.tvTitle.visibility = View.VISIBLE
                viewBinding.recentSearch.popularLayout.visibility = View.VISIBLE
                viewBinding.recentSearch.searchView.rvEmpty.visibility = View.GONE
                viewBinding.recentSearch.searchView.recyclerviewSearch.visibility = View.VISIBLE
                loadTopPrescriptions()
            } else {
                viewBinding.recentSearch.searchView.tvClearAll.visibility = View.VISIBLE
                viewBinding.recentSearch.searchView.tvTitle.text = getString(R.string.recent_searches)
                viewBinding.recentSearch.searchView.tvTitle.visibility = View.VISIBLE
                viewBinding.recentSearch.searchView.rvEmpty.visibility = View.GONE
                viewBinding.recentSearch.searchView.recyclerviewSearch.visibility = View.VISIBLE
                // Recent searches come from cacheService and bypass currentItems.
                prescriptionAdapter.updateItems(cacheService.getRecentSearches())
                updateBonusVisibility(dataCache.isLoggedIn)
            }
            viewBinding.recentSearch.searchView.containerPopular.fLogin.visibility =
                if (!dataCache.isLoggedIn) View.VISIBLE else View.GONE
        }
    }

    override fun onItemSelected(item: Prescriptions) {
    }

    /**
     * Logs the tap, hides the keyboard and focus, then works out the tap's origin before loading
     * details.
     */
    override fun onItemClick(item: Prescriptions, position: Int) {
        logPrescriptionSelection(item)
        UiMessages.hideKeyboard(this)
        viewBinding.tvSearchPrescription.clearFocus()

        // Example: after a typed search, querySubmitted is true, so fromDropdown becomes false and
        // the tap is tracked as a search result; a second tap with no new search counts as a
        // dropdown tap.
        fromDropdown = !querySubmitted
        querySubmitted = false
        // item.seoName is passed as the key for the drug structure lookup, and currentItems
        // supplies the results count.
        loadDrugDetails(
            item.seoName,
            item,
            item.prescriptionName,
            position,
            currentItems
        )
    }

    override fun onPrescriptionSelected(
        prescriptionName: String?,
        ndc: String?,
        isSearchResult: Boolean,
        searchQuery: String?
    ) {
        Log.d(localClassName, "## onPrescriptionSelected called")
    }

    override fun onViewClick(item: Prescriptions, view: View, position: Int) {
        //do nothing
    }

    /**
     * Also registers the question icon with onClick. For logged-in users the credits banner is
     * shown after a delay and the bonus card gets a green foreground.
     */
    fun updateBonusVisibility(isLoggedIn: Boolean) {
        findViewById<AppCompatImageView>(R.id.ic_question_loggedIn).setOnClickListener(this)

        if (isLoggedIn) {
            // Waits 4000 ms when no credits are stored yet and 1 ms when they are, giving a
            // pending refresh time to fill the value.
            val delay = if (dataCache.memberCredits.isNullOrBlank()) 4000L else 1L
            // Handler() binds to the calling thread's looper, which is the main thread here, so
            // showBonusCredits runs on the UI thread.
            Handler().postDelayed({
                showBonusCredits()
            }, delay)
            viewBinding.bonusCard.foreground = getDrawable(R.color.lawn_green)
        }
    }

    /**
     * Writes a formatted credits sentence with the amount in bold green, then a plain dollar
     * amount, into the bonus text views.
     */
    private fun showBonusCredits() {
        val bonus = dataCache.memberCredits
        val savingAmountReal = findViewById<AppCompatTextView>(R.id.tv_bonus_dollar)
        if (!dataCache.memberCredits.isNullOrEmpty()) {
            val availableString = getString(R.string.sub_title_bonus_available, CurrencyFormatter.formatDollars(dataCache.memberCredits.toDouble()))
            val boldText = SpannableString(availableString)
            // Example: if the formatted text were "You have $12.00" and the credits "12", the
            // index is 10, the span starts at 9 and ends at 9 + 2 + 4 = 15, covering "$12.00". The
            // ends are clamped to the text, and a missing amount gives -1 and no span.
            val creditsIndex = availableString.indexOf(dataCache.memberCredits)
            val boldStart = (creditsIndex - 1).coerceAtLeast(0)
            val boldEnd = (creditsIndex - 1 + dataCache.memberCredits.length + 4).coerceAtMost(availableString.length)
            if (creditsIndex >= 0) {
                boldText.setSpan(StyleSpan(Typeface.BOLD), boldStart, boldEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                boldText.setSpan(ForegroundColorSpan(getColor(R.color.lawn_green)), boldStart, boldEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            viewBinding.tvBonusDollar.apply {
                visibility = View.VISIBLE
                text = boldText
            }
        }
        // This compares strings lexicographically, so "5" and "10" pass while "0.5" does not; the
        // text is then replaced by the formatted amount.
        if (bonus != null && !bonus.isBlank() && bonus >= "1" && savingAmountReal != null) {
            savingAmountReal.text = CurrencyFormatter.formatDollars(bonus.toDouble())
        }
    }

    /**
     * Only the clear-all view is handled; it opens the remoteService dialog and wires its OK and
     * cancel buttons. Other views registered with this listener do nothing.
     */
    override fun onClick(v: View?) {

        val bottomSheetHelper = remoteService
        if (v?.id == R.id.tv_clear_all) {
            bottomSheetHelper.setActivity(this)
            bottomSheetHelper.createDialog(R.layout.custom_dialog)
            bottomSheetHelper.show()
            bottomSheetHelper.setViewClickListener(R.id.tv_ok) { view ->
                onClearAllConfirmed(this, view)
            }
            bottomSheetHelper.setViewClickListener(R.id.tv_cancel) { view ->
                onClearAllCancelled(this, view)
            }
        }

    }

    /**
     * Builds a non-cancelable dialog from the onboarding layout, wires sign-up, sign-in and close
     * actions, colours parts of three texts, and shows it once layout has run.
     */
    private fun showOnboardingPopup(isOnboarding: Boolean) {
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(false)
        val inflater = LayoutInflater.from(this)
        val dialogView = inflater.inflate(R.layout.onboarding_popup, null)
        builder.setView(dialogView)
        // popupDialog is assigned here and used later by dismissPopup and showPopup, so those must
        // not run before this method.
        popupDialog = builder.create()
        builder.setOnDismissListener { it -> onOnboardingDismissed(isOnboarding, this, it) }
        val popupBtnFindSavings = dialogView.findViewById<AppCompatButton>(R.id.btn_sign_up)
        val closeIcon = dialogView.findViewById<AppCompatImageView>(R.id.ic_close)
        val popupTvSignIn = dialogView.findViewById<AppCompatTextView>(R.id.tv_sign_in)
        popupTvSignIn.setOnClickListener { it -> openLoginFromPopup(this, it) }

        val discount: MaterialTextView = dialogView.findViewById(R.id.memberOnlyDiscount)
        val offer: MaterialTextView = dialogView.findViewById(R.id.signup_discount_offer)
        val bonus: MaterialTextView = dialogView.findViewById(R.id.prescription_bonus_points)

        StringUtils.highlightText(
            discount,
            getString(R.string.member_only_discounts),
            getColor(R.color.green),
            7,
            18
        )

        StringUtils.highlightText(
            offer,
            getString(
                R.string.loyalty_signup_discount_offer,
                RemoteConfigHelper().getLoyaltySignupBonusFlag()
            ),
            getColor(R.color.green),
            12,
            19
        )

        StringUtils.highlightText(
            bonus,
            getString(R.string.loyalty_prescription_bonus_points_offer),
            getColor(R.color.green),
            11,
            24
        )

        popupBtnFindSavings?.setOnClickListener { it -> onLoyaltySignupClicked(this, it) }
        closeIcon?.setOnClickListener { it -> dismissPopup(this, it) }
        // Posting to the root view delays showing until the view hierarchy is attached and laid
        // out.
        viewBinding.root.post { showPopup(this) }

    }

    private fun requestNotificationPermission() {
        // Requests only on Android 13 and later, only when the permission is missing, and only
        // when no rationale is due, so a user who denied once is not asked again here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED &&
            !shouldShowRequestPermissionRationale(android.Manifest.permission.POST_NOTIFICATIONS)
        ) {
            notificationPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    companion object {
        /**
         * Name of the boolean extra handleIntentExtras looks for.
         */
        private var OPEN_SEARCH_EXTRA = "OPENSEARCH"
        fun launch(activity: Activity) {
            val intent = Intent(activity, MainActivity::class.java)
            // CLEAR_TOP removes activities above an existing MainActivity and delivers the intent
            // to it, so onNewIntent handles the extras again.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            activity.startActivity(intent)
        }

        /**
         * Hides the overlay so the real search box can take focus and the keyboard.
         */
        private fun onSearchBoxFocused(activity: MainActivity, view: View) {
            activity.viewBinding.searchOverlay.visibility = View.GONE
            activity.viewBinding.tvSearchPrescription.requestFocus()
            CommonUtils.showKeyboard(activity)
        }

        /**
         * Clearing the text also starts the watcher's empty-text path; refreshRecentSearches here
         * updates the list at once as well.
         */
        private fun onClearSearchClicked(activity: MainActivity, view: View) {
            activity.viewBinding.tvSearchPrescription.text?.clear()
            activity.viewBinding.searchOverlay.visibility = View.VISIBLE
            UiMessages.hideKeyboard(activity)
            activity.viewBinding.tvSearchPrescription.clearFocus()
            activity.refreshRecentSearches()
        }

        private fun onClearAllConfirmed(activity: MainActivity, view: View) {
            // Refreshes the list only when clearRecentSearches reports removed rows, switching to
            // the popular list; the dialog is dismissed in every case.
            if (activity.cacheService.clearRecentSearches() > 0) {
                activity.prescriptionAdapter.updateItems(activity.cacheService.getRecentSearches())
                activity.viewBinding.recentSearch.searchView.tvClearAll.visibility = View.GONE
                activity.viewBinding.recentSearch.searchView.tvTitle.text =
                    activity.getString(R.string.popular_now)
                activity.loadTopPrescriptions()
            }

            activity.remoteService.dismiss()
        }

        private fun onClearAllCancelled(activity: MainActivity, view: View) {
            activity.remoteService.dismiss()
        }

        /**
         * Opens the login screen in sign-up mode with a fixed loyalty path extra.
         */
        private fun openSignupLogin(activity: MainActivity, view: View) {

            val socialLogin = Intent(activity, LoginActivity::class.java).apply {
                putExtra(activity.getString(R.string.signup), true)
                putExtra(
                    "loyalty_signup_path",
                    "pharmacy_price_list"
                )
            }
            activity.startActivity(socialLogin)
        }

        /**
         * Marks onboarding done and counts a visit only when the dialog was not the first-run one;
         * init passes true, so that dialog skips both steps.
         */
        private fun onOnboardingDismissed(
            isOnboarding: Boolean,
            activity: MainActivity,
            di: DialogInterface
        ) {
            if (!isOnboarding) {
                activity.dataCache?.isOnBoard = true
                activity.incrementVisitCount()
            }
        }

        private fun openLoginFromPopup(activity: MainActivity, view: View) {

            activity.startActivity(
                Intent(
                    activity,
                    LoginActivity::class.java
                )
            )
        }

        /**
         * Logs the sign-up tap, then opens the login screen in sign-up mode with the welcome-popup
         * path extra.
         */
        private fun onLoyaltySignupClicked(activity: MainActivity, view: View) {

            AnalyticsLogger2.logSignUpButton(
                activity,
                activity.getString(R.string.loyalty_modal)
            )

            val intent = Intent(activity, LoginActivity::class.java).apply {
                putExtra(activity.getString(R.string.signup), true)
                putExtra(
                    "loyalty_signup_path",
                    activity.getString(R.string.welcome_popup)
                )
            }

            activity.startActivity(intent)
        }

        private fun dismissPopup(activity: MainActivity, it: View) {
            activity.popupDialog.dismiss()
        }

        /**
         * The background is made transparent after show, so the layout's own shape and corners are
         * what show.
         */
        private fun showPopup(activity: MainActivity) {
            activity.popupDialog.show()
            activity.popupDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        }

    }
}
