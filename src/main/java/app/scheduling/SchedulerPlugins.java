/*
 * Lets optional hooks replace schedulers: createScheduler passes the default Callable to initHook
 * when one is set, or calls it itself, and wrapScheduler passes a scheduler through schedulerHook
 * when one is set. Errors from hooks and callables leave through Exceptions.propagate.
 */
package app.scheduling;

import io.reactivex.Scheduler;

import io.reactivex.exceptions.Exceptions;

import io.reactivex.functions.Function;

import java.util.concurrent.Callable;

public final class SchedulerPlugins {
    /**
     * Gets the Callable itself, not its result, so a hook may build a scheduler without ever
     * calling it.
     */
    private static volatile Function<Callable<Scheduler>, Scheduler> initHook;
    private static volatile Function<Scheduler, Scheduler> schedulerHook;

    static <T, R> R applyFunction(Function<T, R> f, T t) {
        try {
            return f.apply(t);
        } catch (Throwable ex) {
            // Any Throwable, checked ones included, goes through Exceptions.propagate, so callers
            // need not declare it.
            throw Exceptions.propagate(ex);
        }
    }

    static Scheduler applySchedulerHook(Function<Callable<Scheduler>, Scheduler> f, Callable<Scheduler> s) {
        Scheduler result = applyFunction(f, s);
        if (result == null) {
            throw new NullPointerException("Scheduler Callable returned null");
        }
        return result;
    }

    static Scheduler callScheduler(Callable<Scheduler> s) {
        try {
            // The NullPointerException thrown below is caught by the same try and rethrown by
            // propagate unchanged, as it is unchecked.
            Scheduler result = s.call();
            if (result == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            return result;
        } catch (Throwable ex) {
            throw Exceptions.propagate(ex);
        }
    }

    public static Scheduler createScheduler(Callable<Scheduler> defaultScheduler) {
        if (defaultScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }

        // The volatile field is read once into a local, so a hook swapped by another thread cannot
        // change between the null check and the call.
        Function<Callable<Scheduler>, Scheduler> f = initHook;
        if (f == null) {
            return callScheduler(defaultScheduler);
        }
        return applySchedulerHook(f, defaultScheduler);
    }

    public static Scheduler wrapScheduler(Scheduler scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }

        Function<Scheduler, Scheduler> f = schedulerHook;
        if (f == null) {
            return scheduler;
        }
        // Unlike createScheduler, a null from this hook is returned as is.
        return applyFunction(f, scheduler);
    }
}
