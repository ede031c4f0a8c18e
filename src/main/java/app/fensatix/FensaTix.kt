/*
 * Keeps a weak-keyed record of objects passed to report() once enable() has run. While the
 * Facebook SDK's automatic app-event logging is on, it also passes the throwable to the SDK's
 * exception analyzer and saves it as crash-shield instrument data. isTracked() answers membership
 * later, and rethrowOnMain() posts only when isEnabled() is true.
 */
package app.fensatix

import java.util.Collections
import java.util.WeakHashMap
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData

object FensaTix {
    private var enabled = false
    /**
     * Set view of a WeakHashMap, so membership does not keep an object alive.
     */
    private val trackedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

    @JvmStatic
    fun enable() {
        enabled = true
    }

    @JvmStatic
    fun report(e: Throwable?, o: Any) {
        if (!enabled) return
        // Tracked whenever enable() has run, even when getAutoLogAppEventsEnabled() is false and
        // nothing is sent.
        trackedObjects.add(o)
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            ExceptionAnalyzer.execute(e)
            InstrumentData.Builder.build(e, InstrumentData.Type.CrashShield)
                .save()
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
        if (isEnabled()) {
            android.os.Handler(android.os.Looper.getMainLooper()).post {
                throw RuntimeException(e)
            }
        }
    }
}
