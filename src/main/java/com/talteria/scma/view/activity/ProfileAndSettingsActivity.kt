/*
 * Shows the signed-in member's profile and drives account deletion. On create it fills in the
 * name, email and date of birth from cached sign-in data. Tapping the delete link opens a
 * confirmation dialog, which leads either to a biometric prompt that decrypts stored credentials
 * or to a password dialog. Both routes call deleteUsrAccount on the IO dispatcher inside this
 * activity's coroutine scope and pass the result to handleDeleteResult, which shows a success
 * dialog, inline password errors, an error popup or a snackbar. The password dialog's views are
 * kept in fields so handleDeleteResult can write errors into them, and lastErrorCode, set by
 * onAuthError, decides how API errors are shown.
 */
package com.talteria.scma.view.activity

import android.Manifest
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.biometric.BiometricPrompt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.google.gson.JsonObject
import com.talteria.scma.R
import com.talteria.scma.model.EncryptedData
import com.talteria.scma.model.ErrorResponseModel
import com.talteria.scma.model.WebApiBackendResponse
import com.talteria.scma.model.prescription.SignInMetaData
import com.talteria.scma.view.activity.login.LoginActivity
import com.talteria.scma.view.widget.LoadingIndicator
import app.api.ApiClient
import app.api.ApiRequest
import app.api.NetworkResult
import app.analytics.BiometricHelper
import app.analytics.CommonUtils
import app.analytics.KeystoreCipher
import app.analytics.UiMessages
import app.databinding.ActivityProfileAndSettingsBinding
import auth.AuthCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.crypto.Cipher
import kotlin.coroutines.CoroutineContext

class ProfileAndSettingsActivity : NavDrawerActivity(), CoroutineScope, AuthCallback {

    /**
     * Coroutines started with launch run on the main thread under job, so cancelling job in
     * onDestroy also cancels a pending delete request and the UI update that would follow it.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    private lateinit var job: Job
    private lateinit var apiRequest: ApiRequest

    private lateinit var txtFirstName: MaterialTextView
    private lateinit var txtLastName: MaterialTextView
    private lateinit var txtEmail: MaterialTextView
    private lateinit var txtDob: MaterialTextView
    private lateinit var btn_delete_account: MaterialTextView
    private lateinit var changeReqLink: AppCompatTextView
    private lateinit var layoutInputPassword: TextInputLayout
    private lateinit var edtPassword: TextInputEditText
    private lateinit var popupContainer: ConstraintLayout
    private lateinit var passwordPopupDialog: AlertDialog
    private lateinit var btnDeletePass: MaterialButton
    private lateinit var appBarView: View

    private lateinit var binding: ActivityProfileAndSettingsBinding

    private lateinit var microServiceBaseUrl: String
    /**
     * Holds the last code passed to onAuthError and starts at 0; handleDeleteResult compares it
     * with 7 to choose between a generic snackbar and inline password errors.
     */
    private var lastErrorCode: Int = 0
    /**
     * Loaded from the cache under "user_creds" each time deletion is confirmed; it must be
     * non-null for the biometric route and for onAuthSucceeded to act.
     */
    private var encryptedData: EncryptedData? = null
    private var signInMetaData: SignInMetaData? = null

    /**
     * Looks views up with findViewById, so it must run after setContentView in onCreate. The
     * activity itself listens for clicks on the change-request link and the delete link, and
     * onClick tells them apart by id.
     */
    fun init() {
        microServiceBaseUrl = getString(R.string.micro_service_base_url)
        apiRequest = ApiClient.getClient(microServiceBaseUrl).create(ApiRequest::class.java)
        bindNavigationView(binding.bottomNav.navView)
        setupToolbar()

        changeReqLink = findViewById(R.id.changeReq)
        changeReqLink.setOnClickListener(this)

        txtFirstName = findViewById(R.id.edt_profile_firstName)
        txtLastName = findViewById(R.id.edt_profile_lastName)
        txtEmail = findViewById(R.id.edt_profile_email)
        txtDob = findViewById(R.id.edt_profile_dob)
        btn_delete_account = findViewById(R.id.mtv_delete_account)
        btn_delete_account.setOnClickListener(this)

        popupContainer = findViewById(R.id.popup_container)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        job = Job()
        binding = ActivityProfileAndSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()

        appBarView = findViewById(R.id.Profile_appbar)
        // dataCache comes from the parent class; if it or its sign-in data is null, the profile
        // fields keep their layout defaults.
        signInMetaData = dataCache?.signInMetaData

        signInMetaData?.apply {
            txtFirstName.text = firstName
            txtLastName.text = lastName
            txtEmail.text = email
            // The birth date is split on "/" and rejoined in reverse order, so "1990/05/21"
            // becomes "21/05/1990". A value with fewer than three parts makes get(2) throw.
            val date =
                signInMetaData?.birthDate?.split("/")?.toTypedArray()
            val finalDob =
                "${date?.get(2)}/${date?.get(1)}/${date?.get(0)}"
            txtDob.text = finalDob
        }

        // Back navigation goes through the dispatcher, so any registered back callbacks run before
        // the activity closes.
        binding.ProfileAppbar.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.changeReq -> {
                val i = Intent(this, ChangeReqFragmentHolderActivity::class.java)
                startActivity(i)
            }

            R.id.mtv_delete_account -> {
                showDeleteAccountConfirmPopup()
            }
        }
    }

    private fun setupToolbar() {
        applyToolbarTitle(
            getString(R.string.profile),
            binding.ProfileAppbar.toolbarTitle
        )
    }

    override fun onResume() {
        super.onResume()
        // Marks the fourth bottom-navigation item (index 3) as current, with its selected icon, on
        // every resume, so the menu must have at least four items.
        binding.bottomNav.navView.menu.getItem(3).isChecked = true
        binding.bottomNav.navView.menu.getItem(3).setIcon(R.drawable.ic_account_selected)
    }

    /**
     * Called back once the user passes the biometric prompt. It does nothing unless credentials
     * were loaded in the confirmation dialog and the prompt returned a cipher.
     */
    override fun onAuthSucceeded(result: BiometricPrompt.AuthenticationResult) {
        if (encryptedData != null) {
            val cipher = result.cryptoObject?.cipher
            cipher?.let { decryptAndDeleteAccount(it) }
        }
    }

    /**
     * Decrypts the stored cipher text with the cipher unlocked by the prompt, and returns without
     * sending a request when there is no cipher text.
     */
    private fun decryptAndDeleteAccount(cipher: Cipher) {
        val decryptedData =
            encryptedData?.cipherText?.let {
                KeystoreCipher.decrypt(
                    it,
                    cipher
                )
            } ?: return
        // The decrypted text is read as "email password", split on the first space, so it needs at
        // least two parts.
        val item = decryptedData.split(" ", limit = 2).toTypedArray()
        println("## data = $item")
        val email = item[0]
        println("## email = $email")
        val pass = item[1]
        // Here the email comes from the decrypted text, not from the cache as in the password
        // route, and the tenant ID is always "0". With no dialog passed, a success or a network
        // failure has nothing to dismiss.
        launch {
            val result = deleteUsrAccount(
                dataCache.memberProspectId.toString(),
                email,
                pass,
                "0"
            )
            handleDeleteResult(result, null) // dialog = null for biometric
        }
    }

    /**
     * Needs encryptedData and its IV to be non-null, because iv!! throws otherwise; the
     * confirmation dialog calls this only after a null check.
     */
    private fun showBiometricDeletePrompt(encryptedData: EncryptedData?) {
        val iv = encryptedData?.initializationVector
        // The cipher is built from the stored IV and handed to the prompt. It comes back through
        // result.cryptoObject in onAuthSucceeded, and only then is it used to decrypt.
        val cipher = KeystoreCipher.createDecryptCipher(iv!!)

        val cryptoObject = BiometricPrompt.CryptoObject(cipher)
        // The activity is passed as the listener, so the outcome arrives in onAuthSucceeded or
        // onAuthError.
        BiometricHelper.authenticateWithActivity(
            title = getString(R.string.Delete_account_text),
            description = getString(R.string.Delete_account_popup_description),
            activity = this,
            listener = this,
            crypto = cryptoObject
        )
    }

    // Function to show the confirmation dialog
    private fun showDeleteAccountConfirmPopup() {
        // The dialog is not cancelable, so it closes only through its two buttons.
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setCancelable(false)

        val inflater = LayoutInflater.from(this)
        val deleteAccountDialogConfirm =
            inflater.inflate(R.layout.user_account_delete_confirm_dialog, null)
        alertDialogBuilder.setView(deleteAccountDialogConfirm)
        val alertDialogErr = alertDialogBuilder.create()

        // Set button listeners
        val btnDelAcc = deleteAccountDialogConfirm.findViewById<AppCompatButton>(R.id.btn_delete_account)
        val btnCancel = deleteAccountDialogConfirm.findViewById<AppCompatButton>(R.id.btn_never_mind)

        // Handle delete button click
        btnDelAcc.setOnClickListener {
            // Credentials are reloaded on every tap so the choice reflects the current cache. The
            // biometric prompt is used only when the device supports biometrics, saved credentials
            // exist and biometric sign-in is enabled; every other case falls back to the password
            // dialog. The confirmation dialog is dismissed first on both routes.
            encryptedData = dataCache.loadEncryptedData(this, "user_creds")

            if (BiometricHelper.isBiometricAvailable(this)) {
                alertDialogErr.dismiss()
                KeystoreCipher.logSavedKey()

                if (encryptedData != null && dataCache.isBiometricAuthEnabled) {
                    showBiometricDeletePrompt(encryptedData)
                } else {
                    showDeleteAccountPasswordPopup()
                }

            } else {
                alertDialogErr.dismiss()
                showDeleteAccountPasswordPopup()
            }
        }

        btnCancel.setOnClickListener { alertDialogErr.dismiss() }

        alertDialogErr.show()
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        alertDialogErr.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    // Function to show the error dialog
    private fun showDeleteAccountErrorPopup() {
        // Shown only after a network failure. It offers dial and email shortcuts whose targets
        // come from string resources.
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setCancelable(false)

        val inflater = LayoutInflater.from(this)
        val errorDeleteDialog =
            inflater.inflate(R.layout.user_account_delete_error_dialog, null)
        alertDialogBuilder.setView(errorDeleteDialog)
        val alertDialogError = alertDialogBuilder.create()

        // Set button listeners
        val okayBtn = errorDeleteDialog.findViewById<MaterialButton>(R.id.btn_delete_account_error_okay)
        val supportPhone = errorDeleteDialog.findViewById<MaterialTextView>(R.id.support_phone)
        val supportEmail = errorDeleteDialog.findViewById<MaterialTextView>(R.id.support_email)

        // Handle okay button click
        okayBtn.setOnClickListener { alertDialogError.dismiss() }

        supportPhone.setOnClickListener {
            val supportNo = getString(R.string.support_phone)
            callSupportPhone(supportNo)
        }

        supportEmail.setOnClickListener {
            val email = getString(R.string.support_email)
            sendEmail(email)
        }

        alertDialogError.show()
        alertDialogError.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    /**
     * Builds a new password dialog on each call and stores it and its views in fields, replacing
     * any earlier ones. handleDeleteResult writes its auth and lockout errors through these
     * fields, so they must be set before it reports such an error.
     */
    private fun showDeleteAccountPasswordPopup() {
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setCancelable(false)

        val inflater = LayoutInflater.from(this)
        val deleteAccountPass =
            inflater.inflate(R.layout.user_account_delete_password_dialog, null)
        alertDialogBuilder.setView(deleteAccountPass)
        passwordPopupDialog = alertDialogBuilder.create()

        // Set button listeners
        val cancelBtn = deleteAccountPass.findViewById<MaterialButton>(R.id.btn_never_mind_pass)
        btnDeletePass = deleteAccountPass.findViewById(R.id.btn_delete_account_pass)
        edtPassword = deleteAccountPass.findViewById(R.id.edt_deleteaccount_password)
        layoutInputPassword = deleteAccountPass.findViewById(R.id.inputlayout_password)
        val spinner = deleteAccountPass.findViewById<LoadingIndicator>(R.id.spinner)

        // The text is compared before and after each change, so the error and the disabled delete
        // button are reset only when the content really differs.
        edtPassword.addTextChangedListener(object : TextWatcher {
            private var previousText: String = ""

            override fun beforeTextChanged(sequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
                previousText = sequence.toString()
            }

            override fun onTextChanged(sequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (previousText != sequence.toString()) {
                    layoutInputPassword.isErrorEnabled = false
                    btnDeletePass.isEnabled = true
                }
            }

            override fun afterTextChanged(p0: Editable?) {}
        })

        // Tapping the error icon, shown as a clear icon after a lockout, empties the field and
        // removes the error so the user can type again.
        layoutInputPassword.setErrorIconOnClickListener {
            edtPassword.text?.clear()
            layoutInputPassword.isErrorEnabled = false
            layoutInputPassword.error = null
            edtPassword.requestFocus()
        }

        // Handle delete button click
        btnDeletePass.setOnClickListener {

            // Any earlier error is cleared before validation, so each attempt starts from a clean
            // state.
            layoutInputPassword.isErrorEnabled = false
            layoutInputPassword.error = ""

            UiMessages.hideKeyboard(this)

            // The input is trimmed, so a password made only of spaces counts as empty and never
            // reaches the server; for example "  " shows the empty-password error and returns
            // focus to the field.
            val password = edtPassword.text.toString().trim()
            if (password.isEmpty()) {
                layoutInputPassword.isErrorEnabled = true
                layoutInputPassword.error = getString(R.string.incorrect_password3)
                layoutInputPassword.setBoxStrokeErrorColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            this,
                            R.color.error_red
                        )
                    )
                )
                edtPassword.requestFocus()
            } else {
                launch {

                    // Unlike the biometric route, the email is the cached member email and the
                    // password is the typed text.
                    val result = deleteUsrAccount(
                        dataCache.memberProspectId.toString(),
                        dataCache.memberEmail.toString(),
                        password,
                        "0"
                    )
                    // Passing the dialog lets a success or network failure close it, while auth
                    // errors keep it open to show inline messages.
                    handleDeleteResult(result, passwordPopupDialog)
                }
            }

        }
        cancelBtn.setOnClickListener { passwordPopupDialog.dismiss() }

        passwordPopupDialog.show()
        passwordPopupDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    // Function to show the success dialog
    private fun showDeleteSuccessPopup() {
        // Shown after a successful delete. Its only button closes this screen and returns to the
        // main screen.
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setCancelable(false)

        val inflater = LayoutInflater.from(this)
        val deleteSuccess =
            inflater.inflate(R.layout.user_account_delete_success_dialog, null)
        alertDialogBuilder.setView(deleteSuccess)
        val alertDialogSuccess = alertDialogBuilder.create()

        // Set button listener
        val okayBtn = deleteSuccess.findViewById<MaterialButton>(R.id.btn_delete_account_okay)

        // Handle okay button click: close everything and return to the main screen
        okayBtn.setOnClickListener {
            alertDialogSuccess.dismiss()
            // finishAffinity closes this activity and those below it in the task, then
            // MainActivity is started from this context.
            finishAffinity()
            MainActivity.launch(this)
        }

        alertDialogSuccess.show()
        alertDialogSuccess.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    /**
     * Only asks for the call permission. The tap that triggered it does not dial.
     */
    private fun requestCallPermission() {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.CALL_PHONE),
            101
        )
    }

    /**
     * Dials only when the call permission is already held, opening the dialer with the tel prefix
     * resource followed by the number. Otherwise it requests the permission and returns without
     * dialing.
     */
    fun callSupportPhone(supportNumber: String) {

        val isCallPermGranted = CommonUtils.hasCallPermission(this)
        if (isCallPermGranted) {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse(getString(R.string.tel) + supportNumber)
            startActivity(intent)
        } else {
            requestCallPermission()
        }

    }

    /**
     * Builds a JSON body with prospectID, email, tenantID and password and sends it on the IO
     * dispatcher. withContext suspends the main-thread caller until the request returns its
     * NetworkResult.
     */
    suspend fun deleteUsrAccount(
        prospectID: String,
        email: String,
        password: String,
        tenantID: String
    ): NetworkResult<WebApiBackendResponse, ErrorResponseModel> {
        return withContext(Dispatchers.IO) {
            val jsonObject = JsonObject().apply {
                addProperty("prospectID", prospectID)
                addProperty("email", email)
                addProperty("tenantID", tenantID)
                addProperty("password", password)
            }
            apiRequest.deleteAccount(jsonObject)
        }
    }

    /**
     * Maps each NetworkResult case to the UI. Success clears the session before the success dialog
     * appears, NetworkError swaps any dialog for the support error popup, and UnknownError only
     * shows a snackbar, leaving a password dialog open.
     */
    private fun handleDeleteResult(
        result: NetworkResult<WebApiBackendResponse, ErrorResponseModel>,
        dialog: AlertDialog?, // used ONLY for password flow, not for biometric
    ) {
        when (result) {
            is NetworkResult.Success -> {
                clearSession()
                dialog?.dismiss()
                showDeleteSuccessPopup()
            }

            is NetworkResult.ApiError -> {
                // True when saved credentials, the biometric setting and device support all hold.
                // In that case any API error becomes a generic snackbar unless lastErrorCode is 7,
                // as set after a lockout in onAuthError; only then do errors fall through to the
                // password-field checks below.
                val biometricEnable = encryptedData != null && dataCache.isBiometricAuthEnabled &&
                    BiometricHelper.isBiometricAvailable(this)

                // biometric flow & non-auth error → snackbar
                if (biometricEnable && lastErrorCode != 7) {
                    UiMessages.showSnackbar(this, R.string.failed_error)
                    return
                }

                val err = result.body

                val errCode = err.code
                val errString = err.message

                // Wrong password / auth failed
                if (errCode == 7 && errString.contains(getString(R.string.authenticationfailed))) {

                    layoutInputPassword.isErrorEnabled = true
                    layoutInputPassword.error = getString(R.string.incorrect_password2)
                    layoutInputPassword.setBoxStrokeErrorColor(
                        ColorStateList.valueOf(ContextCompat.getColor(this, R.color.error_red))
                    )

                    // Delete stays disabled until the text actually changes, at which point the
                    // TextWatcher enables it again.
                    btnDeletePass.isEnabled = false
                    edtPassword.requestFocus()

                    // Account locked
                } else if (errCode == 7 && errString.contains(getString(R.string.user_account_locked))) {

                    layoutInputPassword.isErrorEnabled = true
                    btnDeletePass.isEnabled = false

                    layoutInputPassword.setBoxStrokeErrorColor(
                        ColorStateList.valueOf(ContextCompat.getColor(this, R.color.error_red))
                    )
                    layoutInputPassword.errorIconDrawable = getDrawable(R.drawable.ic_clear_text)

                    // The link runs from a fixed offset of 93 to the end of the message, so the
                    // resource text must be at least that long or setSpan throws.
                    val closingTag = getString(R.string.user_account_locked_msg1)
                    val ssBuilder = SpannableStringBuilder(closingTag)
                    val forgotStart = 93
                    val forgot = closingTag.length
                    val robotoFont = ResourcesCompat.getFont(this, R.font.fellix_medium)
                    val fontStyle = Typeface.NORMAL
                    val mediumTypeface = Typeface.create(robotoFont, fontStyle)

                    // Tapping the link closes the password dialog and opens LoginActivity with the
                    // forgot-password extra set to true and a loyalty_signup_path extra holding
                    // this screen's title.
                    ssBuilder.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            passwordPopupDialog.dismiss()

                            val intent =
                                Intent(this@ProfileAndSettingsActivity, LoginActivity::class.java).apply {
                                    putExtra(getString(R.string.forgot_password), true)
                                    putExtra(
                                        "loyalty_signup_path",
                                        getString(R.string.profile_and_settings_title)
                                    )
                                }
                            startActivity(intent)
                            widget.invalidate()
                        }

                        // linkColor is set before super.updateDrawState, which paints the text in
                        // the link colour, so the link stays red instead of taking the theme's
                        // link colour.
                        override fun updateDrawState(ds: TextPaint) {
                            ds.isUnderlineText = true
                            ds.isFakeBoldText = false
                            ds.linkColor = getColor(R.color.error_red)
                            ds.color = getColor(R.color.error_red)
                            ds.typeface = mediumTypeface
                            super.updateDrawState(ds)
                        }
                    }, forgotStart, forgot, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    // A ClickableSpan receives taps only if the error TextView uses
                    // LinkMovementMethod. The view is reached by position, so the casts need the
                    // layout's second child to be a LinearLayout whose first child FrameLayout
                    // holds the error text; otherwise they throw.
                    val container = layoutInputPassword.getChildAt(1) as LinearLayout
                    val errorFrame = container.getChildAt(0) as FrameLayout
                    val errorTextView = errorFrame.getChildAt(0) as TextView
                    errorTextView.movementMethod = LinkMovementMethod.getInstance()

                    layoutInputPassword.error = ssBuilder
                }
            }

            is NetworkResult.NetworkError -> {
                // The support error popup replaces the password dialog, which is dismissed first
                // if present.
                dialog?.dismiss()
                showDeleteAccountErrorPopup()
            }

            is NetworkResult.UnknownError -> {
                UiMessages.showSnackbar(this, R.string.failed_error)
            }
        }
    }

    /**
     * Stores every error code for handleDeleteResult. It switches to the password dialog only for
     * code 7 with a message containing "Too many attempts"; other errors leave the user on this
     * screen with no dialog.
     */
    override fun onAuthError(errCode: Int, errString: String) {
        Log.d("##", "errCode is $errCode and errString is: $errString")
        lastErrorCode = errCode
        if (errCode == 7 && errString.contains("Too many attempts")) {
            showDeleteAccountPasswordPopup()
        }
    }
}
