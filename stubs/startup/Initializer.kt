// Stand-in for the Facebook SDK's app activation (com.facebook.appevents.AppEventsLogger
// .activateApp, named here as the code names it): logs the app-activation event through
// events.EventLogger.
package startup

import android.content.Context
import events.EventLogger

object Initializer {
    @JvmStatic
    fun start(context: Context) {
        EventLogger.newLogger(context).logEvent("fb_mobile_activate_app")
    }
}
