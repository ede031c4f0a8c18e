/*
 * Lets the user pick a location by typing a five-digit ZIP code, asking the device for its current
 * location, or choosing an entry from the cached location history shown in a list. Lookups from
 * typing and from the device go through locationService callbacks into applyLocationResponse,
 * which builds a LocationHistory and hands it to selectLocation. selectLocation, which history
 * picks also call, logs the choice, saves it as an Address and sets RESULT_OK for the caller. The
 * usingCurrentLocation flag is shared between these steps: it is set just before selectLocation
 * and cleared at its end.
 */
package com.talteria.scma.view.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.location.Address
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.textfield.TextInputLayout
import com.talteria.scma.R
import com.talteria.scma.model.location.IPLocationResponse
import app.analytics.AnalyticsLogger2
import app.analytics.CommonUtils
import app.analytics.UiMessages
import app.data.LocationHistory
import app.databinding.SetLocationBinding
import app.location.LocationServiceImpl
import app.location.LocationServiceImpl.LocationCallback
import app.ui.adapter.BaseBindingAdapter
import app.ui.adapter.LocationAdapter
import java.util.Locale

class SetLocationActivity : BaseActivity(), BaseBindingAdapter.OnItemClickListener<LocationHistory>,
    View.OnClickListener {

    /**
     * Stays null until setupRecyclerView runs in init, so the history observer updates it through
     * a safe call.
     */
    private var adapter: LocationAdapter? = null
    /**
     * Read only by saveLocation to pick the logged source; applyLocationResponse sets it and
     * selectLocation resets it, so history picks are logged as manual_entry.
     */
    private var usingCurrentLocation = false
    private lateinit var inputLayout: TextInputLayout
    /**
     * Assigned in onCreate before init, so every method reached from init may use it.
     */
    private lateinit var viewBinding: SetLocationBinding

    companion object {
        /**
         * The caller gets this code back in onActivityResult together with the RESULT_OK set by
         * selectLocation.
         */
        val requestCode: Int = 3942
        /**
         * Every length check on the entered text compares against this value, so "1234" and
         * "123456" are both rejected.
         */
        val zipLength: Int = 5
        fun start(activity: Activity) {
            activity.startActivityForResult(
                Intent(activity, SetLocationActivity::class.java),
                requestCode
            )
            // Pairs with the slide_down_100 exit set in onBackPressed.
            activity.overridePendingTransition(R.anim.slide_up_100, R.anim.stay)
        }
    }

    /**
     * Without permission it only asks for it; onRequestPermissionsResult calls back here once the
     * permission is granted.
     */
    private fun requestCurrentLocation() {
        UiMessages.hideKeyboard(this)
        if (locationService.hasLocationPermission()) {
            showLoading(viewBinding.loadingIndicator)
            locationService.fetchLocation(object : LocationCallback {
                override fun onLocationFound(ipLocationResponse: IPLocationResponse) {
                    // applyLocationResponse cuts the ZIP to five characters first, so the text
                    // field and the analytics event below get the shortened value.
                    applyLocationResponse(ipLocationResponse)
                    viewBinding.edittextLocation.setText(ipLocationResponse.zipCode)
                    viewBinding.edittextLocation.setSelection(viewBinding.edittextLocation.length())
                    val city = ipLocationResponse.city
                    val zipCode = ipLocationResponse.zipCode
                    AnalyticsLogger2.logUpdatedPostalCode(this@SetLocationActivity, "location_edit", zipCode, city)
                }

                override fun onLocationUnavailable() {
                    UiMessages.showSnackbarOnMain(this@SetLocationActivity, this@SetLocationActivity.getString(R.string.zipcode_invalid))
                    hideLoading(viewBinding.loadingIndicator)
                }
            })
        } else {
            locationService.requestLocationPermission(this)
        }
    }

    /**
     * Reached from the text watcher and validateZipCode; a found result is saved right away
     * through applyLocationResponse, before the user presses Enter.
     */
    private fun lookUpZipCode(zipCode: String) {
        try {
            UiMessages.hideKeyboard(this)
            showLoading(viewBinding.loadingIndicator)
            locationService.fetchLocationByZip(zipCode, object : LocationCallback {
                override fun onLocationFound(ipLocationResponse: IPLocationResponse) {
                    applyLocationResponse(ipLocationResponse)
                    val city = ipLocationResponse.city
                    AnalyticsLogger2.logUpdatedPostalCode(this@SetLocationActivity, "location_edit", zipCode, city)
                }

                override fun onLocationUnavailable() {
                    hideLoading(viewBinding.loadingIndicator)
                    // This disables the Enter button and reopens the keyboard, so the user must
                    // edit the text to go on.
                    showError(true, getString(R.string.invalid_location))
                }
            })
        } catch (e: Exception) {
            // lookup failures are ignored
        }
    }

    private fun observeSuggestions() {
        cacheService.getLocationHistory().observe(this) { history ->
            adapter?.updateItems(history)
        }
    }

    /**
     * Only the true branch touches the Enter button; the false branch restyles the field purple
     * and leaves the button as it is.
     */
    private fun showError(isError: Boolean, message: String) {
        if (isError) {
            viewBinding.edittextLocation.setTextColor(ContextCompat.getColor(this, R.color.error_red))
            viewBinding.tvError.visibility = View.VISIBLE
            viewBinding.layoutLocation.errorIconDrawable = getDrawable(R.drawable.ic_clear_text)
            viewBinding.layoutLocation.isErrorEnabled = true
            viewBinding.layoutLocation.error = message
            viewBinding.layoutLocation.setBoxStrokeErrorColor(
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.error_red))
            )
            viewBinding.btnEnter.alpha = 0.4f
            viewBinding.btnEnter.isEnabled = false
            CommonUtils.showKeyboard(this)
        } else {
            setValidStyle()
        }
    }

    private fun saveLocation(data: LocationHistory) {
        AnalyticsLogger2.logSelectLocation(
            this,
            data.zipCode,
            data.city,
            if (usingCurrentLocation) "current_location" else "manual_entry",
            "location_edit"
        )
    }

    /**
     * Called only from the editor action; an empty or non-five-character entry shows the error,
     * and exactly five characters start a lookup.
     */
    private fun validateZipCode(zipCode: String) {
        if (TextUtils.isEmpty(zipCode)) {
            showError(true, getString(R.string.invalid_location))
        } else if (zipCode.length == zipLength) {
            viewBinding.layoutLocation.error = ""
            lookUpZipCode(zipCode)
            viewBinding.tvError.visibility = View.GONE
        } else {
            showError(true, getString(R.string.invalid_location))
        }
    }

    private fun setupRecyclerView() {
        adapter = LocationAdapter()
        val layoutManager: LinearLayoutManager = object : LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        ) {
            // Always reports that vertical scrolling is possible, whatever the item count.
            override fun canScrollVertically(): Boolean = true
        }
        viewBinding.recyclerviewLocationHistory.layoutManager = layoutManager
        viewBinding.recyclerviewLocationHistory.adapter = adapter
        adapter?.setOnItemClickListener(this)
    }

    override fun onItemClick(data: LocationHistory, position: Int) {
        // No-op
    }

    /**
     * A history pick is saved directly, with no lookup, and closes the screen with RESULT_OK
     * already set by selectLocation.
     */
    override fun onItemSelected(data: LocationHistory) {
        selectLocation(data)
        BaseActivity.setLocationPromptNeeded(false)
        finish()
    }

    override fun onViewClick(data: LocationHistory, view: View, position: Int) {
        // No-op
    }

    /**
     * Used for the non-error state while typing; unlike resetErrorAppearance it also shows the
     * purple clear icon as the end icon.
     */
    private fun setValidStyle() {
        viewBinding.layoutLocation.isEndIconVisible = true
        viewBinding.layoutLocation.endIconDrawable = getDrawable(R.drawable.ic_clear_purple)
        viewBinding.layoutLocation.setEndIconTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.primary_purple)))
        viewBinding.edittextLocation.setTextColor(ContextCompat.getColor(this, R.color.primary_purple))
        viewBinding.tvError.visibility = View.GONE
        viewBinding.layoutLocation.isErrorEnabled = false
        viewBinding.layoutLocation.error = ""
        viewBinding.layoutLocation.setBoxStrokeErrorColor(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.primary_purple)))
    }

    /**
     * Grey styling, used when the field is empty or after a lookup succeeds.
     */
    private fun resetErrorAppearance() {
        viewBinding.edittextLocation.setTextColor(ContextCompat.getColor(this, R.color.primary_grey))
        viewBinding.tvError.visibility = View.GONE
        viewBinding.layoutLocation.isErrorEnabled = false
        viewBinding.layoutLocation.error = ""
        viewBinding.layoutLocation.setBoxStrokeErrorColor(
            ColorStateList.valueOf(ContextCompat.getColor(this, R.color.primary_grey))
        )
    }

    fun enableSearchButton() {
        viewBinding.btnEnter.alpha = 1f
        viewBinding.btnEnter.isEnabled = true
    }

    /**
     * The ZIP is cut to its first five characters, so "123456789" is stored as "12345"; a null or
     * blank ZIP passes through unchanged. The response object itself is changed, so callers
     * reading zipCode afterwards see the short value.
     */
    fun applyLocationResponse(ipLocationResponse: IPLocationResponse) {
        hideLoading(viewBinding.loadingIndicator)
        resetErrorAppearance()
        val location = LocationHistory()
        if (ipLocationResponse.zipCode != null && !ipLocationResponse.zipCode.isNullOrBlank() && ipLocationResponse.zipCode.length > 5) {
            ipLocationResponse.zipCode = ipLocationResponse.zipCode.take(5)
        }
        location.zipCode = ipLocationResponse.zipCode
        location.latitude = ipLocationResponse.coordinate.latitude.toDouble()
        location.longitude = ipLocationResponse.coordinate.longitude.toDouble()
        location.city = ipLocationResponse.city
        location.state = ipLocationResponse.state
        // Set for every response handled here, including typed ZIP lookups, so saveLocation logs
        // all of them as current_location.
        usingCurrentLocation = true
        selectLocation(location)
    }

    /**
     * Logs before saving, so saveLocation still sees the flag before it is cleared at the end.
     */
    fun selectLocation(data: LocationHistory) {
        saveLocation(data)
        val address = Address(Locale.getDefault())
        address.latitude = data.latitude
        address.longitude = data.longitude
        address.postalCode = data.zipCode
        address.locality = data.city
        address.adminArea = data.state
        (locationService as LocationServiceImpl).saveAddress(address)
        setResult(RESULT_OK)
        usingCurrentLocation = false
    }

    fun init() {
        viewBinding.appbar.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        viewBinding.btnEnter.setOnClickListener(this)
        viewBinding.textviewCurrentLocation.setOnClickListener(this)
        enableSearchButton()
        applyToolbarTitleRes(R.string.location_screen_title, viewBinding.appbar.toolbarTitle)
        AnalyticsLogger2.logLocationGate(this)
        // Prefills only a stored ZIP of exactly zipLength characters, with the cursor placed at
        // its end.
        val zipcode = locationService.userLocation.zipCode
        inputLayout = findViewById(R.id.layout_location)
        AnalyticsLogger2.logMenuIconClick(this, "location_edit")
        if (zipcode != null && zipcode.length == zipLength) {
            viewBinding.edittextLocation.setText(zipcode)
            viewBinding.edittextLocation.setSelection(zipLength)
        }
        // Added after the prefill above, so the prefilled ZIP does not trigger a lookup. Each
        // change first clears the error styling; exactly five characters start a lookup and enable
        // Enter, while "1234" or an empty field disables Enter, and the empty case also turns the
        // field grey.
        viewBinding.edittextLocation.addTextChangedListener(object : UiMessages.SimpleTextWatcher() {
            override fun onText(text: String?) {
                showError(false, "")
                if (text!!.length == zipLength) {
                    viewBinding.layoutLocation.error = ""
                    lookUpZipCode(text)
                    viewBinding.tvError.visibility = View.GONE
                    viewBinding.btnEnter.alpha = 1f
                    viewBinding.btnEnter.isEnabled = true
                } else if (text == "") {
                    viewBinding.btnEnter.alpha = 0.4f
                    viewBinding.btnEnter.isEnabled = false
                    resetErrorAppearance()
                } else {
                    viewBinding.btnEnter.alpha = 0.4f
                    viewBinding.btnEnter.isEnabled = false
                }
            }
        })
        // Any focus change enables Enter again, even after the watcher or showError disabled it.
        viewBinding.edittextLocation?.onFocusChangeListener =
            View.OnFocusChangeListener { _, _ ->
                enableSearchButton()
            }
        // Validates only when the typed ZIP already matches a cached history entry; returning
        // false leaves the action unconsumed, so the default IME handling still runs.
        viewBinding.edittextLocation.setOnEditorActionListener { _, _, _ ->
            val zipCode = viewBinding.edittextLocation.text.toString()
            val matchingItem = cacheService.getLocationHistory().value
                ?.firstOrNull { it.zipCode == zipCode }
            if (matchingItem != null) {
                validateZipCode(viewBinding.edittextLocation.text.toString())
                UiMessages.hideKeyboard(this)
            }
            false
        }
        // Clearing the text here runs the text watcher's empty-text branch as well.
        viewBinding.layoutLocation.setErrorIconOnClickListener { // handle clear button click, reset error state
            viewBinding.edittextLocation.text?.clear()
            viewBinding.layoutLocation.isErrorEnabled = false
            viewBinding.layoutLocation.error = null
            viewBinding.edittextLocation.requestFocus()
        }
        // The adapter must exist before observeSuggestions, because the observer pushes history
        // into it.
        setupRecyclerView()
        observeSuggestions()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any OK result retries the current-location request; requestCode is not checked.
        if (resultCode == RESULT_OK) {
            requestCurrentLocation()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.stay, R.anim.slide_down_100)
    }

    /**
     * Enter closes the screen only for a five-character entry with no error text showing; it saves
     * nothing itself, because the selection was already saved when the lookup succeeded.
     */
    override fun onClick(view: View?) {
        val id = view?.id
        if (id == R.id.btn_enter) {
            val enteredZipcode = viewBinding.edittextLocation.text.toString()
            if (enteredZipcode.isBlank()) {
                showError(true, getString(R.string.empty_zipcode))
            } else if (enteredZipcode.length != zipLength) {
                showError(true, getString(R.string.invalid_location))
            } else {
                if (viewBinding.tvError.visibility != View.VISIBLE) {
                    BaseActivity.setLocationPromptNeeded(false)
                    finish()
                }
            }
        } else if (id == R.id.textview_current_location) {
            requestCurrentLocation()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        viewBinding = SetLocationBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        init()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array, which Android gives when the request is interrupted, is ignored.
        if (grantResults.isNotEmpty()) {
            when (requestCode) {
                // location permission request
                34422 -> {
                    val permission = permissions[0]
                    when (grantResults[0]) {
                        PackageManager.PERMISSION_GRANTED -> {
                            AnalyticsLogger2.logAcceptedLocationAccess(this, "location_edit")
                            requestCurrentLocation()
                        }
                        else ->
                            if (!this.shouldShowRequestPermissionRationale(permission)) {
                                UiMessages.showSnackbarOnMain(this, getString(R.string.denied_call_permission))
                            } else {
                                AnalyticsLogger2.logDeclinedLocationAccess(this, "location_edit")
                            }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsLogger2.logCurrentScreen(this, getString(R.string.location_edit))
    }

    override fun onStop() {
        super.onStop()
        // Hides the keyboard when the screen leaves view, since requestCurrentLocation and
        // showError may have opened or closed it.
        CommonUtils.hideKeyboard(this)
    }
}
