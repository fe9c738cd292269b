/*
 * Ignores every reported error and completes immediately without suspending.
 */
package app.download2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 空操作错误处理器，不执行任何操作，仅作为默认实现。
 */
public final class NoopErrorHandler implements ErrorHandler {
    @Override
    @Nullable  public Object onError(@NotNull String url, @NotNull Throwable throwable, @Nullable AvailabilityChecker checker, @NotNull Continuation<? super Unit> continuation) {
        // Returning Unit directly instead of the suspend marker ends the call synchronously, and
        // the checker is never consulted.
        return Unit.INSTANCE;
    }
}
