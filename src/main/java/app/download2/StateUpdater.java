/*
 * Receives a progress report for a URL and file name through a suspending call that completes with
 * Unit.
 */
package app.download2;

import app.download.Progress;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 状态更新器，处理下载进度的更新。
 */
public interface StateUpdater {
    @Nullable Object updateState(@NotNull String url, @NotNull String fileName, @NotNull Progress progress, @NotNull Continuation<? super Unit> continuation);
}
