/*
 * Shows recommended cloud games in a four-column grid, eight at a time, with a refresh control
 * that cycles to the next eight. onBind sets the title, shows any cached list at once and, when
 * the module holds no games, fetches them on a coroutine, stores them on the module and in
 * AppSettings, and passes them to setData. setData resets paging and wires the refresh click,
 * while takePage cuts a wrapping window and resets the exposure observer so each batch is reported
 * anew. Clicks and newly visible items go out through the PageTracker methods, tagged with the
 * module's style code as page_site.
 */
package com.ld.game.module.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.ld.common.appcenter.bean.YunGameInfo
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.ext.dpToPxInt
import com.ld.common.ext.hide
import com.ld.common.ext.loadImageWithBuilder
import com.ld.common.utils.LogUtils
import com.ld.common.utils.track.ListExposureObserver
import com.ld.game.R
import com.ld.game.databinding.ItemRecommendModuleListBinding
import com.ld.game.databinding.ViewHomeModuleRecommendBinding
import com.ld.game.service.PlayGameService
import constants.CacheKeys
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.kang.engine.show
import settings.AppSettings
import model.AppUtils
import model.RecommendModule
import tracker.bean.toCloudGameTrackObj
import app.track.ExposedItem
import app.track.PageTracker

class HomeRecommendModuleView(
    context: Context,
    attrs: AttributeSet? = null
) :
    BaseModuleView<ViewHomeModuleRecommendBinding, RecommendModule>(context, attrs),
    PageTracker {

    /**
     * Spins the refresh icon; setData creates it only when the list exceeds one page, so the click
     * handler uses it null-safely.
     */
    private var refreshAnimator: ObjectAnimator? = null

    companion object {
        private const val LOCAL_PAGE_SIZE = 8
    }

    /**
     * One-based number of the batch takePage returns next; takePage raises it after each slice and
     * setData resets it to 1.
     */
    private var localPage = 1

    // 曝光观察者
    private var listExposureObserver: ListExposureObserver<YunGameInfo>? = null

    override val pageName: String
        get() = "cloud_game_index"


    /**
     * Sends an app_click event; the object map is added only when a game is passed, so "play"
     * carries the game id while "refresh" carries none.
     */
    private fun cloudGameClick(viewId: String, appInfo: YunGameInfo? = null) {
        val modelName = styleModule.group.getStyleCode()
        var objParam: Map<String?, Any?>? = null
        if (appInfo != null) {
            objParam = mapOf(
                "obj_type" to "cloud_game",
                "obj_unique" to appInfo.gameId,
            )

        }
        trackViewPageObj(
            mutableMapOf<String, Any?>(
                "page_site" to modelName,
                "view_id" to viewId
            ), objParam, "app_click"
        )
    }

    /**
     * Reports a grid-item click, nesting the game id, package name and one-based position under
     * "obj".
     */
    private fun cloudGameViewClick(position: Int, appInfo: YunGameInfo) {
        val modelName = styleModule.group.getStyleCode()
        val objParam = mapOf(
            "obj_type" to "cloud_game",
            "obj_unique" to appInfo.gameId,
            "game_package_name" to appInfo.packageName,
            "index" to position
        )
        trackClick(
            mapOf(
                "page_site" to modelName,
                "obj" to objParam
            )
        )
    }


    fun setData(datas: List<YunGameInfo>) {
        localPage = 1
        val size = datas.size
        // For example, 12 games show the refresh control and 8 hide it.
        if (size > LOCAL_PAGE_SIZE) { // 超过 8 个才显示换一批
            mBinding.layoutRefresh.show()
            refreshAnimator =
                ObjectAnimator.ofFloat(mBinding.ivRefresh, "rotation", 0f, -360f).apply {
                    duration = 500
                    interpolator = LinearInterpolator()
                }
        } else {
            mBinding.layoutRefresh.hide()
        }

        // The listener holds this datas list, so every click steps through the same games until
        // setData runs again; the animator is cancelled first so the spin restarts from 0.
        mBinding.layoutRefresh.setOnClickListener {
            refreshAnimator?.cancel()
            refreshAnimator?.start()
            mBinding.rvRecommend.models = takePage(datas)
            cloudGameClick("refresh")
        }
        // Shows the first batch and leaves localPage at 2.
        mBinding.rvRecommend.models = takePage(datas)
    }

    private fun takePage(datas: List<YunGameInfo>): List<YunGameInfo> {
        val all = datas.toList()
        val size = all.size
        if (size == 0) return emptyList()
        return try {
            // 开始新一批的曝光跟踪
            listExposureObserver?.reset()

            // 使用“循环窗口”取片段：当 localPage * PAGE_SIZE >= size 时，回到起始位置
            val start = (((localPage - 1) * LOCAL_PAGE_SIZE)) % size
            // Always yields LOCAL_PAGE_SIZE items. With 12 games, page 2 starts at 8 and takes
            // 8..11 then 0..3, and page 3 starts at 16 % 12 = 4. With 3 games the result repeats
            // them as 0,1,2,0,1,2,0,1.
            val result = ArrayList<YunGameInfo>()
            for (i in 0 until LOCAL_PAGE_SIZE) {
                val idx = (start + i) % size
                result.add(all[idx])
            }
            // Raised only after a full slice succeeds, so a failed slice returns an empty list
            // without moving to the next batch.
            localPage++
            result
        } catch (e: Throwable) {
            e.printStackTrace()
            emptyList()
        }
    }

    /**
     * @param newExposureItemList 新曝光游戏
     */
    private fun trackListViewSize(newExposureItemList: List<ExposedItem<YunGameInfo>>) {
        // Builds one track object per newly exposed game, using a one-based position, and sends
        // them together through trackViewSite.
        if (newExposureItemList.isEmpty()) return
        val objList = arrayListOf<Any>()
        newExposureItemList.forEach {
            objList.add(it.data.toCloudGameTrackObj(it.index + 1))
        }

        val modelName = styleModule.group.getStyleCode()
        trackViewSite(
            mapOf(
                "page_site" to modelName,
                "obj_list" to objList
            )
        )
    }


    override fun onViewCreated() {
        // Four columns, with 12dp gaps drawn in color 0.
        mBinding.rvRecommend.grid(4).divider {
            orientation = DividerOrientation.GRID
            setDivider(12.dpToPxInt(), false)
            setColor(0)
        }.setup {
            addType<YunGameInfo>(R.layout.item_recommend_module_list)
            onBind {
                val binding = getBinding<ItemRecommendModuleListBinding>()
                val model = getModel<YunGameInfo>()
                // The icon size is reset to 60dp on every bind, whatever the layout declares.
                val params = binding.ivGameIcon.layoutParams
                params.width = 60.dpToPxInt()
                params.height = 60.dpToPxInt()
                binding.ivGameIcon.loadImageWithBuilder(model.gameIcon)
                binding.tvGameName.text = model.gameName
            }
            onClick(R.id.item) {
                val model = getModel<YunGameInfo>()
                ActivityARouterHelper.launcherCloudGameDetails(model.packageName)
                // Adds 1 so click positions are one-based, as in the exposure report.
                cloudGameViewClick(layoutPosition + 1, model)
            }

            // The play button starts the game directly and skips the details screen.
            onClick(R.id.tv_play_now) {
                PlayGameService.playCloudGame(getModel<YunGameInfo>().packageName)
                cloudGameClick("play", getModel<YunGameInfo>())
            }
        }

        // 曝光逻辑用自定义的，因为 refresh 会更换 data
        // 初始化曝光监听
        listExposureObserver = ListExposureObserver(
            recyclerView = mBinding.rvRecommend,
            dataProvider = {
                mBinding.rvRecommend.models?.map { it as YunGameInfo } ?: emptyList()
            },
            getItemId = { it.gameId.toString() },
            onExpose = { items ->
                trackListViewSize(items)
            }
        )
    }


    override fun getBinding(inflater: LayoutInflater): ViewHomeModuleRecommendBinding {
        return ViewHomeModuleRecommendBinding.inflate(inflater)
    }

    override fun onBind(styleModule: RecommendModule) {
        LogUtils.info(TAG, "onBind")
        mBinding.tvTitle.text = styleModule.group.getTextInfo()?.title
        if (styleModule.datas.isEmpty()) {
            // Fetches page 1 with size 50 from getModuleData, then flattens the apps of every
            // returned group into one list; a null or empty result gives an empty list.
            singleLaunch {
                val recommendList = getModuleData(styleModule.group, 1, 50).let {
                    if ((it?.size ?: 0) > 0) {
                        val apps = mutableListOf<YunGameInfo>()
                        it?.forEach { item ->
                            apps.addAll(AppUtils.toYunGameInfoList(item.apps))
                        }
                        apps
                    } else {
                        emptyList()
                    }
                }
                // Switches to the main thread because setData changes views and replaces the
                // adapter models.
                withContext(Dispatchers.Main) {
                    LogUtils.info(TAG, "recommends size: ${recommendList.size}")
                    styleModule.datas = recommendList
                    AppSettings.getInstance().saveList(CacheKeys.RECOMMEND_CLOUD_GAMES, recommendList)
                    setData(recommendList)
                }
            }
        }
        // Runs whether or not a fetch was started, so a cached list appears at once and a fetched
        // list replaces it when it arrives.
        val cacheRecommendList = AppSettings.getInstance().getList<YunGameInfo>(CacheKeys.RECOMMEND_CLOUD_GAMES)
        cacheRecommendList?.let { setData(it) }
    }
}
