/*
 * Loads the user's own and borrowed cloud phones, fills in each device's public IP and port from a
 * proxy lookup, and publishes the list that is selected to deviceListLiveData. deviceType is the
 * shared selector: refreshDevices reloads both lists, but only the load matching the current type
 * posts to the UI, and startPreviewJob works only on own devices that loadMyDevices has already
 * cached. Preview frames are copied into each device and signalled through previewLiveData, and a
 * countdown coroutine posts hour, minute and second strings once a second. The remaining methods
 * forward order, alias, reset and restart calls to the model or send tracking maps.
 */
package com.ld.phone.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ld.common.arch.base.android.BaseViewModel
import com.ld.common.bean.DeviceProxyInfos
import com.ld.common.bean.PhoneDevice
import com.ld.common.dalmeren.OrderType
import com.ld.common.dalmeren.bean.TelriBexOrderInfo
import com.ld.common.dalmeren.bean.ExperienceCoinInfo
import com.ld.network.entity.ApiResponse
import com.ld.phone.model.PhoneModel
import telribex.manager.TelriBexManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import session.UserSession
import settings.AppSettings

/**
 * Description: 云手机viewModel层
 */
class PhoneViewModel : BaseViewModel<PhoneModel>() {

    override val pageName: String
        get() = "cloud_phone"

    /**
     * Both lists stay null until their load finishes, and are null when there is no model or the
     * response has no data.
     */
    var sharedDevices: List<PhoneDevice>? = null
    var myDevices: List<PhoneDevice>? = null
    private var previewJob: Job? = null
    var countdownJob: Job? = null // 倒计时协程

    /**
     * Changes only when a load started with isUpdateUI true finishes.
     */
    var deviceType = DeviceType.MY_DEVICE

    val deviceListLiveData = MutableLiveData<List<PhoneDevice>>()
    val previewLiveData = MutableLiveData<Boolean>()
    /**
     * Holds three zero-padded strings in the order hours, minutes, seconds.
     */
    val remainingTimeLiveData = MutableLiveData<Array<String>>()

    /**
     * Stays false until getTransferConfig finishes, and stays false when the response has no data.
     */
    var transferEnabled = false

    fun loadMyDevices(isUpdateUI: Boolean = false) {
        viewModelScope.launch {
            myDevices = model?.getMyDevice()?.data
            // The key carries the user id, so each user keeps a separate count; a null or empty
            // list stores 0.
            AppSettings.getInstance().putInt(
                "KEY_MY_DEVICE_COUNT" + UserSession.userId,
                if (myDevices.isNullOrEmpty()) 0 else myDevices!!.size
            )
            // Runs before posting because it fills publicIp and port on these same device objects,
            // so the posted list already carries them.
            getDeviceIpAddress(myDevices)
            if (isUpdateUI) {
                deviceType = DeviceType.MY_DEVICE
                deviceListLiveData.postValue(myDevices ?: mutableListOf())
            }
        }
    }


    fun refreshDevices() {
        // Both loads run as separate coroutines; only the one matching the current type posts. For
        // example, with SHARE_DEVICE, my devices are only cached and the borrowed list is shown.
        loadMyDevices(deviceType == DeviceType.MY_DEVICE)
        borrowDevice(deviceType == DeviceType.SHARE_DEVICE)
    }

    fun borrowDevice(isUpdateUI: Boolean = false) {
        viewModelScope.launch {
            sharedDevices = model?.borrowDevice()?.data
            getDeviceIpAddress(sharedDevices, true)
            if (isUpdateUI) {
                deviceType = DeviceType.SHARE_DEVICE
                deviceListLiveData.postValue(sharedDevices ?: mutableListOf())
            }
        }
    }

    /**
     * Updates the given devices in place and returns nothing; devices without a phoneId are
     * skipped and keep their old address.
     */
    private suspend fun getDeviceIpAddress(
        devices: List<PhoneDevice>?,
        nodeShare: Boolean = false
    ) {
        val ids = mutableListOf<Long>()
        devices?.forEach {
            it.phoneId?.let(ids::add)
        }

        // With no ids, no proxy request is made.
        if (ids.isEmpty()) {
            return
        }

        val proxyInfos = fetchDeviceProxyInfos(ids, nodeShare)?.data
        proxyInfos?.forEach {
            // Each proxy entry goes to the first device with the same phoneId; entries with no
            // matching device are ignored.
            val device = devices?.find { phone ->
                phone.phoneId == it.phoneId
            }
            device?.publicIp = it.publicIp
            device?.port = it.accessPort
        }
    }


    suspend fun createOrderForCount(count: Int): ApiResponse<TelriBexOrderInfo>? {
        return model?.experienceOrderPay(count, OrderType.EXPERIENCE)
    }

    /**
     * Passes name before id to the model's editPhoneAlias and returns its response, or null when
     * there is no model.
     */
    suspend fun createPhoneOrder(id: Long, name: String): ApiResponse<*>? {
        return model?.editPhoneAlias(name, id)
    }

    suspend fun getExperienceCoinInfo(): ApiResponse<ExperienceCoinInfo>? {
        return model?.getExperienceCoin()
    }

    suspend fun getExperienceOrder(): ApiResponse<TelriBexOrderInfo>? {
        return model?.createExperienceOrder(OrderType.EXPERIENCE, 1)
    }

    /**
     * Wraps the single id in an array, as the model call takes a batch of ids.
     */
    suspend fun stopDevice(id: Long): ApiResponse<*>? {
        return model?.resetDevice(longArrayOf(id))
    }

    suspend fun rebootDevice(id: Long): ApiResponse<*>? {
        return model?.restartDevice(longArrayOf(id))
    }

    suspend fun fetchDeviceProxyInfos(
        ids: List<Long>,
        shared: Boolean
    ): ApiResponse<List<DeviceProxyInfos>>? {
        return model?.getProxyInfos(ids, shared)
    }

    fun trackNavClick(viewId: String) {
        trackClickSite(mapOf(
            "page_site" to "nav",
            "view_id" to viewId
        ))
    }

    fun trackDeviceClick(deviceId: String, viewId: String, isMain: Boolean) {
        trackClickSite(mapOf(
            "page_site" to CLOUD_DEVICE_SITE,
            "style" to if (isMain) "fullscreen" else "grid",
            "phone_device_id" to deviceId,
            "view_id" to viewId,
        ))
    }

    /**
     * The map value is the id array itself.
     */
    fun trackDeviceListView(deviceIds: Array<String>, isMain: Boolean) {
        trackViewSite(mapOf(
            "page_site" to CLOUD_DEVICE_SITE,
            "style" to if (isMain) "fullscreen" else "grid",
            "device_ids" to deviceIds
        ))
    }

    fun trackSettingClick(viewId: String) {
        trackClickSite(mapOf(
            "page_site" to "phone_setting",
            "view_id" to viewId
        ))
    }

    fun getTransferConfig() {
        viewModelScope.launch {
            val data = model?.getTransferConfig()?.data
            transferEnabled = data?.enable()?:false
        }
    }


    /**
     * Requests a preview frame for each of the user's own devices.
     */
    fun startPreviewJob() {
        // Previews are fetched only for own devices, and nothing starts before myDevices has been
        // loaded with at least one device.
        if (deviceType == DeviceType.SHARE_DEVICE) {
            return
        }
        val devices = myDevices
        if (devices.isNullOrEmpty()) {
            return
        }
        // Cancels any earlier run, so only one preview job is live at a time.
        previewJob?.cancel()
        previewJob = viewModelScope.launch {
            devices.forEach { device ->
                TelriBexManager.getOrCreateSession(device.phoneId)
                    .requestPreview(320, 640) {
                        it?.apply {
                            // Copies the readable bytes; flip then sets the position back to 0 and
                            // the limit to the end of the copied data, so the buffer can be read
                            // again.
                            val bytes = ByteArray(remaining())
                            get(bytes, 0, bytes.size)
                            flip()
                            device.previewBuffer = bytes
                            // Posts true once for each frame; observers read the new bytes from
                            // each device's previewBuffer.
                            previewLiveData.postValue(true)
                        }

                    }
            }
        }
    }


    override fun onCleared() {
        super.onCleared()
        previewJob?.cancel()
    }

    enum class DeviceType {
        MY_DEVICE, SHARE_DEVICE
    }

    fun startCountdown(remainingSeconds: Long) {
        // Starting again replaces any running countdown.
        countdownJob?.cancel()
        countdownJob = viewModelScope.launch {
            var remainingTime = remainingSeconds
            // For example, 3725 gives 1 hour, 125 % 3600 / 60 = 2 minutes and 5 seconds, shown as
            // "01", "02", "05". A start of 0 or less posts nothing.
            while (remainingTime > 0) {
                val hours = remainingTime / 3600
                val minutes = (remainingTime % 3600) / 60
                val seconds = remainingTime % 60

                // Two digits is only a minimum, so 100 hours or more prints three digits.
                val hourStr = String.format("%02d", hours)
                val minuteStr = String.format("%02d", minutes)
                val secondStr = String.format("%02d", seconds)

                remainingTimeLiveData.postValue(arrayOf(hourStr, minuteStr, secondStr))

                // Each value is posted before the wait, so the first one shows at once; the loop
                // ends at 0 without posting, so the last value posted is 00:00:01.
                delay(1000)
                remainingTime--
            }
        }
    }

    companion object {
        /**
         * Used as the page_site value for device list clicks and views.
         */
        private const val CLOUD_DEVICE_SITE = "phone_list"
    }
}
