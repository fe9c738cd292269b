/*
 * Connects plain string URLs to Glide. For each load the URL is rewritten for the target width,
 * cached under the rewritten URL and fetched by UrlDataFetcher. The factory shares one lazily
 * created OkHttpClient with every loader it builds.
 */
package image.compress

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import okhttp3.Call
import okhttp3.OkHttpClient
import java.io.InputStream

class UrlModelLoader(private val callFactory: Call.Factory) : ModelLoader<String, InputStream> {

    override fun buildLoadData(model: String, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream>? {
        val transformUrl = ImageUrlTransformer.transform(model, width)
        // The key is the rewritten URL, so one source requested at widths whose rewrites differ is
        // cached as separate entries.
        val key = GlideUrl(transformUrl)
        val fetcher = UrlDataFetcher(callFactory, model, transformUrl)
        return ModelLoader.LoadData(key, fetcher)
    }

    override fun handles(model: String): Boolean {
        // A plain prefix test, so both http and https strings are accepted.
        return model.startsWith("http")
    }

    class UrlModelLoaderFactory : ModelLoaderFactory<String, InputStream> {
        /**
         * The client is created on the first build call and then reused.
         */
        private val clientLazy = lazy { createClient() }

        val callFactory: Call.Factory get() = clientLazy.value

        private fun createClient(): OkHttpClient {
            return OkHttpClient()
        }

        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, InputStream> {
            return UrlModelLoader(callFactory)
        }

        override fun teardown() {}
    }
}
