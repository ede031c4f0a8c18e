/*
 * Runs the sign-in screen. It validates the email and password fields, sends them through
 * transport.signIn and, from the response, shows an error banner or moves on to verification,
 * details, email confirmation or the end of the login flow. A biometric switch lets the user save
 * credentials. With the switch on, submitting shows an encrypt prompt, onAuthSucceeded signs in
 * with the unlocked cipher, and on success the "email password" string is encrypted into
 * "user_creds". When that entry exists and biometrics are enabled, setupViews shows a decrypt
 * prompt at view creation and decryptAndSignIn signs in with the stored pair; viewBinding is valid
 * only between onCreateView and onDestroyView.
 */
package app.signup

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED
import androidx.biometric.BiometricManager.BIOMETRIC_STATUS_UNKNOWN
import androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope

import com.braze.Braze
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.talteria.scma.R
import com.talteria.scma.model.EncryptedData
import com.talteria.scma.model.prescription.SignInMetaData
import com.talteria.scma.view.activity.login.LoginActivity

import app.analytics.AnalyticsLogger
import app.analytics.AnalyticsLogger2
import app.analytics.AppsFlyerEvents
import app.analytics.BiometricHelper
import app.analytics.BrazeSetup
import app.analytics.CommonUtils
import app.analytics.KeystoreCipher
import app.analytics.StringUtils
import app.biometric.BaseFragment
import app.databinding.FragmentSignInBinding

import api.ApiCallback
import auth.AuthCallback
import listeners.ValidationListener

import javax.crypto.Cipher

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SignInFragment : BaseFragment(), View.OnClickListener, AuthCallback,
    ValidationListener {

    /**
     * Saved credential blob from the "user_creds" entry, loaded in setupViews and reloaded in
     * onClick. When it is non-null, onAuthSucceeded treats the prompt as a decrypt and signs in
     * with the stored pair instead of the form.
     */
    private var encryptedCredentials: EncryptedData? = null
    private var _binding: FragmentSignInBinding? = null
    /**
     * Throws once _binding is null, so it may only be read between onCreateView and onDestroyView.
     */
    private val viewBinding get() = _binding!!
    private lateinit var forgotPasswordText: AppCompatTextView
    private lateinit var biometricSwitch: MaterialSwitch
    private lateinit var emailFragment: EmailConfirmationFragment
    private lateinit var layoutEmail: TextInputLayout
    private lateinit var layoutPassword: TextInputLayout
    private lateinit var verificationFragment: AccountExistFragment
    private lateinit var detailsFragment: UpdateInformationFragment
    /**
     * Application context captured in onAttach, used for toasts, strings, drawables and the
     * biometric capability check.
     */
    private lateinit var appContext: android.content.Context
    /**
     * Email of the latest attempt. It is separate from signIn's email parameter, which the
     * onSuccess callback uses for setMemberEmail.
     */
    private var email: String? = null
    /**
     * Both values are read from the fragment arguments in onCreateView and passed unchanged to
     * SignUpFragment2 under the same keys.
     */
    private var loyaltySignupPath: String? = null
    private var signUpInitiatedFrom: String? = null
    /**
     * Handles the buttons of the unavailable-biometrics dialog. Negative dismisses it with a
     * toast, positive opens the device security settings without dismissing, and any other button
     * value is ignored.
     */
    private fun onDialogButtonClick(dialog: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> {
                Toast.makeText(appContext, "Dialog cancelled", Toast.LENGTH_SHORT).show()
                dialog.dismiss()
            }

            DialogInterface.BUTTON_POSITIVE -> {
                BiometricHelper.openSecuritySettings(requireContext())
            }
        }
    }

    /**
     * Starts a biometric prompt bound to a decrypt cipher built from the stored IV. encryptionData
     * must be non-null, which its only caller checks first; the unlocked cipher reaches
     * onAuthSucceeded and then decryptAndSignIn.
     */
    private fun showBiometricDecryptPrompt(encryptionData: EncryptedData?) {
        val cipher = KeystoreCipher.createDecryptCipher(encryptionData!!.initializationVector)
        // Wrapping the cipher in a CryptoObject makes the prompt hand it back in
        // result.cryptoObject, which onAuthSucceeded reads.
        val cryptoObject = BiometricPrompt.CryptoObject(cipher)
        BiometricHelper.authenticateWithFragment(
            fragment = this,
            listener = this,
            crypto = cryptoObject
        )
    }

    /**
     * Starts a prompt bound to an encrypt cipher. After success, onAuthSucceeded passes that
     * cipher to signIn, whose onSuccess may hand it to storeCredentials.
     */
    private fun showBiometricEncryptPrompt() {
        val cipher = KeystoreCipher.createEncryptCipher()
        val cryptoObject = BiometricPrompt.CryptoObject(cipher)
        BiometricHelper.authenticateWithFragment(
            fragment = this,
            listener = this,
            crypto = cryptoObject
        )
    }

    /**
     * Uses the in-layout message banner rather than a system toast. The coroutine runs in the
     * fragment's lifecycleScope, so it is cancelled if the fragment is destroyed before the 2000
     * ms elapse.
     */
    private fun showToastMessage(message: String) {
        viewBinding.tvToastMsg.text = message
        val bannerLayout = viewBinding.msgBanner
        bannerLayout.visibility = View.VISIBLE
        // Hide the banner again after two seconds
        lifecycleScope.launch {
            delay(2000L)
            bannerLayout.visibility = View.GONE
        }
    }

    /**
     * Adds AccountExistFragment over this one. Using add rather than replace keeps this fragment
     * and its view alive underneath, and addToBackStack(null) lets Back pop the overlay. The host
     * activity is told the new current fragment before the commit.
     */
    private fun showVerificationFragment(
        email: String,
        statusMessage: String,
        errorReason: String,
        message: String
    ) {
        verificationFragment = AccountExistFragment.newInstance(
            parentFragmentManager,
            email,
            statusMessage,
            errorReason,
            message
        )
        (hostActivity as LoginActivity).setCurrentFragment(verificationFragment)
        // The four animations are, in order, enter, exit, popEnter and popExit.
        // commitAllowingStateLoss lets the transaction run even after state was saved, such as
        // when a network callback arrives in the background, but the change is then not restored.
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(
                android.R.anim.fade_in,
                android.R.anim.fade_in,
                android.R.anim.fade_out,
                android.R.anim.fade_out
            )
            .add(
                R.id.fragment_container, verificationFragment,
                AccountExistFragment.tag
            )
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }


    /**
     * Both validators run before their results are combined, so an empty password and a bad email
     * each show their error in one pass. Each validator also sets the sign-in button and
     * validateEmail runs last, so callers that need a final button state set it themselves, as
     * onValidationRequested does.
     */
    private fun isFormValid(password: String): Boolean {
        val passwordValid = validatePassword(password)
        val emailValid = validateEmail()

        return emailValid && passwordValid
    }

    /**
     * Only emptiness is checked, so any non-empty text passes, spaces included. Example: "" shows
     * the empty-password error and dims the button to 0.4 alpha, while " " clears the error and
     * enables the button.
     */
    private fun validatePassword(password: String): Boolean {
        if (password.isEmpty()) {
            layoutPassword?.apply {
                isErrorEnabled = true
                error = getString(R.string.empty_password_error_message)
                setErrorIconDrawable(
                    appContext.getDrawable(R.drawable.ic_clear_text)
                )
                setBoxStrokeErrorColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(requireActivity(), R.color.error_red)
                    )
                )
            }
            viewBinding.bottomBtnLayout.btnSignIn.apply {
                alpha = 0.4f
                isEnabled = false
            }
            return false
        } else {
            layoutPassword?.apply {
                error = null
                isErrorEnabled = false
            }
            viewBinding.bottomBtnLayout.btnSignIn.apply {
                alpha = 1f
                isEnabled = true
            }
            return true
        }
    }

    /**
     * Follows the same add-and-back-stack pattern as showVerificationFragment. The false argument
     * is passed through to EmailConfirmationFragment.newInstance unchanged.
     */
    private fun openEmailFragment(emailId: String) {
        emailFragment = EmailConfirmationFragment.newInstance(
            parentFragmentManager,
            emailId,
            false
        )
        (hostActivity as LoginActivity).setCurrentFragment(emailFragment)
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(
                android.R.anim.fade_in,
                android.R.anim.fade_in,
                android.R.anim.fade_out,
                android.R.anim.fade_out
            )
            .add(
                R.id.fragment_container, emailFragment,
                EmailConfirmationFragment.getTag()
            )
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    /**
     * Encrypts the joined string with the cipher unlocked by the prompt and overwrites the
     * "user_creds" entry, which setupViews and onClick later load.
     */
    private fun storeCredentials(data: String, cipher: Cipher) {
        val encryptedData = KeystoreCipher.encrypt(data, cipher)
        dataCache.saveEncryptedData(requireContext(), "user_creds", encryptedData)
    }

    /**
     * Sends the credentials through transport and routes the result through the three callback
     * methods below. cipher is null for a plain sign-in; only a non-null cipher lets onSuccess
     * store credentials.
     */
    private fun signIn(email: String, password: String, cipher: Cipher?) {
        // Each of the three callbacks hides the loading indicator again.
        showLoading()
        transport.signIn(
            email,
            password,
            object : ApiCallback<SignInMetaData> {
                override fun onFailure() {
                    Toast.makeText(getActivity(), "failed", Toast.LENGTH_LONG).show()
                    hideLoading()
                }

                // A null error body shows nothing but still hides loading. Messages are compared
                // with string resources in order, some by equality and some by contains. The first
                // match wins, and an unmatched message is shown as received.
                override fun onError(sApiError: SignInMetaData?) {
                    sApiError?.let { response ->
                        when {
                            response.message == getString(R.string.verificationrequired) -> {
                                showVerificationFragment(
                                    email,
                                    "", "",
                                    getString(R.string.verificationrequired)
                                )
                            }

                            // Any of these wrong-credential messages shows one generic text and
                            // clears the password field, leaving the email in place for another
                            // try.
                            response.message == getString(R.string.incorrect_password) || response.message.contains(
                                getString(R.string.authenticationfailed)
                            ) || response.message.contains(
                                getString(R.string.validate_signinrequest_password)
                            ) || response.message == getString(R.string.authenticationfailed_password) -> {
                                showToastMessage(appContext.getString(R.string.incorrect_email_or_password))
                                viewBinding.edtPassword.text!!.clear()
                            }

                            response.message == getString(R.string.user_account_locked) -> {
                                showToastMessage(appContext.getString(R.string.user_account_locked_message))
                            }

                            else -> showToastMessage(response.message)
                        }
                    }
                    hideLoading()
                }

                // Post-login setup runs in this order: save the member email, set up Braze with
                // that email and the stored push token, optionally store credentials, then save
                // the metadata and prospect id before choosing the next screen.
                override fun onSuccess(data: SignInMetaData?) {
                    hideLoading()
                    dataCache.setMemberEmail(email)
                    val oldProspectId = dataCache.getProspectId()
                    println("## value of old prospect id = $oldProspectId")
                    BrazeSetup.initialize(appContext)
                    StringUtils.setBrazeUser(requireContext(), dataCache.getMemberEmail())

                    val brazeInstance = Braze.getInstance(appContext)
                    brazeInstance.setRegisteredPushToken(dataCache.getFirebaseDeviceToken())
                    dataCache.setBrazeUserSetupConfigured(true)
                    val bioCheck = dataCache.isBiometricAuthEnabled()

                    // Credentials are stored only when a cipher came from a biometric prompt, the
                    // saved biometric setting is true, both trimmed fields are non-empty and the
                    // switch is still checked.
                    if (cipher != null && bioCheck == true) {
                        // These locals shadow signIn's parameters, so what gets stored is the
                        // current form text, trimmed.
                        val email = viewBinding.edtEmail.text.toString().trim()
                        val password = viewBinding.edtPassword.text.toString().trim()
                        if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(password)) {
                            if (biometricSwitch.isChecked) {
                                // A single space joins the two parts. decryptAndSignIn splits only
                                // on the first space, so spaces inside the password survive.
                                storeCredentials("$email $password", cipher)
                            }
                        }
                    }

                    BrazeSetup.initialize(appContext)
                    dataCache.saveSignInMetaData(data)
                    dataCache.setMemberProspectId(data!!.prospectId)
                    // confirmationRequired takes precedence. Only an explicit false for
                    // emailVerificationRequired finishes the login; any other value opens the
                    // email-confirmation screen.
                    if (data.confirmationRequired) {
                        showNameBirthdateFragment(
                            data.firstName,
                            data.lastName,
                            data.birthDate
                        )
                    } else if (data.emailVerificationRequired == false) {
                        AnalyticsLogger2.logSignInSuccess(
                            context,
                            getString(R.string.sign_in_form),
                            getString(R.string.val_true)
                        )
                        dataCache.apply {
                            setLoggedIn(true)
                            setLoyaltyModalCount(-1)
                        }
                        (activity as LoginActivity).finishLoginFlow()
                    } else {
                        openEmailFragment(data.email)

                    }
                }
            }
        )
    }

    private fun decryptAndSignIn(cipher: Cipher) {
        encryptedCredentials?.cipherText?.let { cipherText ->
            val combined = KeystoreCipher.decrypt(cipherText, cipher)
            val data = combined.split(" ", limit = 2).toTypedArray()
            println("## data = $data")
            val email = data[0]
            this.email = email
            println("## email = $email")
            val password = data[1]
            signIn(email, password, cipher)
        }
    }


    /**
     * Called by the root view, on which onCreateView registers this fragment with setListener. It
     * re-runs both validators, then sets the button from their combined result, overriding
     * whatever the last validator set.
     */
    override fun onValidationRequested() {
        val password = viewBinding.edtPassword.text.toString()
        if (isFormValid(password)) {
            viewBinding.bottomBtnLayout.btnSignIn.apply {
                isEnabled = true
                alpha = 1f
            }
        } else {
            viewBinding.bottomBtnLayout.btnSignIn.apply {
                isEnabled = false
                alpha = 0.4f
            }
        }
    }


    private fun onBackClick(view: View) {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Tapping the email error icon clears the field and its error, then puts the cursor back in
     * the field.
     */
    private fun onEmailErrorIconClick(inputLayout: TextInputLayout, view: View) {
        viewBinding.edtEmail.text?.clear()
        inputLayout.apply {
            isErrorEnabled = false
            error = null
        }
        viewBinding.edtEmail.requestFocus()
    }

    /**
     * Leaving the field validates it; entering it dims and disables the button until a validator
     * enables it again.
     */
    private fun onEmailFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) validateEmail() else viewBinding.bottomBtnLayout.btnSignIn.apply {
            alpha = 0.4f
            isEnabled = false
        }
    }

    /**
     * Example: focusing the field, or leaving it with text in it, disables the button. Only
     * leaving an empty field runs validatePassword, which shows the empty error; the button is
     * re-enabled by the TextWatcher, onValidationRequested or validateEmail.
     */
    private fun onPasswordFocusChange(view: View, hasFocus: Boolean) {
        val password = viewBinding.edtPassword.text.toString().trim()
        if (password.isNotEmpty() || hasFocus) {
            viewBinding.bottomBtnLayout.btnSignIn.apply {
                alpha = 0.4f
                isEnabled = false
            }
        } else {
            validatePassword(password)
        }
    }

    /**
     * On the keyboard's Done action, this records the email and logs a submit when the form is
     * valid, but it does not call signIn. Returning false leaves the event unconsumed, so the
     * editor's default handling still runs.
     */
    private fun onPasswordEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            email = viewBinding.edtEmail.text.toString().trim()
            val password = viewBinding.edtPassword.text.toString()
            if (isFormValid(password)) {
                AnalyticsLogger2.logSignInSubmit(
                    activity,
                    getString(R.string.sign_in_form)
                )
            } else {
                viewBinding.bottomBtnLayout.btnSignIn.apply {
                    alpha = 0.4f
                    isEnabled = false
                }
            }
        }
        return false
    }

    /**
     * Writes the switch state straight into the stored biometric setting, which setupViews and
     * signIn's onSuccess read.
     */
    private fun onBiometricSwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            dataCache.setBiometricAuthEnabled(isChecked)
        } else {
            dataCache.setBiometricAuthEnabled(isChecked)
        }
    }

    /**
     * Shown from setupViews on each view creation while biometrics are reported unavailable.
     */
    private fun showBiometricUnavailableDialog() {
        val act = requireActivity()
        BiometricHelper.showAlertDialog(
            act,
            getString(R.string.log_in),
            getString(R.string.message_no_biometric),
        ) { dialog, which -> onDialogButtonClick(dialog, which) }
    }

    /**
     * Requires email to be non-null; it is set from the form in onClick, onPasswordEditorAction or
     * onAuthSucceeded, or from stored credentials in decryptAndSignIn.
     */
    fun showNameBirthdateFragment(
        firstname: String,
        lastname: String,
        birthdate: String
    ) {
        detailsFragment = UpdateInformationFragment.newInstance(
            parentFragmentManager, email!!,
            firstname, lastname, birthdate
        )

        (hostActivity as LoginActivity).setCurrentFragment(detailsFragment)
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(
                android.R.anim.fade_in,
                android.R.anim.fade_in,
                android.R.anim.fade_out,
                android.R.anim.fade_out
            )
            .add(
                R.id.fragment_container, detailsFragment,
                UpdateInformationFragment.getTag()
            )
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    fun clearErrors() {
        viewBinding.edtEmail.error = null
        viewBinding.edtPassword.error = null
    }

    /**
     * Blank and malformed emails get the same message. Only success touches the button, enabling
     * it; a failure leaves the button as it was.
     */
    fun validateEmail(): Boolean {
        val email = viewBinding.edtEmail.text.toString().trim()
        return if (email.isBlank()) {
            layoutEmail.isErrorEnabled = true
            layoutEmail.error = getString(R.string.invalid_emailid)
            layoutEmail.setBoxStrokeErrorColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(requireActivity(), R.color.error_red)
                )
            )
            false
        } else if (!CommonUtils.isValidEmail(email)) {
            layoutEmail.isErrorEnabled = true
            layoutEmail.error = getString(R.string.invalid_emailid)
            layoutEmail.setBoxStrokeErrorColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(requireActivity(), R.color.error_red)
                )
            )
            false
        } else {
            layoutEmail.error = null
            layoutEmail.isErrorEnabled = false
            viewBinding.bottomBtnLayout.btnSignIn.apply {
                alpha = 1f
                isEnabled = true
            }
            true
        }
    }

    /**
     * Chooses the path by whether stored credentials were loaded. With them, the cipher is a
     * decrypt cipher and the stored pair signs in. Without them, it is the encrypt cipher and the
     * form's trimmed values sign in. If the result has no cryptoObject or no cipher, nothing
     * happens.
     */
    override fun onAuthSucceeded(result: BiometricPrompt.AuthenticationResult) {
        if (encryptedCredentials != null) {
            val cipher: Cipher? = result.cryptoObject?.cipher
            cipher?.run { decryptAndSignIn(cipher) }
        } else {
            val password = viewBinding.edtPassword.text.toString().trim()
            email = viewBinding.edtEmail.text.toString().trim()
            val cipher: Cipher? = result.cryptoObject?.cipher
            cipher?.let { signIn(email!!, password, it) }
        }

    }

    override fun onAuthError(errorCode: Int, errorMessage: String) {
    }


    /**
     * appContext is captured here, before onCreateView, so setupViews and the callbacks can use
     * it.
     */
    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        this.appContext = context.applicationContext
    }

    /**
     * Routes clicks by view id. setupViews registers this handler on the sign-in button, the
     * forgot-password text and the second sign-up link.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_sign_in -> {
                CommonUtils.hideKeyboard(activity)
                email = viewBinding.edtEmail.text.toString().trim()
                // This untrimmed password is used by the biometric branches below, while the
                // non-biometric branch and onAuthSucceeded trim it.
                val password = viewBinding.edtPassword.text.toString()
                // An invalid form stops here, after the validators have already shown their
                // errors.
                if (isFormValid(password)) {
                    AnalyticsLogger2.logSignInSubmit(
                        activity,
                        getString(R.string.sign_in_form)
                    )
                } else {
                    return
                }
                // Deletes the keystore key under this alias and clears the saved "user_creds"
                // entry before reloading it. Earlier stored credentials are therefore dropped
                // before the encrypt prompt is considered.
                val alias = "Y0UR\$3CR3TK3YN@M3"
                KeystoreCipher.deleteKey(alias)
                val bioCheck = biometricSwitch.isChecked
                println("## message secret $encryptedCredentials")
                dataCache.saveEncryptedData(requireContext(), "user_creds", null)
                encryptedCredentials = dataCache.loadEncryptedData(requireContext(), "user_creds")
                println("## message secret $encryptedCredentials")
                println("## bioCheck val123 = $bioCheck")
                // Only strong biometrics count. Each non-success status listed below turns the
                // stored setting off and signs in without a cipher; a status not listed does
                // nothing.
                val biometricStatus = BiometricManager.from(appContext)
                    .canAuthenticate(Authenticators.BIOMETRIC_STRONG)
                // The switch state, not the stored setting, decides whether biometrics are tried.
                if (bioCheck) {
                    when (biometricStatus) {
                        BIOMETRIC_ERROR_UNSUPPORTED -> {
                            Toast.makeText(context, "error_unknown", Toast.LENGTH_LONG).show()
                            dataCache.setBiometricAuthEnabled(false)
                            signIn(email!!, password, null)
                        }

                        BIOMETRIC_ERROR_NONE_ENROLLED -> {
                            dataCache.setBiometricAuthEnabled(false)
                            signIn(email!!, password, null)
                        }

                        // Here the sign-in waits for the encrypt prompt and is performed by
                        // onAuthSucceeded. It runs only when the reload returned null. Because
                        // onAuthError does nothing, a cancelled prompt leaves the user on this
                        // screen.
                        BIOMETRIC_SUCCESS -> {
                            if (encryptedCredentials == null) {
                                dataCache.setBiometricAuthEnabled(bioCheck)
                                showBiometricEncryptPrompt()
                            }

                        }

                        BIOMETRIC_STATUS_UNKNOWN -> {
                            Toast.makeText(context, "error_unknown2", Toast.LENGTH_LONG).show()
                            dataCache.setBiometricAuthEnabled(false)
                            signIn(email!!, password, null)
                        }

                        BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED -> {
                            Toast.makeText(
                                context,
                                "error_security_update_required",
                                Toast.LENGTH_LONG
                            ).show()
                            dataCache.setBiometricAuthEnabled(false)
                            signIn(email!!, password, null)
                        }

                        BIOMETRIC_ERROR_NO_HARDWARE -> {
                            Toast.makeText(context, "error_unknown2", Toast.LENGTH_LONG).show()
                            dataCache.setBiometricAuthEnabled(false)
                            signIn(email!!, password, null)
                        }

                        BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                            dataCache.setBiometricAuthEnabled(false)
                            signIn(email!!, password, null)
                        }
                    }
                } else {
                    // Without the switch, both fields are trimmed and the stored setting is set to
                    // false before a plain sign-in.
                    val trimmedEmail = viewBinding.edtEmail.text.toString().trim()
                    val trimmedPassword = viewBinding.edtPassword.text.toString().trim()
                    dataCache.setBiometricAuthEnabled(bioCheck)
                    signIn(trimmedEmail, trimmedPassword, null)
                }
            }

            // replace destroys this fragment's view, so onDestroyView runs and the binding is
            // dropped. The tv_sign_up_part2 branch below adds the same fragment on top instead and
            // keeps this one alive.
            R.id.btn_sign_up -> {
                clearErrors()
                val bundle = Bundle().apply {
                    putString("loyalty_signup_path", loyaltySignupPath)
                    putString("sign_up_initiated_from", signUpInitiatedFrom)
                }
                parentFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, (SignUpFragment2().apply {
                        arguments = bundle
                    }), SignUpFragment2.TAG)
                    .addToBackStack(null).commit()
                AnalyticsLogger2.logSignUpToday(
                    activity,
                    getString(R.string.sign_in_form)
                )
                AppsFlyerEvents.logSignUpToday(
                    activity,
                    getString(R.string.sign_in_form)
                )
                AnalyticsLogger.instance.logSignUpToday(activity)
            }

            // Opens ForgotPasswordFragment over this one, so Back returns here with the form
            // intact.
            R.id.tv_forgot_password -> {
                clearErrors()
                parentFragmentManager.beginTransaction()
                    .add(
                        R.id.fragment_container, ForgotPasswordFragment(),
                        ForgotPasswordFragment.TAG
                    )
                    .addToBackStack(null).commit()
            }

            R.id.tv_sign_up_part2 -> {
                clearErrors()
                val bundle = Bundle().apply {
                    putString("loyalty_signup_path", loyaltySignupPath)
                    putString("sign_up_initiated_from", signUpInitiatedFrom)
                }
                parentFragmentManager.beginTransaction()
                    .add(
                        R.id.fragment_container, (SignUpFragment2().apply {
                            arguments = bundle
                        }),
                        SignUpFragment2.TAG
                    )
                    .addToBackStack(null).commit()
                AnalyticsLogger2.logSignUpToday(
                    getActivity(),
                    getString(R.string.sign_in_form)
                )
                AppsFlyerEvents.logSignUpToday(
                    getActivity(),
                    getString(R.string.sign_in_form)
                )
                AnalyticsLogger.instance.logSignUpToday(activity)
            }
        }
    }

    // inflate layout when fragment gets created
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // containerView must be set before setupViews, which looks up its views through it.
        _binding = FragmentSignInBinding.inflate(inflater, container, false)
        containerView = viewBinding.root
        // Registers this fragment as the root view's listener, which is how onValidationRequested
        // is reached.
        viewBinding.root.setListener(this)
        loyaltySignupPath = arguments?.getString("loyalty_signup_path")
        signUpInitiatedFrom = arguments?.getString("sign_up_initiated_from")
        // setupViews also loads stored credentials and may show the decrypt prompt or the
        // unavailable dialog immediately.
        setupViews()
        // Prefill the saved email and move the cursor to its end
        if (!dataCache.getMemberEmail().isNullOrEmpty()) {
            viewBinding.edtEmail.setText(dataCache.getMemberEmail())
            viewBinding.edtEmail.requestFocus()
            viewBinding.edtEmail.text?.apply {
                val editableLength = length
                viewBinding.edtEmail.setSelection(editableLength)
            }
        }
        viewBinding.include.toolbar.setNavigationOnClickListener {
            onBackClick(it)
        }
        AnalyticsLogger2.logCurrentScreen(requireActivity(), getString(R.string.sign_in_form));
        biometricSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onBiometricSwitchChanged(
                buttonView,
                isChecked
            )
        }
        return containerView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view hierarchy; after this, viewBinding throws.
        _binding = null

    }

    override fun onResume() {
        super.onResume()
        // Logs the screen view on each resume; onCreateView logs it as well.
        AnalyticsLogger2.logCurrentScreen(activity, getString(R.string.sign_in_form))
    }

    companion object {
        /**
         * Equals the tag that getOrCreate searches for.
         */
        val TAG: String = SignInFragment::class.java.simpleName

        /**
         * This method will get the existing instance of the fragment from the FragmentManager.
         *
         * @param fragmentManager The fragment manager to search for an existing fragment.
         *
         * @return If an existing instance is found, this will be returned. Otherwise, a new instance of
         * the fragment will be returned.
         */
        fun getOrCreate(fragmentManager: FragmentManager): SignInFragment {
            // A found fragment is returned as is. A new one is not added here, so it is found
            // again only if the caller adds it under this tag.
            return fragmentManager.findFragmentByTag(SignInFragment::class.java.simpleName) as SignInFragment?
                ?: SignInFragment()
        }
    }

    /**
     * Setups views for view initializations
     */
    private fun setupViews() {
        println("## bio switch setting val = ${dataCache.isBiometricAuthEnabled()}")
        // Setup views here and add listeners if required
        containerView.findViewById<MaterialTextView>(R.id.toolbar_title)
            .setText(R.string.sign_in_label)
        forgotPasswordText = containerView.findViewById<AppCompatTextView>(R.id.tv_forgot_password)
        // OR-ing in UNDERLINE_TEXT_FLAG keeps the existing paint flags while underlining the text.
        forgotPasswordText.paintFlags = forgotPasswordText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        containerView.findViewById<AppCompatTextView>(R.id.btn_sign_in).setOnClickListener(this)
        forgotPasswordText.setOnClickListener(this)
        viewBinding.tvSignUpPart2.setOnClickListener(this)
        // These lateinit fields are assigned here, before any validator or listener uses them.
        layoutEmail = containerView.findViewById(R.id.inputlayout_email)
        layoutPassword = containerView.findViewById(R.id.inputlayout_password)
        biometricSwitch = containerView.findViewById(R.id.biometric_switch)
        val inputLayoutEmail = viewBinding.inputLayoutEmail
        inputLayoutEmail.setErrorIconOnClickListener { v ->
            onEmailErrorIconClick(
                inputLayoutEmail,
                v
            )
        }
        containerView.findViewById<TextInputEditText>(R.id.edt_email)
            .setOnFocusChangeListener { v, hasFocus ->
                onEmailFocusChange(
                    v,
                    hasFocus
                )
            }
        viewBinding.edtPassword.setOnFocusChangeListener { v, hasFocus ->
            onPasswordFocusChange(
                v,
                hasFocus
            )
        }
        // beforeTextChanged validates the text before the edit and onTextChanged the text after
        // it, so the later call decides the error and button state. Validation is skipped when the
        // field lacks focus, such as for the clear() after a wrong-password error.
        viewBinding.edtPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                if (viewBinding.edtPassword.hasFocus()) {
                    validatePassword(s.toString())
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (viewBinding.edtPassword.hasFocus()) {
                    validatePassword(s.toString())
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        containerView.findViewById<TextInputEditText>(R.id.edt_password)
            .setOnEditorActionListener { v, actionId, event ->
                onPasswordEditorAction(
                    v,
                    actionId,
                    event
                )
            }

        // Stored credentials are loaded on each view creation. When biometrics are available and
        // the saved setting is true, the decrypt prompt opens at once so the user can sign in
        // without typing.
        encryptedCredentials = dataCache.loadEncryptedData(activity, "user_creds")
        val context = requireContext()
        if (BiometricHelper.isBiometricAvailable(context)) {
            KeystoreCipher.logSavedKey()
            if (encryptedCredentials != null) {
                val bioCheck = dataCache.isBiometricAuthEnabled()
                if (bioCheck == true) {
                    showBiometricDecryptPrompt(encryptedCredentials)
                }
            }
        } else {
            showBiometricUnavailableDialog()
        }

    }

}
