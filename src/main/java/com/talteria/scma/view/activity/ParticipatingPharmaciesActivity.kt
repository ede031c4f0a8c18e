/*
 * Shows pharmacies in a two-column grid and narrows them as the user types into a search field.
 * onCreate inflates the binding and calls init, which builds the list from paired name and icon
 * resource arrays and wires the search listeners. Only after that does onCreate create the adapter
 * over that list. The listeners read the adapter only when they fire, so they work once onCreate
 * has finished. Analytics events are sent on screen open, whenever the field gains focus, and on
 * the end-icon tap. Each event carries the login state and the formatted member balance.
 */
package com.talteria.scma.view.activity

import android.content.res.TypedArray
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.SearchView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.AnalyticsLogger2
import app.analytics.AppsFlyerEvents
import app.analytics.CommonUtils
import app.analytics.CurrencyFormatter
import app.analytics.UiMessages
import app.databinding.ParticipatingPharmaciesBinding
import app.ui.adapter.ParticipatingPharmacyAdapter
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import com.talteria.scma.R
import com.talteria.scma.model.ParticipatingPharmacies

class ParticipatingPharmaciesActivity : NavDrawerActivity(), SearchView.OnQueryTextListener {
    private lateinit var toolbar: View
    private lateinit var mSearchView: TextInputEditText
    private lateinit var tVErreorText: MaterialTextView
    lateinit var adapter: ParticipatingPharmacyAdapter
    private lateinit var viewBinding: ParticipatingPharmaciesBinding
    /**
     * Filled once in init and handed to the adapter. The adapter then filters over this list.
     */
    private var pharmacies = ArrayList<ParticipatingPharmacies>()
    /**
     * Passed to the adapter only once, when it is built in onCreate. Later updates change this
     * field only.
     */
    private var searchQuery = ""

    private fun addSearchTextListener() {
        mSearchView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Emptying the field brings back the placeholder layout, hides the keyboard and drops
            // focus. It then filters with "" to show every pharmacy. Any other text is stored and
            // used as the filter. For example, typing "ab" filters by "ab", and deleting both
            // letters restores the full list.
            override fun afterTextChanged(s: Editable?) {
                val query = s.toString()
                if (query.isEmpty()) {
                    viewBinding.searchLayout.visibility = View.VISIBLE
                    UiMessages.hideKeyboard(this@ParticipatingPharmaciesActivity)
                    viewBinding.searchview.clearFocus()
                    adapter.filter.filter("")
                } else {
                    this@ParticipatingPharmaciesActivity.searchQuery = query
                    adapter.filter.filter(query)
                }
            }
        })
    }

    private fun init() {
        // Icons are matched to names by array position. A position with no icon resource gets -1.
        val pharmacyIcons: TypedArray = resources.obtainTypedArray(R.array.pharmacy_icons)
        val arrayListOfPharmacies = resources.getStringArray(R.array.participating_pharmacies)
        bindNavigationView(viewBinding.bottomNavLayout.navView)
        mSearchView = viewBinding.searchview
        for (pos in arrayListOfPharmacies.indices) {
            val name = arrayListOfPharmacies[pos]
            val iconResourceId = pharmacyIcons.getResourceId(pos, -1)
            pharmacies.add(ParticipatingPharmacies(name, iconResourceId))
        }
        // The TypedArray is released once every icon id has been read.
        pharmacyIcons.recycle()
        addSearchTextListener()
        viewBinding.bottomNavLayout.navView.menu.getItem(3).isChecked =
            true
        viewBinding.bottomNavLayout.navView.menu.getItem(3)
            .setIcon(R.drawable.ic_account_selected)
        // Tapping the placeholder hides it, focuses the real field and shows the keyboard. That
        // focus also triggers the focus listener set in onCreate.
        viewBinding.searchLayout.setOnClickListener {
            viewBinding.searchLayout.visibility = View.GONE
            viewBinding.searchview.requestFocus()
            CommonUtils.showKeyboard(this)
        }
        // Login state and balance are recomputed at tap time. Clearing the text also fires
        // afterTextChanged with empty text, which repeats the reset steps that follow.
        viewBinding.inputLayoutSearch.setEndIconOnClickListener {
            val isSignedIn = if (dataCache.isLoggedIn) getString(R.string.val_true) else getString(R.string.val_false)
            // The balance is formatted only for a logged-in member. Otherwise the null-value
            // string is used.
            val balance = if (dataCache.isLoggedIn) CurrencyFormatter.formatCurrencyFromString(dataCache.memberCredits) else getString(R.string.val_null)
            AppsFlyerEvents.logParticipatingPharmaciesSearchBar(this, isSignedIn, balance, getString(R.string.participating_pharmacies_screen_name))
                AnalyticsLogger2.logParticipatingPharmaciesSearchBar(this, isSignedIn, balance, getString(R.string.participating_pharmacies_screen_name))
            viewBinding.searchview.text?.clear()
            viewBinding.searchLayout.visibility = View.VISIBLE
            UiMessages.hideKeyboard(this)
            viewBinding.searchview.clearFocus()
            adapter.filter.filter("")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ParticipatingPharmaciesBinding.inflate(layoutInflater)
        val view = viewBinding.root
        setContentView(view)
        init()
        val titleString = getString(R.string.participating_pharmacies_title)
        val titleTextView = viewBinding.participatingPharmacytoolbar.toolbarTitle
        applyToolbarTitle(titleString, titleTextView)
        // These values are computed once. The focus listener and the adapter keep using them for
        // the life of the screen.
        val logInState = if (dataCache.isLoggedIn) getString(R.string.val_true) else getString(R.string.val_false)
        val memberBalance = if (dataCache.isLoggedIn) CurrencyFormatter.formatCurrencyFromString(dataCache.memberCredits) else getString(R.string.val_null)
        AppsFlyerEvents.logParticipatingPharmacies(this, logInState, memberBalance, getString(R.string.participating_pharmacies_screen_name))
        AnalyticsLogger2.logParticipatingPharmacies(this, logInState, memberBalance, getString(R.string.participating_pharmacies_screen_name))
        toolbar = findViewById(R.id.participatingPharmacytoolbar)
        mSearchView = findViewById(com.talteria.scma.R.id.searchview)
        tVErreorText =
            findViewById(com.talteria.scma.R.id.tv_search_error_text)
        // Span count 2 lays the items out two per row, scrolling vertically.
        val layoutManager = GridLayoutManager(this, 2)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        viewBinding.recyclerviewPharmacy.layoutManager = layoutManager
        adapter = ParticipatingPharmacyAdapter(this, pharmacies, tVErreorText, logInState, memberBalance, searchQuery)
        viewBinding.recyclerviewPharmacy.adapter = adapter
        // Logs a search-bar event each time the field gains focus, not when it loses focus.
        mSearchView.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                AppsFlyerEvents.logParticipatingPharmaciesSearchBar(this, logInState, memberBalance, getString(R.string.participating_pharmacies_screen_name))
                AnalyticsLogger2.logParticipatingPharmaciesSearchBar(this, logInState, memberBalance, getString(R.string.participating_pharmacies_screen_name))
            }
        }
        // The toolbar's navigation icon goes through the back dispatcher.
        viewBinding.participatingPharmacytoolbar.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        // The keyboard and focus are dropped when the screen pauses, so the keyboard does not stay
        // open behind another screen.
        UiMessages.hideKeyboard(this)
        mSearchView.clearFocus()
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Returning false leaves submit handling to the default behaviour.
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Calling toString on a null newText stores the text "null" in searchQuery, while the
        // filter itself receives null.
        searchQuery = newText.toString()
        adapter.filter.filter(newText)
        return false
    }
}
