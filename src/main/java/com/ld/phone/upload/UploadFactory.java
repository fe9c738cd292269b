/*
 * Keeps one process-wide upload manager that holds the OBS configuration and a shared thread pool,
 * and turns caller requests into uploader runnables. upload and uploadYunFile validate input, wrap
 * the callback so results arrive on the UI thread, and queue an UploadTask or a PointUploader.
 * uploadFile does the same for ApkUploader and keeps its Future so cancelAll can interrupt it. The
 * uploaders call back into this same instance to log OBS errors and close their clients.
 */
package com.ld.phone.upload;

import ac.j_2;

import android.text.TextUtils;

import app.upload.BatchUploadTask;
import app.upload.ObsConfig;
import app.upload.ThreadFactoryBuilder;
import app.upload.UploadCallback;
import app.upload.UploadTask;

import constants.CacheKeys;

import callback.ResultCallback;

import com.blankj.utilcode.util.ThreadUtils;
import com.ld.common.bean.UploadFileInfo;
import com.ld.common.bean.YunFile;
import com.ld.common.exception.SmileException;
import com.ld.common.utils.LogUtils;
import com.obs.services.exception.ObsException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class UploadFactory {
    /**
     * Volatile so that the double-checked locking in getInstanceWithConfig sees a fully built
     * instance from any thread.
     */
    public static volatile UploadFactory instance;
    public static final Object LOCK = new Object();
    public ObsConfig config;
    public final ThreadFactory threadFactory = new ThreadFactoryBuilder().setNameFormat("ld-pool-%d").build();
    public BatchUploadTask currentTask;
    public ThreadPoolExecutor executor;
    /**
     * Holds the Futures of uploadFile tasks only; tasks queued by upload or executeAll are not
     * tracked here.
     */
    public List<Future> futures = new ArrayList<>();

    public enum UploadType {
        DEFAULT, POINT,

    }

    public static UploadFactory getInstance() {
       return getInstanceWithConfig(null);
    }

    /**
     * The first call builds the instance with the given config. Later calls replace the config
     * only when a non-null one is passed, so getInstance never changes it. Uploaders already
     * created keep the config object they were given.
     */
    public static UploadFactory getInstanceWithConfig(ObsConfig config) {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new UploadFactory(config);
                }
            }
        }
        // 未传入配置时保留当前配置
        if (config != null) {
            instance.setConfig(config);
        }
        return instance;

    }

    public UploadFactory(ObsConfig config) {
        // With no config, the endpoint, keys and bucket are read from CacheKeys once, at
        // construction.
        if(config == null){
            this.config = new ObsConfig();
            this.config.endpoint = CacheKeys.getEndpoint();
            this.config.accessKey = CacheKeys.getAccessKey();
            this.config.secretKey = CacheKeys.getSecretKey();
            this.config.bucket = CacheKeys.getBucket();
        }else{
            this.config = config;
        }

        // ThreadPoolExecutor only adds threads beyond the 10 core ones when the queue refuses a
        // task. With a capacity of Integer.MAX_VALUE, extra tasks wait in the queue instead, and
        // AbortPolicy only rejects once the queue is full.
        executor = new ThreadPoolExecutor(10, 20,
                0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(Integer.MAX_VALUE),
                threadFactory,
                new ThreadPoolExecutor.AbortPolicy());
    }

    /**
     * Tasks go straight to the pool without their Futures being kept, and then a new batch task is
     * started with the callback.
     */
    public void executeAll(List<Runnable> tasks, ResultCallback<Boolean> callback) {
        for (Runnable task : tasks) {
            executor.execute(task);

        }
        executeBatch(callback);
    }

    public void cancelAll() {
        // Futures are never removed from the list, so ones already cancelled are skipped.
        // cancel(true) also interrupts a running upload, and an error on one future is printed
        // without stopping the loop.
        Iterator<Future> iterator = futures.iterator();
        while (iterator.hasNext()) {
            try {
                Future future = iterator.next();
                if (future != null && !future.isCancelled() && executor != null) {
                    boolean ret = future.cancel(true);
                    LogUtils.error("apk task cancel: " + ret);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Swallows every exception from close so that the uploaders' finally blocks cannot throw; a
     * null client is ignored.
     */
    public void closeQuietly(j_2 client) {
        if (client != null) {
            try {
                client.close();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void cancelCurrentTask() {
        if (currentTask != null) {
            currentTask.cancel(true);
        }
        currentTask = null;
    }

    public ObsConfig getConfig() {
        return config;
    }

    public void executeBatch(ResultCallback<Boolean> callback) {
        // Any previous batch task is cancelled and dropped first, so at most one BatchUploadTask
        // is held at a time; each new one runs on its own cached thread pool.
        cancelCurrentTask();
        currentTask = new BatchUploadTask(callback, executor);
        currentTask.executeOnExecutor(Executors.newCachedThreadPool());

    }

    public void logObsException(ObsException e) {
        LogUtils.error("Response Code: " + e.getResponseCode());
        LogUtils.error("Error Message: " + e.getErrorMessage());
        LogUtils.error("Error Code:    " + e.getErrorCode());
        LogUtils.error("Request ID:    " + e.getErrorRequestId());
        LogUtils.error("Host ID:       " + e.getErrorHostId());

    }

    public void setConfig(ObsConfig config) {
        this.config = config;
    }
    /**
     * Each failed check reports through the callback and returns before anything is queued. For
     * example, upload(POINT, "file/a.png", path, cb) queues a PointUploader whose object key is
     * file/a.png.
     */
    public final void upload(UploadType uploadType, String fileName, String localPath, final UploadCallback callback) {
        if (TextUtils.isEmpty(fileName)) {
            callback.onComplete(null,new SmileException("fileName 不能为空"));
            return;
        }
        if (TextUtils.isEmpty(localPath)) {
            callback.onComplete(null,new SmileException("localPath 不能为空" ));
            return;
        }
        File file = new File(localPath);
        if (!file.exists()) {
            callback.onComplete(null,new SmileException("该文件不存在，请重试！"));
            return;
        }
        if (callback == null) {
            throw new RuntimeException("UploadListener 不能为null");
        }
        // 在主线程回调
        UploadCallback uListener = (url,e)->ThreadUtils.runOnUiThread(() -> callback.onComplete(url,e));

        Runnable task = null;
        switch (uploadType) {
            case DEFAULT:
                task = new UploadTask(config, fileName, localPath, uListener);
                break;
            case POINT:
                task = new PointUploader(config, fileName, localPath, uListener);
                break;
            default:
                break;
        }


        executor.execute(task);
    }


    public void uploadFile( UploadFileInfo info, final UploadListener<UploadFileInfo> listener) {
        if (info == null) {
            listener.onComplete(null,new SmileException("info is null"));
            return;
        }
        // The md5 is required because ApkUploader builds every object key from it.
        if (TextUtils.isEmpty(info.getMd5())) {
            listener.onComplete(null,new SmileException("file name is null"));
            return;
        }
        if (TextUtils.isEmpty(info.getPath())) {
            listener.onComplete(null,new SmileException("file path is null"));
            return;
        }

        if (listener == null) {
            throw new RuntimeException("UploadListener 不能为null ");
        }
        // 在主线程回调
        UploadListener<UploadFileInfo> uListener =    new UploadListener<UploadFileInfo>() {
            @Override
            public void onComplete(UploadFileInfo result, SmileException e) {
                ThreadUtils.runOnUiThread(() -> listener.onComplete(result,e));
            }

            @Override
            public void onProgress(String key, int percent) {

                ThreadUtils.runOnUiThread(() -> listener.onProgress(key,percent));
            }
        };

        ApkUploader apkUploader = new ApkUploader(config,info,uListener);
        // The Future returned by submit is stored so that cancelAll can interrupt this upload
        // later.
        Future future = executor.submit(apkUploader);
        futures.add(future);
    }

    public void uploadYunFile(YunFile yunFile, final UploadCallback callback) {
        if (yunFile == null) {
            callback.onComplete(null,new SmileException(" file is null "));
            return;
        }
        if (callback == null) {
            throw new RuntimeException("UploadListener 不能为null ");
        }
        // A non-empty name such as a.txt becomes the key file/a.txt. An empty name is passed on as
        // is, so upload reports the fileName error through the callback.
        upload(UploadType.DEFAULT,TextUtils.isEmpty(yunFile.fileName) ? yunFile.fileName : "file/"+yunFile.fileName,yunFile.path,callback);

    }



}
