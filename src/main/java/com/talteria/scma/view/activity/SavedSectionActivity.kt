/*
 * Saved-items screen whose ViewPager2 holds two pages: saved coupons and saved drugs when logged
 * in, or two sign-up pages otherwise. setupPages rebuilds the adapter and reattaches the tabs on
 * every onResume, so a change in login state shows up when the user comes back. The starting page
 * comes from an intent extra or setSelectedTab and is kept in selectedTab. An extension binds the
 * tabs through a TabLayoutMediator, and any earlier mediator is detached first.
 */
package com.talteria.scma.view.activity

import app.ui.adapter.TabFragmentAdapter
import android.content.Intent
import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.talteria.scma.R
import app.databinding.SavedSectionBinding
import app.biometric.SavedCouponsFragment
import app.biometric.SavedDrugsFragment
import app.biometric.SavedSectionSignUpFragment

class SavedSectionActivity : NavDrawerActivity() {
    private lateinit var viewBinding: SavedSectionBinding
    private lateinit var adapter: TabFragmentAdapter
    /**
     * Page index applied by setupPages. It is set from the intent extra, setSelectedTab or
     * getSelectedTitle, and reset to 0 in onDestroy.
     */
    private var selectedTab: Int = 0
    /**
     * Kept so that a rebuild can detach the previous mediator before a new one is attached.
     */
    private var tabMediator: TabLayoutMediator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = SavedSectionBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        applyToolbarTitle(getString(R.string.saved), viewBinding.appbar.toolbarTitle)
        bindNavigationView(viewBinding.bottomNav.navView)
    }

    override fun onDestroy() {
        super.onDestroy()
        selectedTab = 0
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        setupPages()
        viewBinding.appbar.toolbar.navigationIcon = null
        // getIndexValue always returns 1, so the second bottom-nav item is checked and shows the
        // filled bookmark icon.
        viewBinding.bottomNav.navView.menu.getItem(getIndexValue()).isChecked = true
        viewBinding.bottomNav.navView.menu.getItem(getIndexValue()).setIcon(R.drawable.ic_bookmark_filled_pink)
    }

    private fun getIndexValue() : Int {
        return 1
    }

    /**
     * Reads the tab currently selected, stores it, and returns that page's adapter title; for
     * example, the second tab gives position 1, which is the drugs title when logged in. The
     * adapter exists only after setupPages has run on the first onResume.
     */
    fun getSelectedTitle(): String {
        selectedTab = viewBinding.savedSectionTabs.selectedTabPosition
        return adapter.getTitle(selectedTab)
    }

    fun setupPages() {
        adapter = TabFragmentAdapter(this)
        if (dataCache.isLoggedIn()) {
            adapter.addFragment(SavedCouponsFragment(), getString(R.string.coupons_title))
            adapter.addFragment(SavedDrugsFragment(), getString(R.string.drugs))
        } else {
            adapter.addFragment(SavedSectionSignUpFragment(), getString(R.string.coupon))
            adapter.addFragment(SavedSectionSignUpFragment(), getString(R.string.drug))
        }
        viewBinding.savedSectionViewPager.adapter = adapter

        // With any extras present, the page index is read under the drug_page string key and
        // defaults to 0. Without extras, the earlier selectedTab is kept.
        if (intent.extras != null) {
            selectedTab = intent.getIntExtra(getString(R.string.drug_page), 0)
        }

        // Tab labels stay coupons_title and drugs whatever the login state; the sign-up pages'
        // coupon and drug titles stay only in the adapter.
        val titleList = listOf(getString(R.string.coupons_title), getString(R.string.drugs))
        viewBinding.savedSectionTabs.attachTabLayout(viewBinding.savedSectionViewPager, titleList)
        viewBinding.savedSectionViewPager.setCurrentItem(selectedTab)
    }

    fun setSelectedTab(selectedTab: Int) {
        this.selectedTab = selectedTab
    }

    /**
     * Throws unless the adapter exists and its item count equals labels.size; here both counts are
     * 2.
     */
    fun TabLayout.attachTabLayout(
        viewPager: ViewPager2,
        labels: List<String>
    ) {
        val itemCount = viewPager.adapter?.itemCount
        if (itemCount != null && labels.size == itemCount) {
            tabMediator?.detach()
            tabMediator = TabLayoutMediator(this, viewPager) { tab, position ->
                tab.applyTabLabel(labels, position)
            }.also { it.attach() }
        } else {
            throw Exception("The size of list and the tab count should be equal!")
        }
    }

    private fun TabLayout.Tab.applyTabLabel(
        list: List<String>,
        position: Int
    ) {
        text = list[position]
    }
}
