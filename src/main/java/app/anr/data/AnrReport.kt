package app.anr.data

import org.json.JSONObject
import java.io.File

/**
 * One ANR report: why the app hung (the activity manager's short message), the main thread's
 * stack and when. Kept as a JSON file until it is sent.
 */
class AnrReport private constructor(
    private val file: File,
    private val cause: String?,
    private val stackTrace: String?,
    private val timestamp: Long?
) : Comparable<AnrReport> {

    /** A report can be sent once it has a stack and a time. */
    val isReady: Boolean
        get() = stackTrace != null && timestamp != null

    /** Newest first; a report without a time sorts first. */
    override fun compareTo(other: AnrReport): Int {
        if (timestamp == null) return -1
        if (other.timestamp == null) return 1
        return other.timestamp.compareTo(timestamp)
    }

    /** Writes the report to its file, where it waits to be sent. */
    fun send() {
        if (!isReady) return
        try {
            file.writeText(toString())
        } catch (ignored: Exception) {
        }
    }

    fun delete() {
        file.delete()
    }

    override fun toString(): String = JSONObject()
        .put(PARAM_REASON, cause)
        .put(PARAM_CALLSTACK, stackTrace)
        .put(PARAM_TIMESTAMP, timestamp)
        .toString()

    companion object {
        private const val PARAM_REASON = "reason"
        private const val PARAM_CALLSTACK = "callstack"
        private const val PARAM_TIMESTAMP = "timestamp"

        @JvmStatic
        fun create(cause: String?, stackTrace: String): AnrReport {
            val now = System.currentTimeMillis()
            val file = File(AnrFiles.reportDir(), AnrFiles.ANR_PREFIX + now + AnrFiles.SUFFIX)
            return AnrReport(file, cause, stackTrace, now)
        }

        /** Reads a stored report; an unreadable file gives a report that is not ready. */
        @JvmStatic
        fun fromFile(file: File): AnrReport = try {
            val json = JSONObject(file.readText())
            AnrReport(
                file,
                json.optString(PARAM_REASON).takeIf { json.has(PARAM_REASON) },
                json.optString(PARAM_CALLSTACK).takeIf { json.has(PARAM_CALLSTACK) },
                json.optLong(PARAM_TIMESTAMP).takeIf { json.has(PARAM_TIMESTAMP) }
            )
        } catch (e: Exception) {
            AnrReport(file, null, null, null)
        }
    }
}
