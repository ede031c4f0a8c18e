// Stand-in for the Facebook SDK's settings (com.facebook.FacebookSdk's debug switch and full
// initialisation, named here as the code names them). Nothing is sent from here.
package sdk

import android.util.Log

object SdkSettings {
    private var debugLogging = false
    private var initialized = false

    @JvmStatic
    fun setDebugLogging(enabled: Boolean) {
        debugLogging = enabled
    }

    @JvmStatic
    fun initialize() {
        initialized = true
        if (debugLogging) Log.d("FacebookSdk", "initialized")
    }
}
