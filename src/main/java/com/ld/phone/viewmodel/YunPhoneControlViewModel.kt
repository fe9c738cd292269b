/*
 * Holds the state for one cloud phone control screen: the chosen device, gesture and window flags,
 * and LiveData for scale, zoom, quality and full-screen display. Two settings are stored in
 * AppSettings: a global full-screen flag and a per-phone quality map keyed by phone id. Device
 * lists and the device action go through the model. Permission requests are wrapped in XPermission
 * callbacks. phoneDevice should be set before hdQuality, saveHdQuality or getPhoneDetail are used,
 * or they fall back to the "null" key and id 0.
 */
package com.ld.phone.viewmodel

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import androidx.lifecycle.MutableLiveData
import constants.CacheKeys
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.SPUtils
import com.ld.common.arch.base.android.BaseViewModel
import com.ld.common.bean.PhoneDevice
import com.ld.phone.model.YunPhoneControlModel
import com.lxj.xpopup.util.XPermission
import settings.AppSettings

class YunPhoneControlViewModel: BaseViewModel<YunPhoneControlModel>() {
    /**
     * Read from SPUtils only on the first getLazyFlag call and then cached for this view model, so
     * later writes to the key are not seen; an absent key gives true.
     */
    private val lazyFlag = lazy { SPUtils.getInstance().getBoolean(CacheKeys.LAZY_FLAG_KEY, true) }
    /**
     * Stays null until a caller assigns it; the quality and device calls below derive their key or
     * id from it.
     */
    var phoneDevice: PhoneDevice? = null
    // 底部浮窗控制
    var fullScreenMode = false
    // 旋转模式手势
    var rotateLocked = false
    //是否正在开启权限
    private var pendingFlag = false
    val timestampLiveData = MutableLiveData<Long>()

    //保持比例值
    val scaleLiveData = MutableLiveData<Float>()

    //变焦
    val zoomLiveData = MutableLiveData<Float>()

    //清晰度设置
    val qualityLiveData = MutableLiveData<Int>()
    //全屏显示
    val fullScreenLiveData = MutableLiveData<Boolean>()

    /**
     * Read again from AppSettings on every access, with false when the key is absent;
     * setFullScreenDisplay writes the same key.
     */
    val isFullScreenDisplay get() = AppSettings.getInstance().getBoolean("cloud_phone_full_screen_diaplay", false)

    fun setFullScreenDisplay(isDisplay: Boolean) = AppSettings.getInstance().putBoolean("cloud_phone_full_screen_diaplay", isDisplay)

    /**
     * Uses the system-wide Resources configuration rather than an Activity's, so the result comes
     * from the system configuration, not from this screen's own resources.
     */
    fun isPortrait() = Resources.getSystem().configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    fun getLazyFlag() = lazyFlag.value

    suspend fun getMyDevices(): List<PhoneDevice>? {
        val result = model.myDevice()
        // Null when the model returns no result, not only when data is null.
        return result?.data
    }

    val hdQuality: Int get() {
        // The stored map is cast unchecked; a missing map becomes a fresh empty map, so the lookup
        // below simply misses.
        val map: MutableMap<String, Int?> = AppSettings.getInstance().getMap("PREF_KEY_PHONE_HD_QUALITY") as MutableMap<String, Int?>? ?: mutableMapOf()
        // Qualities are stored in one map keyed by the phone id as text. For example, id 123 uses
        // key "123", and a null device uses key "null". A missing entry falls back to the first
        // defaultQualities value.
        return map.get(phoneDevice?.phoneId.toString()) ?: CacheKeys.defaultQualities[0]
    }

    fun saveHdQuality(index: Int) {
        val map: MutableMap<String, Int?> = AppSettings.getInstance().getMap("PREF_KEY_PHONE_HD_QUALITY") as MutableMap<String, Int?>? ?: mutableMapOf()
        // Uses the same key rule as hdQuality, so a value saved with no device is read back under
        // "null" for any later null device.
        map.put(phoneDevice?.phoneId.toString(), index)
        // The whole map is written back, keeping the entries of other phones.
        AppSettings.getInstance().putMap("PREF_KEY_PHONE_HD_QUALITY", map)
    }

    fun requestPermission(permission: String, onGrant: Function0<Unit>) {
        XPermission.create(Utils.getApp(), permission)
            .callback(object : XPermission.FullCallback {
                override fun onDenied(
                    quickGranted: List<String>,
                    deniedForever: List<String>,
                ) {
                    //denied
                }

                override fun onGranted(granted: List<String>) {
                    onGrant.invoke()
                }
            })
            .request()
    }

    /**
     * The callback gets the deniedForever list first and the quickGranted list second.
     */
    fun requestStoragePermission(onGrant: Function0<Unit>, onDenied: (deniedForever:List<String>,denied:List<String>)->Unit) {
        // Above S_V2 (API 32) no storage request is made and onGrant runs at once, so onDenied is
        // never called on API 33 and later.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            onGrant.invoke()
        } else {
            XPermission.create(Utils.getApp(), "STORAGE")
                .callback(object : XPermission.FullCallback {
                    override fun onDenied(
                        quickGranted: List<String>,
                        deniedForever: List<String>,
                    ) {
                        //denied
                        onDenied.invoke(deniedForever,quickGranted)
                    }

                    override fun onGranted(granted: List<String>) {
                        onGrant.invoke()
                    }
                })
                .request()
        }
    }

    /**
     * Passes a one-element array holding the current phone id, or 0 when phoneDevice or its id is
     * null, to model.restartDevice.
     */
    suspend fun getPhoneDetail() = model.restartDevice(longArrayOf(phoneDevice?.phoneId ?: 0))


    companion object {
        const val TAG = "YunPhoneControlViewModel"
    }
}
