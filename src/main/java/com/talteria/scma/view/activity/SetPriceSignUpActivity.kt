/*
 * Collects sign-up details from a price-alert flow, checks them field by field, submits them
 * through transport.signUp and then offers biometric login. init wires click, focus, touch and
 * editor-action listeners. Losing focus on a field runs its validate method. The sign-up button
 * and the password Go action run submitSignUp, whose validators also copy the trimmed field text
 * into firstName, lastName, email and password for the request. After init seeds enteredDate with
 * the current time, only the date picker writes enteredDate and dobForApi. A successful response
 * caches the session and opens a biometric dialog, and a passing biometric check stores encrypted
 * credentials through AuthCallback before leaving the screen.
 */
package com.talteria.scma.view.activity

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.talteria.scma.R
import com.talteria.scma.model.prescription.PrescriptionWrapper
import com.talteria.scma.model.prescription.SignInMetaData
import com.talteria.scma.view.activity.login.PrivacyPolicyActivity
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.showAlignBottom

import app.databinding.SetPriceSignUpBinding
import app.analytics.AnalyticsLogger
import app.analytics.AnalyticsLogger2
import app.analytics.AppsFlyerEvents
import app.analytics.BiometricHelper
import app.analytics.ClickableLinks
import app.analytics.CommonUtils
import app.analytics.KeystoreCipher
import app.analytics.RemoteConfigHelper
import app.analytics.StringUtils
import app.analytics.UiMessages
import api.ApiCallback
import auth.AuthCallback
import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

import javax.crypto.Cipher

/**
 * Acts as its own click, focus-change and biometric AuthCallback listener, so the view id or the
 * callback method decides each branch.
 */
class SetPriceSignUpActivity : BaseActivity(), View.OnClickListener, View.OnFocusChangeListener, AuthCallback {
    private lateinit var viewBinding: SetPriceSignUpBinding
    /**
     * Birth date from the picker. init sets it to the current time, so the picker opens on today
     * and the age checks have a value before any choice is made.
     */
    private lateinit var enteredDate: Date
    private lateinit var dpDialog: SingleDateAndTimePickerDialog.Builder
    private var mcalendar: Calendar? = null
    private var dayOfMonth = 0
    private var month = 0
    private var year = 0
    private var firstName: String = ""
    private var lastName: String = ""
    private var password: String = ""
    /**
     * Readable from outside but written only by validateEmail, so it holds the last trimmed email
     * text that was checked, valid or not.
     */
    var email: String = ""
        private set
    /**
     * Stays empty until a date is picked. validateDateOfBirth treats blank as an unfilled field
     * even though enteredDate already holds a date.
     */
    private var dobForApi: String = ""
    private var isSignedIn = false
    private lateinit var tvPrivacyPolicy: AppCompatTextView
    private lateinit var layout_firstName: TextInputLayout
    private lateinit var layout_lastName: TextInputLayout
    private lateinit var layout_dob: TextInputLayout
    private lateinit var layout_password: TextInputLayout
    /**
     * Replaced with a newly built balloon on every info-icon tap.
     */
    private lateinit var mBalloon: Balloon
    private lateinit var ivInfoIcon: ImageView
    private lateinit var tvPasswordRequirementText: AppCompatTextView

    companion object {
        private val PRESCRIPTION_WRAPPER_KEY = "WRAPPER"
        private var REQUIRED_PERMISSIONS = arrayOf(
            Manifest.permission.USE_BIOMETRIC
        )
    }

    private var prescriptionWrapper: PrescriptionWrapper? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = SetPriceSignUpBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // init needs the inflated binding and content view, because it looks views up both through
        // viewBinding and through findViewById.
        init()
    }

    fun init() {
        viewBinding.rightNowButton.setOnClickListener(this)
        viewBinding.signUpButton.setOnClickListener(this)
        // Prefills the email from dataCache. The text is validated only when the field loses focus
        // or on submit.
        viewBinding.emailEditText.setText(dataCache.getEmail())
        viewBinding.appBar.toolbar.navigationIcon = null
        // One builder is kept and reconfigured on every showDatePicker call.
        dpDialog = SingleDateAndTimePickerDialog.Builder(this@SetPriceSignUpActivity)
        layout_firstName = findViewById(R.id.inputlayout_firstname)
        layout_lastName = findViewById(R.id.inputlayout_lastname_signUp)
        layout_dob = findViewById(R.id.inputlayout_dob)
        layout_password = findViewById(R.id.inputlayout_password)
        tvPrivacyPolicy = findViewById(R.id.tv_privay_policy)
        ivInfoIcon = findViewById(R.id.ic_info)
        ivInfoIcon.setOnClickListener(this)
        tvPasswordRequirementText = findViewById(R.id.tv_password_validation)
        // The subtitle is formatted with the loyalty signup bonus value read from remote config.
        findViewById<AppCompatTextView>(R.id.tv_subtitle).text =
            getString(R.string.signup_next_prescription,RemoteConfigHelper().getLoyaltySignupBonusFlag())
        // Each pair ties a phrase of the privacy text to a listener that opens
        // PrivacyPolicyActivity with an "info" extra of terms_of_service or privacy_policy.
        with(ClickableLinks) { tvPrivacyPolicy.setClickableLinks(
            Pair("Member agreement", View.OnClickListener {
                startActivity(Intent(this@SetPriceSignUpActivity, PrivacyPolicyActivity::class.java).putExtra("info", "terms_of_service"))
            }),
            Pair("Privacy policy", View.OnClickListener {
                startActivity(Intent(this@SetPriceSignUpActivity, PrivacyPolicyActivity::class.java).putExtra("info", "privacy_policy"))
            })
        ) }
        viewBinding.rightNowButton.setOnClickListener(this)
        viewBinding.signUpButton.setOnClickListener(this)
        findViewById<TextInputEditText>(R.id.edt_dob).setOnClickListener(this)
        findViewById<TextInputEditText>(R.id.edt_email).onFocusChangeListener = this
        findViewById<TextInputEditText>(R.id.edt_lastname).onFocusChangeListener = this
        findViewById<TextInputEditText>(R.id.edt_dob).onFocusChangeListener = this
        findViewById<TextInputEditText>(R.id.edt_firstname).onFocusChangeListener = this
        findViewById<TextInputEditText>(R.id.edt_signUp_pass).onFocusChangeListener = this
        layout_lastName.onFocusChangeListener = this
        layout_dob.onFocusChangeListener = this
        layout_password.onFocusChangeListener = this
        findViewById<TextInputEditText>(R.id.edt_dob).movementMethod = null
        mcalendar = Calendar.getInstance()
        dayOfMonth = mcalendar!![Calendar.DAY_OF_MONTH]
        month = mcalendar!![Calendar.MONTH]
        year = mcalendar!![Calendar.YEAR]
        enteredDate = mcalendar!!.time
        // Touches on the date field go through TouchClickListener, so the field behaves like a
        // button for the picker instead of taking typed input.
        findViewById<TextInputEditText>(R.id.edt_dob).setOnTouchListener(TouchClickListener())
        // Both setups run last, after the layout fields they read have been looked up.
        setupEditorActionListeners()
        setupPasswordTextWatcher()
    }

    // Turns a finished touch on the date field into a click, which opens the date picker.
    private class TouchClickListener : View.OnTouchListener {
        override fun onTouch(view: View?, event: MotionEvent?): Boolean {
            if (event?.action == MotionEvent.ACTION_UP) {
                view?.performClick()
            }
            // Returning true for every event consumes the touch, so the field never handles it
            // itself; only the up event leads to a click.
            return true
        }
    }

    /**
     * Dispatches on the clicked view's id. The same listener serves the date field, both buttons
     * and the info icon.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.edt_dob -> {
                // Focus is requested first, so onFocusChange for the date field runs before the
                // picker opens; with empty text that handler returns early.
                viewBinding.dobEditText.requestFocus()
                showDatePicker()
            }
            R.id.btn_right_now -> {
                // The wrapper is read only when the launching intent carries it; otherwise every
                // prescription value passed to the analytics call below is null.
                if (intent.extras != null && intent.extras!!.containsKey(PrescriptionBuildActivity.WRAPPER_KEY)) {
                    prescriptionWrapper =
                        intent.extras!!.getSerializable(SetPriceActivity.WRAPPER_KEY) as PrescriptionWrapper
                }
                AnalyticsLogger2.logPriceAlertSignupNotRightNow(
                    this,
                    getString(R.string.val_false),
                    getString(R.string.val_null),
                    getString(R.string.price_alert_confirmation_signup_form),
                    prescriptionWrapper?.prescriptionName,
                    prescriptionWrapper?.ndc,
                    prescriptionWrapper?.seoName,
                    prescriptionWrapper?.gpi,
                    prescriptionWrapper?.dosageValue,
                    prescriptionWrapper?.quantityValue,
                    prescriptionWrapper?.formValue,
                )
                // Closes the screen without submitting anything.
                finish()
            }
            R.id.btn_sign_up -> {
                AnalyticsLogger2.logSignUpSubmit(
                    this,
                    getString(R.string.price_alert_confirmation_signup_form),
                    "pharmacy_price_list"
                )
                CommonUtils.hideKeyboard(this)
                // submitSignUp validates first and makes no request if any field fails.
                submitSignUp()
            }
            R.id.ic_info -> {
                // A new balloon is built on each tap and anchored below the info icon.
                mBalloon = createPasswordInfoBalloon(context = this)
                ivInfoIcon.showAlignBottom(mBalloon)
            }
        }
    }

    // Runs every check so that all field errors are shown at once.
    private fun validateForm(): Boolean {
        var isValid = true
        // Besides showing errors, these validators copy trimmed text into the email, firstName,
        // lastName and password fields that submitSignUp sends, so this call must come before the
        // request.
        if (!validateEmail()) {
            isValid = false
        }
        if (!validateFirstName()) {
            isValid = false
        }
        if (!validateLastName()) {
            isValid = false
        }
        if (!validateDateOfBirth()) {
            isValid = false
        }
        if (!validatePassword()) {
            isValid = false
        }
        return isValid
    }

    /**
     * Returns false for empty text or a format failure. The requirement text is hidden first and
     * shown again only for a format failure, so it never stays visible after the field becomes
     * valid or empty.
     */
    private fun validatePassword(): Boolean {
        tvPasswordRequirementText.visibility = View.GONE
        password = viewBinding.signUpPasswordEditText.text.toString().trim()
        if (password.isEmpty()) {
            layout_password.isErrorEnabled = true
            layout_password.error = getString(R.string.field_empty)
            layout_password.setBoxStrokeErrorColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        this,
                        R.color.error_red
                    )
                )
            )
            return false
        } else if (password.length < 8 || !isValidPassword(password)) {
            layout_password.isErrorEnabled = true
            layout_password.error = getString(R.string.passwords_must_have)
            layout_password.setBoxStrokeErrorColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        this,
                        R.color.error_red
                    )
                )
            )
            tvPasswordRequirementText.visibility = View.VISIBLE
            return false
        } else {
            layout_password.error = null
            layout_password.isErrorEnabled = false
        }
        return true
    }

    /**
     * On any change to the password text, the visibility toggle is tinted purple.
     */
    fun setupPasswordTextWatcher() {
        viewBinding.signUpPasswordEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                val colorStateList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        this@SetPriceSignUpActivity,
                        R.color.primary_purple
                    )
                )
                layout_password.setPasswordVisibilityToggleTintList(colorStateList)
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
    }

    /**
     * Whole-string match, so a space anywhere, as in Abc 1234, fails the no-whitespace lookahead.
     */
    fun isValidPassword(password: String): Boolean {
        // At least one digit, one upper-case and one lower-case letter, no whitespace.
        val passwordPattern =
            "^(?=.*[0-9])(?=.*[A-Z])(?=.*[a-z])(?=\\S+$).{4,}$"
        val pattern = Pattern.compile(passwordPattern)

        val matcher = pattern.matcher(password)

        return matcher.matches()
    }

    /**
     * Empty text gets the field_empty error with the error icon removed. Text shorter than two
     * characters or rejected by isValidName gets the invalid-name error. For example, J matches
     * the pattern but fails on length, and Jo3 fails the pattern.
     */
    private fun validateFirstName(): Boolean {
        firstName = viewBinding.firstNameEditText.text.toString().trim()
        if (firstName.isEmpty()) {
            layout_firstName.isErrorEnabled = true
            layout_firstName.error = getString(R.string.field_empty)
            layout_firstName.setBoxStrokeErrorColor(
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.error_red))
            )
            layout_firstName.errorIconDrawable = null
            return false
        }
        if (firstName.length < 2 || !isValidName(firstName)) {
            layout_firstName.isErrorEnabled = true
            layout_firstName.error = getString(R.string.error_for_invalid_name)
            layout_firstName.setBoxStrokeErrorColor(
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.error_red))
            )
            return false
        } else {
            layout_firstName.error = null
            layout_firstName.isErrorEnabled = false
        }
        return true
    }

    /**
     * Same rules and messages as validateFirstName, except the error icon is not removed in the
     * empty case.
     */
    private fun validateLastName(): Boolean {
        lastName = viewBinding.lastNameEditText.text.toString().trim()
        if (lastName.isEmpty()) {
            layout_lastName.isErrorEnabled = true
            layout_lastName.error = getString(R.string.field_empty)
            layout_lastName.setBoxStrokeErrorColor(
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.error_red))
            )
            return false
        }
        if (lastName.length < 2 || !isValidName(lastName)) {
            layout_lastName.isErrorEnabled = true
            layout_lastName.error = getString(R.string.error_for_invalid_name)
            layout_lastName.setBoxStrokeErrorColor(
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.error_red))
            )
            return false
        } else {
            layout_lastName.error = null
            layout_lastName.isErrorEnabled = false
        }
        return true
    }

    /**
     * Checks run in the order blank, future, under 13, over 120, and the first that matches sets
     * the error. The success branch does not clear an earlier error; the picker listener does that
     * when a date is chosen.
     */
    private fun validateDateOfBirth(): Boolean {
        if (dobForApi.isBlank()) {
            layout_dob.isErrorEnabled = true
            layout_dob.error = getString(R.string.field_empty)
            layout_dob.setBoxStrokeErrorColor(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.error_red)))
            return false
        } else if (isFutureDate(enteredDate)) {
            layout_dob.isErrorEnabled = true
            layout_dob.error = getText(R.string.err_msg_for_future_date)
            layout_dob.setBoxStrokeErrorColor(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.error_red)))
            return false
        } else if (isTooYoung(enteredDate)) {
            layout_dob.isErrorEnabled = true
            layout_dob.error = getString(R.string.user_too_yung_err_msg)
            layout_dob.setBoxStrokeErrorColor(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.error_red)))
            return false
        } else if (isTooOld(enteredDate)) {
            layout_dob.isErrorEnabled = true
            layout_dob.error = getString(R.string.user_too_old_err_msg)
            layout_dob.setBoxStrokeErrorColor(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.error_red)))
            return false
        } else {
            return true
        }
    }

    /**
     * Blank text gets field_empty, and text rejected by CommonUtils.isValidEmail gets
     * invalid_emailid.
     */
    fun validateEmail(): Boolean {
        email = viewBinding.emailEditText.text.toString().trim()
        if (email.isBlank()) {
            viewBinding.emailInputLayout.isErrorEnabled = true
            viewBinding.emailInputLayout.error = getString(R.string.field_empty)
            viewBinding.emailInputLayout.setBoxStrokeErrorColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        this,
                        R.color.error_red
                    )
                )
            )
            return false
        } else if (!CommonUtils.isValidEmail(email)) {
            viewBinding.emailInputLayout.isErrorEnabled = true
            viewBinding.emailInputLayout.error = getString(R.string.invalid_emailid)
            viewBinding.emailInputLayout.setBoxStrokeErrorColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        this,
                        R.color.error_red
                    )
                )
            )
            return false
        } else {
            viewBinding.emailInputLayout.error = null
            viewBinding.emailInputLayout.isErrorEnabled = false
            return true
        }
    }

    /**
     * Does nothing when any field is invalid. Otherwise it shows the loading indicator and sends
     * the fields filled in by validateForm, with the date as the picker's yyyy/MM/dd string. Each
     * callback branch hides the indicator.
     */
    fun submitSignUp() {
        if (validateForm()) {
            showLoading(viewBinding.loadingIndicator)
            transport.signUp(firstName, lastName, email, password, dobForApi, object :
                ApiCallback<SignInMetaData> {
                override fun onError(data: SignInMetaData?) {
                    hideLoading(viewBinding.loadingIndicator)
                    // A message equal to ValidationErrCommonPassword is shown on the password
                    // field and hides the requirement text. Any other message, including null,
                    // goes to a snackbar.
                    if (data?.message.equals("ValidationErrCommonPassword")) {
                        layout_password.isErrorEnabled = true
                        layout_password.error = getString(R.string.passwords_must_not_have)
                        layout_password.setBoxStrokeErrorColor(
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    this@SetPriceSignUpActivity,
                                    R.color.error_red
                                )
                            )
                        )
                        tvPasswordRequirementText.visibility = View.GONE
                    } else {
                        hideLoading(viewBinding.loadingIndicator)
                        UiMessages.showSnackbarOnMain(this@SetPriceSignUpActivity, data?.message)
                    }
                }

                // Analytics events are logged before the response body is checked, so they fire
                // even when data is null.
                override fun onSuccess(data: SignInMetaData?) {
                    hideLoading(viewBinding.loadingIndicator)
                    AnalyticsLogger2.logSignUpSuccess(
                        this@SetPriceSignUpActivity,
                        getString(R.string.sign_up_form),
                        "pharmacy_price_list"
                    )
                    AppsFlyerEvents.logCompleteRegistration(
                        this@SetPriceSignUpActivity,
                        getString(R.string.sign_up_form)
                    )
                    AnalyticsLogger.instance.logRegistrationComplete(this@SetPriceSignUpActivity)
                    // With data, the email, sign-in metadata, prospect id and logged-in flag are
                    // cached before the biometric dialog opens, so onAuthSucceeded can later read
                    // the email from dataCache.
                    data?.let {
                        dataCache.setEmail(email)
                        dataCache.saveSignInMetaData(it)
                        dataCache.setProspectId(it.prospectId)
                        dataCache.setLoggedIn(true)
                        // A value of -1 is stored for the loyalty modal count.
                        dataCache.setLoyaltyModalCount(-1)
                        isSignedIn = true
                        StringUtils.setBrazeUser(
                            this@SetPriceSignUpActivity, email
                        )
                        dataCache.setLocalPriceAlertPref(true)
                        showBiometricPermissionDialog()
                    } ?: run {
                        UiMessages.showSnackbar(
                            this@SetPriceSignUpActivity,
                            R.string.failed_error
                        )
                    }
                }

                // A transport failure only hides the indicator; no message is shown here.
                override fun onFailure() {
                    hideLoading(viewBinding.loadingIndicator)
                }
            })
        } else {
            return
        }
    }

    /**
     * The balloon is 70 percent of the screen width, and its height wraps the password
     * requirements layout. The arrow sits at the middle, aligned to the anchor. The balloon is
     * tied to this activity's lifecycle and dismisses on an outside touch or a click.
     */
    fun createPasswordInfoBalloon(context: Context): Balloon {
        // The balloon built at the end of the block is discarded; the returned one is built again.
        return Balloon.Builder(context).apply {
            setWidthRatio(0.7f)
            setHeight(BalloonSizeSpec.WRAP)
            setLayout(R.layout.password_req_details_layout)
            setTextColorResource(R.color.primary_white)
            setTextSize(15f)
            setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            setArrowSize(10)
            setArrowPosition(0.5F)
            setPadding(12)
            setCornerRadius(8f)
            setTextGravity(3)
            setBackgroundColorResource(R.color.primary_purple)
            setBalloonAnimation(BalloonAnimation.ELASTIC)
            setLifecycleOwner(lifecycleOwner)
            setDismissWhenTouchOutside(true)
            setDismissWhenClicked(true)
            build()
        }.build()
    }

    /**
     * Clears an old error on the text field, hides the keyboard and shows a bottom-sheet picker
     * with only day of month, month and year. It opens on enteredDate, so a second opening starts
     * at the last choice.
     */
    fun showDatePicker() {
        viewBinding.dobEditText.error = null
        UiMessages.hideKeyboard(this@SetPriceSignUpActivity)
        dpDialog.bottomSheet()
        dpDialog.displayMinutes(false)
        dpDialog.displayHours(false)
        dpDialog.displayDays(false)
        dpDialog.displayMonth(true)
        dpDialog.displayYears(true)
        dpDialog.displayDaysOfMonth(true)
        dpDialog.mainColor(ContextCompat.getColor(this, R.color.primary_purple))
        dpDialog.defaultDate(enteredDate)
        dpDialog.title(getString(R.string.select_Date_of_birth))
        dpDialog.listener { date ->
            val sdf: DateFormat = SimpleDateFormat("MM/dd/yyyy")
            val dateFormatForApi: DateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.US)
            val dateToDisplay: String = sdf.format(date)
            viewBinding.dobEditText.setText(dateToDisplay)
            enteredDate = date
            dobForApi = dateFormatForApi.format(date)
            layout_dob.isErrorEnabled = false
            layout_dob.error = null
            // Moving focus to the password field makes the date field lose focus, which runs
            // validateDateOfBirth on the new date.
            viewBinding.signUpPasswordEditText.requestFocus()
        }.display()
    }

    /**
     * The biometric status is read once, before the dialog shows, and the Yes handler branches on
     * that stored value. The dialog cannot be cancelled by back or an outside touch, so the user
     * must pick Yes or No, and No leaves the screen.
     */
    fun showBiometricPermissionDialog() {
        val canAuthenticate = BiometricManager.from(this)
            .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        val builder = AlertDialog.Builder(this)
        builder.setMessage(getString(R.string.permission_dialog_message))
        builder.setTitle(getString(R.string.login))
        builder.setCancelable(false)
        builder.setPositiveButton("Yes") { dialogInterface, _ ->
            when (canAuthenticate) {
                // Only a supported and enrolled strong biometric starts the prompt; the dialog
                // closes through the button's default dismissal.
                BiometricManager.BIOMETRIC_SUCCESS -> authenticateWithBiometrics()
                // With no biometric enrolled, the stored flag is disabled and a dialog offers to
                // open security settings.
                BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                    dataCache.setBiometricAuthEnabled(false)
                    showBiometricUnavailableDialog()
                    dialogInterface.cancel()
                }
                // Each status listed here shows a toast, disables the flag and keeps the user on
                // this screen.
                BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED,
                BiometricManager.BIOMETRIC_STATUS_UNKNOWN,
                BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE,
                BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE,
                BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED -> {
                    Toast.makeText(
                        this,
                        getString(R.string.biometrics_registration_failed),
                        Toast.LENGTH_SHORT
                    ).show()
                    dataCache.setBiometricAuthEnabled(false)
                    dialogInterface.cancel()
                }
            }
        }
        builder.setNegativeButton("No") { dialogInterface, _ ->
            onBackPressed()
            dialogInterface.cancel()
        }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Each listener returns false, so after it runs the keyboard's own action, such as moving to
     * the next field, still takes place.
     */
    fun setupEditorActionListeners() {
        findViewById<TextInputEditText>(R.id.edt_email).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                if (viewBinding.emailInputLayout.isErrorEnabled) {
                    viewBinding.firstNameEditText.requestFocus()
                }
            }
            false
        }

        findViewById<TextInputEditText>(R.id.edt_firstname).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                if (layout_firstName.isErrorEnabled) {
                    viewBinding.lastNameEditText.requestFocus()
                }
            }
            false
        }

        // After the last name, Next opens the date picker when that field shows no error.
        findViewById<TextInputEditText>(R.id.edt_lastname).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                if (!layout_lastName.isErrorEnabled) {
                    viewBinding.dobEditText.requestFocus()
                    showDatePicker()
                }
            }
            false
        }
        // Next on the date field only shows or clears the date error; it does not open the picker.
        findViewById<TextInputEditText>(R.id.edt_dob).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                validateDateOfBirth()
            }
            false
        }

        // Go on the password field submits the form by the same path as the sign-up button, but
        // without the submit analytics event or hiding the keyboard.
        findViewById<TextInputEditText>(R.id.edt_signUp_pass).setOnEditorActionListener { v, actionId, event ->
            viewBinding.signUpPasswordEditText.requestFocus()
            if (actionId == EditorInfo.IME_ACTION_GO) {
                submitSignUp()
            }
            false
        }
    }

    /**
     * Case-insensitive whole-string match: a letter, optionally followed by up to 70 allowed
     * characters and a final letter. Names therefore run from 1 to 72 characters and must start
     * and end with a letter.
     */
    fun isValidName(name: String): Boolean {
        val namePattern = "(?i)[a-z]([\\s-'.a-z]{0,70}[a-z])?"
        return name.matches(namePattern.toRegex())
    }

    fun isFutureDate(dateToValidate: Date): Boolean {
        // Compared with the current time at each call.
        return dateToValidate.after(Calendar.getInstance().time)
    }

    /**
     * Rejects births after the moment 13 years before now. A date one day short of the thirteenth
     * birthday fails, and one a day past it passes.
     */
    fun isTooYoung(dateToValidate: Date): Boolean {
        val expectedDate = Calendar.getInstance()
        expectedDate.add(Calendar.YEAR, -13)
        val expectedDateDate = expectedDate.time
        return dateToValidate.after(expectedDateDate)
    }

    /**
     * Rejects births before the moment 120 years before now. Together with isTooYoung, only ages
     * from 13 to 120 pass.
     */
    fun isTooOld(dateToValidate: Date): Boolean {
        val expectedDate = Calendar.getInstance()
        expectedDate.add(Calendar.YEAR, -120)
        val expectedDateDate = expectedDate.time
        return dateToValidate.before(expectedDateDate)
    }

    /**
     * Deletes any key under this alias before the encrypt cipher is created, then hands the cipher
     * to the prompt as a CryptoObject. The result arrives in onAuthSucceeded or onAuthError,
     * because this activity is passed for both activity arguments.
     */
    private fun authenticateWithBiometrics() {
        KeystoreCipher.deleteKey("Y0UR\$3CR3TK3YN@M3")
        val biometricPrompt: BiometricPrompt.CryptoObject =
            BiometricPrompt.CryptoObject(KeystoreCipher.createEncryptCipher())
        val signInTitle = getString(R.string.login)
        val signInSubTitle = getString(R.string.login_popup_description)
        BiometricHelper.authenticateWithActivity(
            signInTitle,
            signInSubTitle,
            this,
            this,
            biometricPrompt
        )
    }

    /**
     * Only a toast is shown; the biometric flag is not touched and the screen stays open.
     */
    override fun onAuthError(errorCode: Int, errorMessage: String) {
        Toast.makeText(this, "Biometric login failed. Error: $errorMessage", Toast.LENGTH_SHORT)
            .show()
    }

    /**
     * The cipher comes from the authenticated CryptoObject. When both the cached email and the
     * trimmed password field text are non-empty, the biometric flag is enabled, and the two
     * values, joined by one space, are encrypted and stored. The success toast shows in every
     * case, but only the storing path leaves the screen.
     */
    override fun onAuthSucceeded(result: BiometricPrompt.AuthenticationResult) {
        val username = viewBinding.signUpPasswordEditText.text.toString().trim()
        val email = dataCache.getEmail()
        var cipher: Cipher? = null
        result.cryptoObject?.let {
            cipher = it.cipher
        }
        if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(username)) {
            dataCache.setBiometricAuthEnabled(true)
            val credentials = "$email $username"
            saveEncryptedCredentials(credentials, cipher!!)
        }
        Toast.makeText(this, "Biometric login Success", Toast.LENGTH_SHORT).show()
    }

    private fun saveEncryptedCredentials(credentials: String, cipher: Cipher) {
        // Encrypt the credentials using the cipher
        val encryptedData = KeystoreCipher.encrypt(credentials, cipher)

        // Stores the data under the user_creds key and then leaves the screen, so this must be the
        // last step of a successful biometric check.
        dataCache.saveEncryptedData(this, "user_creds", encryptedData)
        onBackPressed()
    }

    private fun showBiometricUnavailableDialog() {
        // Positive leaves the screen and opens security settings; negative dismisses the dialog
        // and leaves.
        BiometricHelper.showAlertDialog(
            this, getString(R.string.signup),
            getString(R.string.message_no_biometric)
        ) { dialog, which ->
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> {
                    onBackPressed()
                    BiometricHelper.openSecuritySettings(this)
                }

                DialogInterface.BUTTON_NEGATIVE -> {
                    dialog.dismiss()
                    onBackPressed()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs a screen view on every resume, including returns from the privacy pages or from
        // settings.
        AnalyticsLogger2.logScreenView(
            this,
            getString(R.string.price_alert_confirmation_signup_form),
            "SetPriceSignUpActivity"
        )
    }

    /**
     * Each field is validated when it loses focus. For the date field, gaining focus with empty
     * text is ignored, gaining it with text validates, and losing it always validates.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (view?.id) {
            R.id.edt_email -> {
                if (!hasFocus) validateEmail()
            }
            R.id.edt_dob -> {
                if (hasFocus && viewBinding.dobEditText.text.isNullOrEmpty()) return
                if (!hasFocus || (hasFocus && !viewBinding.dobEditText.text.isNullOrEmpty())) {
                    validateDateOfBirth()
                }
            }
            R.id.edt_firstname -> {
                if (!hasFocus) validateFirstName()
            }
            R.id.edt_lastname -> {
                if (!hasFocus) validateLastName()
            }
            R.id.edt_signUp_pass -> {
                if (!hasFocus) validatePassword()
            }
        }
    }
}
