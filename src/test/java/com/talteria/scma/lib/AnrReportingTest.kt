/*
 * Checks ANR reporting end to end under Robolectric: a shadow of ActivityManager hands the
 * detector whatever process error states the test puts in a static list, SDK initialisation starts
 * the detector, and the test polls the report files it writes. The first test then sends the
 * reports and reads what was logged under the GraphRequest tag, expecting the entry with this
 * process's uid, not the other one, and no report files left afterwards. The second reports the
 * detector class to FensaTix and then expects a direct scan to write nothing. The shared states
 * are cleared after each test, so a later poll finds no error.
 */
package com.talteria.scma.lib

import android.app.ActivityManager
import android.app.ActivityManager.ProcessErrorStateInfo
import android.os.Looper
import android.os.Process
import app.anr.AnrDetector
import app.anr.AnrReporter
import app.anr.data.AnrFiles
import app.fensatix.FensaTix
import com.facebook.FacebookSdk
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivityManager
import org.robolectric.shadows.ShadowLog

/**
 * The SDK's initialisation starts ANR reporting; the detector polls the activity manager from its
 * own thread. The crash-shield test runs last: a class it reports stays off for the sandbox.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AnrReportingTest.ErrorStates::class])
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class AnrReportingTest {

    /**
     * Replaces ActivityManager's error-state query for every test in this class, so the query
     * returns exactly what states holds.
     */
    @Implements(ActivityManager::class)
    class ErrorStates : ShadowActivityManager() {
        @Implementation
        protected fun getProcessesInErrorState(): List<ProcessErrorStateInfo> = states

        companion object {
            /**
             * Volatile because the detector's own thread reads it while the test thread writes it.
             */
            @Volatile
            var states = emptyList<ProcessErrorStateInfo>()
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    private fun anr(uid: Int, message: String) = ProcessErrorStateInfo().apply {
        condition = ProcessErrorStateInfo.NOT_RESPONDING
        this.uid = uid
        shortMsg = message
    }

    private fun reports() = AnrFiles.reportFiles().map { it.readText() }

    @After
    fun clearStates() {
        ErrorStates.states = emptyList()
    }

    @Test
    fun a_anrOfThisProcessIsWrittenAndSentAndAnotherProcessIsNot() {
        // Two not-responding entries; the first has a uid one above this process's and must not
        // reach a report.
        ErrorStates.states = listOf(anr(Process.myUid() + 1, "other process"), anr(Process.myUid(), "this process"))
        FacebookSdk.sdkInitialize(app)

        // Polls the report files for up to five seconds of real time, since the detector writes on
        // its own schedule.
        val deadline = System.currentTimeMillis() + 5000
        while (reports().none { "this process" in it } && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
        }
        // Cleared before the checks so that no later poll adds another report.
        ErrorStates.states = emptyList()
        Thread.sleep(600) // a poll under way ends
        assertTrue(reports().any { "this process" in it })

        AnrReporter.sendReports()
        shadowOf(Looper.getMainLooper()).idle()

        val sent = ShadowLog.getLogsForTag("GraphRequest").joinToString { it.msg }
        assertTrue(sent.contains("this process"))
        assertFalse(sent.contains("other process"))
        // Sending consumes the files, so none remain.
        assertTrue(reports().isEmpty())
    }

    @Test
    fun b_classReportedToTheCrashShieldReturnsAtOnce() {
        FacebookSdk.sdkInitialize(app)
        FensaTix.report(Error("detector failed"), AnrDetector::class.java)

        ErrorStates.states = listOf(anr(Process.myUid(), "after the report"))
        // Scans directly rather than waiting on the detector's thread, so an absent report shows
        // that this scan returned early.
        AnrDetector.scanErrorStates(app.getSystemService(ActivityManager::class.java))

        assertTrue(reports().none { "after the report" in it })
    }
}
