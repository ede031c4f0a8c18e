package app.runtime

import android.content.Context
import com.facebook.FacebookSdk

/**
 * What the ANR reporting reads of the running SDK: the application context it was initialised
 * with, and whether automatic event logging (and with it ANR reporting) is on.
 */
object AppRuntime {
    @JvmStatic
    fun appContext(): Context = FacebookSdk.getApplicationContext()

    @JvmStatic
    fun isAnrReportingEnabled(): Boolean = FacebookSdk.getAutoLogAppEventsEnabled()
}
