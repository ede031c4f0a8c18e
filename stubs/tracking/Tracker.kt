// Stand-in for Google Analytics v4's tracker (com.google.android.gms.analytics.GoogleAnalytics /
// Tracker, named here as the code names it; not served). loadConfig reads the tracker XML
// (ga_trackingId and the other ga_* settings) as the library does; nothing is sent from here.
package tracking

import android.content.Context
import android.util.Log
import org.xmlpull.v1.XmlPullParser

class Tracker private constructor(private val context: Context) {
    private val settings = HashMap<String, String>()

    fun loadConfig(configResId: Int) {
        val parser = context.resources.getXml(configResId)
        var name: String? = null
        var event = parser.eventType
        while (event != XmlPullParser.END_DOCUMENT) {
            when (event) {
                XmlPullParser.START_TAG -> name = parser.getAttributeValue(null, "name")
                XmlPullParser.TEXT -> name?.let { settings[it] = parser.text.trim() }
                XmlPullParser.END_TAG -> name = null
            }
            event = parser.next()
        }
        parser.close()
        Log.i("GAv4", "tracker ${settings["ga_trackingId"]} loaded with $settings")
    }

    companion object {
        private var instance: Tracker? = null

        @JvmStatic
        fun getInstance(context: Context): Tracker {
            val app = context.applicationContext
            return instance?.takeIf { it.context === app } ?: Tracker(app).also { instance = it }
        }
    }
}
