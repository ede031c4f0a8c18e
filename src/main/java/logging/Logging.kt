package logging

import android.util.Log

/**
 * Logging through android.util.Log under a tag; `global` is the app-wide one.
 */
class Logging(private val tag: String) {

    fun logger(): Logger = Logger(tag)

    class Logger(private val tag: String) {
        fun debug(message: String) {
            Log.d(tag, message)
        }
    }

    companion object {
        @JvmField
        val global = Logging("scma")
    }
}
