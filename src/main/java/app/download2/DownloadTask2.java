/*
 * Describes one download. A task exposes its target file and an event channel, fetches progress
 * info, writes response data using the given parameters and config, and reports progress counts.
 */
package app.download2;

import java.io.File;

import app.download.Progress;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.channels.SendChannel;

import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 下载任务接口，定义下载任务的核心操作。
 * 包括获取文件、事件通道、进度回调与写入数据等方法。
 */
public interface DownloadTask2 {
    @Nullable  File getFile();

    @NotNull  SendChannel<DownloadEvent> getEvents();

    /**
     * Receives the bytes downloaded so far, the total size, and a flag that marks completion.
     */
    void onProgress( long downloadedBytes,  long totalBytes,  boolean isFinished);

    void subscribe(@NotNull  SendChannel<? super DownloadEvent> downloadCallback);
    @Nullable  Object fetchInfo(@NotNull  Continuation<? super Progress> continuation);
    @Nullable  Object writeChunk(@NotNull DownloadParam param, @NotNull DownloadConfig2 config, @NotNull Response response, @NotNull Continuation<? super Unit> continuation);
}
