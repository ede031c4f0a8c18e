// Stand-in for the Facebook SDK's com.facebook.internal.instrument.InstrumentData (the crash
// shield's report): save() writes the report to the log (tag "InstrumentData") rather than
// queueing it for the SDK's server.
package com.facebook.internal.instrument

import android.util.Log
import org.json.JSONObject

class InstrumentData private constructor(
    private val type: Type,
    private val cause: String?,
    private val stackTrace: String?,
    private val timestamp: Long
) {
    enum class Type { CrashShield }

    fun save() {
        val json = JSONObject()
            .put("type", type.name)
            .put("reason", cause)
            .put("callstack", stackTrace)
            .put("timestamp", timestamp)
        Log.w("InstrumentData", json.toString())
    }

    object Builder {
        @JvmStatic
        fun build(e: Throwable?, type: Type): InstrumentData =
            InstrumentData(type, e?.toString(), e?.let { Log.getStackTraceString(it) },
                System.currentTimeMillis() / 1000)
    }
}
