package mainthread;

import android.os.Handler;
import android.os.Message;

import cd.i_2;

import fd.c_2;

import java.util.concurrent.TimeUnit;

/**
 * A {@link i_2} which uses a {@link Handler} to execute actions.
 */
final class HandlerScheduler extends i_2 {
    private final Handler handler;

    HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override public i_2.b_2 a() {
        return new HandlerWorker(handler);
    }

    @Override
    public fd.b_2 c(Runnable run, long delay, TimeUnit unit) {
        if (run == null) throw new NullPointerException("run == null");
        if (unit == null) throw new NullPointerException("unit == null");

        run = sd.a_2.r(run);

        ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
        handler.postDelayed(scheduled, unit.toMillis(delay));
        return scheduled;
    }

    private static final class HandlerWorker extends i_2.b_2 {
        private final Handler handler;

        /**
         * Volatile because a() may run on a different thread than d().
         */
        private volatile boolean disposed;

        HandlerWorker(Handler handler) {
            this.handler = handler;
        }

        @Override public void a() {
            disposed = true;
            // Removes only messages whose obj is this worker, which is every message posted
            // through d(). Runnables posted by the scheduler's own c() carry no token and are not
            // affected.
            handler.removeCallbacksAndMessages(this /* token */);
        }

        @Override
        public fd.b_2 d(Runnable run, long delay, TimeUnit unit) {
            if (run == null) throw new NullPointerException("run == null");
            if (unit == null) throw new NullPointerException("unit == null");

            if (disposed) {
                // Once the worker is disposed, nothing is posted.
                return c_2.a();
            }

            run = sd.a_2.r(run);

            ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
            Message message = Message.obtain(handler, scheduled);
            message.obj = this; // Used as token for batch disposal of this worker's runnables.
            // toMillis truncates the delay. For example, 1500 microseconds becomes 1 ms, and
            // anything under 1 ms becomes 0, which runs on a later pass of the looper.
            handler.sendMessageDelayed(message, unit.toMillis(delay));

            // Re-check disposed state for removing in case we were racing a call to a().
            if (disposed) {
                handler.removeCallbacks(scheduled);
                return c_2.a();
            }

            return scheduled;
        }
    }

    private static final class ScheduledRunnable implements Runnable, fd.b_2 {
        private final Handler handler;
        private final Runnable delegate;
        private volatile boolean disposed;

        ScheduledRunnable(Handler handler, Runnable delegate) {
            this.handler = handler;
            this.delegate = delegate;
        }

        @Override public void a() {
            disposed = true;
            handler.removeCallbacks(this);
        }

        /**
         * A throwable from the delegate is caught and passed to sd.a_2.o, so it never escapes into
         * the Handler's message dispatch.
         */
        @Override public void run() {
            try {
                delegate.run();
            } catch (Throwable t) {
                sd.a_2.o(t);
            }
        }
    }
}
