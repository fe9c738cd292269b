/*
 * Loads the user's own devices, borrowed devices, price order, device attributes and wallet
 * balance through mModel. Device lists go out through phoneLiveData, while price, attribute and
 * balance data are stored in services fetched from ServiceLocator. currentGroupMode records which
 * list was requested last, and myDeviceList keeps the records from the last own-device load.
 * cacheMyPriceOrder fetches the price order and the user's devices one after the other, then
 * prunes the price tree in place so that only the areas and card types the user holds remain. The
 * other suspend methods pass their results straight back to the caller.
 */
package com.ld.module_phone.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import com.ld.common.arch.base.android.BaseViewModel
import com.ld.common.bean.Area
import com.ld.common.bean.BannerItem
import com.ld.common.bean.DeviceInfo
import com.ld.common.bean.PhoneResponse
import com.ld.common.bean.Records
import com.ld.mine.bean.UserInfo
import com.ld.common.bean.UserState
import com.ld.common.utils.AppLog
import com.ld.module_phone.api.RegistResponse
import com.ld.module_phone.model.PhoneModel
import com.ld.network.entity.ApiResponse
import kotlinx.coroutines.launch
import session.UserSession
import z5.DeviceAttrService
import z5.PriceConfig
import service.ServiceLocator

class PhoneViewModel : BaseViewModel<PhoneModel>() {
    enum class GroupMode {
        MY_DEVICE,
        SHARE_DEVICE
    }

    var borrowDeviceList: List<Records>? = null
    var myDeviceList: List<Records>? = null
    /**
     * Set before the request in borrowDevice but only after the response in loadMyDevice, so its
     * value can change before the matching data is posted.
     */
    var currentGroupMode: GroupMode = GroupMode.MY_DEVICE
    val phoneLiveData = MutableLiveData<ApiResponse<PhoneResponse>>()

    /**
     * A missing model or response still sets the mode and clears myDeviceList to null, but nothing
     * is posted.
     */
    fun loadMyDevice() {
        viewModelScope.launch {
            val res = mModel?.getMyDevices()
            currentGroupMode = GroupMode.MY_DEVICE
            myDeviceList = res?.data?.records
            phoneLiveData.postValue(res ?: return@launch)
        }
    }

    fun borrowDevice() {
        // Unlike loadMyDevice, this posts the response even when it is null.
        currentGroupMode = GroupMode.SHARE_DEVICE
        viewModelScope.launch {
            val res = mModel?.getBorrowDevices()
            phoneLiveData.postValue(res)
        }
    }

    fun loadPriceOrder() {
        viewModelScope.launch {
            val res = mModel?.getPriceOrder()
            ServiceLocator.get(DeviceAttrService::class.java).setPriceOrder(res?.data)
        }
    }

    /**
     * The two requests run one after the other inside a single coroutine, so the device list is
     * always fetched after the price order.
     */
    fun cacheMyPriceOrder() {
        viewModelScope.launch {
            val prices = mModel?.getPriceOrder()?.data
            AppLog.log("PhoneViewModel", "original priceOrder: $prices")
            // 拿到 Area 和 Type 的集合
            val myDevices = mModel?.getMyDevices()?.data?.records?.filter {
                // Devices whose publicIp is blank are left out, so their area and card type cannot
                // keep a price entry alive.
                !it.publicIp.isBlank()
            }
            // 遍历 prices 数据进行过滤
            prices?.let {
                // Pruning uses iterator remove on the fetched list itself, so the lists must be
                // mutable. Example: an area with types X and Y and a device with only X in that
                // area keeps X and drops Y. An area left with no types is removed, and then any
                // entry left with no areas. If the device list is null, every entry is removed.
                val iterator = it.iterator()
                while (iterator.hasNext()) {
                    val deviceInfo = iterator.next()
                    val areas = deviceInfo.areas
                    val areaIterator = areas.iterator()
                    while (areaIterator.hasNext()) {
                        val area = areaIterator.next()
                        val types = area.types
                        val typeIterator = types.iterator()
                        while (typeIterator.hasNext()) {
                            val type = typeIterator.next()
                            // 判断是否需要删除 Type
                            if (!hasMatchingRecord(area, type, myDevices)) {
                                typeIterator.remove()
                            }
                        }
                        if (types.size == 0) {
                            areaIterator.remove()
                        }
                    }
                    if (deviceInfo.areas.isEmpty()) {
                        iterator.remove()
                    }
                }
            }
            // Logs the pruned structure, which is the same list object logged above.
            AppLog.log("PhoneViewModel", "result json: ${GsonUtils.toJson(prices)}")
            ServiceLocator.get(DeviceAttrService::class.java)
                .setMyPriceOrder(prices)
        }

    }


    fun deviceAttr() {
        viewModelScope.launch {
            val res = mModel?.getDeviceAttr()
            ServiceLocator.get(DeviceAttrService::class.java)
                .setDeviceAttr(res?.data)
        }
    }

    /**
     * The return inside forEach leaves the whole method at the first record matching both area and
     * cardType. A null type or a null device list gives false.
     */
    private fun hasMatchingRecord(
        area: Area,
        type: DeviceInfo?,
        myDevices: List<Records>?
    ): Boolean {
        myDevices?.forEach { records ->
            if (records.area == area.area
                && type != null && records.cardType == type.cardType
            ) {
                return true
            }
        }
        return false
    }

    suspend fun getBannerList(): ApiResponse<List<BannerItem>>? {
        return mModel?.getBannerList()
    }

    suspend fun registerDevice(): ApiResponse<RegistResponse>? {
        // Returns null without a request when no model is set; otherwise it registers the device
        // under its Android ID.
        val model = mModel ?: return null
        val androidId = DeviceUtils.getAndroidID()
        return model.register(androidId)
    }

    suspend fun getUserInfo(): ApiResponse<UserInfo>? {
        val response = mModel?.getUserInfo()
        // A missing response or field is stored as 0 in the global UserState.
        val hasTradePwd = response?.data?.hasTradePwd ?: 0
        UserState.hasTradePwd = hasTradePwd
        return response
    }

    suspend fun checkTradePwd(tradePwd: String, noLock: Int): ApiResponse<Any>? {
        return mModel?.checkTradePwd(tradePwd, noLock)
    }

    suspend fun fetchBorrowDevice(): PhoneResponse? {
        val response = mModel?.getBorrowDevices()
        return response?.data
    }

    fun loadWalletBalance() {
        viewModelScope.launch {
            val uid = UserSession.uid
            val token = UserSession.token
            val wallet =
                mModel?.getMyWallet(uid, token)?.data
            // Falls back to a balance of 0 when the wallet request gives no data, and that value
            // is still pushed into PriceConfig.
            val balance = wallet?.usableMoney ?: 0
            ServiceLocator.get(PriceConfig::class.java)
                .setBalance(balance)
        }
    }

    suspend fun removeDevice(deviceId: String): ApiResponse<*>? {
        return mModel?.removeDevice(deviceId)
    }


    suspend fun unshareDevice(deviceId: String): ApiResponse<*>? {
        return mModel?.unshareDevice(deviceId)
    }

    suspend fun renameDevice(deviceId: String, alias: String): ApiResponse<*>? {
        return mModel?.renameDevice(alias, deviceId)
    }
}
