/*
 * Creates one app-wide media cache on disk and a media source factory that reads through it. All
 * setup runs once in the initializer, when either property is first used. Players built from the
 * factory read and write this cache and fetch from the upstream source when data is missing.
 */
package media.cache

import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import com.blankj.utilcode.util.Utils
import java.io.File

@UnstableApi
object MediaCacheHolder {

    val cache: Cache
    val mediaSourceFactory: MediaSource.Factory

    init {
        val cacheDir = File(Utils.getApp().cacheDir, "ld_media3_cache")
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        // Least-recently-used data is evicted once the cache grows past 100L * 1024 * 1024 =
        // 104,857,600 bytes (100 MiB).
        val evictor = LeastRecentlyUsedCacheEvictor(100L * 1024 * 1024)
        val databaseProvider = StandaloneDatabaseProvider(Utils.getApp())
        // A SimpleCache locks its folder, so only one instance per directory may exist in a
        // process. Creating it inside this object keeps it to one instance.
        cache = SimpleCache(cacheDir, evictor, databaseProvider)

        val upstreamDataSourceFactory = DefaultDataSource.Factory(Utils.getApp())
        // If a cache read or write fails, the data source skips the cache and serves the request
        // from upstream.
        val cacheDataSourceFactory = CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(upstreamDataSourceFactory)
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)

        mediaSourceFactory = DefaultMediaSourceFactory(Utils.getApp())
            .setDataSourceFactory(cacheDataSourceFactory)
    }
}
