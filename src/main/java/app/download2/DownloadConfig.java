/*
 * Holds download limits and a singleton. Its static initializer builds the APK directory path and
 * the default request headers once, when the class loads.
 */
package app.download2;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

/**
 * 下载配置类，包含下载使用的常量、APK存放目录和请求头。
 */
public final class DownloadConfig {

    public static final int MAX_RETRIES = 5;
    public static final long MAX_CACHE_BYTES = 5242880;
    public static final int BUFFER_SIZE = 8192;
    public static final long PROGRESS_INTERVAL_MS = 200;
    public static final DownloadConfig INSTANCE;
    public static final String APK_DIR;
    public static final Map<String, String> HEADERS;

    public static final int MAX_CONCURRENT = 3;
    @NotNull
    public final String getApkDir() {
        return APK_DIR;
    }

    @NotNull
    public final Map<String, String> getHeaders() {
        return HEADERS;
    }

    static {
        INSTANCE = new DownloadConfig();
        // Depends on AppContext already holding a context when this class first loads, because the
        // path comes from that context's files directory.
        StringBuilder append = new StringBuilder().append(AppContext.INSTANCE.getContext().getFilesDir().getPath());
        APK_DIR = append.append("/apk").toString();
        // The Range value bytes=0- asks for the whole resource, starting at its first byte.
        HEADERS = MapsKt.mapOf(TuplesKt.to("Range", "bytes=0-"));
    }
}
