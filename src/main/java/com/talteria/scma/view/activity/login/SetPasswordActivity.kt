/*
 * Handles a password link opened in the app. On each start it shows a loading overlay, decides
 * from the link text whether it is a forgot-password or change-password link, reads the "c" and
 * token query parameters into guid and token, and asks the server to validate the token. Every
 * callback branch hides the overlay. A valid response puts the matching form fragment in
 * fragment_container; an invalid or expired code adds the expired-link fragment, and any other
 * error shows the server's text in a snackbar.
 */
package com.talteria.scma.view.activity.login

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import api.ApiCallback
import app.analytics.UiMessages
import app.signup.PasswordExpiredFragment
import app.signup.ResetPasswordFragment
import app.signup.SetPasswordFragment
import com.talteria.scma.R
import com.talteria.scma.model.prescription.SignInMetaData
import com.talteria.scma.view.activity.BaseActivity

class SetPasswordActivity : BaseActivity() {

    /**
     * Shown in init and hidden by every validation callback branch, including onFailure.
     */
    private lateinit var loadingIndicator: ConstraintLayout

    /**
     * Empty until handleUri reads them from the link; both go to the fragment builders, but only
     * token goes to the server.
     */
    private var guid: String = ""
    private var token: String = ""

    /**
     * Each show call replaces its reference with a new newInstance result.
     */
    private var changePasswordFragment: SetPasswordFragment? = null
    private var resetPasswordFragment: ResetPasswordFragment? = null
    private var errorFragment : PasswordExpiredFragment? = null

    /**
     * The forgot-password check runs first, so a link containing both strings is treated as a
     * reset. A link containing neither leaves the overlay visible with nothing shown.
     */
    fun init() {
        loadingIndicator = findViewById(R.id.loading_indicator_layout)
        loadingIndicator.visibility = View.VISIBLE
        if (intent.dataString?.contains(getString(R.string.forgot_password))!!) {
            handleUri(true, intent.dataString!!)
        } else if (intent.dataString!!.contains(getString(R.string.change_password))) {
            handleUri(false, intent.dataString!!)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must exist before init's findViewById, which holds because onStart runs after
        // onCreate.
        setContentView(R.layout.activity_set_password)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so each return to the foreground parses and validates the link
        // again.
        init()
    }

    /**
     * Uses add rather than replace, so the expired-link fragment is layered over whatever the
     * container already holds.
     */
    fun showErrorFragment(shouldValidateResetPassword: Boolean){
        errorFragment = PasswordExpiredFragment.newInstance(supportFragmentManager, shouldValidateResetPassword)
        if(!errorFragment!!.isAdded){
            supportFragmentManager.beginTransaction()
                    .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_out)
                    .add(R.id.fragment_container, errorFragment!!, PasswordExpiredFragment.tag)
                    .commitAllowingStateLoss()
        }
    }

    fun showResetPasswordFragment() {
        resetPasswordFragment = ResetPasswordFragment.newInstance(supportFragmentManager, guid, token)
        // Uses replace, so any fragment already in the container is removed before the reset form
        // appears, unlike the add in the other two show methods.
        supportFragmentManager.beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_out)
                .replace(R.id.fragment_container, resetPasswordFragment!!, ResetPasswordFragment.getFragmentTag())
                .commitAllowingStateLoss()
    }

    fun showChangePasswordFragment() {
        changePasswordFragment = SetPasswordFragment.newInstance(supportFragmentManager, guid, token)
        if(!changePasswordFragment!!.isAdded) {
            supportFragmentManager.beginTransaction()
                    .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_out)
                    .add(R.id.fragment_container, changePasswordFragment!!, SetPasswordFragment.logTag)
                    .commitAllowingStateLoss()
        }
    }

    /**
     * For a link whose query sets c=abc and the token parameter to xyz, guid becomes abc and token
     * becomes xyz. If either parameter is missing, the !! throws and the catch ends the handling
     * with the overlay still shown.
     */
    fun handleUri(shouldValidateResetPassword: Boolean ,uriString: String) {
        try {
            val uri = Uri.parse(uriString)
            guid = uri.getQueryParameter("c")!!
            token = uri.getQueryParameter(getString(R.string.token))!!
            // The flag passes on unchanged: true on the reset path and false on the change path,
            // so the expired-link fragment learns which flow it came from.
            if (shouldValidateResetPassword) {
                validateResetPasswordGuid(shouldValidateResetPassword)
            } else {
                validateChangePasswordGuid(shouldValidateResetPassword)
            }
        } catch (ex: NullPointerException) {
            // A link without the expected query parameters is ignored
        }
    }

    fun validateChangePasswordGuid(shouldValidateResetPassword: Boolean){
        transport.validateChangePasswordGuid(token, object: ApiCallback<SignInMetaData?> {
            override fun onFailure()   {
                loadingIndicator.visibility = View.GONE
            }
            override fun onError(errorBody: SignInMetaData?)  {
                loadingIndicator.visibility = View.GONE
                println("## GUID failed 2 = ${errorBody?.message}")
                // Only the invalid and expired codes in the error field lead to the expired-link
                // fragment; any other error text becomes a snackbar.
                if (!errorBody!!.error.equals(getString(R.string.invalidChangePasswordGuid)) && !errorBody.error.equals(getString(R.string.expiredChangePasswordGuid))) {
                    UiMessages.showSnackbarOnMain(this@SetPasswordActivity, errorBody.error)
                }else {
                    showErrorFragment(shouldValidateResetPassword)
                }
            }
            override fun onSuccess(body: SignInMetaData?) {
                loadingIndicator.visibility = View.GONE
                println("## GUID 2 = ${body?.valid}")
                // When valid is false, the overlay is hidden and nothing else is shown.
                if(body!!.valid){
                    showChangePasswordFragment()
                }
            }
        }
        )
    }
    fun validateResetPasswordGuid(shouldValidateResetPassword: Boolean){
        transport.validateResetGuid(token, object: ApiCallback<SignInMetaData?> {
            override fun onFailure()   {
                loadingIndicator.visibility = View.GONE
            }
            override fun onError(errorBody: SignInMetaData?)  {
                loadingIndicator.visibility = View.GONE
                println("## GUID failed = ${errorBody?.message}")
                // Unlike the change-password check, this compares the message field against the
                // invalid and expired strings, but the snackbar still shows the error field.
                if (!errorBody!!.message.equals(getString(R.string.invalidresetguid)) && !errorBody.message.equals(getString(R.string.expiredResetGuid))) {
                    UiMessages.showSnackbarOnMain(this@SetPasswordActivity, errorBody.error)
                }else {
                    showErrorFragment(shouldValidateResetPassword)
                }
            }
            override fun onSuccess(body: SignInMetaData?) {
                loadingIndicator.visibility = View.GONE
                println("## GUID = ${body?.valid}")
                if(body!!.valid){
                    showResetPasswordFragment()
                }
            }
        })
    }
}
