package app.analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Records an answer the backend flagged as an error as an analytics event, with its message, URL
 * and status code.
 */
object ApiErrorLogger {
    @JvmStatic
    fun logApiError(context: Context, errorMessage: String?, url: String, statusCode: String) {
        val bundle = Bundle().apply {
            putString("error_message", errorMessage)
            putString("api_url", url)
            putString("status_code", statusCode)
        }
        FirebaseAnalytics.getInstance(context).logEvent("api_error", bundle)
    }
}
