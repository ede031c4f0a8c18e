package auth

import androidx.biometric.BiometricPrompt

/**
 * Receives the outcome of a biometric prompt opened through BiometricHelper.
 */
interface AuthCallback {
    fun onAuthSucceeded(result: BiometricPrompt.AuthenticationResult)

    fun onAuthError(errorCode: Int, errorMessage: String)
}
