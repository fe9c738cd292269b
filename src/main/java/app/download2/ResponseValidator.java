package app.download2;

import java.io.File;

import okhttp3.Response;

import xi.k_2;

/**
 * 响应校验器，根据本地文件、下载参数和HTTP响应返回校验结果。
 */
public interface ResponseValidator {
    /**
     * Called with the local file, the download parameters and the received response together.
     */
    boolean validate(@k_2 File file, @k_2 DownloadParam param, @k_2 Response response);
}
