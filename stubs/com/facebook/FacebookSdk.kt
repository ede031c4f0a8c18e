// Stand-in for the Facebook SDK's com.facebook.FacebookSdk: the application context it is
// initialised with, its automatic event logging switch, and the start of its instrumentation
// (the crash shield and ANR reporting, whose handlers are the app's own app.fensatix and app.anr).
package com.facebook

import android.content.Context
import android.content.pm.PackageManager
import app.anr.AnrReporter
import app.fensatix.FensaTix

object FacebookSdk {
    private const val AUTO_LOG_APP_EVENTS = "com.facebook.sdk.AutoLogAppEventsEnabled"

    @Volatile
    private var applicationContext: Context? = null

    @Volatile
    private var autoLogAppEventsEnabled = true

    @JvmStatic
    @Synchronized
    fun sdkInitialize(context: Context) {
        // Once an application; Robolectric makes a new Application for each test in one process,
        // and the SDK follows it.
        if (applicationContext === context.applicationContext) return
        applicationContext = context.applicationContext
        // On unless the manifest's meta-data turns it off.
        val metaData = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
        autoLogAppEventsEnabled = metaData?.getBoolean(AUTO_LOG_APP_EVENTS, true) ?: true
        // InstrumentManager.start: with automatic logging on, the crash shield is enabled and ANR
        // reporting started.
        if (autoLogAppEventsEnabled) {
            FensaTix.enable()
            AnrReporter.initialize()
        }
    }

    @JvmStatic
    fun getAutoLogAppEventsEnabled(): Boolean = autoLogAppEventsEnabled

    @JvmStatic
    fun getApplicationContext(): Context =
        applicationContext ?: throw IllegalStateException("The SDK has not been initialized")
}
