/*
 * Builds a new OkHttp client on every call, with 60-second read and connect timeouts and with its
 * TLS socket factory, trust manager and hostname verifier all taken from SslConfig.
 */
package app.network

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

class HttpClientFactory {
    companion object {
        fun createClient(): OkHttpClient {
            return OkHttpClient.Builder()
                .readTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .connectTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .sslSocketFactory(SslConfig.sslSocketFactory(), SslConfig.x509TrustManager())
                .hostnameVerifier(SslConfig.hostnameVerifier())
                .build()
        }
    }
}
