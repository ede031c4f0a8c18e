// Stand-in for the Facebook SDK's app events logger (com.facebook.appevents.AppEventsLogger, named
// here as the code names it). Facebook's servers can't be reached from here: each event is written
// to android.util.Log.
package events

import android.content.Context
import android.util.Log

class EventLogger private constructor(private val packageName: String) {

    fun logEvent(eventName: String) {
        Log.i(TAG, "$eventName {app=$packageName}")
    }

    companion object {
        const val TAG = "AppEvents"

        fun newLogger(context: Context): EventLogger = EventLogger(context.packageName)
    }
}
