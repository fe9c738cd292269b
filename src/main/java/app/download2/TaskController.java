/*
 * Starts and stops a base download task through suspending calls that each complete with Unit.
 */
package app.download2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 任务控制器接口，控制下载任务的启动和停止。
 */
public interface TaskController {
    @Nullable Object start(@NotNull BaseDownloadTask task, @NotNull Continuation<? super Unit> continuation);

    @Nullable Object stop(@NotNull BaseDownloadTask task, @NotNull Continuation<? super Unit> continuation);
}
