/*
 * Supplies one shared OkHttp client, built lazily on first use.
 */
package app.download2;

import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

import org.jetbrains.annotations.NotNull;

/**
 * OkHttp提供者，懒加载创建仅使用HTTP/1.1并配置超时时间的OkHttpClient实例。
 */
public final class OkHttpProvider implements HttpClientProvider {

    public static final Lazy lazyClient;
    @NotNull
    public static final OkHttpProvider INSTANCE = new OkHttpProvider();

    @NotNull
    @Override
    public OkHttpClient provideClient() {
        // Kotlin's lazy is synchronized by default, so concurrent first calls still build only one
        // client.
        return (OkHttpClient) lazyClient.getValue();
    }

    public static final OkHttpClient createClient() {
        // Restricting the protocol list to HTTP/1.1 keeps connections off HTTP/2.
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder().protocols(CollectionsKt.listOf(Protocol.HTTP_1_1));
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // A connection attempt gives up after 15 seconds. Reads and writes each allow 120 seconds
        // of inactivity.
        return builder.connectTimeout(15L, timeUnit).readTimeout(120L, timeUnit).writeTimeout(120L, timeUnit).build();
    }

    static {
        lazyClient = LazyKt.lazy(OkHttpProvider::createClient);
    }
}
