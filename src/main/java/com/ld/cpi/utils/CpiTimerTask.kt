/*
 * Keeps two persisted lists of CPI items: one for items awaiting install and one for items that
 * have been launched. It reports each item through a LiveData once that item is done. Callers
 * queue items with the two cache methods, and `register` attaches this observer so that `onCreate`
 * starts a polling coroutine. Every 3 seconds the loop reloads both lists, emits installed
 * packages and launches older than ten minutes, then saves the lists without them. `onDestroy`
 * cancels the loop.
 */
package com.ld.cpi.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.ld.cpi.data.model.CpiBeanItem
import com.ld.cpi.fragment.CpiFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A null fragment, or one without a context, ends the polling coroutine.
 */
class CpiTimerTask(private val fragment: CpiFragment?) : DefaultLifecycleObserver {
    val completeInstallingTaskLiveData = MutableLiveData<CpiBeanItem>()
    val launchingTaskLiveData = MutableLiveData<CpiBeanItem>()
    private val cacheDownloadingKey = "cpi_downloading_cache_key"
    private val cacheLaunchingKey = "cpi_launching_cache_key"
    private var timerJob: Job? = null
    private var isRegister = false

    fun register(lifecycleOwner: LifecycleOwner) {
        // The flag makes every later call a no-op, even one with a different owner, so only the
        // first owner's lifecycle drives the timer.
        if (isRegister) return
        isRegister = true
        lifecycleOwner.lifecycle.addObserver(this)
    }

    fun cacheDownloadingItem(cpiItem: CpiBeanItem) {
        val totalList = ContextUtils.getCache().getList<CpiBeanItem>(cacheDownloadingKey) ?: mutableListOf()
        // 查找相同的缓存
        val existingPackages = totalList.map { it.pkgName }

        // Items are deduplicated by pkgName, so the first queued item for a package wins and later
        // ones are dropped. The list is written back either way.
        if (!existingPackages.contains(cpiItem.pkgName)) {
            totalList.add(cpiItem)
        }
        ContextUtils.getCache().putList(cacheDownloadingKey, totalList)
    }

    /**
     * 缓存正在启动的任务，缓存时间10分钟，超过10分钟自动提交
     */
    fun cacheLaunchingItem(cpiItem: CpiBeanItem) {
        val totalList = ContextUtils.getCache().getList<CpiBeanItem>(cacheLaunchingKey) ?: mutableListOf()

        val existingPackages = totalList.map { it.pkgName }

        // This uses the same first-wins deduplication by pkgName as the downloading list.
        if (!existingPackages.contains(cpiItem.pkgName)) {
            totalList.add(cpiItem)
        }
        ContextUtils.getCache().putList(cacheLaunchingKey, totalList)
    }

    private fun startTimer(owner: LifecycleOwner) {
        timerJob = owner.lifecycleScope.launch(Dispatchers.IO) {
            while (isActive) {
                delay(3000L)
                // 检查下载情况
                val downloadingList =
                    (ContextUtils.getCache().getList<CpiBeanItem>(cacheDownloadingKey)
                        ?: mutableListOf())
                val itr = downloadingList.iterator()
                while (itr.hasNext()) {
                    val item = itr.next()
                    // This returns from the whole coroutine, not just this pass, so polling stops
                    // for good once the context is gone. It is only reached while the downloading
                    // list is non-empty.
                    val context = fragment?.context ?: return@launch
                    if (PackageUtils.isPackageInstalled(
                            context,
                            item.pkgName
                        )
                    ) {
                        // Set on the main thread, one item at a time, so no item is lost between posts.
                        withContext(Dispatchers.Main) { completeInstallingTaskLiveData.value = item }
                        itr.remove()
                    }
                }

                // Writing the list back persists the removal of the items emitted in this pass.
                ContextUtils.getCache().saveList(cacheDownloadingKey, downloadingList)

                //检查启动情况
                val launchingList =
                    (ContextUtils.getCache().getList<CpiBeanItem>(cacheLaunchingKey)
                        ?: mutableListOf())
                val itrLaunching = launchingList.iterator()
                while (itrLaunching.hasNext()) {
                    val item = itrLaunching.next()
                    // A missing view model or time gives 0, so the item is emitted on the next
                    // tick. For a stored time T, emission happens on the first tick after T plus
                    // 600000 ms.
                    val timeLimitOffset =
                        fragment?.cpiViewModel?.getPackageTime(item.pkgName) ?: 0L
                    // 检查正在打开的任务，超时10分钟自动提交
                    if (System.currentTimeMillis() - timeLimitOffset > 10 * 60 * 1000) {
                        withContext(Dispatchers.Main) { launchingTaskLiveData.value = item }
                        itrLaunching.remove()
                    }
                }

                ContextUtils.getCache().saveList(cacheLaunchingKey, launchingList)
            }
        }
        timerJob?.start()
    }

    override fun onCreate(owner: LifecycleOwner) {
        startTimer(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Cancellation takes effect at the next suspension point, such as the delay. The job
        // reference is not cleared.
        timerJob?.cancel()
    }
}
