/*
 * Decides from the local file, the download parameters and the HTTP response whether that response
 * is acceptable.
 */
package app.download2;

import java.io.File;

import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

/**
 * 响应校验器，根据本地文件、下载参数和HTTP响应返回校验结果。
 */
public interface ResponseValidator {
    boolean validate(@NotNull File file, @NotNull DownloadParam param, @NotNull Response response);
}
