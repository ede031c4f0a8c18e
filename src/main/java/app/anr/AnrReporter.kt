/*
 * On the first call to initialize, this uploads stored ANR reports when reporting is enabled, then
 * starts AnrDetector polling. sendReports loads the report files and keeps the ready ones. It
 * sorts them and uploads the first five as a JSON array. Only a response whose success field is
 * true deletes those five files; any other outcome leaves them for a later run.
 */
package app.anr

import app.anr.data.AnrFiles
import app.anr.data.AnrReport
import app.config.RemoteFlags
import app.fensatix.FensaTix
import app.runtime.AppRuntime
import org.json.JSONArray
import org.json.JSONException
import java.util.concurrent.atomic.AtomicBoolean

object AnrReporter {

    private val started = AtomicBoolean(false)

    @Synchronized
    fun initialize() {
        if (FensaTix.isTracked(AnrReporter::class.java)) return

        try {
            // getAndSet lets only the first call get past this point. started stays true even if a
            // later step throws, so nothing is retried.
            if (started.getAndSet(true)) return

            if (AppRuntime.isAnrReportingEnabled()) {
                sendReports()
            }

            AnrDetector.start()
        } catch (t: Throwable) {
            FensaTix.report(t, AnrReporter::class.java)
        }
    }

    fun sendReports() {
        if (FensaTix.isTracked(AnrReporter::class.java)) return

        try {
            // The remote flag is checked before any file is read.
            if (RemoteFlags.isAnrDisabled()) return

            val reports = AnrFiles.reportFiles()
                .map { AnrReport.fromFile(it) }
                .filter { it.isReady }

            // If the comparator is tracked or compareTo throws, the pair counts as equal (0), so
            // the sort keeps going.
            val batch = reports.sortedWith(Comparator { a, b ->
                if (FensaTix.isTracked(AnrReporter::class.java)) return@Comparator 0
                try {
                    a.compareTo(b)
                } catch (t: Throwable) {
                    FensaTix.report(t, AnrReporter::class.java)
                    0
                }
            })

            val batchArray = JSONArray()
            // Caps the batch at five. For example, eight ready reports put indices 0 to 4 into the
            // array.
            for (i in 0 until minOf(batch.size, 5)) {
                batchArray.put(batch[i])
            }

            AnrFiles.upload("anr_reports", batchArray) { response ->
                if (FensaTix.isTracked(AnrReporter::class.java)) return@upload
                try {
                    // An error, a missing body, or success being false all leave the files on
                    // disk. A missing success key makes getBoolean throw JSONException, which is
                    // swallowed below.
                    if (response.error != null) return@upload
                    val json = response.json ?: return@upload
                    if (json.getBoolean("success")) {
                        // take(5) on the same sorted list picks exactly the reports that were
                        // uploaded.
                        for (report in batch.take(5)) {
                            report.delete()
                        }
                    }
                } catch (t: JSONException) {

                } catch (t: Throwable) {
                    FensaTix.report(t, AnrReporter::class.java)
                }
            }
        } catch (t: Throwable) {
            FensaTix.report(t, AnrReporter::class.java)
        }
    }
}
