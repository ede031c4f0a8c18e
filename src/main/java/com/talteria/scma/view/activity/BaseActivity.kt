/*
 * Base screen for the app's activities. In onCreate it blocks screen capture, applies a fade
 * transition, copies the Koin-resolved transport, preferences and location service into public
 * fields, and keeps the support fragment manager. Subclasses read those fields only after
 * BaseActivity.onCreate has run. Its layout-resource setContentView gives every screen an up arrow
 * and a blank action-bar title. The companion flags are static, so every activity in the process
 * reads and writes the same values.
 */
package com.talteria.scma.view.activity

import app.analytics.CommonUtils
import app.analytics.CouponDialog
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import api.ApiTransport
import com.google.android.material.textview.MaterialTextView
import com.talteria.scma.R
import com.talteria.scma.model.prescription.DrugItems
import app.data.AppPreferences
import app.data.PrescriptionRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.location.LocationService
import org.koin.android.ext.android.inject
import org.koin.java.KoinJavaComponent

open class BaseActivity : AppCompatActivity() {
    /**
     * These lazies are read once in onCreate into the lateinit fields below. Touching transport,
     * dataCache or locationService before that throws UninitializedPropertyAccessException.
     */
    private val locationServiceLazy: Lazy<LocationService> = KoinJavaComponent.inject(LocationService::class.java)
    private val transportLazy: Lazy<ApiTransport> = KoinJavaComponent.inject(ApiTransport::class.java)
    private val dataCacheLazy: Lazy<AppPreferences> = KoinJavaComponent.inject(AppPreferences::class.java)
    lateinit var transport: ApiTransport
    lateinit var dataCache: AppPreferences
    lateinit var locationService: LocationService
    val cacheService: PrescriptionRepository by inject()
    val remoteService: CouponDialog by inject()
    /**
     * Each activity instance has its own list. hasDrugItems is true once it holds at least one
     * element.
     */
    var drugItems: MutableList<DrugItems> = mutableListOf<DrugItems>();
    fun hasDrugItems(): Boolean {
        return drugItems.isNotEmpty()
    }

    /**
     * These flags live in the companion, so they last as long as the process and are not tied to
     * any single activity instance.
     */
    companion object {
        var initialized = false
        var animationEnabled = true
        var paymentActive = false
        var locationGranted = false
        private var locationPromptNeeded = true
        private var refreshNeeded = false

        /** Cleared once the user has picked a location, so the screens stop asking for one. */
        fun setLocationPromptNeeded(needed: Boolean) {
            locationPromptNeeded = needed
        }

        fun isLocationPromptNeeded(): Boolean = locationPromptNeeded

        /** Set when data shown by other screens changed (e.g. a price alert was created). */
        fun setRefreshNeeded(needed: Boolean) {
            refreshNeeded = needed
        }

        fun isRefreshNeeded(): Boolean = refreshNeeded
    }

    protected lateinit var boundFragmentManager: FragmentManager

    /**
     * Called from both onCreate and onPause, so entering and leaving a screen both use the
     * platform fade animations.
     */
    private fun applyFadeTransition() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * Builds a plain-text ACTION_SEND with one recipient and a subject taken from resources. It
     * starts only if some app resolves the intent, and any exception is caught and dropped, so a
     * failure leaves the screen unchanged.
     */
    fun sendEmail(email: String) {
        try {
            val mIntent = Intent(Intent.ACTION_SEND)
            mIntent.type = "text/plain"
            mIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            mIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.email_talteria))
            if (mIntent.resolveActivity(packageManager) != null) {
                startActivity(mIntent)
            }
        } catch (e: Exception) {

        }
    }

    open fun applyToolbarTitleRes(
        @StringRes title: Int,
        toolbarTitle: MaterialTextView,
    ) {
        toolbarTitle.setText(title)
    }

    open fun applyToolbarTitle(
        title: CharSequence,
        toolbarTitle: MaterialTextView,
    ) {
        toolbarTitle.text = title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing FLAG_SECURE as both the flags and the mask keeps the window out of screenshots,
        // screen recordings and recent-apps thumbnails.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE,
        )
        applyFadeTransition()
        // These must run after super.onCreate and before any subclass code uses the fields.
        transport = transportLazy.value
        dataCache = dataCacheLazy.value
        locationService = locationServiceLazy.value
        boundFragmentManager = supportFragmentManager
        if (dataCache.isLoggedIn()) {
            CoroutineScope(Dispatchers.Main).launch {
            }
        }
    }

    /**
     * Up/home acts like back and then hides the keyboard. True is returned for every item, so the
     * selection counts as handled and is not passed on to fragment menu handlers.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            CommonUtils.hideKeyboard(this)
        }
        return true
    }

    override fun onPause() {
        super.onPause()
        applyFadeTransition()
    }

    /**
     * Only the layout-resource overload is overridden, so setContentView(View) gets none of this
     * action-bar setup from this class.
     */
    override fun setContentView(@LayoutRes layoutResID: Int) {
        super.setContentView(layoutResID)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_navigation)
        supportActionBar?.title = ""
    }

    /**
     * Writes visibility only when the view is not already visible. hideLoading uses GONE, so the
     * indicator also gives up its layout space.
     */
    open fun <T : View> showLoading(loadingIndicator: T) {
        if (loadingIndicator.visibility != View.VISIBLE)
            loadingIndicator.visibility = View.VISIBLE
    }

    open fun <T : View> hideLoading(loadingIndicator: T) {
        loadingIndicator.visibility = View.GONE
    }
}
