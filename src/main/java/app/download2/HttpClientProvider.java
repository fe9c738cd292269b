/*
 * Abstracts where download code obtains its configured OkHttp client.
 */
package app.download2;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;

/**
 * OkHttpClient提供者接口，用于获取已配置的HTTP客户端实例。
 */
public interface HttpClientProvider {
    @NotNull OkHttpClient provideClient();
}
