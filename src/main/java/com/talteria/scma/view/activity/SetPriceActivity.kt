/*
 * Shows a form for creating a price alert on one prescription. It reads a PrescriptionWrapper from
 * the launching intent, renders the drug's name, type and dose line plus a price banner, and
 * prefills the zip and email fields. Editing a field clears its error state. Focus loss, the
 * keyboard Done action, root-view validation callbacks and the submit button all run the email and
 * zip checks, and most of them also toggle the button. On submit the form is validated, an
 * analytics event is logged, and a JSON body is posted on the IO dispatcher inside a coroutine
 * tied to the activity's job. A created alert swaps the form for a confirmation layout, and the
 * alertCreated flag turns the same button into a close action.
 */
package com.talteria.scma.view.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.JsonObject
import com.talteria.scma.R
import com.talteria.scma.model.ErrorResponseModel
import com.talteria.scma.model.prescription.PrescriptionWrapper
import com.talteria.scma.model.prescription.SetPriceAlert
import com.talteria.scma.view.activity.login.LoginActivity
import app.api.ApiClient
import app.api.ApiRequest
import app.api.NetworkResult
import app.databinding.SetPriceBinding
import app.analytics.AnalyticsLogger2
import app.analytics.CurrencyFormatter
import app.analytics.CommonUtils
import app.analytics.UiMessages
import listeners.ValidationListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.math.roundToInt

class SetPriceActivity : BaseActivity(), View.OnClickListener, CoroutineScope, ValidationListener {
    /**
     * Coroutines launched here run on the main thread under job, so cancelling job in onDestroy
     * also cancels any request still in flight.
     */
    override val coroutineContext: CoroutineContext
        get() = job + (Dispatchers.Main)
    /**
     * Created in init rather than at construction. coroutineContext and onDestroy both read it, so
     * init must run first.
     */
    private lateinit var job: Job
    private lateinit var viewBinding: SetPriceBinding
    private lateinit var apiRequest: ApiRequest
    private lateinit var microServiceBaseUrl: String

    /**
     * Must be set before init runs, since init and updateBannerPrice dereference it with !!.
     */
    private var prescriptionWrapper: PrescriptionWrapper? = null

    /**
     * Refreshed from the zip field only by validateZip and validateForm; no text watcher updates
     * it. buildRequestBody therefore relies on validateForm having run in onClick.
     */
    private var zipCode: String? = null
    /**
     * Updated on every keystroke by the email watcher and by validateForm. validateEmail checks
     * this value rather than the field's text.
     */
    var email: String? = null
    private var drugName: String? = ""
    /**
     * Becomes true only after a successful response that reports a created alert. From then on
     * onClick finishes the activity instead of submitting again.
     */
    private var alertCreated = false

    @SuppressLint("SetTextI18n")
    fun init() {

        microServiceBaseUrl = getString(R.string.micro_service_base_url)
        // Builds the API interface against the micro service base URL; setPriceAlert calls through
        // it.
        apiRequest = ApiClient.getClient(microServiceBaseUrl).create(ApiRequest::class.java)


        // Must precede any launch, since coroutineContext reads job.
        this.job = Job()

        viewBinding.drugDetailLayout.editButton.visibility = View.GONE

        viewBinding.bottomButtonBinding.btnSignIn.text = getString(R.string.create_alert)
        viewBinding.bottomButtonBinding.btnSignIn.setOnClickListener(this)

        drugName = prescriptionWrapper?.prescriptionName
        // Whole quantities become Ints so they print without a decimal: 30.0 shows as 30, while
        // 7.5 stays 7.5.
        val quantity: Number = if (prescriptionWrapper!!.displayQuantityValue.toDouble() % 1 == 0.0)
            prescriptionWrapper!!.displayQuantityValue.toDouble().roundToInt() else prescriptionWrapper!!.displayQuantityValue.toDouble()

        // With a dosage the line reads like '10mg, 30 tablet'; without one it is just the quantity
        // and the form.
        var details = if (prescriptionWrapper!!.dosageValue?.isNotEmpty() == true) prescriptionWrapper!!.dosageValue + ", " + quantity + " " + prescriptionWrapper!!.formValue else quantity.toString() + " " + prescriptionWrapper!!.formValue
        // Quantities above 1 get a plural suffix: 'es' when the form equals the box string, 's'
        // otherwise. For example, '30 tablet' becomes '30 tablets'.
        details += if (prescriptionWrapper!!.displayQuantityValue?.isNotBlank() == true && prescriptionWrapper!!.displayQuantityValue.toDouble()>1) {if(prescriptionWrapper!!.formValue.equals(getString(R.string.box))) "es" else "s"} else ""
        viewBinding.drugDetailLayout.drugNameText.text = drugName
        var type = if(prescriptionWrapper!=null && prescriptionWrapper!!.isGeneric) "Generic - " else "Brand - "
        val alertText = "$type $details"
        val spannableText = SpannableString(alertText)
        // Bolds only the type prefix. The span runs from 0 to the prefix length, e.g. the 10
        // characters of 'Generic - '.
        spannableText.setSpan(StyleSpan(Typeface.BOLD), 0, type.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        viewBinding.drugDetailLayout.drugDetailLabel.setText(spannableText, TextView.BufferType.SPANNABLE)

        // Runs before the text watchers below are added, so its prefill of the zip and email
        // fields does not trigger them. The email field therefore stays null until the user edits
        // it or validateForm reads it.
        updateBannerPrice()
        // Errors appear only when the field loses focus, not while the user is typing.
        findViewById<TextInputEditText>(R.id.edt_email).setOnFocusChangeListener { v, hasFocus ->
            if(!hasFocus) {
                validateEmail()
            }
        }
        findViewById<TextInputEditText>(R.id.edt_zipcode).setOnFocusChangeListener { v, hasFocus ->
            if(!hasFocus) {
                validateZip()
            }
        }

        viewBinding.priceAlertCreatedContainer.signupBanner.signupText.text = UiMessages.highlightText(getString(R.string.signup_free_and_get_lowest_prices), 8, 12, this)
        viewBinding.priceAlertCreatedContainer.signupBanner.signupButton.visibility = View.VISIBLE
        // Opens the login screen with the signup extra set to true.
        viewBinding.priceAlertCreatedContainer.signupBanner.signupButton.setOnClickListener {
            val intent = Intent(this@SetPriceActivity, LoginActivity::class.java)
            intent.putExtra(getString(R.string.signup), true)
            startActivity(intent)
        }

        // Sets the initial button state: enabled only when both fields already hold text. Because
        // updateBannerPrice always fills the zip, the result depends on whether a logged-in email
        // was prefilled.
        if(viewBinding.emailEditText.text.toString()!="") {
            if (viewBinding.zipcodeEditText.text.toString()!="")
                setSubmitEnabled(true, 1f)
            else
                setSubmitEnabled(false, 0.4f)
        } else {
            setSubmitEnabled(false, 0.4f)
        }

        viewBinding.emailEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Keeps the email field in sync and hides the already-subscribed notice, since any
            // edit makes that server message stale.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                email = s.toString().trim()
                viewBinding.emailSubscribedText.visibility = View.GONE
                resetEmailError()
            }
            override fun afterTextChanged(s: Editable) {
            }
        })

        viewBinding.zipcodeEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Clears the zip error while typing; zipCode itself is not updated here.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                resetZipError()
            }
            override fun afterTextChanged(s: Editable) {}
        })

        // On Done, runs the full form check and sets the button. Returning false leaves the action
        // unconsumed, so the default IME handling still runs.
        viewBinding.emailEditText.setOnEditorActionListener { textView, i, event ->
            viewBinding.emailEditText.requestFocus()
            if (i == EditorInfo.IME_ACTION_DONE) {
                if (validateForm()) setSubmitEnabled(true, 1f) else {setSubmitEnabled(false, 0.4f)
                }
            }
            false
        }

        viewBinding.zipcodeEditText.setOnEditorActionListener { textView, i, event ->
            viewBinding.zipcodeEditText.requestFocus()
            if (i == EditorInfo.IME_ACTION_DONE) {
                if (validateForm()) setSubmitEnabled(true, 1f)
                else setSubmitEnabled(false, 0.4f)
            }
            false
        }

        // Tapping the error icon empties the field and restores the normal styling.
        viewBinding.emailInputLayout.setErrorIconOnClickListener {
            viewBinding.emailEditText.text?.clear()
            resetEmailError()
        }
        viewBinding.zipcodeInputLayout.setErrorIconOnClickListener {
            viewBinding.zipcodeEditText.text?.clear()
            resetZipError()
        }

    }

    /**
     * Restores the neutral purple styling. The success branch of validateEmail uses grey instead
     * of purple for the text and stroke.
     */
    private fun resetEmailError(){
        viewBinding.emailInputLayout.isErrorEnabled = false
        viewBinding.emailInputLayout.error = null
        viewBinding.emailEditText.setTextColor(ContextCompat.getColor(this, R.color.primary_purple))
        viewBinding.emailInputLayout.setBoxStrokeErrorColor(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.primary_purple)))
    }

    private fun resetZipError(){
        viewBinding.zipcodeInputLayout.isErrorEnabled = false
        viewBinding.zipcodeInputLayout.error = null
        viewBinding.zipcodeEditText.setTextColor(ContextCompat.getColor(this, R.color.primary_purple))
        viewBinding.zipcodeInputLayout.setBoxStrokeErrorColor(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.primary_purple)))
    }

    /**
     * Fails on a null, blank or malformed email and paints the field red with the invalid-email
     * message; success clears the error and switches to grey. It reads the email field, so callers
     * must refresh that field first, as validateForm does.
     */
    fun validateEmail(): Boolean {
        return if (email?.isNotBlank() != true || !CommonUtils.isValidEmail(email)) {
            viewBinding.emailInputLayout.isErrorEnabled = true
            viewBinding.emailInputLayout.error = getString(R.string.invalid_emailid)
            viewBinding.emailEditText.setTextColor(ContextCompat.getColor(this, R.color.error_red))
            viewBinding.emailInputLayout.setBoxStrokeErrorColor(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.error_red)))
            false
        } else {
            viewBinding.emailInputLayout.error = null
            viewBinding.emailInputLayout.isErrorEnabled = false
            viewBinding.emailEditText.setTextColor(ContextCompat.getColor(this, R.color.primary_grey))
            viewBinding.emailInputLayout.setBoxStrokeErrorColor(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.grey_400)))
            true
        }
    }
    private fun validateZip(): Boolean {
        // Reads the field directly, so zipCode is current after every call.
        zipCode = viewBinding.zipcodeEditText.text.toString().trim()

        // Accepts exactly five characters other than '00000'. Only length is checked, so '123'
        // fails while '12345' passes.
        return if (zipCode?.isNotEmpty() == true && zipCode!!.length == 5 && !zipCode.equals("00000")) {

            viewBinding.zipcodeInputLayout.error = null
            viewBinding.zipcodeInputLayout.isErrorEnabled = false
            viewBinding.zipcodeEditText.setTextColor(ContextCompat.getColor(this, R.color.primary_grey))
            viewBinding.zipcodeInputLayout.setBoxStrokeErrorColor(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.grey_400)))
            true
        } else {
            viewBinding.zipcodeInputLayout.isErrorEnabled = true
            viewBinding.zipcodeInputLayout.error = getString(R.string.empty_zipcode)
            viewBinding.zipcodeEditText.setTextColor(ContextCompat.getColor(this, R.color.error_red))
            viewBinding.zipcodeInputLayout.setBoxStrokeErrorColor(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.error_red)))
            false
        }
    }

    /**
     * Refreshes both cached values from the fields and then styles both. Returns true only when
     * the email and the zip both pass.
     */
    fun validateForm(): Boolean {
            email = viewBinding.emailEditText.text.toString().trim()
            zipCode = viewBinding.zipcodeEditText.text.toString().trim()
            // Both fields are validated so that each one shows its own error state
            val emailValid = validateEmail()
            return if (!validateZip()) false else emailValid
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = SetPriceBinding.inflate(layoutInflater)

        // Registers this activity as the root view's ValidationListener, so the root can call
        // onValidationRequested.
        viewBinding.root.setListener(this)
        setContentView(viewBinding.root)

        // The wrapper is loaded only when the extras contain the prescription key; otherwise
        // prescriptionWrapper stays null.
        if(intent.extras!=null && intent!!.extras!!.containsKey(
                PrescriptionBuildActivity.getPrescriptionKey()
            )
        ) prescriptionWrapper = intent!!.extras!!.getSerializable(WRAPPER_KEY) as PrescriptionWrapper

        viewBinding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // init needs both viewBinding and prescriptionWrapper, so it runs last.
        init()
    }

    /**
     * Every caller passes alpha 1f when enabling and 0.4f when disabling.
     */
    private fun setSubmitEnabled(enabled: Boolean, alpha: Float){
        viewBinding.bottomButtonBinding.btnSignIn.apply {
            this.alpha = alpha
            this.isEnabled = enabled
        }
    }

    fun updateBannerPrice(){

        // Takes the first price of the first pharmacy pricing and formats it as dollars. If any
        // step is missing or empty, the result is an empty string.
        val price = prescriptionWrapper?.tieredPrice
            ?.let { prescriptionWrapper }
            ?.tieredPrice
            ?.pharmacyPricings
            ?.takeIf { it.isNotEmpty() }
            ?.get(0)
            ?.prices
            ?.takeIf { it.isNotEmpty() }
            ?.get(0)
            ?.price
            ?.let { CurrencyFormatter.formatDollars(it) }
            .orEmpty()

        val setPriceAlert = getString(R.string.set_price_banner, "10%", price).toString()
        val spannableText = SpannableString(setPriceAlert)

        // Both highlight ranges come from indexOf on the formatted text. With an empty price,
        // indexOf returns 0, giving an empty span at the start.
        val priceFirstPointStart = setPriceAlert.indexOf("10%"); val priceFirstPointEnd = setPriceAlert.indexOf("10%") +3
        val priceSecondPointStart = setPriceAlert.indexOf(price); val priceSecondPointEnd = setPriceAlert.indexOf(price) +price.length


        spannableText.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.primary_purple)), priceFirstPointStart, priceFirstPointEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableText.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.primary_purple)), priceSecondPointStart, priceSecondPointEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        viewBinding.priceBannerText.setText(spannableText, TextView.BufferType.SPANNABLE)
        // Prefills the zip from the wrapper, falling back to a fixed default when it is null or
        // empty.
        val zipFromBuild = prescriptionWrapper!!.zipCode
        if(zipFromBuild!=null && zipFromBuild.isNotEmpty()){
            viewBinding.zipcodeEditText.setText(prescriptionWrapper!!.zipCode.toString())
        } else{
            viewBinding.zipcodeEditText.setText("23666")
        }

        // The email is prefilled only for logged-in users.
        viewBinding.emailEditText.setText(if(dataCache.isLoggedIn()) dataCache.getEmail() else "")
    }

    override fun onClick(view: View?) {
        // After an alert is created, the button reads 'return to your coupons' and simply closes
        // the screen.
        if (alertCreated) {
            finish()
        } else {
            // Validation also refreshes email and zipCode, which buildRequestBody reads.
            if (validateForm()) {
                showLoading(viewBinding.loadingIndicator)
                // Logged-in state and member credits are sent as strings. Logged-out users get the
                // null placeholder string for credits.
                AnalyticsLogger2.logCreateAlertSubmit(this,

                    if(dataCache.isLoggedIn()) getString(R.string.val_true) else getString(R.string.val_false),
                    if(dataCache.isLoggedIn()) CurrencyFormatter.formatCurrencyFromString(dataCache.memberCredits) else getString(R.string.val_null),
                    getString(R.string.set_price_alert_screen),
                    prescriptionWrapper?.prescriptionName,
                    prescriptionWrapper?.ndc,
                    prescriptionWrapper?.seoName,
                    prescriptionWrapper?.gpi,
                    prescriptionWrapper?.dosageValue,
                    prescriptionWrapper?.quantityValue,
                    prescriptionWrapper?.formValue,
                    zipCode
                )
                // Runs on the main dispatcher; only setPriceAlert hops to IO, so the UI updates
                // below happen on the main thread.
                launch {
                    val requestBody = buildRequestBody()
                    when (val response = setPriceAlert(requestBody)) {
                        is NetworkResult.Success -> {
                            hideLoading(viewBinding.loadingIndicator)
                            // A success whose body reports no created alert only hides the loader
                            // and leaves the form unchanged.
                            if (response.body.alertCreated) {
                                alertCreated = true
                                viewBinding.priceAlertFormLayout.visibility = View.GONE
                                viewBinding.priceAlertCreatedLayout.visibility =
                                    View.VISIBLE
                                viewBinding.bottomButtonBinding.btnSignIn.text = getString(R.string.return_to_your_coupons)
                                // Guests have their entered email stored in dataCache. Members
                                // instead lose the signup banner and mark screens for refresh.
                                if (!dataCache.isLoggedIn()) {
                                    dataCache.setEmail(email)
                                } else {
                                    viewBinding.priceAlertCreatedContainer.signupBanner.signupLayout.visibility =
                                        View.GONE
                                    BaseActivity.setRefreshNeeded(true)
                                }
                            }
                        }
                        is NetworkResult.ApiError -> {
                            hideLoading(viewBinding.loadingIndicator)
                            run {
                                // The already-subscribed message is shown inline under the email
                                // field; any other API message goes to a snackbar.
                                if (response.body.message == getString(R.string.user_already_subscribed)) viewBinding.emailSubscribedText.visibility =
                                    View.VISIBLE
                                else UiMessages.showSnackbarOnMain(
                                    this@SetPriceActivity,
                                    response.body.message
                                )
                            }
                        }
                        is NetworkResult.NetworkError -> {
                            // Network and unknown failures both show the same generic error.
                            hideLoading(viewBinding.loadingIndicator)
                            run {
                                UiMessages.showSnackbar(
                                    this@SetPriceActivity,
                                    R.string.failed_error
                                )
                            }
                        }
                        is NetworkResult.UnknownError -> {
                            hideLoading(viewBinding.loadingIndicator)
                            run {
                                UiMessages.showSnackbar(
                                    this@SetPriceActivity,
                                    R.string.failed_error
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Performs the API call on Dispatchers.IO and returns its NetworkResult to the caller's
     * context.
     */
    suspend fun setPriceAlert(json: JsonObject):  NetworkResult<SetPriceAlert, ErrorResponseModel> {
        return withContext(Dispatchers.IO) {
            apiRequest.createPriceAlert(json)
        }
    }

    /**
     * Assembles the alert request from the cached email and zipCode plus wrapper fields, nesting
     * tracking data under contactTracking. ProspectId is added only for logged-in users.
     */
    fun buildRequestBody(): JsonObject {
        val requestBody = JsonObject()
        val trackJson = JsonObject()
        requestBody.addProperty("email", email)
        requestBody.addProperty("ndc", prescriptionWrapper?.ndc)
        requestBody.addProperty("quantity", prescriptionWrapper?.quantityValue)
        requestBody.addProperty("zip", zipCode)
        requestBody.addProperty("alertType", 1)
        requestBody.addProperty("tenantId", 0)
        if (dataCache.isLoggedIn()) requestBody.addProperty("ProspectId", dataCache.getProspectId())
        requestBody.addProperty("seoName", prescriptionWrapper?.seoName)
        // Uses the first entry of drugNames as the tracked drug name.
        trackJson.addProperty("drug", prescriptionWrapper?.drugNames?.get(0)?.Name)
        trackJson.addProperty("dosage", prescriptionWrapper?.dosageValue)
        trackJson.addProperty("form", prescriptionWrapper?.formValue)
        trackJson.addProperty("isLoyaltyMember", dataCache.isLoggedIn())
        trackJson.addProperty("timeOffset", 240)
        trackJson.addProperty("src", "direct")
        trackJson.addProperty("med", "examplerx")
        trackJson.addProperty("cgn", "null")
        requestBody.add("contactTracking", trackJson)
        return requestBody
    }

    companion object {
        val WRAPPER_KEY = "WRAPPER"
        private val NDC_KEY = "NDC"
        val SEO_NAME_KEY = "SEO_NAME"
        fun start(
            activity: Activity,
            wrapper: PrescriptionWrapper?,
            ndc: String?,
            seoName: String?,
            isCustomQuantity: String
        ) {
            val intent = Intent(activity, SetPriceActivity::class.java)
            // The wrapper goes under WRAPPER_KEY, which onCreate reads. The result returns to the
            // caller with request code 100.
            intent.putExtra(WRAPPER_KEY, wrapper)
            intent.putExtra(PrescriptionBuildActivity.getNdcKey(), ndc)
            intent.putExtra(SEO_NAME_KEY, seoName)
            intent.putExtra("isCustomQuantity", isCustomQuantity)
            activity.startActivityForResult(intent, 100)
        }
    }

    override fun onValidationRequested() {
        // Performs the same check-and-toggle as the Done actions, triggered by the root view.
        if(validateForm()) setSubmitEnabled(true, 1f) else setSubmitEnabled(false, 0.4f)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the job so an unfinished alert request does not update a destroyed activity.
        job.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, not only on creation.
        AnalyticsLogger2.logScreenView( this, getString(R.string.set_price_alert_screen), "SetPriceActivity" )
    }
}
