/*
 * Shared upload service that checks upload requests, turns them into upload tasks and runs them on
 * one thread pool, reporting results through listener callbacks. A single instance is created
 * lazily by getOrCreate, which also lets later callers swap the UploadConfig that new tasks are
 * built with. uploadFile and uploadYunFile post fire-and-forget tasks whose listener is rewrapped
 * to run on the UI thread. uploadFileInfo submits tasks and keeps their Futures so cancelTasks can
 * interrupt them. executeAll and startTask hand the pool to an AsyncUploadTask, and only one such
 * task is held at a time in currentTask.
 */
package com.ld.module_phone.upload;

import android.text.TextUtils;

import com.blankj.utilcode.util.ThreadUtils;
import com.ld.common.bean.UploadFileInfo;
import com.ld.common.bean.YunFile;
import com.ld.common.exception.SmileException;
import com.ld.common.file.AsyncUploadTask;
import com.ld.common.file.FileUploadTask;
import com.ld.common.file.ThreadFactoryBuilder;
import com.ld.common.file.UploadConfig;
import com.ld.common.file.UploadListener;
import com.ld.common.utils.AppLog;
import com.obs.services.exception.ObsException;

import config.ConfigProvider;

import resource.CloseableResource;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import callback.ResultCallback;

public class UploadFactory {

    /**
     * Assigned once inside the synchronized block; volatile makes the fully built instance visible
     * to threads that read it outside the lock.
     */
    public static volatile UploadFactory instance;
    public static final Object lock = new Object();
    /**
     * Every pool thread takes its name from the "ld-pool-%d" pattern.
     */
    public final ThreadFactory threadFactory = new ThreadFactoryBuilder().setNameFormat("ld-pool-%d").build();
    public UploadConfig config;
    public ThreadPoolExecutor executor;

    public AsyncUploadTask currentTask;

    public UploadFactory(UploadConfig config) {
        // A null config means one is built from the values ConfigProvider supplies.
        if (config == null) {
            this.config = new UploadConfig();
            this.config.accessKey = ConfigProvider.accessKey();
            this.config.secretKey = ConfigProvider.secretKey();
            this.config.endpoint = ConfigProvider.endpoint();
            this.config.bucket = ConfigProvider.bucket();
        } else {
            this.config = config;
        }
        // Ten core threads, at most twenty, zero keep-alive; a ThreadPoolExecutor only adds
        // threads beyond the core ten when the queue of capacity Integer.MAX_VALUE is full, and
        // AbortPolicy then makes execute and submit throw RejectedExecutionException.
        executor = new ThreadPoolExecutor(
                10,
                20,
                0L,
                TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(Integer.MAX_VALUE),
                threadFactory,
                new ThreadPoolExecutor.AbortPolicy()
        );
    }

    public static UploadFactory getInstance() {
        return UploadFactory.getOrCreate(null);
    }

    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists. A
     * non-null config is applied on every call, so a later caller replaces the config used by
     * tasks built afterwards, while tasks already built keep the object they were given.
     */
    public static UploadFactory getOrCreate(UploadConfig config) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new UploadFactory(config);
                }
            }
        }
        // null keeps the current config instead of clearing it
        if (config != null) {
            instance.setConfig(config);
        }
        return instance;
    }

    /**
     * Passes res and e unchanged to onFailure; the proxy listener in uploadFile routes every
     * callback through here.
     */
    public static void notifyListener(UploadListener uploadListener, String res, SmileException e) {
        uploadListener.onFailure(res, e);
    }

    public static void notifyListenerOnMainThread(UploadListener uploadListener, String res, SmileException e) {
        ThreadUtils.runOnUiThread(() -> notifyListener(uploadListener, res, e));
    }

    /**
     * Queues each runnable on the pool, then starts a new AsyncUploadTask with the callback,
     * cancelling any previous one; these runnables are not tracked in futures.
     */
    public void executeAll(List<Runnable> runnableList, ResultCallback<Boolean> callback) {
        for (Runnable runnable : runnableList) {
            executor.execute(runnable);
        }
        startTask(callback);
    }

    /**
     * Holds the Future of every uploadFileInfo submission; cancelTasks walks this list.
     */
    public List<Future> futures = new ArrayList<>();

    /**
     * cancel(true) interrupts tasks that are already running. Null and already-cancelled entries
     * are skipped, and an exception from one entry is printed so the loop goes on with the rest.
     */
    public void cancelTasks() {
        for (Future future : futures) {
            try {
                if (future == null) {
                    continue;
                }
                if (future.isCancelled()) {
                    continue;
                }
                if (null != executor) {
                    AppLog.debug("apk task cancel: " + future.cancel(true));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Null is ignored, and any exception from close is printed rather than rethrown.
     */
    public void closeQuietly(CloseableResource closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The field is cleared even when no task existed, so startTask always begins from an empty
     * slot.
     */
    public void cancelCurrentTask() {
        if (currentTask != null) {
            currentTask.cancel(true);
        }
        currentTask = null;
    }

    public UploadConfig getConfig() {
        return config;
    }

    /**
     * The old task must be cancelled before the field is overwritten, otherwise its reference is
     * lost and it can no longer be cancelled. The AsyncUploadTask runs on a new cached thread
     * pool, separate from the upload executor it is given.
     */
    public void startTask(ResultCallback<Boolean> callback) {
        cancelCurrentTask();
        currentTask = new AsyncUploadTask(callback, executor);
        currentTask.executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Writes the response code, error message, error code, request ID and host ID of the failed
     * service call to the debug log.
     */
    public void logObsException(ObsException e) {
        AppLog.debug("Response Code: " + e.getResponseCode());
        AppLog.debug("Error Message: " + e.getErrorMessage());
        AppLog.debug("Error Code:    " + e.getErrorCode());
        AppLog.debug("Request ID:    " + e.getErrorRequestId());
        AppLog.debug("Host ID:       " + e.getErrorHostId());
    }

    /**
     * Picks the task class in uploadFile: DEFAULT builds a FileUploadTask, POINT a
     * PointUploadTask.
     */
    public enum UploadType {
        DEFAULT,
        POINT
    }

    public void setConfig(UploadConfig config) {
        this.config = config;
    }

    /**
     * Checks run in order: empty fileName, empty localPath, then a localPath with no file. Each
     * failure is reported at once on the caller's thread through onFailure with a null result, and
     * nothing is queued.
     */
    public final void uploadFile(UploadType type, String fileName, String localPath, UploadListener uploadListener) {
        Runnable task = null;
        if (TextUtils.isEmpty(fileName)) {
            uploadListener.onFailure(null, new SmileException("fileName 不能为空"));
            return;
        }

        if (TextUtils.isEmpty(localPath)) {
            uploadListener.onFailure(null, new SmileException("localPath 不能为空"));
            return;
        } else {
            File file = new File(localPath);
            if (!file.exists()) {
                uploadListener.onFailure(null, new SmileException("该文件不存在，请重试！"));
                return;
            }

        }

        if (null == uploadListener) {
            throw new RuntimeException("UploadListener 不能为null");
        }
        // Results come from a pool thread and are re-posted to the UI thread through
        // ThreadUtils.runOnUiThread.
        UploadListener proxyUploadListener = (res, e) -> notifyListenerOnMainThread(uploadListener, res, e);
        switch (type) {
            case DEFAULT:
                task = new FileUploadTask(config, fileName, localPath, proxyUploadListener);
                break;
            case POINT:
                task = new PointUploadTask(config, fileName, localPath, proxyUploadListener);
                break;
            default:
                break;
        }

        // Sent with execute, so no Future is kept and cancelTasks cannot reach this task.
        executor.execute(task);
    }


    /**
     * 上传 UploadFileInfo 对应的文件
     *
     * @param info 文件信息
     * @param uploadListener  回调接口
     */
    public void uploadFileInfo(UploadFileInfo info, UploadInfoListener<UploadFileInfo> uploadListener) {
        // Failed checks are reported synchronously with a null result; the MD5 value is what the
        // name check tests.
        if (info == null) {
            uploadListener.onResult(null, new SmileException("info is null"));
            return;
        }
        if (TextUtils.isEmpty(info.getMd5())) {
            uploadListener.onResult(null, new SmileException("file name is null"));
            return;
        }
        if (TextUtils.isEmpty(info.getPath())) {
            uploadListener.onResult(null, new SmileException("file path is null"));
            return;
        }

        if (null == uploadListener) {
            throw new RuntimeException("UploadListener 不能为null ");
        }

        // 上传线程包装为主线程回调
        UploadInfoListener infoListener = new UploadInfoListener<UploadFileInfo>() {
            @Override
            public void onProgress(String res, int process) {
                ThreadUtils.runOnUiThread(() -> uploadListener.onProgress(res, process));
            }

            @Override
            public void onResult(UploadFileInfo res, SmileException e) {
                ThreadUtils.runOnUiThread(() -> uploadListener.onResult(res, e));
            }
        };

        //单独提交任务然后通过futures取消任务
        InfoUploadTask task = new InfoUploadTask(config, info, infoListener);
        // submit wraps the task in a Future, and adding it to futures is what lets cancelTasks
        // interrupt it later.
        Future<?> submit = executor.submit(task);
        futures.add(submit);
    }

    /**
     * 上传云盘文件
     *
     * @param info          云盘的文件信息
     * @param uploadListener 上传回调
     */
    public void uploadYunFile(final YunFile info, UploadListener uploadListener) {
        if (info == null) {
            uploadListener.onFailure(null, new SmileException(" file is null "));
            return;
        }

        if (null == uploadListener) {
            throw new RuntimeException("UploadListener 不能为null ");
        }

        // A non-empty name gets the "file/" prefix, so "a.png" becomes "file/a.png"; an empty or
        // null name is passed on unchanged, and uploadFile's first check then rejects it.
        uploadFile(UploadType.DEFAULT, TextUtils.isEmpty(info.fileName) ? info.fileName : "file/" + info.fileName, info.path, uploadListener);
    }
}
