/*
 * Shows a password dialog, checks the typed password locally, then runs a strong-biometric prompt
 * that carries a keystore encrypt cipher. When the prompt succeeds, it signs in through
 * ApiTransport and saves the email and password together, encrypted with the unlocked cipher.
 * Control runs from a button click to validatePassword, then canAuthenticate,
 * startBiometricPrompt, onAuthSucceeded, signIn and finally encryptAndSave. passwordText is the
 * state shared across these steps: validatePassword fills it and the later steps read it. The host
 * must be an AccountNavMenuActivity, and its biometric switch is turned off whenever the flow is
 * declined or biometrics are unavailable.
 */
package app.biometric

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.talteria.scma.R
import com.talteria.scma.model.prescription.SignInMetaData
import com.talteria.scma.view.activity.AccountNavMenuActivity
import com.talteria.scma.view.activity.login.LoginActivity
import api.ApiCallback
import api.ApiTransport
import auth.AuthCallback
import app.databinding.PasswordDialogBinding
import org.koin.java.KoinJavaComponent
import util.AppConfig
import app.analytics.BiometricHelper
import app.analytics.KeystoreCipher
import app.analytics.UiMessages
import javax.crypto.Cipher
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Implements AuthCallback so that BiometricHelper reports the prompt's outcome back to this same
 * fragment.
 */
class BiometricPasswordFragment : DialogFragment(), AuthCallback {

    /**
     * requireActivity runs on every access, so it throws if the fragment is not attached at that
     * moment.
     */
    private val mActivity: Activity get() = requireActivity()

    /**
     * Non-null only between onCreateView and onDestroyView, which is why the asynchronous sign-in
     * callbacks reach the view through binding?.
     */
    private var binding: PasswordDialogBinding? = null
    private lateinit var mContext: Context
    private lateinit var layout_password: TextInputLayout
    private lateinit var edtPassword: TextInputEditText
    lateinit var transport: ApiTransport
    /**
     * Holds the last text captured by validatePassword, because the prompt result does not carry
     * the password.
     */
    private var passwordText = ""

    /**
     * Lazy injection: the ApiTransport is resolved on the first .value read, which happens in
     * onViewCreated.
     */
    private val transportProvider = KoinJavaComponent.inject<ApiTransport>(ApiTransport::class.java)

    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val currentBinding: PasswordDialogBinding get() = binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PasswordDialogBinding.inflate(inflater, container, false)
        val view: View = currentBinding.root
        // validatePassword reports its errors on this layout, found by id rather than through the
        // binding.
        layout_password = view.findViewById(R.id.input_layout_password)
        edtPassword = view.findViewById(R.id.edt_password)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart because the dialog window exists by then; the dialog is stretched to
        // full width and sized to its content in height.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Assigned before the buttons are bound, so any click that reaches signIn finds transport
        // set.
        transport = transportProvider.value
        bindButtons(view)
        edtPassword.requestFocus()
        // Keeps the keyboard up on the dialog window for the focused password field.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        val layout = currentBinding.passwordLayout
        // Tapping the error icon clears the text, removes the error and puts focus back on the
        // input.
        layout.setErrorIconOnClickListener { v -> clearPasswordField(layout, v) }
    }

    override fun onAuthError(errorCode: Int, errString: String) {
        Toast.makeText(mContext, "Biometric login failed. Error: $errString", Toast.LENGTH_SHORT).show()
    }

    override fun onAuthSucceeded(result: BiometricPrompt.AuthenticationResult) {
        // If no email is stored, no sign-in is attempted and nothing is shown to the user.
        val email = AppConfig.preferences().getMemberEmail()
        // Null when the prompt returns no crypto object; sign-in still proceeds, but nothing gets
        // encrypted.
        val cipher = result.cryptoObject?.cipher

        // validatePassword rereads the field, so signIn receives the reassigned passwordText,
        // which includes any edits made while the prompt was open.
        if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(passwordText)) {
            if (validatePassword())
                signIn(email, passwordText, cipher)
        }
    }

    // region Helpers
    private fun clearPasswordField(layout: TextInputLayout, v: View) {
        currentBinding.passwordInput.text?.clear()
        layout.isErrorEnabled = false
        layout.error = null
        currentBinding.passwordInput.requestFocus()
    }

    private fun bindButtons(view: View) {
        currentBinding.signInDialogButton.setOnClickListener(::onBiometricButtonClicked)
        currentBinding.continueToApp.setOnClickListener(::onCancelClicked)
        currentBinding.forgotPassword.setOnClickListener(::onForgotPasswordClicked)
    }

    private fun onBiometricButtonClicked(v: View) {
        if (validatePassword()) {
            // Only strong biometrics are accepted, the class that allows a CryptoObject to be
            // bound to the prompt.
            val canAuth = BiometricManager.from(mContext)
                .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)

            when (canAuth) {
                BiometricManager.BIOMETRIC_SUCCESS -> startBiometricPrompt()

                // No biometrics are enrolled: the feature is switched off, the user is offered
                // security settings, and this dialog closes.
                BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                    (mActivity as AccountNavMenuActivity).appSettingBioSwitch.isChecked = false
                    AppConfig.preferences().setBiometricAuthEnabled(false)
                    showNoBiometricDialog()
                    dismiss()
                }

                // Any status not listed in this when has no branch, so nothing happens and the
                // dialog stays open.
                BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE,
                BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED,
                BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE,
                BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED,
                BiometricManager.BIOMETRIC_STATUS_UNKNOWN
                    -> {
                    (mActivity as AccountNavMenuActivity).appSettingBioSwitch.isChecked = false
                    Toast.makeText(mContext, getString(R.string.biometrics_registration_failed), Toast.LENGTH_SHORT).show()
                    AppConfig.preferences().setBiometricAuthEnabled(false)
                    dismiss()
                }
            }
        }
    }

    /**
     * Declining closes the dialog with biometric login turned off, both on the switch and in
     * preferences.
     */
    private fun onCancelClicked(v: View) {
        (mActivity as AccountNavMenuActivity).appSettingBioSwitch.isChecked = false
        AppConfig.preferences().setBiometricAuthEnabled(false)
        dismiss()
    }

    private fun onForgotPasswordClicked(v: View) {
        // The cast requires the host to be AccountNavMenuActivity; the extras tell LoginActivity
        // to open in its forgot-password path.
        val nextIntent = Intent((activity as AccountNavMenuActivity), LoginActivity::class.java)
        nextIntent.putExtra(getString(R.string.forgot_password), true)
        nextIntent.putExtra("loyalty_signup_path", getString(R.string.bio_switch_popup))
        startActivity(nextIntent)
    }

    private fun showNoBiometricDialog() {
        BiometricHelper.showAlertDialog(
            mContext,
            getString(R.string.log_in),
            getString(R.string.message_no_biometric),
            ::onNoBiometricDialogClicked
        )
    }

    private fun onNoBiometricDialogClicked(dialog: DialogInterface, which: Int) {
        when (which) {
            // The positive button opens security settings and the negative button only closes the
            // alert.
            DialogInterface.BUTTON_POSITIVE -> BiometricHelper.openSecuritySettings(mContext)
            DialogInterface.BUTTON_NEGATIVE -> dialog.dismiss()
        }
    }
    // endregion

    // region Biometric helper functions
    private fun startBiometricPrompt() {
        // The prompt unlocks this cipher, and the unlocked one returns in
        // onAuthSucceeded.
        val encryptCipher = KeystoreCipher.createEncryptCipher()
        val cryptoObj: BiometricPrompt.CryptoObject = BiometricPrompt.CryptoObject(encryptCipher)

        // This fragment serves as both the prompt's host and its result listener.
        BiometricHelper.authenticateWithFragment(
            listener = this,
            fragment = this,
            crypto = cryptoObj
        )
    }
    // endregion

    // region Validation
    private fun validatePassword(): Boolean {
        // Examples: "" gets field_empty; "abc" is under 8 characters; "abcdefgh" fails the
        // pattern; "Abcdefg1" passes.
        passwordText = currentBinding.passwordInput.text.toString()

        when {
            passwordText.isEmpty() -> {
                layout_password.isErrorEnabled = true
                layout_password.error = getString(R.string.field_empty)
                layout_password.setBoxStrokeErrorColor(
                    ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.error_red))
                )
                return false
            }

            // The pattern itself allows 4 or more characters, so this length check is what sets
            // the minimum at 8.
            passwordText.length < 8 || !isPasswordValid(passwordText) -> {
                layout_password.isErrorEnabled = true
                layout_password.error = getString(R.string.invalid_password)
                layout_password.setBoxStrokeErrorColor(
                    ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.error_red))
                )
                return false
            }

            else -> {
                // On success the error is cleared, so an earlier red outline disappears.
                layout_password.error = null
                layout_password.isErrorEnabled = false
                return true
            }
        }
    }
    // endregion

    // region API + crypto operations
    fun signIn(email: String, password: String, cipher: Cipher?) {
        // The callbacks can arrive after the view or activity is gone, hence the null-safe
        // activity? and binding? reads.
        transport.signIn(email, password, object : ApiCallback<SignInMetaData> {

            override fun onFailure() {
                activity?.let { Toast.makeText(it, "failed", Toast.LENGTH_LONG).show() }
            }

            override fun onSuccess(data: SignInMetaData?) {
                AppConfig.preferences().setMemberEmail(email)
                AppConfig.preferences().setBiometricAuthEnabled(true)

                // The flag was set to true on the line above, so the branch below in practice
                // depends only on whether cipher is present.
                val biometricEnabled = AppConfig.preferences().isBiometricAuthEnabled()
                if (cipher != null && biometricEnabled == true) {
                    // Reads the field again instead of using the password argument. Falls back
                    // to passwordText if the view was destroyed before the response arrived.
                    val password: String = binding?.passwordInput?.text?.toString() ?: passwordText
                    if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(password)) {
                        // Email and password are stored together, encrypted with the biometric-bound cipher
                        encryptAndSave(email + " " + password, cipher)
                    }
                }

                AppConfig.preferences().saveSignInMetaData(data)
                // From here on, data is treated as non-null.
                AppConfig.preferences().setMemberProspectId(data!!.prospectId)

                // Only an explicit false finishes the activity here; null or true leave it open,
                // unless encryptAndSave has already finished it.
                if (data.emailVerificationRequired == false) {
                    AppConfig.preferences().setLoggedIn(true)
                    AppConfig.preferences().setLoyaltyModalCount(-1)
                    activity?.finish()
                }
            }

            override fun onError(data: SignInMetaData?) {

                if (data != null) {
                    // Any of four known messages shows a generic wrong-credentials snackbar and
                    // clears the field; any other message is shown as received; null data shows
                    // nothing.
                    if (data.message == getString(R.string.incorrect_password) || data.message
                            .contains(getString(R.string.authenticationfailed))
                        || data.message
                            .contains(getString(R.string.validate_signinrequest_password)) || data.message == getString(
                            R.string.authenticationfailed_password
                        )
                    ) {
                        UiMessages.showSnackbar(activity, R.string.incorrect_email_or_password)
                        binding?.passwordInput?.text?.clear()

                    } else
                        UiMessages.showSnackbarOnMain(activity, data.message)
                }
            }
        })
    }

    private fun encryptAndSave(email: String, cipher: Cipher) {
        // The argument is "email password", joined by a space in signIn; its encrypted base64 form
        // is stored under "user_creds".
        val base64Encrypted = KeystoreCipher.encrypt(email, cipher)
        AppConfig.preferences().saveEncryptedData(context, "user_creds", base64Encrypted)
        AppConfig.preferences().setBiometricAuthEnabled(true)
        // Closing here does not stop signIn's onSuccess, which keeps going and saves the sign-in
        // metadata after this returns.
        dialog?.dismiss()
        activity?.finish()
    }

    fun isPasswordValid(password: String): Boolean {
        // The lookaheads require at least one digit, one uppercase letter and one lowercase
        // letter, and no whitespace anywhere; for example, "Ab1 cdefg" fails because of its space.
        val PASSWORD_PATTERN =
            "^(?=.*[0-9])(?=.*[A-Z])(?=.*[a-z])(?=\\S+$).{4,}$"
        val pattern: Pattern = Pattern.compile(PASSWORD_PATTERN)
        val matcher: Matcher = pattern.matcher(password)
        return matcher.matches()
    }
    // endregion
}
