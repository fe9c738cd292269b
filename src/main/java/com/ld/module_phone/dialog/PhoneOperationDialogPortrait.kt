/*
 * A bottom popup that shows the cloud phone's server area, alias and device id, live delay and
 * packet loss, a four-way quality picker and buttons for device actions. Display data comes from
 * the optional view model given to the secondary constructor. Actions go to the host activity
 * through getPhoneActivity, so they do nothing when the host is another activity. onCreate must
 * bind the layout before any handler runs. Several handlers dismiss first, wait 200 ms in the
 * main-thread scope, then call the activity; the preference KEY_SHOW_PHONE_MENU, default true,
 * records whether the phone menu is shown.
 */
package com.ld.module_phone.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SpanUtils
import com.ld.common.ui.dialog.CommonDialog2
import com.ld.common.utils.ClipboardUtils
import com.ld.module_phone.activity.YunPhoneControlActivity
import com.ld.module_phone.viewmodel.YunPhoneControlViewModel
import com.ld.phone.R
import com.ld.phone.databinding.DialogPhoneOperationBinding
import com.lxj.xpopup.core.BottomPopupView
import settings.AppSettings as SpUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import constants.QualityLevels
import kotlin.coroutines.CoroutineContext

class PhoneOperationDialogPortrait(context: Context) : BottomPopupView(context), CoroutineScope {
    /**
     * Backs coroutineContext, so every launch in the handlers runs on the main dispatcher.
     */
    private val scope = MainScope()
    /**
     * Stays null when only the primary constructor is used; then every view-model read yields null
     * and the quality picker falls back to index 3.
     */
    private var viewModel: YunPhoneControlViewModel? = null
    private lateinit var mBinding: DialogPhoneOperationBinding

    constructor(context: Context, viewModel: YunPhoneControlViewModel) : this(context) {
        this.viewModel = viewModel
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_phone_operation
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private fun getPhoneActivity(): YunPhoneControlActivity? {
        // Yields null for any other host, which turns each getPhoneActivity()?.call into a no-op.
        return if (activity is YunPhoneControlActivity) (activity as YunPhoneControlActivity) else null
    }

    override fun onCreate() {
        super.onCreate()
        // mBinding is lateinit, so it is set here before listeners are attached; a handler
        // reaching it earlier would throw.
        mBinding = DialogPhoneOperationBinding.bind(getPopupImplView())
        // The area is uppercased, e.g. "hk" becomes "HK" after the server label and colon.
        mBinding.tvServer.text =
            context.getString(
                com.ld.common.R.string.phone_server
            ) + ":" + viewModel?.deviceInfo?.area?.uppercase()
        mBinding.tvAlias.text = viewModel?.deviceInfo?.alias
        // onCopyClick reads this text back, so whatever is shown here is what gets copied.
        mBinding.tvDeviceId.text = viewModel?.deviceInfo?.deviceId.toString()
        mBinding.btnCopy.setOnClickListener { onCopyClick(it) }
        // The observers are only registered when the popup is hosted by YunPhoneControlActivity,
        // and they take the popup as lifecycle owner.
        if (activity is YunPhoneControlActivity) {
            // The popup is the lifecycle owner, so updates stop with the popup's lifecycle.
            viewModel?.pingLiveData?.observe(this) {
                // Delay colour bands: at most 100 gives #04CE31, at least 400 gives #FF3A0F,
                // anything between gives #FF7816; e.g. 250 ms is #FF7816.
                val color = if (it <= 100) Color.parseColor("#04CE31") else if (it >= 400) Color.parseColor("#FF3A0F") else Color.parseColor("#FF7816")
                SpanUtils.with(mBinding.tvDelay)
                    .append(context.getString(com.ld.common.R.string.server_delay) + ":").setForegroundColor(Color.WHITE)
                    .append(it.toString()).setForegroundColor(color)
                    .append("ms").setForegroundColor(color)
                    .create()
            }
            viewModel?.packageLossLiveData?.observe(this) {
                // Loss bands use strict bounds: below 10 is #04CE31, above 20 is #FF3A0F, and 10
                // through 20 inclusive is #FF7816; e.g. 15 is #FF7816.
                val color = if (it < 10) Color.parseColor("#04CE31") else if (it > 20) Color.parseColor("#FF3A0F") else Color.parseColor("#FF7816")
                SpanUtils.with(mBinding.tvLossRate)
                    .append(context.getString(com.ld.common.R.string.phone_device_loss_rate)).setForegroundColor(Color.WHITE)
                    .append(it.toString()).setForegroundColor(color)
                    .append("%").setForegroundColor(color)
                    .create()
            }
        }
        mBinding.qualityOne.setOnClickListener { onQualityOneClick(it) }
        mBinding.qualityTwo.setOnClickListener { onQualityTwoClick(it) }
        mBinding.qualityThree.setOnClickListener { onQualityThreeClick(it) }
        mBinding.qualityFour.setOnClickListener { onQualityFourClick(it) }
        mBinding.btnClose.setOnClickListener { onCloseClick(it) }
        QualityLevels.levels.apply {
            // Only the first three levels are matched; any other value, including null, highlights
            // the fourth button.
            when (viewModel?.quality) {
                this[0] -> setQualitySelectBackground(0)
                this[1] -> setQualitySelectBackground(1)
                this[2] -> setQualitySelectBackground(2)
                else -> setQualitySelectBackground(3)
            }
        }
        mBinding.btnChangeServer.setOnClickListener { onPhoneOptionOneClick(it) }
        mBinding.btnDeviceList.setOnClickListener { onPhoneOptionTwoClick(it) }
        // With the default of true, the first opening offers the hide option, since the menu is
        // taken as visible.
        if (SpUtils.getInstance().getBoolean("KEY_SHOW_PHONE_MENU", true)) {
            mBinding.ivMenu.setImageResource(R.drawable.ic_phone_device_hide)
            mBinding.tvMenu.text = context?.getString(com.ld.common.R.string.phone_device_hide)
        } else {
            mBinding.ivMenu.setImageResource(R.drawable.ic_phone_device_show)
            mBinding.tvMenu.text = context?.getString(com.ld.common.R.string.phone_device_show)
        }
        mBinding.btnMenu.setOnClickListener { onToggleMenuClick(it) }
        mBinding.btnReconnect.setOnClickListener { onDelayedReconnectClick(it) }
        mBinding.btnFirstAction.setOnClickListener { onFirstDelayedActionClick(it) }
        mBinding.btnSecondAction.setOnClickListener { onSecondDelayedActionClick(it) }
        mBinding.btnRestart.setOnClickListener { onRestartDeviceClick(it) }
        mBinding.btnDisconnect.setOnClickListener { onDisconnectClick(it) }
    }

    /**
     * 显示隐藏菜单按钮
     * */
    private fun onToggleMenuClick(view: View?) {
        // Flips the stored flag: the activity is told the new visibility in the second argument,
        // then the preference is saved so the next opening shows the opposite label.
        if (SpUtils.getInstance().getBoolean("KEY_SHOW_PHONE_MENU", true)) {
            getPhoneActivity()?.updatePhoneMenu(true, false)
            SpUtils.getInstance().putBoolean("KEY_SHOW_PHONE_MENU", false)
        } else {
            getPhoneActivity()?.updatePhoneMenu(true, true)
            SpUtils.getInstance().putBoolean("KEY_SHOW_PHONE_MENU", true)
        }
        dismiss()
    }

    /**
     * Returns the launched Job; the action runs only after dismiss and a 200 ms pause.
     */
    private fun onSecondDelayedActionClick(it: View) = launch {
        dismiss()
        delay(200)
        getPhoneActivity()?.runSecondAction()
    }

    private fun onFirstDelayedActionClick(it: View) = launch {
        dismiss()
        delay(200)
        getPhoneActivity()?.runFirstAction()
    }

    private fun onRestartDeviceClick(view: View?) {
        // Returns silently when there is no top activity; the confirmation dialog is hosted on the
        // top activity's fragment manager only when it is YunPhoneControlActivity.
        val topActivity = (ActivityUtils.getTopActivity() ?: return)
        if (topActivity is YunPhoneControlActivity) {
            CommonDialog2.show(
                supportFragmentManager = topActivity.supportFragmentManager,
                title = context.getString(com.ld.common.R.string.tip),
                content = context.getString(com.ld.common.R.string.phone_restart_device_tips),
                confirm = context.getString(com.ld.common.R.string.common_confirm),
                cancel = context.getString(com.ld.common.R.string.game_page_cancel),
                onConfirm = {
                    launch {
                        // Runs only on confirm, with the same dismiss-then-200 ms sequence as the
                        // other delayed actions.
                        dismiss()
                        delay(200)
                        getPhoneActivity()?.restartDevice()
                    }
                })
        }
    }

    private fun onPhoneOptionOneClick(view: View?) {
        // Does not dismiss the popup, unlike most other actions.
        getPhoneActivity()?.changeServer()
    }

    private fun onDelayedReconnectClick(it: View) = launch {
        dismiss()
        delay(200)
        getPhoneActivity()?.reconnect()
    }

    private fun onPhoneOptionTwoClick(view: View?) {
        getPhoneActivity()?.showDeviceList()
    }

    private fun onDisconnectClick(view: View?) {
        // Here the activity call comes before dismiss and without a delay.
        getPhoneActivity()?.disconnect()
        dismiss()
    }

    /**
     * 关闭所在的Activity
     * */
    private fun onCloseClick(view: View?) {
        // Finishes the host activity directly; the popup is not dismissed first.
        activity.finish()
    }

    /**
     * 画质1
     * */
    private fun onQualityOneClick(view: View?) {
        setQualitySelectBackground(0)
        // The highlight changes at once, but postValue delivers the level to observers
        // asynchronously on the main thread; viewModel.quality itself is not written here.
        viewModel?.qualityLiveData?.postValue(QualityLevels.levels[0])
    }

    /**
     * 画质2
     * */
    private fun onQualityTwoClick(view: View?) {
        setQualitySelectBackground(1)
        // Same as the first level, using index 1 for both the highlight and QualityLevels.levels.
        viewModel?.qualityLiveData?.postValue(QualityLevels.levels[1])
    }

    /**
     * 画质3
     * */
    private fun onQualityThreeClick(view: View?) {
        setQualitySelectBackground(2)
        // Same pattern with index 2.
        viewModel?.qualityLiveData?.postValue(QualityLevels.levels[2])
    }

    /**
     * 画质4
     * */
    private fun onQualityFourClick(view: View?) {
        setQualitySelectBackground(3)
        // Same pattern with index 3, the level also chosen by default when quality matches none of
        // the first three.
        viewModel?.qualityLiveData?.postValue(QualityLevels.levels[3])
    }

    /**
     * 设置画质选中背景
     * */
    private fun setQualitySelectBackground(index: Int) {
        // Exactly one button gets #5131E8 and the other three #212123; an index outside 0 to 3
        // leaves all colours unchanged.
        when (index) {
            0 -> {
                mBinding.qualityOne.helper.setBackgroundColorNormal(Color.parseColor("#5131E8"))
                mBinding.qualityTwo.helper.setBackgroundColorNormal(Color.parseColor("#212123"))
                mBinding.qualityThree.helper.setBackgroundColorNormal(Color.parseColor("#212123"))
                mBinding.qualityFour.helper.setBackgroundColorNormal(Color.parseColor("#212123"))
            }
            1 -> {
                mBinding.qualityOne.helper.setBackgroundColorNormal(Color.parseColor("#212123"))
                mBinding.qualityTwo.helper.setBackgroundColorNormal(Color.parseColor("#5131E8"))
                mBinding.qualityThree.helper.setBackgroundColorNormal(Color.parseColor("#212123"))
                mBinding.qualityFour.helper.setBackgroundColorNormal(Color.parseColor("#212123"))
            }
            2 -> {
                mBinding.qualityOne.helper.setBackgroundColorNormal(Color.parseColor("#212123"))
                mBinding.qualityTwo.helper.setBackgroundColorNormal(Color.parseColor("#212123"))
                mBinding.qualityThree.helper.setBackgroundColorNormal(Color.parseColor("#5131E8"))
                mBinding.qualityFour.helper.setBackgroundColorNormal(Color.parseColor("#212123"))
            }
            3 -> {
                mBinding.qualityOne.helper.setBackgroundColorNormal(Color.parseColor("#212123"))
                mBinding.qualityTwo.helper.setBackgroundColorNormal(Color.parseColor("#212123"))
                mBinding.qualityThree.helper.setBackgroundColorNormal(Color.parseColor("#212123"))
                mBinding.qualityFour.helper.setBackgroundColorNormal(Color.parseColor("#5131E8"))
            }
        }
    }

    /**
     * 拷贝
     */
    private fun onCopyClick(view: View?) {
        // Copies the displayed device id text, not a value read from the view model.
        ClipboardUtils.copyText(context, mBinding.tvDeviceId.text.toString())
    }
}
