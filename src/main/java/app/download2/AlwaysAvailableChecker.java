/*
 * Gives an availability check that completes without suspending and always reports true.
 */
package app.download2;

import kotlin.coroutines.jvm.internal.Boxing;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 始终可用的检查器，不进行任何实际的可用性校验。
 */
public final class AlwaysAvailableChecker implements AvailabilityChecker {
    public AlwaysAvailableChecker() {
    }

    @Override
    public Object checkAvailable(@NotNull Continuation<? super Boolean> continuation) {
        // Returning a value rather than the suspend marker means the caller resumes synchronously.
        return Boxing.boxBoolean(true);
    }
}
