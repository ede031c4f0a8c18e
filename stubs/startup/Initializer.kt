// Stand-in for the Facebook SDK's app activation (com.facebook.appevents.AppEventsLogger
// .activateApp, named here as the code names it): initialises the SDK stand-in
// com.facebook.FacebookSdk with the application, then logs the app-activation event through
// events.EventLogger.
package startup

import android.content.Context
import com.facebook.FacebookSdk
import events.EventLogger

object Initializer {
    @JvmStatic
    fun start(context: Context) {
        // Activation needs an initialised SDK; initialising it starts its instrumentation.
        FacebookSdk.sdkInitialize(context)
        EventLogger.newLogger(context).logEvent("fb_mobile_activate_app")
    }
}
