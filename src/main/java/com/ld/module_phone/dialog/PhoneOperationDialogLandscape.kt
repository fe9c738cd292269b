/*
 * A landscape side drawer that acts as the control panel for a cloud phone session. It shows the
 * server area, alias and device id from the view model, colours live ping and packet-loss
 * readings, and offers stream quality choice, menu toggling, recording, shooting, voice-to-text,
 * sharing, restart and exit. onCreate binds the inflated layout and wires every control; most
 * actions are forwarded to the hosting control activity through phoneActivity, so with any other
 * host those calls do nothing. Actions that leave the panel dismiss it first, wait 200 ms on the
 * main dispatcher, then call the activity.
 */
package com.ld.module_phone.dialog

import android.content.Context
import android.graphics.Color
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SpanUtils
import com.ld.common.ui.dialog.CommonDialog2
import com.ld.common.utils.ClipboardUtils
import com.ld.module_phone.activity.YunPhoneControlActivity
import com.ld.module_phone.viewmodel.YunPhoneControlViewModel
import com.ld.phone.databinding.DialogPhoneOperationLandscapeBinding
import com.lxj.xpopup.core.DrawerPopupView
import constants.PhoneConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import settings.AppSettings as SpUtils
import java.util.Locale

/**
 * Delegating CoroutineScope to MainScope makes every launch below run on the main dispatcher, so
 * those blocks can dismiss the popup and call into the activity directly.
 */
class PhoneOperationDialogLandscape constructor(context: Context) : DrawerPopupView(context),
    CoroutineScope by MainScope() {
    /**
     * Assigned at the start of onCreate; setQualitySelectBackground and every listener rely on it
     * being bound before they run.
     */
    private lateinit var mBinding: DialogPhoneOperationLandscapeBinding
    /**
     * Stays null when the one-argument constructor is used; then quality taps only repaint, no
     * observers attach, and the device labels fall back to null-derived text.
     */
    private var viewModel: YunPhoneControlViewModel? = null

    constructor(context: Context, viewModel: YunPhoneControlViewModel) : this(context) {
        this.viewModel = viewModel
    }


    //获取当前activity
    private val phoneActivity: YunPhoneControlActivity?
        get() = if (activity is YunPhoneControlActivity) {
            activity as YunPhoneControlActivity?
        } else null

    override fun onCreate() {
        super.onCreate()
        // popupImplView holds the layout returned by getImplLayoutId, so the binding must match
        // that layout.
        mBinding = DialogPhoneOperationLandscapeBinding.bind(popupImplView)
        // The area is upper-cased with Locale.ROOT so the result does not vary with the device
        // language, e.g. "hk" becomes "HK".
        mBinding.tvServer.text =
            context.getString(com.ld.common.R.string.phone_server) + ":" + viewModel?.deviceInfo?.area?.uppercase(Locale.ROOT)
        mBinding.tvAlias.text = viewModel?.deviceInfo?.alias
        // Calling toString on a nullable value yields the text "null" when the view model or
        // device id is missing.
        mBinding.tvDeviceId.text = viewModel?.deviceInfo?.deviceId.toString()
        mBinding.ivCopy.setOnClickListener { view ->
            ClipboardUtils.copyText(
                context, mBinding.tvDeviceId.text.toString()
            )
        }
        // The observers are registered only when the host is the control activity, and they follow
        // the popup's lifecycle.
        if (activity is YunPhoneControlActivity) {
            // Ping colouring: 100 or less is green, 400 or more is red, anything between is
            // orange; e.g. 250 ms shows orange. Each branch overwrites the initial value.
            viewModel?.pingLiveData?.observe(this) { it ->
                var pingLevel = Color.parseColor("#04CE31")
                if (it <= 100) {
                    pingLevel = Color.parseColor("#04CE31")
                } else if (it >= 400) {
                    pingLevel = Color.parseColor("#FF3A0F")
                } else {
                    pingLevel = Color.parseColor("#FF7816")
                }
                SpanUtils.with(mBinding.tvDelay)
                    .a(context?.getString(com.ld.common.R.string.server_delay) + ":").G(Color.WHITE)
                    .a("$it").G(pingLevel).a("ms").G(pingLevel).p()
            }
            // Loss colouring: below 10 is green, above 20 is red, and 10 to 20 inclusive is
            // orange; e.g. 20 shows orange, 21 red.
            viewModel?.packageLossLiveData?.observe(this) {
                var pingLevel = Color.parseColor("#04CE31")
                if (it < 10) {
                    pingLevel = Color.parseColor("#04CE31")
                } else if (it > 20) {
                    pingLevel = Color.parseColor("#FF3A0F")
                } else {
                    pingLevel = Color.parseColor("#FF7816")
                }
                SpanUtils.with(mBinding.tvLossRate)
                    .a(context.getString(com.ld.common.R.string.phone_device_loss_rate)).G(Color.WHITE).a("$it")
                    .G(pingLevel).a("%").G(pingLevel).p()
            }
        }
        //清晰度选择
        mBinding.tvQuality0.setOnClickListener { view ->
            setQualitySelectBackground(0)
            // postValue hands the choice to observers asynchronously, while the highlight above is
            // painted at once.
            viewModel?.qualityLiveData?.postValue(PhoneConstants.QUALITY_LIST[0])
        }
        mBinding.tvQuality1.setOnClickListener { view ->
            setQualitySelectBackground(1)
            viewModel?.qualityLiveData?.postValue(PhoneConstants.QUALITY_LIST[1])
        }
        mBinding.tvQuality2.setOnClickListener { view ->
            setQualitySelectBackground(2)
            viewModel?.qualityLiveData?.postValue(PhoneConstants.QUALITY_LIST[2])
        }
        mBinding.tvQuality3.setOnClickListener { view ->
            setQualitySelectBackground(3)
            viewModel?.qualityLiveData?.postValue(PhoneConstants.QUALITY_LIST[3])
        }
        // Finishes whatever activity hosts the popup, not only the control activity.
        mBinding.ivBack.setOnClickListener { view -> activity.finish() }
        //显示或隐藏按钮
        if (SpUtils.getInstance().getBoolean("KEY_SHOW_PHONE_MENU", true)) {
            mBinding.ivShowMenu.setImageResource(com.ld.phone.R.drawable.ic_phone_device_hide)
            mBinding.tvShowMenu.text = "Hide"
        } else {
            mBinding.ivShowMenu.setImageResource(com.ld.phone.R.drawable.ic_phone_device_show)
            mBinding.tvShowMenu.text = "Show"
        }
        // The flag is read again at tap time, so the result is a toggle: the activity is told the
        // new visibility and the opposite value is stored before the popup closes.
        mBinding.layoutShowMenu.setOnClickListener { view ->
            if (SpUtils.getInstance().getBoolean("KEY_SHOW_PHONE_MENU", true)) {
                phoneActivity?.showPhoneMenu(false, false)
                SpUtils.getInstance().putBoolean("KEY_SHOW_PHONE_MENU", false)
            } else {
                phoneActivity?.showPhoneMenu(false, true)
                SpUtils.getInstance().putBoolean("KEY_SHOW_PHONE_MENU", true)
            }
            dismiss()
        }
        //录屏
        mBinding.layoutScreenRecord.setOnClickListener { view ->
            launch {
                // The 200 ms pause lets the drawer start closing before the activity begins the
                // action.
                dismiss()
                delay(200)
                phoneActivity?.startScreenRecord()
            }
        }
        //拍摄
        mBinding.layoutShoot.setOnClickListener { view ->
            launch {
                dismiss()
                delay(200)
                phoneActivity?.startShoot()
            }
        }
        //语音2文字
        mBinding.layoutVoiceToText.setOnClickListener { view ->
            launch {
                dismiss()
                delay(200)
                phoneActivity?.startVoiceToText()
            }
        }
        //设置默认清晰度
        when (viewModel?.currentQuality) {
            PhoneConstants.QUALITY_LIST[0] -> {
                setQualitySelectBackground(0)
            }
            PhoneConstants.QUALITY_LIST[1] -> {
                setQualitySelectBackground(1)
            }
            PhoneConstants.QUALITY_LIST[2] -> {
                setQualitySelectBackground(2)
            }
            PhoneConstants.QUALITY_LIST[3] -> {
                setQualitySelectBackground(3)
            }
            else -> setQualitySelectBackground(3)
        }
        //分享到
        mBinding.layoutShareTo.setOnClickListener { view -> phoneActivity?.shareTo() }
        //分享后退
        mBinding.layoutShareBack.setOnClickListener { view -> phoneActivity?.shareBack() }
        //重启设备
        mBinding.layoutRestart.setOnClickListener { view ->
            val topActivity = ActivityUtils.getTopActivity()
            // The confirmation needs the top activity's fragment manager, so the prompt appears
            // only when that activity is the control activity.
            if (topActivity is YunPhoneControlActivity) {
                CommonDialog2.showDialog(
                    topActivity.supportFragmentManager,
                    context.getString(com.ld.common.R.string.tip),
                    context.getString(com.ld.common.R.string.phone_restart_device_tips),
                    context.getString(com.ld.common.R.string.common_confirm),
                    context.getString(com.ld.common.R.string.game_page_cancel),
                    onConfirm = {
                        launch {
                            // Confirming follows the same close, wait and call order as the other
                            // actions.
                            dismiss()
                            delay(200)
                            phoneActivity?.restartDevice()
                        }
                    }
                )
            }
        }
        //退出云机
        mBinding.layoutExit.setOnClickListener {
            // The activity is told to exit before the drawer is dismissed.
            phoneActivity?.exitPhone()
            dismiss()
        }
    }

    /**
     * Supplies the drawer content layout that onCreate binds.
     */
    override fun getImplLayoutId(): Int {
        return com.ld.phone.R.layout.dialog_phone_operation_landscape
    }

    /**
     * Paints the chosen option purple and the other three dark; a level outside 0 to 3 leaves all
     * four colours unchanged.
     */
    private fun setQualitySelectBackground(level: Int) {
        if (level == 0) {
            mBinding.tvQuality0.helper.setBackgroundColorNormal(Color.parseColor("#5131E8"))
            mBinding.tvQuality1.helper.setBackgroundColorNormal(Color.parseColor("#212123"))
            mBinding.tvQuality2.helper.setBackgroundColorNormal(Color.parseColor("#212123"))
            mBinding.tvQuality3.helper.setBackgroundColorNormal(Color.parseColor("#212123"))
        } else if (level == 1) {
            mBinding.tvQuality0.helper.setBackgroundColorNormal(Color.parseColor("#212123"))
            mBinding.tvQuality1.helper.setBackgroundColorNormal(Color.parseColor("#5131E8"))
            mBinding.tvQuality2.helper.setBackgroundColorNormal(Color.parseColor("#212123"))
            mBinding.tvQuality3.helper.setBackgroundColorNormal(Color.parseColor("#212123"))
        } else if (level == 2) {
            mBinding.tvQuality0.helper.setBackgroundColorNormal(Color.parseColor("#212123"))
            mBinding.tvQuality1.helper.setBackgroundColorNormal(Color.parseColor("#212123"))
            mBinding.tvQuality2.helper.setBackgroundColorNormal(Color.parseColor("#5131E8"))
            mBinding.tvQuality3.helper.setBackgroundColorNormal(Color.parseColor("#212123"))
        } else if (level == 3) {
            mBinding.tvQuality0.helper.setBackgroundColorNormal(Color.parseColor("#212123"))
            mBinding.tvQuality1.helper.setBackgroundColorNormal(Color.parseColor("#212123"))
            mBinding.tvQuality2.helper.setBackgroundColorNormal(Color.parseColor("#212123"))
            mBinding.tvQuality3.helper.setBackgroundColorNormal(Color.parseColor("#5131E8"))
        }
    }
}
