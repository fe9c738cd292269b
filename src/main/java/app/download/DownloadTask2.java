package app.download;

import java.io.File;

import app.download2.DownloadParam;
import com.ld.ldownload.database.DownloadModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A task of the engine, APK (DownloadTask) or normal (DownloadItem), as BaseDownloadTask implements
 * it and the task manager holds it.
 */
public interface DownloadTask2 {
    @NotNull DownloadParam getModel();

    @Nullable File getDownloadFile();

    @NotNull Progress getProgress();

    @Nullable String getDownloadId();

    @Nullable String getUrl2();

    @NotNull Flow<Progress> observeProgress(long interval, boolean chunked);

    void start();

    void stop();

    void remove();

    @Nullable Object execute(@NotNull Continuation<? super Unit> continuation);

    boolean isDownloading();

    boolean isPaused();

    boolean isStarted();

    boolean isFinished();

    boolean hasError();

    boolean isWaiting();

    void updateModel(@NotNull DownloadModel model);
}
