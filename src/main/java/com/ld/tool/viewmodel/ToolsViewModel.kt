/*
 * Backs a tools screen by pulling data through the nullable model and posting it into LiveData
 * fields, while one-shot results such as profile updates, user settings and VIP info go out as
 * ToolsUiState events on a shared flow. startFreshJob runs a loop that reloads devices and recent
 * games every 300000 ms (five minutes) until onCleared sets isAlive to false and cancels the job.
 * Device loading adds proxy address data before posting. The report methods only build key/value
 * maps for the base class tracking helpers.
 */
package com.ld.tool.viewmodel

import service.OrderRefreshAction
import service.ServiceLocator
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.dalmeren.auto.core.AutoClickerService
import com.ld.common.R
import com.ld.common.arch.base.android.BaseViewModel
import com.ld.common.bean.CloudGameRemainTime
import com.ld.common.bean.PhoneDevice
import com.ld.common.bean.RecentGame
import com.ld.common.appcenter.ToolBannerBean
import com.ld.common.dalmeren.OrderType
import com.ld.common.dalmeren.bean.ExperienceCoinInfo
import com.ld.common.ext.launchMainInViewModel
import com.ld.common.manager.vip.VipManager
import com.ld.common.utils.LogUtils
import com.ld.tool.model.ToolsModel
import io.rong.imkit.IMManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import session.UserSession
import settings.AppSettings
import app.view2.ToastUtils2
import java.io.File

class ToolsViewModel : BaseViewModel<ToolsModel>() {
    /**
     * Created with no replay or buffer, so an event emitted while nothing is collecting stateFlow
     * is dropped rather than held for a later collector.
     */
    private val stateEvents = MutableSharedFlow<ToolsUiState>()
    val stateFlow: SharedFlow<ToolsUiState> = stateEvents.asSharedFlow()
    val cloudGameRemainTime = MutableLiveData<CloudGameRemainTime>()
    val recentGames = MutableLiveData<List<RecentGame>>()
    val myDevices = MutableLiveData<List<PhoneDevice>>()
    val collectionBanners = MutableLiveData<List<ToolBannerBean>>()
    val experienceCoin = MutableLiveData<ExperienceCoinInfo>()

    // 标记保护，清理后停止定时刷新
    private var isAlive = true
    /**
     * Non-null once the refresh loop has started, so later startFreshJob calls are ignored and
     * their onFresh callbacks never run.
     */
    private var freshJob: Job? = null

    fun loadCloudGameRemainTime() {
        viewModelScope.launch {
            // If model is null or the response has no data, null is posted and observers must
            // handle it.
            val cloudTime = model?.queryCloudGameRemainTime()?.data
            cloudGameRemainTime.postValue(cloudTime)
        }
    }

    fun loadRecentGames() {
        viewModelScope.launch {
            // Keeps at most the first four games, and a missing list is posted as an empty list
            // rather than null.
            val games = model?.recentGames()?.data?.take(4) ?: emptyList()
            recentGames.postValue(games)
        }
    }

    fun loadMyDevices() {
        viewModelScope.launch {
            val devices = model?.myDevice()?.data
            // The count is stored per user by adding the user id to the key, and a failed or empty
            // load stores 0.
            AppSettings.getInstance().put("KEY_MY_DEVICE_COUNT${UserSession.userId}", devices?.size ?: 0)
            // Devices without a phoneId are left out of the proxy lookup and keep their current
            // address fields.
            val phoneIds = devices?.mapNotNull { it.phoneId } ?: arrayListOf()
            if (phoneIds.isNotEmpty()) {
                // Each proxy entry updates the first device with the same phoneId in place, and
                // this finishes before the postValue below, so observers receive the enriched
                // list.
                fetchDeviceProxyInfos(phoneIds)?.data?.forEach { directNodeInfo ->
                    devices?.find { it.phoneId == directNodeInfo.phoneId }?.apply {
                        publicIp = directNodeInfo.publicIp
                        port = directNodeInfo.accessPort
                    }
                }
            }
            myDevices.postValue(devices ?: arrayListOf())
        }
    }

    /**
     * Returns null when model is null, which loadMyDevices treats as no proxy data.
     */
    suspend fun fetchDeviceProxyInfos(deviceIds: List<Long>) = model?.proxyInfos(deviceIds)


    fun startFreshJob(onFresh: Function0<Unit>? = null) {
        // The launch only runs when no job exists yet.
        freshJob ?: kotlin.run {
            freshJob = viewModelScope.launch {
                if (!isAlive) return@launch
                // The first refresh comes after a full 300000 ms wait, not right away.
                delay(300000L)
                while (true) {
                    LogUtils.debug("startFreshJob request my device and query recent game,refresh game center")
                    onFresh?.invoke()
                    // Each of these starts its own coroutine, so the loop does not wait for the
                    // loads to finish before it sleeps again.
                    loadMyDevices()
                    loadRecentGames()
                    // After onCleared the loop ends here, and the cancel in onCleared also
                    // interrupts the delay.
                    if (!isAlive) break
                    delay(300000L)
                }
            }
        }
    }

    fun updateUserBasicInfo(headPortraitUrl: String?, nickname: String?) {
        launchMainInViewModel {
            flow {
                val success = model?.checkCredentials(headPortraitUrl, nickname)
                emit(success)
            }.collect {
                // A result of false or null, including a null model, shows the error toast, and
                // only true emits the event and updates the IM profile.
                if (it != true) {
                    ToastUtils2.show(R.string.common_error_tips)
                } else {
                    stateEvents.emit(ToolsUiState.BasicInfoUpdatedState(it))
                    IMManager.updateUserInfo(nickname)
                }
            }
        }
    }

    fun uploadProfile(profile: File) {
        launchMainInViewModel {
            flow {
                val data = model?.uploadFile(profile)
                emit(data)
            }.collect {
                // A null or empty URL counts as a failed upload, so neither the avatar event nor
                // the IM portrait update happens.
                if (it.isNullOrEmpty()) {
                    ToastUtils2.show(R.string.common_error_tips)
                } else {
                    stateEvents.emit(ToolsUiState.AvatarState(it))
                    IMManager.updateUserInfo(portraitUrl = it)

                }
            }
        }
    }

    fun reportClickSite(clickSite: String) {
        val map = mutableMapOf<String, String>()
        map["view_id"] = clickSite
        trackClickSite(map)
    }

    fun reportSiteClick(viewId: String) {
        trackClickSite(
            map = mapOf(
                "view_id" to viewId
            )
        )
    }

    fun reportClick(viewId: String) {
        trackClick(
            map = mapOf(
                "view_id" to viewId
            )
        )
    }

    fun reportPageClick(pageSite: String, viewId: String) {
        trackClick(
            map = mapOf(
                "page_site" to pageSite,
                "view_id" to viewId
            )
        )
    }

    /**
     * Same as reportSiteClick but with page_site fixed to my_game_center.
     */
    fun reportMyGameCenterClick(viewId: String) {
        val map = mutableMapOf<String, String>()
        map["page_site"] = "my_game_center"
        map["view_id"] = viewId
        trackClickSite(map)
    }

    fun reportCloudGameClick(viewId: String, position: Int) {
        // The position is sent as an Int under obj_unique in the second map, next to the view id
        // in the first.
        trackViewPageObj(
            map = mutableMapOf(
                "view_id" to viewId,
            ),
            map2 = mapOf(
                "obj_type" to "cloud_game",
                "obj_unique" to position
            )
        )
    }

    fun reportPhoneListClick(
        deviceId: String,
        viewId: String,
        isFullScreenMode: Boolean = true
    ) {
        // isFullScreenMode picks the style value, fullscreen when true and grid when false.
        trackClickSite(
            map = mapOf(
                "page_site" to "phone_list",
                "style" to if (isFullScreenMode) "fullscreen" else "grid",
                "phone_device_id" to deviceId,
                "view_id" to viewId
            )
        )
    }

    /**
     * 体验云游机会
     * orderType = [OrderType.EXPERIENCE] 体验定单
     */
    suspend fun createExperienceOrder() =
        model?.createExperienceOrder(orderType = OrderType.EXPERIENCE, source = 1)

    /**
     * 创建订单
     */
    suspend fun createOrder(orderType: Int) =
        model?.experienceOrderPay(orderId = orderType, orderType = OrderType.EXPERIENCE)


    fun loadCollectionItems(groupCode: String, page: Int = 1, size: Int = 10) {
        viewModelScope.launch {
            val collectionCodes = model?.getCollectionCodesByGroupCode(groupCode)
            // With no collection codes the coroutine stops and collectionBanners keeps its
            // previous value.
            if (collectionCodes.isNullOrEmpty()) return@launch
            // The lambda adds withAppInfo and withDalmerenInfo flags to the request parameters,
            // and defaults fetch page 1 with 10 items.
            val collectionData = model?.getCollectionItems(collectionCodes, {
                it["withAppInfo"] = true
                it["withDalmerenInfo"] = true
            }, page, size)?.data
            // Each item's extraRaw JSON is parsed into a banner, and a null list is posted as
            // null.
            val data = collectionData?.list?.map { collectionInfo ->
                GsonUtils.fromJson(collectionInfo.extraRaw ?: "", ToolBannerBean::class.java)
            }
            collectionBanners.postValue(data)
        }

    }

    fun fetchExperienceCoin() {
        launchMainInViewModel {
            experienceCoin.postValue(model?.getExperienceCoin()?.data)
        }
    }

    fun loadUserSetting() {
        launchMainInViewModel {
            val data = model?.getUserSetting()?.data
            // Null settings data is still emitted, so the collector receives a state holding null.
            stateEvents.emit(ToolsUiState.UserSettingState(data))
        }
    }

    fun loadVipInfo() {
        launchMainInViewModel {
            val vipInfo = VipManager.getVipInfoSuspend()
            stateEvents.emit(ToolsUiState.VipInfoState(vipInfo))
        }
    }

    fun stopAutoClicker() {
        AutoClickerService.init()
    }

    override fun onCleared() {
        super.onCleared()
        // Setting the flag before the cancel means a loop still running stops at its next isAlive
        // check.
        isAlive = false
        freshJob?.cancel()
        freshJob = null
    }

    override val pageName get() = "tools"

    fun loadNewDeviceStatus() {
        launchMainInViewModel {
            // Waits 500 ms before asking whether this is a new device.
            delay(500)
            val info = model?.isNewDevice()?.data
            // The refresh action is enabled only when isNewDevice is exactly true, and a null
            // response disables it.
            ServiceLocator
                .get(OrderRefreshAction::class.java)
                .setEnabled(info?.isNewDevice == true)
        }

    }
}
