/*
 * Uploads one local file to an OBS bucket under a caller-given object key. It sets fixed values on
 * the client configuration and on the request, then makes a single blocking p1 call. The status of
 * the result decides whether the callback gets the URL or an error.
 */
package com.ld.phone.upload;

import ac.j_2;
import ac.k_2;

import app.upload.ObsConfig;
import app.upload.UploadCallback;

import com.ld.common.exception.SmileException;
import com.ld.common.utils.LogUtils;
import com.obs.services.exception.ObsException;

import gc.x2_2;
import gc.y_2;

public class PointUploader implements Runnable {
    public ObsConfig config;
    public UploadCallback callback;
    public String localPath;

    public String objectKey;
    public int retries;

    /**
     * The key is used as the object key exactly as given, with no prefix added.
     */
    public PointUploader(ObsConfig config, String key, String localPath, UploadCallback callback) {
        this.config = config;
        this.callback = callback;
        this.objectKey = key;
        this.localPath = localPath;
    }



    @Override
    public void run() {
        LogUtils.error("PointUploader ---> " + objectKey +"  --  "+localPath);
        j_2 stream = null;
        k_2 obsClientConfig = new k_2();
        obsClientConfig.t0(30 * 1000);
        obsClientConfig.V(10 * 1000);
        obsClientConfig.Z(config.secretKey);

        stream = new j_2(config.endpoint,config.accessKey,obsClientConfig);


        // 配置上传请求
        x2_2 request = new x2_2(config.bucket, objectKey);
        request.L(localPath);

        request.K(5);

        request.H(10*1024*1024);

        request.F(true);

        request.I(1024 * 1024);
        try{
            y_2 uploadResult = stream.p1(request);
            // No callback fires when the result is null or no callback is set. A 200 status passes
            // the URL from j(); any other status passes that code with a generic message.
            if((uploadResult !=null) &&(callback !=null)) {
                if(uploadResult.e() ==200) {
                    LogUtils.error("PointLoader --->url： "+uploadResult.j());
                    callback.onComplete(uploadResult.j(),null);
                }
                else{
                    callback.onComplete(null,new SmileException(uploadResult.e(), "上传失败"));
                }
            }
        }catch(ObsException e){
            // An ObsException is logged here and reported through the callback.
            UploadFactory.getInstance().logObsException(e);
            if(callback !=null) {
                callback.onComplete(null,new SmileException(e.getResponseCode(), "上传失败"));
            }
        }finally {
            // Only ObsException is caught, but the finally block still closes the client when
            // other exceptions leave run.
            UploadFactory.getInstance().closeQuietly(stream);
        }
    }
}
