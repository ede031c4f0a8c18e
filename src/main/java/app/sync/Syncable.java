/*
 * Contract for a refreshable component that reports whether it is enabled, its SyncConfig and a
 * ratio. refresh takes a Kotlin Continuation, as a suspend function does when called from Java.
 */
package app.sync;

import config.SyncConfig;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface Syncable {
    Boolean isEnabled();

    SyncConfig getConfig();

    Double getRatio();

    Object refresh(@NotNull Continuation<? super Unit> continuation);

    public final class Defaults {
        public static Object refresh(@NotNull Syncable syncable, @NotNull Continuation<? super Unit> continuation) {
            // The default refresh does no work and returns Unit at once.
            return Unit.INSTANCE;
        }
    }
}
