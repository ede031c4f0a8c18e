/*
 * Runs the sign-in screen for a returning user: it checks the typed password, sends the email and
 * password to the sign-in transport, and can tie the credentials to a biometric prompt. When
 * encrypted credentials are saved under "user_creds" and biometrics are enabled, setup opens a
 * prompt with a decrypt cipher, and a successful prompt decrypts the saved pair and signs in
 * without typing. A manual sign-in first clears the saved entry, so the next successful prompt
 * takes the encrypt path. After the server accepts, that same cipher encrypts "email password" for
 * the next visit. The view binding exists only between onCreateView and onDestroyView.
 */
package app.signup

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED
import androidx.biometric.BiometricManager.BIOMETRIC_STATUS_UNKNOWN
import androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.textfield.TextInputEditText
import com.talteria.scma.R
import com.talteria.scma.model.EncryptedData
import com.talteria.scma.model.prescription.SignInMetaData
import com.talteria.scma.view.activity.MainActivity
import com.talteria.scma.view.activity.login.LoginActivity
import api.ApiCallback
import app.analytics.AnalyticsLogger2
import app.analytics.BiometricHelper
import app.analytics.CommonUtils
import app.analytics.KeystoreCipher
import app.analytics.UiMessages
import app.biometric.BaseFragment
import app.databinding.WelcomeBackBinding
import auth.AuthCallback
import listeners.ValidationListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import javax.crypto.Cipher

/**
 * The fragment registers itself as the click, touch, biometric and validation listener, so every
 * callback registered with this arrives in the overrides below.
 */
class SignInFragment2 : BaseFragment(), View.OnClickListener, View.OnTouchListener, AuthCallback,
    ValidationListener {
    /**
     * Set in onCreateView and cleared in onDestroyView. Callbacks that can run after the view is
     * gone must test it before calling getBinding.
     */
    private var _binding: WelcomeBackBinding? = null
    private lateinit var biometricSwitch: MaterialSwitch
    /**
     * Loaded in setupViews and reloaded in onSignInClicked. Whether it is null decides between the
     * decrypt and encrypt branches of onAuthSucceeded.
     */
    private var encryptedCreds: EncryptedData? = null
    /**
     * Saved in onAttach and used for colors and strings inside callbacks that do not call
     * requireContext.
     */
    private lateinit var attachedContext: Context
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = WelcomeBackBinding.inflate(inflater, container, false)
        // Must be assigned before setupViews, because setupViews finds the switch and the password
        // field through containerView. The switch must exist before its listener is set below.
        containerView = getBinding().root
        getBinding().root.setListener(this)
        setupViews()
        getBinding().appBar.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        AnalyticsLogger2.logCurrentScreen(
            requireActivity(),
            getString(R.string.sign_in_welcome_back_screen)
        )
        // Writes the switch state straight to dataCache, so the preference changes before any
        // sign-in happens. The signIn success handler later writes it again from the switch.
        biometricSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                dataCache.isBiometricAuthEnabled = isChecked
            } else {
                dataCache.isBiometricAuthEnabled = isChecked
            }
        }
        return containerView
    }

    /**
     * Throws a NullPointerException if called before onCreateView or after onDestroyView.
     */
    private fun getBinding(): WelcomeBackBinding = _binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupViews() {
        getBinding().appBar.toolbarTitle.setText(R.string.sign_in_label)
        biometricSwitch = containerView.findViewById(R.id.bimetric_switch)
        getBinding().tvResetPassword.setOnClickListener(this)
        getBinding().tvContinueToTalteria.setOnClickListener(this)
        getBinding().bottomButton.btnSignIn.setOnClickListener(this)
        // onAuthSucceeded and authenticateWithIv read this field. The local copy on the next line
        // only decides whether a prompt opens.
        encryptedCreds = dataCache.loadEncryptedData(activity, "user_creds")
        var data = dataCache.loadEncryptedData(activity, "user_creds")
        // The prompt opens by itself only when three things hold: biometrics are available,
        // credentials are stored, and the preference is on. Without biometrics, the settings
        // dialog appears whether or not data is stored.
        if (BiometricHelper.isBiometricAvailable(requireContext())) {
            if (data != null) {
                if (dataCache.isBiometricAuthEnabled) {
                    authenticateWithIv(data)
                }
            }
        } else {
            showNoBiometricDialog()
        }

        // Pressing Done clears focus and runs validation. Returning false leaves the editor's
        // default Done handling in place.
        containerView.findViewById<TextInputEditText>(R.id.welcomeback_edt_password)
            .setOnEditorActionListener { v, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    getBinding().welcomeBackPasswordEdit.clearFocus()
                    onValidationRequested()
                }
                false
            }
        // Gaining focus removes any error left by an earlier validation.
        getBinding().welcomeBackPasswordEdit.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                getBinding().welcomeBackPasswordLayout.error = null
                getBinding().welcomeBackPasswordLayout.isErrorEnabled = false
            }
        }
        // Tapping the error icon clears the typed text and the error, then puts the cursor back in
        // the field.
        getBinding().welcomeBackPasswordLayout.setErrorIconOnClickListener {
            getBinding().welcomeBackPasswordEdit.text?.clear()
            getBinding().welcomeBackPasswordLayout.isErrorEnabled = false
            getBinding().welcomeBackPasswordLayout.error = null
            getBinding().welcomeBackPasswordEdit.requestFocus()
        }
        getBinding().welcomeBackPasswordEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Every edit restores the normal look and enables the sign-in button again.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                resetFieldStyle()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

    }

    /**
     * Undoes what validatePassword sets. Text turns grey, the error goes away, the error stroke
     * color goes back to purple, and the button becomes fully opaque and enabled.
     */
    private fun resetFieldStyle() {
        getBinding().welcomeBackPasswordEdit.setTextColor(
            ContextCompat.getColor(
                attachedContext, R.color.primary_grey
            )
        )
        getBinding().welcomeBackPasswordLayout.isErrorEnabled = false
        getBinding().welcomeBackPasswordLayout.error = null
        getBinding().welcomeBackPasswordLayout.setBoxStrokeErrorColor(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(), R.color.primary_purple
                )
            )
        )
        getBinding().bottomButton.btnSignIn.alpha = 1f
        getBinding().bottomButton.btnSignIn.isEnabled = true
    }

    /**
     * The dialog's positive action opens the system security settings so the user can enroll a
     * biometric.
     */
    private fun showNoBiometricDialog() {
        BiometricHelper.showAlertDialog(
            requireContext(),
            getString(R.string.log_in),
            getString(R.string.message_no_biometric)
        ) { _, _ ->
            BiometricHelper.openSecuritySettings(requireContext())
        }
    }

    /**
     * The IV comes from the encryptedCreds field, so that field must be non-null here. If the
     * prompt succeeds, onAuthSucceeded receives this cipher ready to decrypt.
     */
    private fun authenticateWithIv(data: EncryptedData) {
        val cipher = KeystoreCipher.createDecryptCipher(encryptedCreds!!.initializationVector)
        val cryptoObject = BiometricPrompt.CryptoObject(cipher)
        BiometricHelper.authenticateWithFragment(
            fragment = this, listener = this, crypto = cryptoObject
        )
    }

    /**
     * An encrypt cipher needs no stored IV. A successful prompt reaches the encrypt branch of
     * onAuthSucceeded, and the credentials are stored there after the server accepts them.
     */
    private fun authenticateNew() {
        val cipher = KeystoreCipher.createEncryptCipher()
        val cryptoObject = BiometricPrompt.CryptoObject(cipher)
        BiometricHelper.authenticateWithFragment(
            fragment = this, listener = this, crypto = cryptoObject
        )
    }

    /**
     * With stored credentials, the unlocked cipher decrypts them and signs in. Otherwise the typed
     * password and the email from dataCache are sent, and the cipher goes along so the success
     * handler can encrypt them. If the result carries no cipher, nothing happens.
     */
    override fun onAuthSucceeded(result: BiometricPrompt.AuthenticationResult) {
        println("## saved email = ${dataCache.memberEmail}")
        if (encryptedCreds != null) {
            result.cryptoObject?.cipher?.let {
                decryptAndSignIn(it)
            }
        } else {
            val password = getBinding().welcomeBackPasswordEdit.text.toString().trim()
            val email = dataCache.memberEmail
            result.cryptoObject?.cipher?.let {
                signIn(email, password, it)
            }
        }
    }

    /**
     * Errors and cancellations leave the screen unchanged, so the user can still type a password.
     */
    override fun onAuthError(errorCode: Int, errorMessage: String) {
    }

    // Stored credentials are "email password", separated by a single space
    private fun decryptAndSignIn(cipher: Cipher) {
        encryptedCreds?.let { data ->
            data.cipherText?.let {
                val data = KeystoreCipher.decrypt(it, cipher)
                val splitData = data.split(" ", limit = 2).toTypedArray()
                println("## data = $splitData")
                if (splitData != null) {
                    val email = splitData[0]
                    println("## email = $email")
                    val password = splitData[1]
                    signIn(email, password, cipher)
                }
            }
        }
    }

    /**
     * Overwrites the "user_creds" entry. setupViews reads it on the next visit to decide whether
     * to open the prompt.
     */
    private fun encryptAndStore(data: String, cipher: Cipher) {
        val encryptedData = KeystoreCipher.encrypt(data, cipher)
        dataCache.saveEncryptedData(requireContext(), "user_creds", encryptedData)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_sign_in -> {
                CommonUtils.hideKeyboard(activity)
                onSignInClicked()
            }

            R.id.tv_continue_to_talteria -> {
                AnalyticsLogger2.logContinueToTalteRia(
                    activity,
                    getString(R.string.sign_in_welcome_back_screen)
                )
                // The activity reference is still usable after finishAffinity, so MainActivity is
                // launched from it.
                requireActivity().finishAffinity()
                (activity)?.let {
                    MainActivity.launch(it)
                }
            }

            R.id.tv_reset_password -> {
                val fragmentManager = parentFragmentManager
                val fragmentTransaction = fragmentManager.beginTransaction()
                // The replace is added to the back stack, so Back returns to this screen from the
                // reset form.
                fragmentTransaction.replace(R.id.fragment_container, ForgotPasswordFragment())
                fragmentTransaction.addToBackStack(null).commit()
            }
        }
    }

    /**
     * A manual sign-in does nothing unless the password is non-empty. It then resets the stored
     * biometric data and picks a plain or biometric path from the switch.
     */
    private fun onSignInClicked() {
        val password = getBinding().welcomeBackPasswordEdit.text.toString().trim()
        if (validatePassword(password)) {
            AnalyticsLogger2.logSignInSubmit(
                activity, getString(R.string.sign_in_welcome_back_screen)
            )
            // Drop the previous key and stored credentials before a fresh sign-in
            var secretKey = "Y0UR\$3CR3TK3YN@M3"
            // Deleting the key and saving null for "user_creds" makes the reload below return
            // null. That sends onAuthSucceeded down the encrypt branch, and it is what
            // lets the BIOMETRIC_SUCCESS case call authenticateNew.
            KeystoreCipher.deleteKey(secretKey)
            // The switch is read before storage is cleared, so the user's choice decides the path
            // taken below.
            val isBiometricToggleTurnedOn = biometricSwitch.isChecked
            dataCache.saveEncryptedData(requireContext(), "user_creds", null)

            encryptedCreds = dataCache.loadEncryptedData(requireContext(), "user_creds")
            val biometricManager = BiometricManager.from(attachedContext)
            // Prompts that carry a CryptoObject need strong biometrics, so availability is checked
            // against BIOMETRIC_STRONG only.
            val authenticators = BIOMETRIC_STRONG

            if (isBiometricToggleTurnedOn) {
                when (biometricManager.canAuthenticate(authenticators)) {
                    // No network call happens here. signIn runs only after the user passes the
                    // prompt, from onAuthSucceeded.
                    BIOMETRIC_SUCCESS -> {
                        if (encryptedCreds == null) {
                            dataCache.isBiometricAuthEnabled = isBiometricToggleTurnedOn
                            authenticateNew()
                        }
                    }

                    // Every error status below turns the preference off and signs in with a null
                    // cipher, so nothing is encrypted or stored. Some of them show a toast first.
                    BIOMETRIC_ERROR_NONE_ENROLLED -> {
                        dataCache.isBiometricAuthEnabled = false
                        signIn(dataCache.memberEmail, password, null)
                    }

                    BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                        dataCache.isBiometricAuthEnabled = false
                        signIn(dataCache.memberEmail, password, null)
                    }

                    BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED -> {
                        Toast.makeText(
                            context, "error_security_update_required", Toast.LENGTH_LONG
                        ).show()
                        dataCache.isBiometricAuthEnabled = false
                        signIn(dataCache.memberEmail, password, null)

                    }
                    BIOMETRIC_ERROR_NO_HARDWARE -> {
                        Toast.makeText(
                            context, "error_unknown2", Toast.LENGTH_LONG
                        ).show()
                        dataCache.isBiometricAuthEnabled = false
                        signIn(dataCache.memberEmail, password, null)

                    }

                    BIOMETRIC_ERROR_UNSUPPORTED -> {
                        Toast.makeText(
                            context, "error_unknown", Toast.LENGTH_LONG
                        ).show()
                        dataCache.isBiometricAuthEnabled = false
                        signIn(dataCache.memberEmail, password, null)


                    }

                    BIOMETRIC_STATUS_UNKNOWN -> {
                        Toast.makeText(
                            context, "error_unknown2", Toast.LENGTH_LONG
                        ).show()
                        dataCache.isBiometricAuthEnabled = false
                        signIn(dataCache.memberEmail, password, null)
                    }

                    else -> {
                    }
                }
            } else {
                // With the switch off, the preference is stored as false and the sign-in sends
                // nothing to encrypt.
                dataCache.isBiometricAuthEnabled = isBiometricToggleTurnedOn
                signIn(dataCache.memberEmail, password, null)

            }
        }
    }

    /**
     * The banner hides after 2000 ms. The coroutine runs in the fragment's lifecycleScope, so it
     * stops if the fragment is destroyed first.
     */
    private fun showCustomToast(message: String) {
        getBinding().tvToastMsg.text = message
        val msgBanner = getBinding().msgBanner
        msgBanner.visibility = View.VISIBLE
        lifecycleScope.launch {
            delay(2000)
            msgBanner.visibility = View.GONE
        }
    }

    /**
     * After trimming, only emptiness is checked. For example, "   " becomes "" and fails. A
     * failure shows the error text, a red stroke and focus on the field.
     */
    private fun validatePassword(password: String): Boolean {
        if (password.isEmpty()) {
            getBinding().welcomeBackPasswordLayout.apply {
                isErrorEnabled = true
                error = getString(R.string.empty_password_error_message)
                setBoxStrokeErrorColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(requireContext(), R.color.error_red)
                    )
                )
            }
            getBinding().welcomeBackPasswordEdit.requestFocus()
            return false
        }
        return true
    }

    /**
     * cipher is non-null only when the call comes from a successful biometric prompt. Callers
     * starting a plain sign-in pass null.
     */
    fun signIn(email: String, password: String, cipher: Cipher?) {
        showLoading()
        transport.signIn(
            email,
            password,
            object : ApiCallback<SignInMetaData> {
                override fun onSuccess(data: SignInMetaData?) {
                    try {
                        hideLoading()
                        dataCache.saveSignInMetaData(data)
                        // A null response throws here and falls to the catch, which shows a
                        // "failed" toast.
                        dataCache.memberProspectId = data!!.prospectId
                        // The pair is encrypted only after the server accepts it, using the email
                        // from dataCache and the password field. If either is empty, storing is
                        // skipped. This happens on the decrypt path when the field was never
                        // filled, and the existing entry then stays.
                        cipher?.let { cipher ->
                            val email = dataCache.memberEmail
                            val password = getBinding().welcomeBackPasswordEdit.text.toString().trim()
                            if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(password)) {
                                encryptAndStore("$email $password", cipher)
                            }
                        }
                        // Saves the switch state on every successful response, even when email
                        // verification is still pending.
                        dataCache.isBiometricAuthEnabled = biometricSwitch.isChecked

                        // Only an explicit false counts. With true or null the user stays on this
                        // screen and is not marked logged in.
                        if (data.emailVerificationRequired == false) {
                            dataCache.isLoggedIn = true
                            dataCache.setLoyaltyModalCount(-1)
                            AnalyticsLogger2.logSignInSuccess(
                                requireActivity(),
                                getString(R.string.sign_in_welcome_back_screen),
                                getString(R.string.val_true)
                            )
                            (activity as LoginActivity).finishLoginFlow()
                        }
                    } catch (e: Exception) {
                        activity?.let {
                            Toast.makeText(it, "failed", Toast.LENGTH_LONG).show()
                        }
                    }

                }

                override fun onError(data: SignInMetaData?) {
                    hideLoading()
                    // The callback can arrive after the view is destroyed. Returning here keeps
                    // the code below from calling getBinding on a null binding.
                    if (_binding == null) return
                    data?.let {
                        // Several server messages lead to the same incorrect-password banner. Two
                        // of them must match exactly, and two only need to appear inside the
                        // message, with case taken into account.
                        if (data.message == getString(R.string.incorrect_password) || data.message.contains(
                                getString(
                                    R.string.authenticationfailed
                                ), false
                            ) || data.message.contains(
                                getString(R.string.validate_signinrequest_password), false
                            ) || data.message == getString(R.string.authenticationfailed_password)
                        ) {
                            val errorMessage = attachedContext.getString(R.string.password_incorrect)
                            showCustomToast(errorMessage)
                            getBinding().welcomeBackPasswordEdit.requestFocus()
                        } else if (data.message == getString(R.string.user_account_locked)) {
                            val errorMessage = attachedContext.getString(R.string.user_account_locked_message)
                            showCustomToast(errorMessage)
                        } else {
                            // Any other message goes to the snackbar word for word.
                            UiMessages.showSnackbarOnMain(activity, it.message)
                        }
                    }

                }

                // Called when the request itself fails rather than the server rejecting it. It
                // only reports the failure and removes the loading state.
                override fun onFailure() {
                    Toast.makeText(activity, "failed", Toast.LENGTH_LONG).show()
                    hideLoading()

                }
            },
        )
    }

    /**
     * On a valid password this restores the normal look with a grey error stroke and enables the
     * button. On an empty one, validatePassword shows the error, and the button state is left as
     * it was.
     */
    override fun onValidationRequested() {
        val password = getBinding().welcomeBackPasswordEdit.text.toString().trim()
        if (validatePassword(password)) {
            getBinding().welcomeBackPasswordEdit.setTextColor(
                ContextCompat.getColor(
                    attachedContext, R.color.primary_grey
                )
            )

            getBinding().welcomeBackPasswordLayout.apply {
                isErrorEnabled = false
                error = null
                setBoxStrokeErrorColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(requireContext(), R.color.primary_grey)
                    )
                )
            }
            getBinding().bottomButton.btnSignIn.isEnabled = true
            getBinding().bottomButton.btnSignIn.alpha = 1f
        }
    }

    /**
     * Any touch that reaches this listener hides the keyboard, and returning true consumes the
     * event. The cast requires the host to be a LoginActivity.
     */
    override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
        val loginActivity = activity as LoginActivity
        UiMessages.hideKeyboard(loginActivity)
        return true
    }
}
