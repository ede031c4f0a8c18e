/*
 * Checks that measure returns its block's value and logs the elapsed time under the scma tag only
 * when given a label. The labelled call sleeps 20 ms and the null-labelled one should log nothing,
 * so exactly one line is expected, and the milliseconds it reports must be at least 20.
 */
package com.talteria.scma.lib

import app.timing.measure
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class TimingTest {

    @Test
    fun measureLogsTheElapsedTimeUnderItsLabelOnly() {
        assertEquals(3, measure("load prices") { Thread.sleep(20); 3 })
        assertEquals(4, measure(null) { 4 })

        val logged = ShadowLog.getLogsForTag("scma").map { it.msg }
        assertEquals(1, logged.size)
        val elapsed = Regex("load prices in ([0-9.]+) ms").matchEntire(logged[0])!!.groupValues[1]
        assertTrue(elapsed.toDouble() >= 20.0)
    }
}
