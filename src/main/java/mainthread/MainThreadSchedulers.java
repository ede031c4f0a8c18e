/*
 * Supplies a Scheduler that runs work on the Android main thread by posting to a Handler bound to
 * the main Looper. The HandlerScheduler sits in a holder class, so it and its Handler are created
 * only when the Callable first reads it; that Callable goes through
 * SchedulerPlugins.createScheduler once, and getMainThread passes the result through
 * SchedulerPlugins.wrapScheduler on each call.
 */
package mainthread;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;

import app.scheduling.SchedulerPlugins;

import java.util.concurrent.Callable;

/*
 * Provides the main-thread scheduler.
 */
public final class MainThreadSchedulers {

    /**
     * Main thread scheduler that uses a {@link Handler} to execute actions.
     */
    public static Scheduler getMainThread() {
        return SchedulerPlugins.wrapScheduler(mainThread);
    }

    private static final Scheduler mainThread =
        SchedulerPlugins.createScheduler(new Callable<Scheduler>() {
            @Override public Scheduler call() {
                return MainThreadHolder.mainThread;
            }
        });

    private static final class MainThreadHolder {
        static final Scheduler mainThread = new HandlerScheduler(new Handler(Looper.getMainLooper()));
    }
}
