/*
 * Fetches a web page in the background and builds a LinkPreview from its Open Graph, Twitter and
 * standard HTML tags, each field falling back to a plainer source when the richer one is empty.
 * The callback always runs on the main thread and gets null if connecting or parsing throws.
 */
package com.ld.common.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jsoup.Jsoup

@Suppress("DEPRECATION")
object LinkPreviewFetcher {

    private const val TAG = "LinkPreviewFetcher"

    /**
     * SupervisorJob keeps one failed fetch from cancelling the shared scope; nothing in this
     * object ever cancels it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @JvmStatic
    fun fetch(url: String, callback: (LinkPreview?) -> Unit) {
        scope.launch {
            val preview = try {
                val document = Jsoup.connect(url)
                    .timeout(10_000)
                    .followRedirects(true)
                    .userAgent("Mozilla/5.0 (Linux; Android 13) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/118.0 Mobile Safari/537.36")
                    .get()

                var imageUrl = document.select("meta[property=og:image]").attr("content")
                // A relative og:image is resolved first through jsoup's "abs:" prefix, which uses
                // the document's base URI.
                if (imageUrl.isNotEmpty() && !imageUrl.startsWith("http")) {
                    val imageUrlWithBase = document.select("meta[property=og:image]").attr("abs:content")
                    imageUrl = if (imageUrlWithBase.isEmpty()) {
                        document.location() + imageUrl
                    } else imageUrlWithBase
                }
                if (imageUrl.isEmpty()) {
                    imageUrl = document.select("meta[name=twitter:image]").attr("content")
                }
                if (imageUrl.isEmpty()) {
                    // absUrl yields an empty string when the src cannot be resolved, so the image
                    // may still end up empty.
                    imageUrl = document.select("img").firstOrNull()?.absUrl("src") ?: ""
                }

                var title = document.select("meta[property=og:title]").attr("content")
                if (title.isEmpty()) title = document.title()

                var description = document.select("meta[property=og:description]").attr("content")
                if (description.isEmpty()) description = document.select("meta[name=description]").attr("content")
                LogUtils.debug(TAG, "fetch result, title = $title, description = $description, imageUrl = $imageUrl")
                // Empty strings become null, so callers test for null rather than blank.
                LinkPreview(
                    title = title.ifEmpty { null },
                    description = description.ifEmpty { null },
                    imageUrl = imageUrl.ifEmpty { null }
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            withContext(Dispatchers.Main) {
                callback(preview)
            }
        }
    }
}
