/*
 * Drives the side tasks of the cloud-phone control screen: it pushes the local camera and
 * microphone to the remote device through LdCloudSdkApi, keeps a quality choice per device in app
 * settings, and wraps model calls for device data. Camera and microphone starts follow one
 * pattern: if permission is held the SDK is called, otherwise a request runs, and a denial opens a
 * dialog that can send the user to app settings. The isGotoCameraSetting and isGotoRecordSetting
 * flags carry that trip to settings back to startCameraStream. The activity must call
 * startCameraStream so the start is retried on resume.
 */
package com.ld.module_phone.viewmodel

import session.UserSession
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.ld.common.R
import com.ld.common.arch.base.android.BaseViewModel
import com.ld.common.bean.LdSdkServerPushMsgInfo
import com.ld.common.bean.Records
import com.ld.common.ui.dialog.CommonDialog2
import com.ld.common.utils.AppLog
import com.ld.common.utils.md5
import com.ld.module_phone.activity.YunPhoneControlActivity
import com.ld.module_phone.model.YunPhoneControlModel
import com.ld.network.entity.ApiResponse
import com.ld.sdk_api.LdCloudSdkApi
import com.lxj.xpopup.util.XPermission
import constants.PhoneConstants
import kotlinx.coroutines.launch
import me.kang.engine.getResString
import settings.AppSettings as SpUtils

class YunPhoneControlViewModel : BaseViewModel<YunPhoneControlModel>() {
    var mConnectInfo: LdCloudSdkApi.ConnectInfo? = null
    var deviceInfo: Records? = null
    var cameraInfo: LdSdkServerPushMsgInfo? = null
    /**
     * Set only when the user confirms the camera dialog, and cleared once startCameraStream
     * retries.
     */
    var isGotoCameraSetting = false //判断界面是否到过摄像头设置
    var isGotoRecordSetting = false //判断界面是否到过录音设置

    /**
     * Last facing passed to openCamera, so the retry after settings reopens the same camera.
     */
    private var isFrontCamera = false

    /**
     * Guards against a second microphone request while one is pending; cleared on both grant and
     * denial.
     */
    private var isMicroPerRequest = false

    //麦克风状态
    var microphoneInfo: LdSdkServerPushMsgInfo? = null
    val pingLiveData = MutableLiveData<Int>()
    val packageLossLiveData = MutableLiveData<Int>()

    /**
     * Read from settings once per ViewModel on first access, defaulting to true when the key is
     * absent.
     */
    val isUseRealKeyboard: Boolean by lazy { SpUtils.getInstance().getBoolean(PhoneConstants.USE_REAL_KEYBOARD_KEY, true) }

    //画质
    val qualityLiveData = MutableLiveData<Int>()

    /**
     * Delegates to the model's restartDevice with the current device id, or an empty string when
     * no device is set, and yields null if no model is attached.
     */
    suspend fun getDeviceStatus(): ApiResponse<*>? {
        return mModel?.restartDevice(deviceInfo?.deviceId ?: "")
    }

    /**
     * Each time the activity reaches RESUMED, such as on return from the settings screen, the
     * flags are checked. Each flag is cleared before its start call, so one trip to settings
     * triggers at most one retry.
     */
    fun startCameraStream(activity: YunPhoneControlActivity){
        activity.lifecycleScope.launch {
            activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                if (isGotoCameraSetting && PermissionUtils.isGranted("CAMERA")) {
                    isGotoCameraSetting = false
                    openCamera(activity,isFrontCamera)
                }
                if (isGotoRecordSetting && PermissionUtils.isGranted("MICROPHONE")) {
                    isGotoRecordSetting = false
                    startRecording(activity)
                }
            }
        }
    }


    /**
     * Quality is stored in one shared map keyed by device id, so every device keeps its own value
     * under the same settings key.
     */
    fun saveHdQuality(quality: Int) {
        val map = SpUtils.getInstance().getMap("PREF_KEY_PHONE_HD_QUALITY") ?: mutableMapOf()
        map[deviceInfo?.deviceId] = quality
        SpUtils.getInstance().putMap("PREF_KEY_PHONE_HD_QUALITY", map)
    }

    /**
     * Returns null when there is no model, no response, or no data in the response.
     */
    suspend fun requestDeviceInfo(deviceId: String): Records? {
        return mModel?.let { model ->
            model.getDeviceInfo(deviceId)?.let {
                return@let it.data
            }
        } ?: run {
            null
        }
    }

    /**
     * The session token is hashed with md5 and lowercased, so the result is the same whatever case
     * md5 returns.
     */
    fun getMd5Token(): String {
        val md5Token = UserSession.token.md5().lowercase()
        return md5Token
    }

    /**
     * Reads the system-wide Resources configuration rather than the activity's own.
     */
    fun isPortrait(): Boolean =
        Resources.getSystem().configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    /**
     * Yields the records list from the model's device page, or null at any missing level.
     */
    suspend fun fetchMyDeviceList(): ArrayList<Records>? {
        return mModel?.let { model ->
            model.getMyDevice()?.let {
                return@let it.data?.records
            }
        } ?: run {
            null
        }
    }

    /**
     * Without cameraInfo the stream falls back to 1280 by 720. Without permission it requests it
     * and calls itself again on grant, which then takes the granted branch.
     */
    fun openCamera(activity: YunPhoneControlActivity,isFront: Boolean) {
        isFrontCamera = isFront
        if (PermissionUtils.isGranted("CAMERA")) {
            val width = cameraInfo?.width ?: 1280
            val height = cameraInfo?.height ?: 720
            try {
                LdCloudSdkApi.instance().StartPushCamera(
                    "YOUR_APP_ID",
                    deviceInfo?.deviceId.toString(),
                    isFront,
                    width,
                    height,
                    3000000
                )
            } catch (e: Throwable) {
                // Any failure thrown by the SDK call only shows a short toast; no state is rolled
                // back.
                ToastUtils.showShort("Failed")
            }
        } else {
            requestCameraPermission(activity){
                openCamera(activity,isFront)
            }
        }
    }

    /**
     * Takes size and facing from a pushed message: facing equal to 1 fills the same argument that
     * openCamera fills with isFront. This path does not update isFrontCamera.
     */
    fun openCameraWithInfo(activity:YunPhoneControlActivity, info: LdSdkServerPushMsgInfo) {
        if (PermissionUtils.isGranted("CAMERA")) {
            try {
                LdCloudSdkApi.instance().StartPushCamera(
                    "YOUR_APP_ID",
                    deviceInfo?.deviceId.toString(),
                    info.facing == 1,
                    info.width,
                    info.height,
                    3000000
                )
            } catch (e: Throwable) {
                ToastUtils.showShort("Failed")
            }
        } else {
            requestCameraPermission(activity){
                openCameraWithInfo(activity, info)
            }
        }
    }

    fun startRecording(activity:YunPhoneControlActivity) {
        if (PermissionUtils.isGranted("MICROPHONE")) {
            val ip =
                LdCloudSdkApi.instance().native_get_ip_tob("YOUR_APP_ID", deviceInfo?.deviceId.toString())

            val port =
                LdCloudSdkApi.instance().native_get_port_tob("YOUR_APP_ID", deviceInfo?.deviceId.toString())
            try {
                // The recorder uses the port one above the one the SDK reports, for example 9001
                // when native_get_port_tob returns 9000. Without microphoneInfo, devtype is 0.
                LdCloudSdkApi.instance().StartPushRecoder(UserSession.uid, UserSession.token, ip, port + 1, microphoneInfo?.devtype ?: 0)
            } catch (e: Throwable) {
                AppLog.error("openRecord fail: ${e.message}")
            }
        } else {
            // Denied permission goes through the guarded request, which calls startRecording again
            // once permission is granted.
            requestRecordPermission(activity)
        }
    }

    fun getQuality(): Int {
       val map = SpUtils.getInstance().getMap("PREF_KEY_PHONE_HD_QUALITY") ?: mutableMapOf()
       // With no stored value for this device, the third entry of HD_QUALITY_OPTIONS is returned.
       return map[deviceInfo?.deviceId] ?: PhoneConstants.HD_QUALITY_OPTIONS[2]
    }

    /**
     * onGranted is the retry to run once permission is given. A denial only shows the dialog and
     * does not call it.
     */
    private fun requestCameraPermission(activity:YunPhoneControlActivity,onGranted: () -> Unit) {
        PermissionUtils.permission("CAMERA").callback(object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                onGranted.invoke()
            }

            override fun onDenied() {
                CommonDialog2
                    .show(
                        activity.supportFragmentManager,
                        activity.getString(R.string.tip),
                        getResString(R.string.camera_permission_dialog,activity),
                        activity.getString(R.string.setting),
                        activity.getString(R.string.game_page_cancel),
                        onConfirmClick = {
                            isGotoCameraSetting = true
                            ActivityUtils.startActivity(IntentUtils.getLaunchAppDetailsSettingsIntent(activity.packageName))
                        },
                        onCancelClick = {
                            isGotoCameraSetting = false
                        }
                    )

            }
        }).request()
    }

    fun requestRecordPermission(activity:YunPhoneControlActivity) {
        if (isMicroPerRequest) return
        isMicroPerRequest = true
        PermissionUtils.permission("MICROPHONE").callback(object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                // Recording starts before the guard is reset, and since permission is now held,
                // startRecording does not come back here.
                startRecording(activity)
                isMicroPerRequest = false
            }

            override fun onDenied() {
                isMicroPerRequest = false
                CommonDialog2
                    .show(
                        activity.supportFragmentManager,
                        activity.getString(R.string.tip),
                        activity.getString(R.string.record_permission_dialog),
                        activity.getString(R.string.setting),
                        activity.getString(R.string.game_page_cancel),
                        onConfirmClick = {
                            isGotoRecordSetting = true
                            ActivityUtils.startActivity(IntentUtils.getLaunchAppDetailsSettingsIntent(activity.packageName))
                        },
                        onCancelClick = {
                            isGotoRecordSetting = false
                        }
                    )
            }
        }).request()
    }

    fun requestSaveScreenshot(onGrant: () -> Unit, onDenied: (List<String>?, List<String>?) -> Unit) {
        val onPermissionGrantedBlock = {
            onGrant()
        }
        // Above API 32 the grant callback runs at once, with no storage request.
        if (Build.VERSION.SDK_INT > 32) {
            onPermissionGrantedBlock()
        } else {
            XPermission.create(Utils.getApp(), "STORAGE")
                .callback(StoragePermissionListener(onGrant, onDenied))
                .request()
        }
    }

    /**
     * Bridges the XPermission result to the two lambdas given to requestSaveScreenshot.
     */
    private class StoragePermissionListener(
        private val onGrant: () -> Unit,
        private val onDenied: (List<String>?, List<String>?) -> Unit
    ) : XPermission.FullCallback {
        override fun onGranted(permissions: MutableList<String>?) {
            onGrant()
        }

        override fun onDenied(noPermissions: MutableList<String>?, noPermissionsForever: MutableList<String>?) {
            // The argument order is swapped: callers get the permanently denied list first, then
            // the list of all denied permissions.
            onDenied.invoke(noPermissionsForever, noPermissions)
        }
    }
}
