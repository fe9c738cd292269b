package com.ld.phone.activity

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import app.view2.ToastUtils2
import com.blankj.utilcode.util.SPUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.cloudsdk.entity.Rotation
import com.ld.common.R
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.common.bean.PhoneDevice
import com.ld.common.ext.getSerializableExtraCompat
import com.ld.common.listener.HWTextWatcher
import com.ld.phone.YunPhoneFragment
import com.ld.phone.databinding.ActivityYunPhoneControlBinding
import com.ld.phone.delegate.NativeInputDelegate
import com.ld.phone.dialog.PhoneOperationDialogLandscape
import com.ld.phone.dialog.PhoneOperationDialogPortrait
import com.ld.phone.dialog.SwitchDeviceDialog
import com.ld.phone.dialog.SwitchDeviceLandscapeDialog
import com.ld.phone.dialog.TimeoutDialog
import com.ld.phone.viewmodel.YunPhoneControlViewModel
import com.lxj.xpopup.XPopup
import constants.CacheKeys
import kotlinx.coroutines.launch
import me.kang.engine.hide
import me.kang.engine.show
import recorder.listener.CloudSession
import recorder.listener.PermissionStatus
import recorder.listener.RecorderListener
import settings.AppSettings
import telribex.manager.TelriBexManager

/**
 * The screen that plays a cloud phone (route /phone/control, the phone in extra "data"): the phone's
 * session plays in the render view, the operation menu (quality, navigation keys, switching phones,
 * restart, exit) opens from the menu button or back, and the phone's input field follows its keyboard.
 */
class YunPhoneControlActivity :
    ViewBindingActivity<YunPhoneControlViewModel, ActivityYunPhoneControlBinding>(ActivityYunPhoneControlBinding::inflate) {

    /** The session of the phone on screen; switching phones moves the render view to another one. */
    private var session: CloudSession? = null
    private lateinit var inputDelegate: NativeInputDelegate

    /** The phone screen's width:height, as the stream last reported it; kept unless full screen is on. */
    private var screenRatio = "9:16"

    override fun initView(savedInstanceState: Bundle?) {
        val device = getSerializableExtraCompat(intent, "data", PhoneDevice::class.java) ?: return finish()
        val textWatcher = HWTextWatcher(this, object : HWTextWatcher.TextChangeListener {
            override fun onTextInserted(insertedText: String) {
                session?.sendText(insertedText)
            }

            override fun onTextDeleted() {
                session?.sendKeyEvent(KeyEvent.KEYCODE_DEL)
            }
        })
        binding.c.addTextChangedListener(textWatcher)
        inputDelegate = NativeInputDelegate(window, binding, viewModel, this, textWatcher)
        binding.tvMenu.setOnClickListener { showOperationDialog() }
        switchMenuVisibility(true, AppSettings.getInstance().getBoolean("KEY_SHOW_PHONE_MENU", true))
        // Back closes the phone's keyboard first, then opens the menu, where the phone's own back key is.
        onBackPressedDispatcher.addCallback(this) {
            if (!inputDelegate.hideKeyboardIfVisible(this@YunPhoneControlActivity)) showOperationDialog()
        }
        viewModel.qualityLiveData.observe(this) {
            viewModel.saveHdQuality(it)
            session?.setVideoQuality(it)
        }
        viewModel.fullScreenLiveData.observe(this) {
            viewModel.setFullScreenDisplay(it)
            applyScreenSize()
        }
        applyScreenSize()
        play(device)
    }

    /** Plays the phone's session in the render view, connecting it first when the phone list has not. */
    private fun play(device: PhoneDevice) {
        viewModel.phoneDevice = device
        binding.tvState.setText(R.string.phone_connecting)
        binding.tvState.show()
        val phoneSession = TelriBexManager.getOrCreateSession(device.phoneId)
        if (!phoneSession.isConnected) YunPhoneFragment.connectTelriBex(device)
        session = phoneSession
        phoneSession.startPlay(binding.playerView, listener)
    }

    private fun switchDevice(device: PhoneDevice) {
        if (device.phoneId == viewModel.phoneDevice?.phoneId) return
        session?.closeClient(binding.playerView)
        play(device)
    }

    private fun applyScreenSize() {
        binding.j.updateLayoutParams<ConstraintLayout.LayoutParams> {
            dimensionRatio = if (viewModel.isFullScreenDisplay) null else screenRatio
        }
    }

    private fun showOperationDialog() {
        val dialog = if (isPortrait(resources)) {
            PhoneOperationDialogPortrait(this, viewModel)
        } else {
            PhoneOperationDialogLandscape(this, viewModel)
        }
        XPopup.Builder(this).asCustom(dialog).show()
    }

    private fun showError(code: Long, message: String?) {
        binding.tvState.text = getString(R.string.phone_connect_error, code, message.orEmpty())
        binding.tvState.show()
    }

    private val listener = object : RecorderListener() {
        override fun onStart() {
            binding.tvState.hide()
            session?.setUseRealKeyboard(SPUtils.getInstance().getBoolean(CacheKeys.KEY_USE_REAL_KEYBOARD, true))
        }

        // The stream's error and the device's error.
        override fun onSegmentEnd(success: Long, content: String?) = showError(success, content)

        override fun onFileStarted(success: Long, content: String?) = showError(success, content)

        // Round trip in ms, then the loss rate; the frame rate shows as the zoom readout.
        override fun onPositionChanged(id: Long, x: Float, y: Float) {
            viewModel.timestampLiveData.postValue(id)
            viewModel.scaleLiveData.postValue(x)
        }

        override fun onZoomChanged(currentZoom: Float, maxZoom: Float) {
            viewModel.zoomLiveData.postValue(currentZoom)
        }

        // No input for the configured time: the timeout dialog leaves the phone unless the user stays.
        override fun onReady() {
            TimeoutDialog.show(supportFragmentManager) { finish() }
        }

        // The phone's keyboard: shown or hidden, with its input type.
        override fun onPackageEvent(success: Boolean, content: String, packageName: String, code: Int, extra: Int) {
            inputDelegate.updateInput(code, success, true)
        }

        override fun onOrientationChanged(orientation: Rotation) {
            requestedOrientation = if (orientation == Rotation.kRotation_90 || orientation == Rotation.kRotation_270) {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }

        override fun onSizeChanged(width: Int, height: Int) {
            screenRatio = "$width:$height"
            applyScreenSize()
        }

        override fun onRequestAudioPermission(status: PermissionStatus?) {
            viewModel.requestPermission("MICROPHONE") { status?.onPermissionGranted(this@YunPhoneControlActivity) }
        }

        override fun onRequestCameraPermission(status: PermissionStatus?) {
            viewModel.requestPermission("CAMERA") { status?.onPermissionGranted(this@YunPhoneControlActivity) }
        }
    }

    fun showSwitchPortraitDialog() = SwitchDeviceDialog.show(supportFragmentManager, ::switchDevice)

    fun showSwitchLandscapeDialog() = SwitchDeviceLandscapeDialog.show(supportFragmentManager, ::switchDevice)

    /** Asks for the microphone and the camera, which the phone's apps can then use. */
    fun requestMediaPermission() {
        viewModel.requestPermission("MICROPHONE") { viewModel.requestPermission("CAMERA") {} }
    }

    fun switchMenuVisibility(portrait: Boolean, show: Boolean) {
        binding.tvMenu.isVisible = show
    }

    fun restartDevice() {
        lifecycleScope.launch {
            val result = viewModel.getPhoneDetail()
            if (result?.isSuccess() == true) {
                ToastUtils2.showRes(R.string.phone_device_restart_content)
                LiveEventBus.get<Any>("EVENT_REFRESH_PHONE_RESTART").post(Any())
                finish()
            } else {
                ToastUtils2.show(result?.msg)
            }
        }
    }

    // The navigation keys of the phone: back, home, recent apps.
    fun clickFirstButton() = session?.sendKeyEvent(KeyEvent.KEYCODE_BACK)

    fun clickSecondButton() = session?.sendKeyEvent(KeyEvent.KEYCODE_HOME)

    fun clickThirdButton() = session?.sendKeyEvent(KeyEvent.KEYCODE_APP_SWITCH)

    override fun onDestroy() {
        session?.closeClient(binding.playerView)
        super.onDestroy()
    }
}
