/*
 * Checks that IoMainTransformer makes the upstream work run on an io thread and delivers the item
 * on the main looper. The callable records the name of the thread it runs on, and the subscriber
 * records the thread it runs on. The test alternates short sleeps with idling the paused main
 * looper until the item arrives or five seconds pass.
 */
package com.talteria.scma.lib

import android.os.Looper
import app.analytics.IoMainTransformer
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IoMainTransformerTest {

    @Test
    fun itemsMadeOnAnIoThreadAreDeliveredOnTheMainLooper() {
        val deliveredOn = mutableListOf<Pair<String, Thread>>()

        Observable.fromCallable { Thread.currentThread().name }
            .compose(IoMainTransformer())
            .subscribe { deliveredOn += it to Thread.currentThread() }
        val deadline = System.currentTimeMillis() + 5000
        while (deliveredOn.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10) // the io thread hands the item to the main looper's queue
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(1, deliveredOn.size)
        val (producer, consumer) = deliveredOn[0]
        // Threads of RxJava's io scheduler carry this name prefix.
        assertEquals(true, producer.startsWith("RxCachedThreadScheduler"))
        assertEquals(Looper.getMainLooper().thread, consumer)
    }
}
