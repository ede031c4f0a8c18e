// Stand-in for the Facebook SDK's com.facebook.internal.instrument.ExceptionAnalyzer: names the
// SDK classes on the throwable's stack (the features a real SDK would turn off) in the log.
package com.facebook.internal.instrument

import android.util.Log

object ExceptionAnalyzer {
    @JvmStatic
    fun execute(e: Throwable?) {
        if (e == null) return
        val sdkFrames = e.stackTrace.map { it.className }.filter { it.startsWith("com.facebook.") }
        Log.w("ExceptionAnalyzer", "${e.javaClass.name} in SDK classes $sdkFrames")
    }
}
