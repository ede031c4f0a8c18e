package app.fensatix

import java.util.Collections
import java.util.WeakHashMap
import p4.b_2
import p4.c_2
import w3.a0_2

object FensaTix {
    private var enabled = false
    /**
     * Weak keys, so a reported object can still be garbage collected and then drops out of
     * isTracked.
     */
    private val trackedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

    @JvmStatic
    fun enable() {
        enabled = true
    }

    @JvmStatic
    fun report(e: Throwable?, o: Any) {
        if (!enabled) return
        // Tracked whenever enable() has run, even when a0_2.p() is false and nothing is sent.
        trackedObjects.add(o)
        if (a0_2.p()) {
            b_2.c(e)
            c_2.a_2.b(e, c_2.c_3.FensaTix)
                .g()
        }
        rethrowOnMain(e)
    }

    // Gates rethrowOnMain; always off
    @JvmStatic
    fun isEnabled() = false
    @JvmStatic
    fun isTracked(o: Any) = trackedObjects.contains(o)

    @JvmStatic
    fun rethrowOnMain(e: Throwable?) {
        // With isEnabled() fixed at false, nothing is ever posted.
        if (isEnabled()) {
            android.os.Handler(android.os.Looper.getMainLooper()).post {
                throw RuntimeException(e)
            }
        }
    }
}
