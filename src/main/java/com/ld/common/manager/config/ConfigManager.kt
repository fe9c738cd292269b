package com.ld.common.manager.config

import com.ld.common.event.AppEvent
import com.ld.common.event.AppEventManager
import com.ld.common.event.EventScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The remote settings: loaded together once (again after a failed load) and announced as
 * AppEvent.AppConfigs; a key missing from the loaded group is asked for alone.
 */
object ConfigManager {
    const val KEY_VIDEO_FILTER = "app.android.video.filter"
    const val KEY_IMG_COMPRESS = "app.android.img.compress"

    private val model by lazy { ConfigModel() }

    @Volatile
    private var configs: ConfigGroup? = null
    private var loadJob: Job? = null

    fun loadIfNeeded() {
        if (configs != null || loadJob?.isActive == true) return
        loadJob = EventScope.launch {
            val group = model.loadAll().data ?: return@launch
            configs = group
            AppEventManager.emit(AppEvent.AppConfigs(group))
        }
    }

    suspend fun getConfig(key: String): ConfigBean? = configs?.get(key) ?: model.getConfig(key).data

    /** The setting's JSON value as [cls]; null when it is missing or does not parse. */
    suspend fun <T : Any> getConfig(key: String, cls: Class<T>): T? = fromJson(getConfig(key)?.value, cls)

    /** Video hosts the players skip (from the loaded group; none before it loads). */
    val videoFilter: VideoFilter?
        get() = fromJson(configs?.get(KEY_VIDEO_FILTER)?.value, VideoFilter::class.java)

    /** Image hosts whose URLs get the list's width: the same switch-and-domains form as the video filter. */
    fun getImgCompress(): VideoFilter? = fromJson(configs?.get(KEY_IMG_COMPRESS)?.value, VideoFilter::class.java)
}
