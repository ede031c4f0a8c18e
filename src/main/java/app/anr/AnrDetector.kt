/*
 * Polls the system's list of processes in an error state every 500 ms on one background thread.
 * When this app's own uid shows up with an ANR condition, it captures a description of the main
 * thread and sends one report for it. lastReportedState stops the same main-thread description
 * from being sent twice in a row. Every entry point returns at once while FensaTix tracks this
 * class, and polling begins only after start is called.
 */
package app.anr

import android.app.ActivityManager
import android.app.ApplicationErrorReport
import android.content.Context
import android.os.Looper
import android.os.Process
import app.anr.data.AnrFiles
import app.anr.data.AnrReport
import app.fensatix.FensaTix
import app.runtime.AppRuntime
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

object AnrDetector {
    /**
     * Read once and used to skip entries for other apps in the error list.
     */
    private val ownUid = Process.myUid()

    private val scheduler = Executors.newSingleThreadScheduledExecutor()

    /**
     * Holds the main-thread description from the last report sent. A stuck thread seen on many
     * polls therefore produces only one report.
     */
    private var lastReportedState = ""

    private val checkTask: Runnable = Runnable {
        checkForAnr()
    }

    private fun checkForAnr() {
        // Once FensaTix tracks this class, every entry point here returns at once and the
        // detector does nothing.
        if (FensaTix.isTracked(AnrDetector::class.java)) return

        // Plain Exceptions are dropped silently; only other Throwables, such as Errors, are passed
        // to FensaTix.
        try {
            val manager = AppRuntime.appContext()
                .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            scanErrorStates(manager)
        } catch (ignored: Exception) {

        } catch (t: Throwable) {
            FensaTix.report(t, AnrDetector::class.java)
        }
    }

    fun scanErrorStates(manager: ActivityManager?) {
        if (FensaTix.isTracked(AnrDetector::class.java)) return

        try {
            // A null manager or a null list ends this scan with nothing sent.
            val processes = manager?.processesInErrorState ?: return
            for (process in processes) {
                if (process.condition != ApplicationErrorReport.TYPE_ANR) continue
                if (process.uid != ownUid) continue

                val mainThread = Looper.getMainLooper().thread
                val state = AnrFiles.describeThread(mainThread)
                // The duplicate check runs before isReportable. lastReportedState changes only
                // when a report is actually sent.
                if (state == lastReportedState) continue
                if (!AnrFiles.isReportable(mainThread)) continue

                lastReportedState = state
                AnrReport.create(process.shortMsg, state).send()
            }
        } catch (t: Throwable) {
            FensaTix.report(t, AnrDetector::class.java)
        }
    }

    fun start() {
        if (FensaTix.isTracked(AnrDetector::class.java)) return

        try {
            // The first check runs at once, then every 500 ms on the scheduler's single thread, so
            // two checks never overlap.
            scheduler.scheduleAtFixedRate(checkTask, 0, 500, TimeUnit.MILLISECONDS)
        } catch (t: Throwable) {
            FensaTix.report(t, AnrDetector::class.java)
        }
    }
}
