/*
 * Glide fetcher that downloads realUrl through the Firebase Performance OkHttp wrapper and hands
 * the body stream to Glide. loadData runs fetchStream synchronously. The stream and body it opens
 * stay in fields until Glide calls cleanup. cancel may come from another thread, which is why
 * cancelled and call are volatile. originUrl is stored but not read here.
 */
package image.compress

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.ld.common.utils.LogUtils
import okhttp3.Call
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.internal.closeQuietly
import com.bumptech.glide.util.ContentLengthInputStream
import java.io.IOException
import java.io.InputStream

class UrlDataFetcher(
    val client: Call.Factory,
    val originUrl: String,
    val realUrl: String,
) : DataFetcher<InputStream> {
    private var stream: InputStream? = null

    private var responseBody: ResponseBody? = null

    companion object{
        const val TAG = "CompressUrlDataFetcher"
    }

    @Volatile private var cancelled = false
    @Volatile private var call: Call? = null

    /**
     * Closes the stream and then the body, and nulls the fields. A second call therefore does
     * nothing.
     */
    fun closeResources() {
        stream?.let { it.closeQuietly() }
        responseBody?.let { it.closeQuietly() }
        stream = null
        responseBody = null
        call = null
    }

    override fun cancel() {
        call?.cancel()
        cancelled = true
    }

    override fun cleanup() {
        closeResources()
    }

    override fun getDataClass(): Class<InputStream> = InputStream::class.java

    override fun getDataSource(): DataSource = DataSource.REMOTE

    /**
     * If fetchStream returns null because the load was cancelled first, onDataReady receives null.
     */
    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        val realStream = try {
            fetchStream(realUrl)
        } catch (e: IOException) {
            callback.onLoadFailed(e)
            return
        }
        callback.onDataReady(realStream)
    }

    @Throws(IOException::class)
    fun fetchStream(url: String): InputStream? {
        val start = System.currentTimeMillis()
        val request = Request.Builder().url(url).build()
        // A cancel that arrives after this check is handled by call.cancel, which makes execute
        // throw.
        if (cancelled) return null
        call = client.newCall(request)
        val response: Response
        try {
            response = FirebasePerfOkHttpClient.execute(call!!)
        } catch (e: Exception) {
            throw IOException("load failed execute error: " + e.message)
        }

        if (!response.isSuccessful) {
            // A failed response's body is never stored in responseBody, so it must be closed here;
            // cleanup would not reach it.
            response.body?.closeQuietly()
            throw IOException("load failed with code: " + response.code)
        }

        responseBody = response.body
        if (responseBody == null) throw IOException("load failed with body is null")

        // contentLength is -1 when the server sends no length, so the log then shows 0k through
        // integer division.
        val contentLength = responseBody!!.contentLength()
        val end = System.currentTimeMillis()
        LogUtils.debug(TAG, "CompressUrlDataFetcher url: $url, 图片大小: ${contentLength / 1024}k, 耗时：${end - start}ms")

        // Kept in the field so that cleanup closes it after Glide has read it.
        stream = ContentLengthInputStream.obtain(responseBody!!.byteStream(), contentLength)
        return stream
    }
}
