package app.config

import android.content.Context
import app.runtime.AppRuntime
import org.json.JSONObject

/**
 * Switches that the SDK's stored settings set for this install. ANR reports are held back while
 * data processing is restricted ("LDU", limited data use).
 */
object RemoteFlags {
    private const val PREFS = "com.facebook.sdk.DataProcessingOptions"
    private const val KEY = "data_processing_options"

    @JvmStatic
    fun isAnrDisabled(): Boolean {
        val stored = AppRuntime.appContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getString(KEY, null) ?: return false
        val options = JSONObject(stored).optJSONArray(KEY) ?: return false
        return (0 until options.length()).any { options.optString(it).equals("LDU", ignoreCase = true) }
    }
}
