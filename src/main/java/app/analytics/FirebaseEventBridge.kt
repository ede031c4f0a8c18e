/*
 * Receives click events from web content as a JSON string and logs them as analytics click events,
 * together with this page's seoName. JavaScript calls it on a WebView background thread. A
 * malformed message or a missing key throws JSONException, which is printed, and nothing is
 * logged.
 */
package app.analytics

import android.content.Context
import android.webkit.JavascriptInterface
import org.json.JSONException
import org.json.JSONObject

class FirebaseEventBridge(private val context: Context?, private val seoName: String) {
    @JavascriptInterface
    fun patientCompassFirebaseEventAndroid(message: String) {
        try {
            val json = JSONObject(message)
            val event = json.getString("event")

            // getString throws for any absent key, so all four keys must be present.
            val linkText = json.getString("linkText")
            val linkUrl = json.getString("linkUrl")
            val contentfulId = json.getString("contentfulId")

            AnalyticsLogger2.logClickEvent(context,
                event,
                linkText,
                linkUrl,
                contentfulId,
                seoName,
                "")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
