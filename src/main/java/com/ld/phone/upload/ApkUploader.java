/*
 * Uploads one local file described by an UploadFileInfo to the configured OBS bucket on a pool
 * thread, plus an icon image when the info carries an icon path. The constructor derives the
 * object keys from the info's md5. run opens a client, sends the icon and then the main file with
 * a progress hook, and reports the result or the error through the optional listener. The client
 * is closed in a finally block.
 */
package com.ld.phone.upload;

import ac.j_2;

import app.upload.ObsConfig;

import com.blankj.utilcode.util.c0_2;
import com.ld.common.bean.UploadFileInfo;
import com.ld.common.exception.SmileException;
import com.ld.common.utils.LogUtils;
import com.obs.services.exception.ObsException;

import gc.e_2;
import gc.h1_2;
import gc.t1_2;
import gc.v1_2;
import gc.w1_2;

import java.io.File;
import java.io.FileInputStream;

public class ApkUploader implements Runnable {
    public ObsConfig config;
    public String localPath;
    public String objectKey;
    public String iconPath;
    public String iconObjectKey;
    public UploadFileInfo uploadInfo;
    public UploadListener<UploadFileInfo> listener;

    public ApkUploader(ObsConfig config, UploadFileInfo uploadInfo, UploadListener<UploadFileInfo> listener) {
        this.config = config;
        this.listener = listener;
        this.uploadInfo = uploadInfo;
        // An icon path marks the upload as an app package, so the key goes under apk/. Split
        // packages get .xapk and others get .apk; for example, md5 abc gives apk/abc.apk. Without
        // an icon the file goes under file/.
        if (uploadInfo.getIconPath() != null) {
            if (uploadInfo.isSplitApk()) {
                objectKey = "apk/" + uploadInfo.getMd5() + ".xapk";
            } else {
                objectKey = "apk/" + uploadInfo.getMd5() + ".apk";
            }
        } else {
            // The string returned for the local path is appended after a dot. When it is empty the
            // key is just file/ plus the md5, with no trailing dot.
            String ext = c0_2.G(uploadInfo.getPath());
            if (ext.isEmpty()) {
                objectKey = "file/" + uploadInfo.getMd5();
            } else {
                objectKey = "file/" + uploadInfo.getMd5() + "." + ext;
            }
        }
        localPath = uploadInfo.getPath();
        // The icon key, for example file/abc.png, is always built, but run only uses it when an
        // icon path is present.
        iconObjectKey = "file/" + uploadInfo.getMd5() + ".png";
        iconPath = uploadInfo.getIconPath();

    }



    /**
     * Logs each progress event and forwards its d() value to the listener, keyed by the local path
     * rather than the object key.
     */
    public final void reportProgress(t1_2 progressStatus) {
        LogUtils.error("ApkUploader " + uploadInfo.getName() + ", progress ---> " + progressStatus.d());
        if(listener !=null) {
            listener.onProgress(uploadInfo.getPath(),progressStatus.d());
        }


    }

    @Override
    public void run() {
        j_2 stream = null;
        stream = new j_2(config.endpoint, config.accessKey, config.secretKey);
        try {
            LogUtils.error("ApkUploader --->" + objectKey + " --- " + localPath + " --- " + iconObjectKey + " ---- " + iconPath);

            w1_2 iconResponse = null;
            // The icon is sent first and synchronously. If that throws, the main file is never
            // sent and the catch block reports the error.
            if (uploadInfo.getIconPath() != null) {
                File icon = new File(uploadInfo.getIconPath());
                FileInputStream iconStream = new FileInputStream(icon);
                iconResponse = stream.M1(config.bucket, iconObjectKey, iconStream);
            }
            v1_2 request = new v1_2(config.bucket, objectKey);
            File file = new File(localPath);
            FileInputStream input = new FileInputStream(file);
            request.F(input);
            // 配置文件元数据
            h1_2 metadata = new h1_2();
            metadata.x(uploadInfo.getSize());
            request.G(metadata);
            request.I(102 * 1024);
            request.l(e_2.g);

            // 设置上传进度事件监听器
            request.J(progressStatus -> {
                reportProgress(progressStatus);
            });
            // 开始上传文件
            w1_2 response = stream.O1(request);

            // With an icon, success needs both responses to have status 200, and both URLs from
            // j() are then stored on uploadInfo. A failure reports the main upload's status code,
            // even when only the icon failed.
            if(iconResponse != null) {
                if (iconResponse.e() == 200 && response.e() == 200) {
                    LogUtils.error("ApkUploader --->icon: " + iconResponse.j() + " -- apk:" + response.j());
                    uploadInfo.setIconUrl(iconResponse.j());
                    uploadInfo.setApkUrl(response.j());
                    if(listener != null) {
                        listener.onComplete(uploadInfo,null);
                    }
                } else {
                    if(listener != null) {
                        listener.onComplete(null,new SmileException(response.e(),"上传失败..."));
                    }
                }
            }else{
                // Without an icon, the single URL is stored as the upload file URL instead of the
                // apk URL.
                if (response.e() == 200) {
                    LogUtils.error("ApkUploader --->file:  -- file:" + response.j());
                    uploadInfo.setUploadFileUrl(response.j());
                    if(listener != null) {
                        listener.onComplete(uploadInfo,null);
                    }
                } else {
                    if(listener != null) {
                        listener.onComplete(null,new SmileException(response.e(),"上传失败..."));
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.error("huawei obs origin err:" + e.getMessage());
            // OBS errors keep the service response code and error message in the SmileException.
            // Any other exception is reported with only its message.
            if (e instanceof ObsException) {
                LogUtils.error("huawei obs err:" + e.toString());
                UploadFactory.getInstance().logObsException((ObsException) e);
                if(listener != null) {
                    listener.onComplete(null,new SmileException(((ObsException) e).getResponseCode(),((ObsException) e).getErrorMessage()));
                }
            } else {
                if(listener != null) {
                    listener.onComplete(null,new SmileException(e.getMessage()));
                }

            }
        } finally {
            UploadFactory.getInstance().closeQuietly(stream);
        }
    }
}
