/*
 * Checks which URL the app's Glide loader fetches. A png on assets.example gets an
 * image-processing query for webp at quality 80 and the width shown, while a gif or a picture on
 * another host is fetched unchanged.
 */
package image.compress

import com.bumptech.glide.Glide
import com.bumptech.glide.load.Options
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UrlModelLoaderTest {
    /** The URL Glide fetches for a picture shown 200 px wide, through the loaders the app's Glide module registers. */
    private fun fetched(url: String): String {
        val registry = Glide.get(RuntimeEnvironment.getApplication()).registry
        // first() takes the first loader registered for a String model; the width of 200 passed
        // here is what becomes w_200.
        val data = registry.getModelLoaders(url).first().buildLoadData(url, 200, 200, Options())!!
        return (data.fetcher as UrlDataFetcher).realUrl
    }

    @Test
    fun cdnPicturesAreFetchedAsWebpAtTheWidthShown() {
        val webp = "x-oss-process=image/format,webp/quality,Q_80/resize,w_200"
        assertEquals("https://assets.example/a.png?$webp", fetched("https://assets.example/a.png"))
        // When the URL already has a query, the processing part is joined to it with & rather than
        // a second ?.
        assertEquals("https://assets.example/a.png?t=1&$webp", fetched("https://assets.example/a.png?t=1"))
        assertEquals("https://assets.example/a.png?v=2&$webp", fetched("https://assets.example/a.png?v=2"))
        assertEquals("https://assets.example/a.gif", fetched("https://assets.example/a.gif"))
        assertEquals("https://other.example/a.png", fetched("https://other.example/a.png"))
    }
}
