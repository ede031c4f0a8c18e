/*
 * Collects a new user's first name, last name, birth date and password, validates them, and sends
 * them to `transport.signUp` with the email already held in `dataCache`. Field checks run from
 * three places: when a field loses focus, from keyboard actions, and again on submit. Each check
 * paints or clears its `TextInputLayout` error and returns a Boolean. The birth date comes only
 * from a bottom-sheet picker, which fills `enteredDate` and `dateForApi`. After a successful
 * sign-up the fragment caches the account data and offers biometric enrollment. On consent, a
 * keystore cipher goes through `BiometricPrompt`, and after authentication the email and password
 * are encrypted with it and saved.
 */
package app.signup

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.SpannableString
import android.text.Spannable
import android.text.Selection
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import app.analytics.AnalyticsLogger
import app.analytics.AnalyticsLogger2
import app.analytics.AppsFlyerEvents
import app.analytics.BiometricHelper
import app.analytics.BrazeSetup
import app.analytics.CommonUtils
import app.analytics.KeystoreCipher
import app.analytics.StringUtils
import app.analytics.UiMessages
import app.biometric.BaseFragment
import app.databinding.SignUpUserDetailsBinding
import auth.AuthCallback
import listeners.ValidationListener
import api.ApiCallback
import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog
import com.braze.Braze
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.talteria.scma.R
import com.talteria.scma.model.EncryptedData
import com.talteria.scma.model.prescription.SignInMetaData
import com.talteria.scma.util.KeyboardAwareConstraintLayout
import com.talteria.scma.view.activity.login.LoginActivity
import com.talteria.scma.view.activity.login.PrivacyPolicyActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.crypto.Cipher

/**
 * Implements click, focus, auth and validation listener interfaces, so the fragment registers
 * itself with views, the biometric helper and the root layout instead of creating separate
 * listener objects.
 */
class SignUpFragment : BaseFragment(), View.OnClickListener, AuthCallback,
    View.OnFocusChangeListener, ValidationListener {

    /**
     * Holds the view binding only between `onCreateView` and `onDestroyView`, where it is set back
     * to null so the destroyed view tree is not kept alive.
     */
    private var _binding: SignUpUserDetailsBinding? = null
    /**
     * Non-null accessor over `_binding`; it throws if used before `onCreateView` or after
     * `onDestroyView`, which is why the network error callback checks `_binding` first.
     */
    private val binding: SignUpUserDetailsBinding
        get() = _binding!!
    /**
     * Application context captured in `onAttach` and cleared in `onDetach`; the many
     * `appContext!!` reads for colors assume the fragment is attached.
     */
    private var appContext: Context? = null
    private var calendar: Calendar? = null
    private var dayOfMonth = 0
    private var month = 0
    private var year = 0
    /**
     * Date the picker opens on and the value the age checks test; it starts as today in
     * `setupViews` and is replaced by each picked date.
     */
    private lateinit var enteredDate: Date
    /**
     * Created in `setupViews`, which `onCreateView` calls, so it is initialized before
     * `onDestroyView` closes it.
     */
    private lateinit var datePicker: SingleDateAndTimePickerDialog.Builder

    /**
     * API-format birth date; it stays empty until a date is picked, and `validateDob` treats a
     * blank value as "no date chosen".
     */
    private var dateForApi: String = ""
    /**
     * Entry path passed in through the fragment arguments and forwarded to the submit and success
     * analytics events.
     */
    private var loyaltyPath: String = ""

    /**
     * Registered at construction time, as the Activity Result API requires; its callback forwards
     * the grant map to `onPermissionsResult`.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { results ->
        onPermissionsResult(results)
    }

    companion object {
        val TAG: String = SignUpFragment::class.java.simpleName

        /**
         * Pair of biometric-related permissions kept together for a multiple-permission request.
         */
        private var biometricPermissions = arrayOf(
            Manifest.permission.USE_BIOMETRIC,
            Manifest.permission.USE_FINGERPRINT
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SignUpUserDetailsBinding.inflate(inflater, container, false)
        val view: KeyboardAwareConstraintLayout = binding.root
        // `containerView` is shared with `BaseFragment`, and `setupViews` looks up views through
        // it, so it must be assigned before `setupViews` runs.
        containerView = view
        // `toString()` on a nullable String yields the text "null" when the argument is absent, so
        // this field is never Kotlin null.
        loyaltyPath = arguments?.getString("loyalty_signup_path").toString()
        setupViews()
        // Registers this fragment as the root layout's `ValidationListener`, so the layout can
        // call `onValidationRequested`.
        binding.root.setListener(this)
        AnalyticsLogger2.logCurrentScreen(activity, getString(R.string.sign_up_form))
        return containerView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses any open picker while the binding still exists; the picker's listener writes
        // into `binding` views.
        datePicker.close()
        _binding = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Keeps the first application context seen; the application context is the same for every
        // attach, so later attaches change nothing.
        if (appContext == null) {
            appContext = context.applicationContext
        }
    }

    override fun onDetach() {
        super.onDetach()
        appContext = null
    }

    fun setupViews() {
        containerView.findViewById<MaterialTextView>(R.id.toolbar_title).setText(R.string.title_sign_up)

        // A single builder is reused for every picker display; `showDatePicker` reconfigures it
        // each time.
        datePicker = SingleDateAndTimePickerDialog.Builder(activity)

        binding.appBar.toolbar.setNavigationOnClickListener(::onBackClick)
        binding.edtFirstName.setInputType(
            InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_CLASS_TEXT
        )

        binding.edtLastName.setInputType(
            InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_CLASS_TEXT
        )

        // Turns two phrases inside the terms text into tappable, colored links; both phrases must
        // appear verbatim in the view's text.
        linkifyText(
            binding.signupTermsAndPolicy,
            Pair("Terms & Conditions", View.OnClickListener { openTermsOfService(it) }),
            Pair("Privacy Policy", View.OnClickListener { openPrivacyPolicy(it) })
        )

        // Tapping the contact text opens `HelpContactFragment` over this screen via
        // `openSignInFragment`.
        binding.tvContactUs.setOnClickListener(::openSignInFragment)

        binding.btnSignUp.setOnClickListener(this)
        binding.edtDob.setOnClickListener(this)

        binding.edtLastName.onFocusChangeListener = this
        binding.edtDob.onFocusChangeListener = this
        binding.edtFirstName.onFocusChangeListener = this
        binding.edtSignUpPassword.onFocusChangeListener = this

        binding.inputLayoutLastName.onFocusChangeListener = this
        binding.inputLayoutDob.onFocusChangeListener = this
        binding.inputLayoutPassword.onFocusChangeListener = this

        // Clears the movement method so the read-only date field does not place a cursor or scroll
        // text on touch.
        binding.edtDob.setMovementMethod(null)

        // Seeds the day, month, year and `enteredDate` from the current time, so the first picker
        // display opens on today.
        calendar = Calendar.getInstance()
        calendar!!.let { cal ->
            dayOfMonth = cal[Calendar.DAY_OF_MONTH]
            month = cal[Calendar.MONTH]
            year = cal[Calendar.YEAR]
            enteredDate = cal.time
        }

        // Routes every touch on the date field through `DobTouchListener`, which swallows the
        // touch and turns finger-up into a click handled by `onClick`.
        containerView.findViewById<TextInputEditText>(R.id.edt_dob).setOnTouchListener(DobTouchListener())

        // The editor actions and the password watcher both read `binding`, so they are wired only
        // after the binding exists.
        setEditorActionListeners()
        setupPasswordWatcher()

        containerView.findViewById<MaterialTextView>(R.id.toolbar_title).setText(R.string.title_sign_up)
        AnalyticsLogger2.logSignUpForm(activity, getString(R.string.sign_up_form))
        AppsFlyerEvents.logSignUpForm(activity, getString(R.string.sign_up_form))
        AnalyticsLogger.instance.logSignUpFormView(activity)

        // Each layout's error icon clears its field, removes the error and refocuses the field;
        // the first-name layout is given a listener twice, and the later call replaces the earlier
        // one.
        binding.inputLayoutFirstName.setErrorIconOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                clearFirstNameField(binding.inputLayoutFirstName, v)

            }
        })

        binding.inputLayoutLastName.setErrorIconOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                clearLastNameField(binding.inputLayoutLastName, v)
            }
        })

        binding.inputLayoutFirstName.setErrorIconOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                clearFirstNameErrorField(binding.inputLayoutFirstName, v)
            }
        })

        binding.inputLayoutDob.setErrorIconOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                clearDobField(binding.inputLayoutDob, v)
            }
        })

        binding.inputLayoutPassword.setErrorIconOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                clearPasswordField(binding.inputLayoutPassword, v)
            }
        })

    }

    private fun onBackClick(view: View) {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun openTermsOfService(v: View) {
        startActivity(
            Intent(activity, PrivacyPolicyActivity::class.java).putExtra(
                "info",
                "terms_of_service"
            )
        )
    }

    private fun openPrivacyPolicy(v: View) {
        startActivity(
            Intent(activity, PrivacyPolicyActivity::class.java).putExtra(
                "info",
                "privacy_policy"
            )
        )
    }

    /**
     * Adds the help fragment on top of `R.id.fragment_container` instead of replacing this one.
     * The back-stack entry lets Back pop it and reveal this form with its input intact.
     */
    private fun openSignInFragment(v: View) {
        val transaction = parentFragmentManager.beginTransaction()
        transaction.add(R.id.fragment_container, HelpContactFragment())
        transaction.addToBackStack(null).commit()
    }

    /**
     * Error-icon handler: empties the field, disables the error and refocuses it, so the next
     * focus loss runs validation again.
     */
    private fun clearFirstNameField(textInputLayout: TextInputLayout, v: View?) {
        binding.edtFirstName.text?.clear()
        textInputLayout.setErrorEnabled(false)
        textInputLayout.setError(null)

        binding.edtFirstName.requestFocus()
    }

    private fun clearLastNameField(textInputLayout: TextInputLayout, v: View?) {
        binding.edtLastName.text?.clear()
        textInputLayout.setErrorEnabled(false)
        textInputLayout.setError(null)

        binding.edtLastName.requestFocus()
    }

    private fun clearFirstNameErrorField(textInputLayout: TextInputLayout, v: View?) {

        binding.edtFirstName.text?.clear()
        textInputLayout.setErrorEnabled(false)
        textInputLayout.setError(null)

        binding.edtFirstName.requestFocus()
    }

    /**
     * Also shows the date-format hint again, because `validateDob` hides that hint whenever it
     * shows an error.
     */
    private fun clearDobField(textInputLayout: TextInputLayout, v: View?) {

        binding.edtDob.text?.clear()
        textInputLayout.setErrorEnabled(false)
        textInputLayout.setError(null)

        binding.edtDob.requestFocus()

        binding.tvDobFormat.visibility = View.VISIBLE
    }

    private fun clearPasswordField(textInputLayout: TextInputLayout, v: View?) {
        binding.edtSignUpPassword!!.text?.clear()
        textInputLayout.setErrorEnabled(false)
        textInputLayout.setError(null)

        binding.edtSignUpPassword.requestFocus()
    }

    /**
     * Wraps the view's current text in a `SpannableString` and adds a click span and a color span
     * over each phrase. Only the first occurrence of each phrase is linked. Spans are exclusive at
     * both ends, so text typed at an edge is not added to a link.
     */
    private fun linkifyText(textView: TextView, vararg links: Pair<String, View.OnClickListener>) {

        SpannableString(textView.text).apply {

            for (link in links) {

                val clickableSpan = ClickableLinkSpan(link)

                // Offsets come from the plain text, so a phrase must occur exactly as given; e.g.
                // "Privacy Policy" found at index 40 gets spans over 40 to 54.
                val startIndexOfLink = textView.text.toString().indexOf(link.first)

                setSpan(clickableSpan, startIndexOfLink, startIndexOfLink + link.first.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                setSpan(ForegroundColorSpan(textView.context.getColor(R.color.primary_pink)), startIndexOfLink, startIndexOfLink + link.first.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            ForegroundColorSpan(textView.context.getColor(R.color.primary_pink))
            // `ClickableSpan` only receives taps when the `TextView` uses `LinkMovementMethod`.
            textView.movementMethod = LinkMovementMethod.getInstance()

            // `BufferType.SPANNABLE` keeps the spans attached to the text that is displayed.
            textView.setText(this@apply, TextView.BufferType.SPANNABLE)

        }
    }

    /**
     * Click span that carries its phrase and listener as a `Pair` and passes taps to the listener
     * in the pair's second slot.
     */
    internal class ClickableLinkSpan(private val link: Pair<String, View.OnClickListener>) : ClickableSpan() {

        override fun onClick(widget: View) {

            val spannable = (widget as TextView).text
            // Moves the selection to index 0 and invalidates the view, which drops the link
            // highlight that `LinkMovementMethod` leaves after a tap.
            Selection.setSelection(spannable as Spannable, 0)
            widget.invalidate()
            link.second.onClick(widget)
        }

    }

    /**
     * Touch listener for the date field; it never lets the `EditText` process touches itself, so
     * no keyboard or cursor appears.
     */
    internal class DobTouchListener(

    ) : View.OnTouchListener {

        override fun onTouch(
            view: View?,
            event: MotionEvent?,
        ): Boolean {
            if (event?.action == MotionEvent.ACTION_UP && view != null) {
                view.performClick()
            }

            // Returning true consumes every event, including DOWN and MOVE; only ACTION_UP
            // produces a click.
            return true
        }

    }


    /**
     * Handles the result of the multi-permission request. It only continues when every requested
     * permission was granted, and then it shows a dialog if biometrics cannot be used.
     */
    private fun onPermissionsResult(results: Map<String, Boolean>) {
        // On an empty result map `all` returns true, so an empty result counts as fully granted.
        val allGranted = results.values.all { it }
        if (!allGranted) return

        val canAuthenticate =
            BiometricHelper.isBiometricAvailable(requireContext())

        if (!canAuthenticate) {
            showBiometricUnavailableDialog()
        }
    }

    /**
     * Keyboard action handlers for the four fields. Returning false lets the IME's default action
     * also run, while returning true (password GO only) consumes the action.
     */
    private fun setEditorActionListeners() {
        containerView.findViewById<TextInputEditText>(R.id.edt_firstname)
            .setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_NEXT && binding.inputLayoutFirstName.isErrorEnabled) {
                    binding.edtLastName.requestFocus()
                }
                false
            }

        // On NEXT with no last-name error, this moves to the date field and opens the picker at
        // once, because that field takes no typed input.
        containerView.findViewById<TextInputEditText>(R.id.edt_lastname)
            .setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_NEXT &&
                    binding.inputLayoutLastName.isErrorEnabled.not()
                ) {
                    binding.edtDob.requestFocus()
                    showDatePicker()
                }
                false
            }

        // NEXT on the date field runs the date check only for its on-screen error; the Boolean
        // result is ignored.
        containerView.findViewById<TextInputEditText>(R.id.edt_dob)
            .setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    validateDob()
                }
                false
            }

        // GO on the password field hides the keyboard and submits. It returns true so the IME
        // performs no further action, and any other action falls through with false.
        containerView.findViewById<TextInputEditText>(R.id.edt_signUp_pass)
            .setOnEditorActionListener { v, actionId, event ->
                binding.edtSignUpPassword.requestFocus()
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    val imm = appContext?.applicationContext?.getSystemService(
                        Context.INPUT_METHOD_SERVICE
                    ) as InputMethodManager
                    // Uses the fragment's root view window token, which is only valid while the
                    // view exists.
                    imm.hideSoftInputFromWindow(view!!.windowToken, 0)
                    submitSignUp()
                    true
                } else false
            }
    }

    private fun showBiometricUnavailableDialog() {
        val title = getString(R.string.log_in)
        val msg = getString(R.string.message_no_biometric)

        BiometricHelper.showAlertDialog(requireContext(), title, msg) { d, w ->
            onBiometricUnavailableClick(d, w)
        }
    }

    /**
     * Handles the "biometrics unavailable" dialog. Both buttons end the login flow first. Positive
     * then opens security settings, and negative turns biometric login off and dismisses the
     * dialog.
     */
    private fun onBiometricUnavailableClick(d: DialogInterface, w: Int) =
        when (w) {
            DialogInterface.BUTTON_POSITIVE -> {
                (activity as LoginActivity).finishLoginFlow()
                BiometricHelper.openSecuritySettings(requireContext())
            }

            DialogInterface.BUTTON_NEGATIVE -> {
                (activity as LoginActivity).finishLoginFlow()
                dataCache.setBiometricAuthEnabled(false)
                d.dismiss()
            }

            else -> Unit // Do nothing
        }


    /**
     * Starts biometric enrollment: clears the keystore entry under the given alias and builds an
     * encrypting cipher. It then asks the helper to authenticate, with this fragment as both host
     * and callback.
     */
    private fun launchBiometricPrompt() {
        // Deleting before `createEncryptCipher` runs means a leftover entry under this alias is
        // not reused for the new credentials.
        KeystoreCipher.deleteKey("Y0UR\$3CR3TK3YN@M3")

        val cipher = KeystoreCipher.createEncryptCipher()
        // The cipher is handed to the prompt inside a CryptoObject; after a successful
        // authentication it comes back in onAuthSucceeded's result.
        val cryptoObject = BiometricPrompt.CryptoObject(cipher)

        BiometricHelper.authenticateWithFragment(
            listener = this,
            fragment = this,
            crypto = cryptoObject
        )
    }

    /**
     * Only the cancel, lockout and negative-button errors end the login flow; any other error code
     * leaves the prompt flow as it is.
     */
    override fun onAuthError(errorType: Int, errorMessage: String) {
        when (errorType) {
            BiometricPrompt.ERROR_CANCELED,
            BiometricPrompt.ERROR_LOCKOUT,
            BiometricPrompt.ERROR_LOCKOUT_PERMANENT,
            BiometricPrompt.ERROR_USER_CANCELED,
            BiometricPrompt.ERROR_NEGATIVE_BUTTON -> (activity as LoginActivity).finishLoginFlow()
        }
    }

    /**
     * Rebuilds the requirements string on each call and colors six fixed character ranges of it
     * green or red, one range per check helper. The ranges are hard-coded offsets, so they must
     * match the text of `R.string.passwords_requirements`.
     */
    private fun updatePasswordRequirements(password: CharSequence) {
        val spannable = SpannableString(
            getString(R.string.passwords_requirements)
        )
        applyRequirementColor(spannable, isAtLeast8Chars(password), 20, 44)
        applyRequirementColor(spannable, hasUppercase(password), 45, 65)
        applyRequirementColor(spannable, hasLowercase(password), 66, 94)
        applyRequirementColor(spannable, hasDigit(password), 95, 125)
        applyRequirementColor(spannable, hasSpecialCharacter(password), 126, 154)
        applyRequirementColor(spannable, hasNoWhitespace(password), 155, 167)

        binding.tvPasswordValidation.text = spannable
    }

    /**
     * Colors one range of the spannable: `lawn_green` when the check passed and `error_red`
     * otherwise. It needs `appContext`, so it may only run while the fragment is attached.
     */
    private fun applyRequirementColor(
        spannable: SpannableString,
        isValid: Boolean,
        start: Int,
        end: Int,
    ) {
        val colorRes = if (isValid) R.color.lawn_green else R.color.error_red
        val color = appContext!!.getColor(colorRes)
        spannable.setSpan(
            ForegroundColorSpan(color),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Checks the picked date in a fixed order: missing, future, too young, too old. Each failure
     * shows its own message with a red stroke and clear icon and hides the format hint. Only a
     * date that passes every check shows the hint and returns true.
     */
    private fun validateDob(): Boolean {
        // A date counts as chosen only once `onDateSelected` has filled `dateForApi`; typing
        // cannot fill it.
        if(dateForApi.isNotBlank()){

            // Checks are exclusive and ordered, so a date matching several rules reports only the
            // first match.
            if (isFutureDate(enteredDate)){
                binding.inputLayoutDob.setErrorEnabled(true)
                binding.inputLayoutDob.setError(getText(R.string.err_msg_for_future_date))
                binding.inputLayoutDob.setBoxStrokeErrorColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            appContext!!,
                            R.color.error_red
                        )
                    )
                )
                binding.inputLayoutDob.errorIconDrawable =
                    appContext?.getDrawable(R.drawable.ic_clear_text)

                binding.tvDobFormat.visibility = View.GONE

                return false

            }else if(isTooYoung(enteredDate)){

                binding.inputLayoutDob.setErrorEnabled(true)
                binding.inputLayoutDob.setError(getString(R.string.user_too_yung_err_msg))

                binding.inputLayoutDob.setBoxStrokeErrorColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            appContext!!,
                            R.color.error_red
                        )
                    )
                )
                binding.inputLayoutDob.errorIconDrawable =
                    appContext?.getDrawable(R.drawable.ic_clear_text)

                binding.tvDobFormat.visibility = View.GONE

                return false

            }else if(isTooOld(enteredDate)){

                binding.inputLayoutDob.setErrorEnabled(true)
                binding.inputLayoutDob.setError(getString(R.string.user_too_old_err_msg))

                binding.inputLayoutDob.setBoxStrokeErrorColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            appContext!!,
                            R.color.error_red
                        )
                    )
                )
                binding.inputLayoutDob.errorIconDrawable =
                    appContext?.getDrawable(R.drawable.ic_clear_text)

                binding.tvDobFormat.visibility = View.GONE

                return false

            }else{
                // On success the method re-shows the format hint but does not clear an error set
                // earlier; `onDateSelected` and focus gain do the clearing.
                binding.tvDobFormat.visibility = View.VISIBLE
                return true
            }

        }else {
            // No date picked yet, so the empty-date message is shown.
            binding.inputLayoutDob.setErrorEnabled(true)
            binding.inputLayoutDob.setError(getString(R.string.empty_birth_date_message))
            binding.inputLayoutDob.setBoxStrokeErrorColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        appContext!!,
                        R.color.error_red
                    )
                )
            )
            binding.inputLayoutDob.errorIconDrawable =
                appContext?.getDrawable(R.drawable.ic_clear_text)

            binding.tvDobFormat.visibility = View.GONE
            return false
        }

    }

    /**
     * Runs all four validators without short-circuiting, so every field shows its own error in one
     * pass. For example, an empty first name and a missing date both get flagged, and the method
     * returns false.
     */
    private fun validateForm(): Boolean {
        var valid = true
        if (!validateFirstName()) valid = false
        if (!validateLastName()) valid = false
        if (!validateDob()) valid = false
        if (!validatePassword()) valid = false
        return valid
    }

    /**
     * First name is measured untrimmed: empty fails, length 2 or more plus `isValidName` clears
     * the error, anything else fails with the same message.
     */
    private fun validateFirstName(): Boolean {

        // Untrimmed length, so " A" has length 2 and reaches `isValidName`, unlike the last-name
        // check.
        val firstNameLength = binding.edtFirstName.text.toString().length

        if (firstNameLength == 0) {
            binding.inputLayoutFirstName.setErrorEnabled(true)
            binding.inputLayoutFirstName.setError(getString(R.string.name_validation_message))
            binding.inputLayoutFirstName.setBoxStrokeErrorColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        appContext!!,
                        R.color.error_red
                    )
                )
            )
            binding.inputLayoutFirstName.errorIconDrawable =
                appContext?.getDrawable(R.drawable.ic_clear_text)
            return false
        } else if (binding.edtFirstName.text.toString().length >= 2 && isValidName(
                binding.edtFirstName.text.toString()
            )
        ) {
            // Passing clears only the error text and flag; the stroke color set on failure is left
            // as it was.
            binding.inputLayoutFirstName.setError(null)
            binding.inputLayoutFirstName.setErrorEnabled(false)
        } else {
            binding.inputLayoutFirstName.setErrorEnabled(true)
            binding.inputLayoutFirstName.setError(getString(R.string.name_validation_message))
            binding.inputLayoutFirstName.setBoxStrokeErrorColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        appContext!!,
                        R.color.error_red
                    )
                )
            )
            binding.inputLayoutFirstName.errorIconDrawable =
                appContext?.getDrawable(R.drawable.ic_clear_text)
            return false
        }
        return true
    }

    /**
     * Same rules as the first name, but on trimmed text; e.g. "  A " trims to "A", length 1, and
     * fails.
     */
    private fun validateLastName(): Boolean {

        val lastNameLength = binding.edtLastName.text.toString().trim().length

        if (lastNameLength == 0) {
            binding.inputLayoutLastName.setErrorEnabled(true)
            binding.inputLayoutLastName.setError(getString(R.string.name_validation_message))
            binding.inputLayoutLastName.setBoxStrokeErrorColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        appContext!!,
                        R.color.error_red
                    )
                )
            )
            binding.inputLayoutLastName.errorIconDrawable =
                appContext?.getDrawable(R.drawable.ic_clear_text)
            return false
        } else if (binding.edtLastName.text.toString().trim().length >= 2 && isValidName(
                binding.edtLastName.text.toString().trim()
            )
        ) {
            binding.inputLayoutLastName.setError(null)
            binding.inputLayoutLastName.setErrorEnabled(false)
        } else {
            binding.inputLayoutLastName.setErrorEnabled(true)
            binding.inputLayoutLastName.setError(getString(R.string.name_validation_message))
            binding.inputLayoutLastName.setBoxStrokeErrorColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        appContext!!,
                        R.color.error_red
                    )
                )
            )
            binding.inputLayoutLastName.errorIconDrawable =
                appContext?.getDrawable(R.drawable.ic_clear_text)
            return false
        }
        return true
    }

    /**
     * Password check. Empty hides the error but still returns false, and 8 or more characters plus
     * `isValidPassword` clears the error. Anything else returns false after showing the colored
     * requirement list and a red stroke instead of error text.
     */
    private fun validatePassword(): Boolean {

        val password = binding.edtSignUpPassword!!.text.toString()
        val passwordLength = binding.edtSignUpPassword.text.toString().length

        // An empty password gets no error message, only the recolored requirement list, so an
        // untouched field is not flagged in red text.
        if (passwordLength == 0) {
            with(binding.inputLayoutPassword) {
                setErrorEnabled(false)
                setError(null)
                setBoxStrokeErrorColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(appContext!!, R.color.error_red)
                    )
                )
            }
            binding.inputLayoutPassword.errorIconDrawable =
                appContext?.getDrawable(R.drawable.ic_clear_text)
            updatePasswordRequirements(password)
            return false

        } else if (binding.edtSignUpPassword.text.toString().length >= 8 && isValidPassword(
                password
            )
        ) {
            binding.inputLayoutPassword.setError(null)
            binding.inputLayoutPassword.setErrorEnabled(false)
        } else {
            // Uses the normal box stroke color rather than the error color; focus gain in
            // `onFocusChange` resets it to purple.
            binding.inputLayoutPassword.setError(null)
            binding.inputLayoutPassword.setBoxStrokeColorStateList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(appContext!!, R.color.error_red)
                )
            )
            binding.tvPasswordValidation.visibility = View.VISIBLE
            binding.inputLayoutPassword.errorIconDrawable =
                appContext?.getDrawable(R.drawable.ic_clear_text)
            updatePasswordRequirements(password)
            return false
        }
        return true
    }

    /**
     * Recolors the requirement list on every edit of the password field, independent of the
     * focus-based validation.
     */
    private fun setupPasswordWatcher() {

        with(binding.edtSignUpPassword) {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // `onTextChanged` gets the field's current text, so each keystroke reflects
                    // the whole password.
                    updatePasswordRequirements(p0!!)
                }

                override fun afterTextChanged(p0: Editable?) {

                }

            })
        }
    }

    /**
     * Enables the sign-up button at full opacity when the whole form validates, otherwise disables
     * it at 0.4 alpha. Because `validateForm` runs every validator, each call also redraws every
     * field's error state.
     */
    override fun onValidationRequested() {

        if (validateForm()) {
            with(binding.btnSignUp) {
                isEnabled = true
                alpha = 1f
            }

        } else {
            with(binding.btnSignUp) {
                isEnabled = false
                alpha = 0.4f
            }
        }
    }

    /**
     * Names and password are trimmed before sending. The same trimmed password is what
     * onAuthSucceeded later stores.
     */
    private fun submitSignUp() {

        // Values are read before validation; the request goes out only if `validateForm` passes,
        // so invalid input sends nothing.
        val firstName = binding.edtFirstName.text.toString().trim()
        val lastName = binding.edtLastName.text.toString().trim()
        val password = binding.edtSignUpPassword!!.text.toString().trim()

        if (validateForm()) {

            AnalyticsLogger2.logSignUpSubmit(
                activity,
                getString(R.string.sign_up_form),
                loyaltyPath
            )
            AppsFlyerEvents.logSignUpSubmit(
                activity,
                getString(R.string.sign_up_form)
            )
            AnalyticsLogger.instance.logSignUpSubmit(activity)

            // `hideLoading` is called first in every callback, so the loading state ends on
            // failure, error and success alike.
            showLoading()

            // The email is not a field on this form; it is taken from `dataCache`, where an
            // earlier step must have stored it.
            transport
                .signUp(
                    firstName,
                    lastName,
                    dataCache.email,
                    password,
                    dateForApi,
                    object : ApiCallback<SignInMetaData?> {
                        // Transport failure only hides the loading state; no message is shown.
                        override fun onFailure() {

                            hideLoading()
                        }

                        override fun onError(data: SignInMetaData?) {

                            hideLoading()
                            // `equals` on a nullable String is null-safe here, so a null body or
                            // message falls through to the snackbar branch.
                            if (data?.message.equals("ValidationErrCommonPassword")) {
                                // The response can arrive after the view is destroyed, so view
                                // updates are skipped when the binding is gone.
                                if (_binding == null) return

                                binding.inputLayoutPassword.setErrorEnabled(true)
                                binding.inputLayoutPassword.setError(
                                    getString(R.string.passwords_must_not_have)
                                )
                                binding.inputLayoutPassword.setBoxStrokeErrorColor(
                                    ColorStateList.valueOf(
                                        ContextCompat.getColor(appContext!!, R.color.error_red)
                                    )
                                )
                            } else {

                                UiMessages.showSnackbarOnMain(activity, data?.message)
                            }
                        }

                        // Success path: logs analytics, caches the account data and offers
                        // biometric enrollment. It then sets up Braze and reports device details
                        // whether or not the response carried data.
                        override fun onSuccess(data: SignInMetaData?) {

                            hideLoading()

                            AnalyticsLogger2.logSignUpSuccess(
                                activity,
                                getString(R.string.sign_up_form),
                                loyaltyPath
                            )
                            AppsFlyerEvents.logCompleteRegistration(
                                activity,
                                getString(R.string.sign_up_form)
                            )
                            AnalyticsLogger.instance.logRegistrationComplete(activity)

                            // The enrollment dialog appears only when the response has a body; a
                            // null body shows a failure snackbar instead.
                            data?.let {
                                dataCache.saveSignInMetaData(data)
                                dataCache.setMemberEmail(dataCache.email)
                                dataCache.setMemberProspectId(data.prospectId)
                                dataCache.setProspectId(data.prospectId)
                                dataCache.setLoggedIn(true)
                                // Resets the loyalty modal counter for the new account.
                                dataCache.setLoyaltyModalCount(-1)
                                showBiometricEnrollDialog()
                            } ?: run {
                                UiMessages.showSnackbar(activity, R.string.failed_error)
                            }

                            // Braze setup needs the application context, so it is skipped when the
                            // fragment has already detached.
                            if (appContext != null) {
                                BrazeSetup.initialize(appContext!!)
                                StringUtils.setBrazeUser(requireContext(), dataCache.email)

                                Braze.getInstance(appContext!!).setRegisteredPushToken(dataCache.firebaseDeviceToken)

                                dataCache.setBrazeUserSetupConfigured(true)
                            }

                            // Runs after the cache writes above, so it sends the prospect IDs just
                            // stored.
                            CommonUtils.reportRating(
                                dataCache.email,
                                dataCache.prospectId,
                                dataCache.memberProspectId,
                                dataCache.firebaseDeviceToken
                            )
                        }
                    }
                )
        }

    }

    /**
     * Routes clicks by view id: the date field (also reached through `DobTouchListener`) focuses
     * and opens the picker, and the sign-up button submits.
     */
    override fun onClick(v: View?) {

        if (v?.id == R.id.edt_dob) {

            binding.edtDob.requestFocus()

            showDatePicker()

        } else if (v?.id == R.id.btn_sign_up) {

            submitSignUp()
        }
    }

    /**
     * Focus loss validates the field, and focus gain clears its error so the user can edit without
     * a red message. The layout listeners registered in `setupViews` have ids that do not match
     * these cases.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (v?.id) {
            R.id.edt_firstname -> {
                if (!hasFocus) {
                    validateFirstName()
                } else {
                    binding.inputLayoutFirstName.setError(null)
                    binding.inputLayoutFirstName.setErrorEnabled(false)
                }
            }

            R.id.edt_lastname -> {
                if (!hasFocus) {
                    validateLastName()
                } else {
                    binding.inputLayoutLastName.setError(null)
                    binding.inputLayoutLastName.setErrorEnabled(false)
                }
            }

            R.id.edt_dob -> {
                if (!hasFocus) {
                    validateDob()
                } else {
                    binding.inputLayoutDob.setError(null)
                    binding.inputLayoutDob.setErrorEnabled(false)
                }
            }

            R.id.edt_signUp_pass -> {
                if (!hasFocus) {
                    validatePassword()
                } else {
                    binding.inputLayoutPassword.setError(null)
                    binding.inputLayoutPassword.setErrorEnabled(false)
                    // Gaining focus also resets the stroke to purple, undoing the red stroke set
                    // by the failing branch of `validatePassword`.
                    binding.inputLayoutPassword.setBoxStrokeColorStateList(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(appContext!!, R.color.primary_purple)
                        )
                    )
                }
            }
        }
    }

    /**
     * Only delegates to the superclass; permission results for this screen arrive through
     * `permissionLauncher`.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Hides the keyboard and shows the reused builder as a bottom sheet with day-of-month, month
     * and year wheels only, opening on `enteredDate`.
     */
    private fun showDatePicker() {

        val dateField = binding.edtDob
        dateField.error = null

        UiMessages.hideKeyboard(activity)

        // Builder options are set again on every call, so each display gets the same setup.
        datePicker.bottomSheet()
        datePicker.displayMinutes(false)
        datePicker.displayHours(false)
        datePicker.displayDays(false)
        datePicker.displayMonth(true)
        datePicker.displayYears(true)
        datePicker.displayDaysOfMonth(true)
        datePicker.mainColor(ContextCompat.getColor(requireContext(), R.color.primary_purple))
        datePicker.defaultDate(enteredDate)
        datePicker.title(getString(R.string.select_Date_of_birth))
        // The selected date is handed to `onDateSelected`, which fills both the display text and
        // the API value.
        datePicker.listener { selectedDate ->
            onDateSelected(selectedDate)
        }.display()

    }

    /**
     * Stores the picked date, shows it in month/day/year order and keeps a year/month/day copy for
     * the API. For example, 5 March 1990 shows "03/05/1990" and sends "1990/03/05".
     */
    private fun onDateSelected(date: Date) {

        // The display format uses the default locale, while the API format is fixed to `Locale.US`
        // so its digits are the same on every device.
        val formatDate = SimpleDateFormat("MM/dd/yyyy")
        val formatedDateForApi = SimpleDateFormat("yyyy/MM/dd", Locale.US)

        // Updated first so the focus change below validates the new date.
        enteredDate = date

        binding.edtDob.setText(formatDate.format(date))

        dateForApi = formatedDateForApi.format(date)
        binding.inputLayoutDob.setErrorEnabled(false)
        binding.inputLayoutDob.setError(null)

        // Moving focus away from the date field fires its focus-loss handler, which runs
        // `validateDob` on the values set just above.
        binding.edtSignUpPassword.requestFocus()
    }

    /**
     * Handles "Yes" in the enrollment dialog using the biometric status captured when the dialog
     * was built. No enrolled biometrics shows the unavailable dialog. Success launches the prompt,
     * and the listed hardware or status errors toast, end the login flow and disable biometrics.
     */
    private fun onBiometricEnrollClick(inputType: Int, d: DialogInterface, w: Int) {
        when (inputType) {
            // Biometrics turn off before the unavailable dialog opens, so choosing settings there
            // does not leave the flag enabled.
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                dataCache.setBiometricAuthEnabled(false)
                d.cancel()
                showBiometricUnavailableDialog()
            }

            // The login flow is not ended here; `onAuthSucceeded` or `onAuthError` ends it later.
            BiometricManager.BIOMETRIC_SUCCESS -> {
                launchBiometricPrompt()
            }

            // Status codes not listed here match no branch, and tapping Yes then does nothing
            // further.
            BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED,
            BiometricManager.BIOMETRIC_STATUS_UNKNOWN,
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE,
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE,
            BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED -> {
                Toast.makeText(
                    appContext,
                    getString(R.string.biometrics_registration_failed),
                    Toast.LENGTH_SHORT
                ).show()

                (activity as LoginActivity).finishLoginFlow()
                dataCache.setBiometricAuthEnabled(false)
                d.cancel()
            }
        }
    }

    /**
     * "No" ends the login flow and records that biometric login is off.
     */
    private fun onBiometricEnrollCancel(d: DialogInterface, w: Int) {
        (activity as LoginActivity).finishLoginFlow()
        dataCache.setBiometricAuthEnabled(false)
        d.cancel()
    }

    /**
     * After a successful prompt, joins the cached email and the trimmed password field text with
     * one space and saves them encrypted with the returned cipher. The login flow ends whether or
     * not anything was saved.
     */
    override fun onAuthSucceeded(result: BiometricPrompt.AuthenticationResult) {
        val encryptedPassword = binding.edtSignUpPassword.text.toString().trim()
        val userId = dataCache.email
        // The cipher comes back from the `CryptoObject` passed in `launchBiometricPrompt`,
        // unlocked by the authentication.
        val cipher = result.cryptoObject?.cipher

        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(encryptedPassword)) {
            val userCredentials = "$userId $encryptedPassword"
            saveEncryptedCredentials(userCredentials, cipher!!)
        }

        (activity as LoginActivity).finishLoginFlow()
    }

    /**
     * Encrypts the string with the authenticated cipher and stores the result in `dataCache` under
     * the "user_creds" key.
     */
    private fun saveEncryptedCredentials(credentials: String, cipher: Cipher) {
        val encryptedData: EncryptedData = KeystoreCipher.encrypt(credentials, cipher)
        dataCache.saveEncryptedData(requireContext(), "user_creds", encryptedData)
    }

    /**
     * Builds a non-cancelable Yes/No dialog offering biometric login, called from the sign-up
     * success callback.
     */
    fun showBiometricEnrollDialog() {
        // Status is read once when the dialog is built, so a change in device settings while it is
        // open is not seen.
        val inputType = BiometricManager.from(context!!)
            .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)

        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(getString(R.string.permission_dialog_message))
        builder.setTitle(getString(R.string.biometric_login))
        // Not cancelable, so the user must choose Yes or No, and each choice leads to a defined
        // end of the login flow.
        builder.setCancelable(false)

        builder.setPositiveButton("Yes") { d, w ->
            onBiometricEnrollClick(inputType, d, w)
        }

        builder.setNegativeButton("No") { d, w ->
            onBiometricEnrollCancel(d, w)
        }

        val dialog: Dialog = builder.create()
        dialog.show()
    }
}
