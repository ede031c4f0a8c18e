// Stand-in for anko-commons' background helpers (org.jetbrains.anko:anko-commons, not served by
// Maven Central): doAsync and doAsyncResult, the two functions the app calls.
package org.jetbrains.anko

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

private val backgroundExecutor: ExecutorService =
    Executors.newScheduledThreadPool(2 * Runtime.getRuntime().availableProcessors()) { runnable ->
        Thread(runnable, "doAsync").apply { isDaemon = true }
    }

/**
 * Runs task on a background thread. As in anko, an exception thrown by task is printed and
 * swallowed, so the returned Future completes normally.
 */
fun <T> T.doAsync(task: () -> Unit): Future<Unit> = backgroundExecutor.submit<Unit> {
    try {
        task()
    } catch (thr: Throwable) {
        thr.printStackTrace()
    }
}

/**
 * Runs task on a background thread; get() on the returned Future gives its result or rethrows
 * what it threw.
 */
fun <T, R> T.doAsyncResult(task: () -> R): Future<R> = backgroundExecutor.submit<R> { task() }
