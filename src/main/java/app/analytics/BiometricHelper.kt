/*
 * Helpers for strong-biometric authentication with androidx BiometricPrompt. The authenticateWith
 * methods build a PromptInfo, create a prompt bound to an activity or fragment and start it, with
 * or without a CryptoObject. The prompt reports back through one of the nested callbacks, which
 * run on the main thread. Errors and successes are forwarded to the caller's AuthCallback, while
 * failed single attempts are only logged. Availability checks, an alert dialog and a shortcut to
 * the security settings support the flow around the prompt.
 */
package app.analytics

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import auth.AuthCallback

object BiometricHelper {

    //
    // Convenience methods
    //

    fun showAlertDialog(context: Context, title: String, message: String, onClick: DialogInterface.OnClickListener) {
        // The dialog can't be cancelled by back press or an outside tap, so it closes only through
        // Ok, which runs onClick, or Cancel, which has no listener and just dismisses.
        AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton("Ok", onClick)
            .setNegativeButton("Cancel", null).setCancelable(false)
            .show()
    }

    /**
     * Returns a BiometricManager status code. It is BIOMETRIC_SUCCESS when a strong biometric
     * can be used.
     */
    fun canAuthenticate(context: Context): Int {
        // Device credentials are not part of this check, so a device with only a PIN gets a
        // non-success code here even though a prompt built with showDeviceCredentials could still
        // work.
        return BiometricManager.from(context)
            .canAuthenticate(BIOMETRIC_STRONG)
    }

    //
    // Functions used to create and show biometric prompts.
    // The activity and fragment variants work the same way.
    //
    fun createActivityPrompt(activity: AppCompatActivity,
                             listener: AuthCallback): BiometricPrompt {
        // The main executor delivers every callback on the UI thread, so listeners may touch views
        // directly.
        return BiometricPrompt(activity,
            ContextCompat.getMainExecutor(activity.baseContext),
            ActivityAuthCallback(listener))
    }

    fun createFragmentPrompt(fragment: Fragment,
                             listener: AuthCallback): BiometricPrompt {
        // requireContext throws IllegalStateException if the fragment is not attached. This
        // variant uses the logging callback, so errors are also printed.
        return BiometricPrompt(fragment,
            ContextCompat.getMainExecutor(fragment.requireContext()),
            LoggingActivityAuthCallback(listener))
    }

    fun isBiometricAvailable(context: Context): Boolean {
        // True only for the BIOMETRIC_SUCCESS code; any error or "unknown" status gives false.
        return canAuthenticate(context) == BiometricManager.BIOMETRIC_SUCCESS
    }

    // Opens the device security settings
    fun openSecuritySettings(context: Context) {
        // No FLAG_ACTIVITY_NEW_TASK is added, so the context should be an Activity.
        ContextCompat.startActivity(context, Intent(Settings.ACTION_SECURITY_SETTINGS), null)
    }

    // Builds the texts shown by the biometric prompt
    fun buildPromptInfo(
        title: String,
        subtitle: String,
        description: String,
        showDeviceCredentials: Boolean
    ): BiometricPrompt.PromptInfo {

        // Without device credentials, no allowed authenticators are set, so the negative button
        // text is required. Without it, build() throws.
        val builder = BiometricPrompt.PromptInfo.Builder()
            .setTitle(title)
            .setSubtitle(subtitle)
            .setDescription(description)
        if (showDeviceCredentials) {
            // With DEVICE_CREDENTIAL allowed, the system supplies its own fallback, and setting a
            // negative button text as well would make build() throw.
            builder.setAllowedAuthenticators(BIOMETRIC_STRONG or DEVICE_CREDENTIAL)
        } else {
            builder.setNegativeButtonText("Cancel")
        }
        return builder.build()
    }


    fun authenticateWithActivity(
        title: String,
        description: String,
        activity: AppCompatActivity,
        listener: AuthCallback,
        crypto: BiometricPrompt.CryptoObject? = null,
        showDeviceCredentials: Boolean = false
    ) {
        // The subtitle is always empty here, so only the title and description are shown.
        val promptInfo = buildPromptInfo(title, "", description, showDeviceCredentials)
        val biometricPrompt = createActivityPrompt(activity, listener)

        // A null crypto gives plain authentication. With a CryptoObject, the same object comes
        // back in the success result, unlocked for one cryptographic operation.
        if (null == crypto) {
            biometricPrompt.authenticate(promptInfo)
        } else {
            biometricPrompt.authenticate(promptInfo, crypto)
        }
    }

    fun authenticateWithFragment(
        title: String = "Log in",
        subtitle: String = "Confirm your identity",
        description: String = "Touch your fingerprint sensor or use face recognition to log in",
        fragment: Fragment,
        listener: AuthCallback,
        crypto: BiometricPrompt.CryptoObject? = null,
        showDeviceCredentials: Boolean = false
    ) {
        val promptInfo = buildPromptInfo(title, "", description, showDeviceCredentials)
        // Errors from this prompt are printed as well as forwarded, because createFragmentPrompt
        // attaches the logging callback.
        val biometricPrompt = createFragmentPrompt(fragment, listener)

        if (null == crypto) {
            biometricPrompt.authenticate(promptInfo)
        } else {
            biometricPrompt.authenticate(promptInfo, crypto)
        }
    }

    // Authentication callback that also logs errors and failures.
    // The outcome is passed on through auth.AuthCallback, alerting the context
    // that opened the biometric prompt of the authentication's outcome
    class LoggingActivityAuthCallback(private val listener: AuthCallback) : BiometricPrompt.AuthenticationCallback() {


        /**
         * Errors end the prompt, and that includes user cancels and the negative button. The code
         * and text are forwarded so the caller can tell these cases apart.
         */
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            super.onAuthenticationError(errorCode, errString)

            println("## authentication error = ${errString}")

            listener.onAuthError(errorCode, errString.toString())
        }

        /**
         * A failed attempt, such as an unrecognised fingerprint, leaves the prompt open for a
         * retry, so the listener is not told.
         */
        override fun onAuthenticationFailed() {
            super.onAuthenticationFailed()
            Log.w(LoggingActivityAuthCallback::class.java.simpleName,
                "Authentication failed for an unknown reason")
            println("## Authentication failed for an unknown reason")
        }

        /**
         * The whole result is passed on, including any CryptoObject given to authenticate.
         */
        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            super.onAuthenticationSucceeded(result)
            listener.onAuthSucceeded(result)
        }

    }

    // Authentication callback that passes errors and the authentication result
    // to the foreground context through auth.AuthCallback.
    class ActivityAuthCallback(private val listener: AuthCallback) : BiometricPrompt.AuthenticationCallback() {

        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            super.onAuthenticationError(errorCode, errString)

            listener.onAuthError(errorCode, errString.toString())
        }

        /**
         * Only logged, because the prompt stays open and a later error or success still reaches
         * the listener.
         */
        override fun onAuthenticationFailed() {
            super.onAuthenticationFailed()
            Log.w(ActivityAuthCallback::class.java.simpleName,
                "Authentication failed for an unknown reason")

        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            super.onAuthenticationSucceeded(result)

            listener.onAuthSucceeded(result)
        }
    }

}
