package app.anr.data

import app.runtime.AppRuntime
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/**
 * Where ANR reports are kept until they are sent, how a thread is described in them, and their
 * upload to the SDK's instruments endpoint.
 */
object AnrFiles {
    private const val DIR = "instrument"
    const val ANR_PREFIX = "anr_log_"
    const val SUFFIX = ".json"

    @JvmStatic
    fun reportDir(): File = File(AppRuntime.appContext().cacheDir, DIR).apply { mkdirs() }

    /** The stored ANR reports, oldest file name first. */
    @JvmStatic
    fun reportFiles(): List<File> =
        reportDir().listFiles { _, name -> name.startsWith(ANR_PREFIX) && name.endsWith(SUFFIX) }
            ?.sortedBy { it.name } ?: emptyList()

    /** The thread's stack, one frame a string, as a JSON array text. */
    @JvmStatic
    fun describeThread(thread: Thread?): String {
        val frames = JSONArray()
        thread?.stackTrace?.forEach { frames.put(it.toString()) }
        return frames.toString()
    }

    /** A hang is this app's to report when a frame of the app's own package is on the stack. */
    @JvmStatic
    fun isReportable(thread: Thread?): Boolean {
        val ownPackage = AppRuntime.appContext().packageName + "."
        return thread?.stackTrace?.any { it.className.startsWith(ownPackage) } ?: false
    }

    /** Posts the reports under [key]; an empty batch is not sent. */
    @JvmStatic
    fun upload(key: String, reports: JSONArray, callback: (GraphResponse) -> Unit) {
        if (reports.length() == 0) return
        val params = JSONObject().put(key, reports.toString())
        GraphRequest.newPostRequest(null, "app/instruments", params) { callback(it) }
            .executeAsync()
    }
}
