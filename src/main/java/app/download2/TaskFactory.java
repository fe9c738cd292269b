/*
 * Builds a download task from a base task and the HTTP response obtained for it.
 */
package app.download2;

import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

/**
 * 任务工厂接口，负责根据任务和HTTP响应创建对应的下载任务。
 */
public interface TaskFactory {
    @NotNull DownloadTask2 createTask(@NotNull BaseDownloadTask task, @NotNull Response response);
}
