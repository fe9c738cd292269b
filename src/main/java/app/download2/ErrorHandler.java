/*
 * Receives a download failure for a URL, with an optional availability checker, through a
 * suspending call that completes with Unit.
 */
package app.download2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 错误处理器接口，用于处理下载过程中捕获到的异常。
 */
public interface ErrorHandler {
    @Nullable Object onError(@NotNull String url, @NotNull Throwable throwable, @Nullable AvailabilityChecker checker, @NotNull Continuation<? super Unit> continuation);
}
