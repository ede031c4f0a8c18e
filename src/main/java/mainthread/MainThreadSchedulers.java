package mainthread;

import android.os.Handler;
import android.os.Looper;

import cd.i_2;

import app.scheduling.a_2;

import java.util.concurrent.Callable;

/*
 * Provides the main-thread scheduler.
 */
public final class MainThreadSchedulers {

    /**
     * Main thread scheduler that uses a {@link Handler} to execute actions.
     */
    public static i_2 getMainThread() {
        return a_2.e(mainThread);
    }

    private static final i_2 mainThread =
        a_2.d(new Callable<i_2>() {
            @Override public i_2 call() {
                return MainThreadHolder.mainThread;
            }
        });

    /**
     * The Handler is created only when this holder is first accessed, and only the callable above
     * accesses it.
     */
    private static final class MainThreadHolder {
        static final i_2 mainThread = new HandlerScheduler(new Handler(Looper.getMainLooper()));
    }
}
