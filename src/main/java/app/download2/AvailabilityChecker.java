/*
 * Declares a suspending check whose Boolean result arrives either directly or later through the
 * continuation.
 */
package app.download2;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 可用性检查器，挂起并返回是否可用。
 */
public interface AvailabilityChecker {
    Object checkAvailable(@NotNull Continuation<? super Boolean> continuation);
}
