/*
 * Exercises the main-thread scheduler from MainThreadSchedulers on Robolectric's paused main
 * looper, whose clock moves only when idled, so a delay can be checked to the millisecond. One
 * test checks that a delayed task waits its full delay and that disposing a scheduled task cancels
 * it. The other checks that an exception thrown by a task goes to the RxJava plugin error handler,
 * which the after-hook resets for later tests.
 */
package com.talteria.scma.lib

import android.os.Looper
import io.reactivex.plugins.RxJavaPlugins
import mainthread.MainThreadSchedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MainThreadSchedulersTest {

    @After
    fun resetPlugins() {
        RxJavaPlugins.reset()
    }

    @Test
    fun delayedTaskRunsAfterItsDelayAndNotOnceDisposed() {
        val worker = MainThreadSchedulers.getMainThread().createWorker()
        val ran = mutableListOf<String>()
        worker.schedule({ ran += "kept" }, 300, TimeUnit.MILLISECONDS)
        worker.schedule({ ran += "disposed" }, 300, TimeUnit.MILLISECONDS).dispose()

        val mainLooper = shadowOf(Looper.getMainLooper())
        // At 299 ms neither task is due; one more millisecond reaches 300, and only the task that
        // was not disposed runs.
        mainLooper.idleFor(Duration.ofMillis(299))
        assertEquals(emptyList<String>(), ran)
        mainLooper.idleFor(Duration.ofMillis(1))
        assertEquals(listOf("kept"), ran)
    }

    @Test
    fun throwingTaskReachesTheErrorHandler() {
        val caught = mutableListOf<Throwable>()
        RxJavaPlugins.setErrorHandler { caught += it }
        val failure = IllegalStateException("task failed")

        MainThreadSchedulers.getMainThread().scheduleDirect { throw failure }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf<Throwable>(failure), caught)
    }
}
