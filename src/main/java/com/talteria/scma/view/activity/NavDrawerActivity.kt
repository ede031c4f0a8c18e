/*
 * A base activity for screens with a bottom navigation bar: it maps bar taps to screen launches,
 * shows or hides the coupon tab based on a remote config variant, and switches a label between
 * sign in and sign out. Subclasses must call bindNavigationView before initialize, because
 * initViews reads the lateinit mBottomNavigationView and would throw if it were unset. initViews
 * stores the fetched variant in a companion field, so the value is shared by every instance and is
 * read through getVariant. On each resume, a logged-in member's credits are fetched, and a
 * successful result is written back into dataCache.
 */
package com.talteria.scma.view.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.get
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.talteria.scma.R
import com.talteria.scma.model.prescription.SignInMetaData
import com.talteria.scma.view.activity.login.LoginActivity
import app.data.AppPreferences
import api.ApiCallback
import api.ApiTransport
import app.analytics.RemoteConfigHelper
import org.koin.java.KoinJavaComponent

@SuppressLint("Registered")
abstract class NavDrawerActivity : BaseActivity(),
    NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {
    /**
     * rcVariant sits in the companion, so getVariant returns the value from whichever instance ran
     * initViews last, and an empty string before any has run.
     */
    companion object{
        private var rcVariant =""
        fun getVariant():String{
            return rcVariant
        }
    }
    protected lateinit var sharedPreferences: SharedPreferences
    lateinit var mBottomNavigationView: BottomNavigationView
    private var loginText: AppCompatTextView? = null

    /**
     * Built once per activity; each tap is passed on to onNavItemSelected with this activity as
     * the target.
     */
    private val navigationListener =
        BottomNavigationView.OnNavigationItemSelectedListener { item ->
            onNavItemSelected(this, item)
        }

    open fun onLayoutResource(layoutResId: Int) {}

    fun initialize() {
        initViews()
    }

    private var couponMenuVisible = false

    private fun initViews() {
        loginText = findViewById(R.id.tv_login)
        sharedPreferences = getSharedPreferences("NavigationDrawer", Context.MODE_PRIVATE)
        // The variant is fetched again on every initViews call, which overwrites the shared
        // companion value.
        rcVariant = RemoteConfigHelper().getHamburgerMenuVariant()
        Log.d("rcvariant","rcVariant fetched is $rcVariant")
        // The coupon tab is shown only for the remote config variant that enables it
        if(rcVariant.isNotEmpty() && (rcVariant == getString(R.string.show_coupon_menu))) {
            // menu[2] is the third item by position, so the bound menu must have at least three
            // items.
            mBottomNavigationView.menu[2].isVisible = true
            couponMenuVisible=true

        }else{
            // Any other value, including an empty one, is replaced by the hide string, so after
            // initViews getVariant returns either the show or the hide string.
            rcVariant = getString(R.string.hide_coupon_menu)
            mBottomNavigationView.menu[2].isVisible = false
            couponMenuVisible=false
        }
        updateLoginButton()
    }

    private fun updateLoginButton() {
        // Resolves AppPreferences from Koin into dataCache, which onClick, onResume, refreshAmount
        // and clearSession read later.
        dataCache = KoinJavaComponent.inject<AppPreferences>(AppPreferences::class.java).value
        loginText?.text = if (dataCache.isLoggedIn) getString(R.string.sign_out) else getString(
            R.string.title_sign_in
        )
        loginText?.setOnClickListener(this)
    }
    fun bindNavigationView(navView: BottomNavigationView) {
        mBottomNavigationView = navView
        navView.setOnNavigationItemSelectedListener(navigationListener)
    }
    fun onMenuNavigated() {}
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        onMenuNavigated()
        item.isChecked = true
        return true
    }

    /**
     * When logged in, signOut clears the session and relaunches the main screen, and since
     * isLoggedIn is now false the label resets to sign in. When logged out, the tap opens
     * LoginActivity.
     */
    override fun onClick(view: View?) {
        if (view?.id == R.id.tv_login) {
            clearLoginState()
            if (dataCache.isLoggedIn) {
                signOut()
                loginText?.text = if (dataCache.isLoggedIn) getString(R.string.sign_out) else getString(
                    R.string.title_sign_in
                )
            } else {
                startActivity(Intent(this, LoginActivity::class.java))
            }
        }
    }
    private fun clearLoginState() { }

    override fun setContentView(layoutResId: Int) {
        super.setContentView(layoutResId)
    }
    override fun onResume() {
        super.onResume()
        // Credits are requested only for a logged-in member; otherwise the stored value is left as
        // it is.
        if (dataCache.isLoggedIn) {
            refreshAmount()
        }
    }


    /**
     * Asks ApiTransport for credits using memberProspectId and the tenant id string. Only
     * onSuccess writes back, storing the amount in memberCredits, while the error and failure
     * callbacks keep the previous value.
     */
    fun refreshAmount() {
        KoinJavaComponent.inject<ApiTransport>(ApiTransport::class.java).value
            ?.getCredits(
                dataCache.memberProspectId, getString(
                    R.string.tenant_id
                ), object : ApiCallback<SignInMetaData> {
                    override fun onError(data: SignInMetaData?) {

                    }
                    override fun onSuccess(data: SignInMetaData?) {
                        println("## amout is credited")
                        dataCache.memberCredits = data!!.amount

                    }

                    override fun onFailure() {

                    }
                })
    }
    fun signOut() {
        clearSession()
        MainActivity.launch(this)
    }

    /**
     * Sets both flags, isLoggedIn false and isLoggedOut true, then empties the credits and saves
     * null sign-in metadata.
     */
    fun clearSession() {
        dataCache.isLoggedIn = false
        dataCache.isLoggedOut = true

        dataCache.memberCredits = ""
        dataCache.saveSignInMetaData(null)

    }



    /**
     * Each known item id starts its screen and marks the item checked, and unknown ids do nothing.
     * The listener returns false in every case, so the bar's selection comes from these isChecked
     * calls.
     */
    private fun onNavItemSelected(activity: NavDrawerActivity, item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.navigation_coupon -> {
                activity.startActivity(Intent(activity, SavingCardActivity::class.java))
                item.isChecked = true
            }

            R.id.navigation_saved -> {
                activity.startActivity(Intent(activity, SavedSectionActivity::class.java))
                item.isChecked = true
            }

            R.id.navigation_search -> {
                activity.startActivity(Intent(activity, MainActivity::class.java))
                item.isChecked = true
            }

            R.id.navigation_account -> {
                activity.startActivity(Intent(activity, AccountActivity::class.java))
                item.isChecked = true
            }
        }
        return false
    }

}
