/*
 * Hosts a ChangeRequestFragment under an app bar titled for profile updates, with the shared
 * bottom navigation. onCreate inflates the binding, wires the toolbar to close the screen, sets
 * the content view and binds the navigation view, and only then adds the fragment into its
 * container. onResume re-marks the fourth navigation item as selected.
 */
package com.talteria.scma.view.activity

import android.os.Bundle
import app.biometric.ChangeRequestFragment
import app.databinding.ChangeReqFragmentHolderBinding
import com.talteria.scma.R

class ChangeReqFragmentHolderActivity : NavDrawerActivity() {
    private lateinit var binding: ChangeReqFragmentHolderBinding
    private var changeReqFragment: ChangeRequestFragment? = null
    fun showChangeReqFragment() {
        changeReqFragment = ChangeRequestFragment.newInstance(boundFragmentManager!!)
        // The transaction is skipped when the returned fragment is already added.
        if(!changeReqFragment!!.isAdded)
            boundFragmentManager!!.beginTransaction()
                .add(R.id.changeReq_fragment_container,changeReqFragment!!, ChangeRequestFragment.TAG)
                .addToBackStack(null).commit()
    }

    /**
     * Back closes the whole activity rather than popping the fragment entry added to the back
     * stack.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChangeReqFragmentHolderBinding.inflate(layoutInflater)
        binding.appbar.toolbarTitle.text = getString(R.string.update_profile_title)
        binding.appbar.toolbar.setNavigationOnClickListener {
            finish()
        }
        setContentView(binding.root)
        bindNavigationView(binding.bottomNavLayout.navView)
        showChangeReqFragment()
    }

    override fun onResume() {
        super.onResume()
        // Index 3 is re-checked and given its selected icon on every resume.
        binding.bottomNavLayout.navView.menu.getItem(3).isChecked = true
        binding.bottomNavLayout.navView.menu.getItem(3).setIcon(R.drawable.ic_account_selected)
    }
}
