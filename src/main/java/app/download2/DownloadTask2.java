package app.download2;

import java.io.File;

import app.download.Progress;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.channels.a0_2;

import okhttp3.Response;

import xi.k_2;
import xi.l_2;

/**
 * 下载任务接口，定义下载任务的核心操作。
 * 包括获取文件、事件通道、进度回调与写入数据等方法。
 */
public interface DownloadTask2 {
    @l_2  File getFile();

    @k_2  a0_2<DownloadEvent> getEvents();

    /**
     * The isFinished flag marks the last progress report for this task.
     */
    void onProgress( long downloadedBytes,  long totalBytes,  boolean isFinished);

    /**
     * The channel may accept any supertype of DownloadEvent, so broader channels can subscribe.
     */
    void subscribe(@k_2  a0_2<? super DownloadEvent> downloadCallback);
    @l_2  Object fetchInfo(@k_2  Continuation<? super Progress> continuation);
    @l_2  Object writeChunk(@k_2 DownloadParam param, @k_2 DownloadConfig2 config, @k_2 Response response, @k_2 Continuation<? super Unit> continuation);
}
