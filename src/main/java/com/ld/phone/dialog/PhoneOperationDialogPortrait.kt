/*
 * Builds the bottom popup that the cloud phone control screen shows in portrait, and fills it from
 * the YunPhoneControlViewModel passed to the second constructor. When the host is
 * YunPhoneControlActivity, onCreate subscribes to the view model's ping, packet loss and zoom
 * LiveData. It lists the device resolutions as a single-choice grid and posts the picked quality
 * code back through qualityLiveData. The remaining buttons either write to the view model or
 * AppSettings, or call methods on the host activity through getPhoneActivity. Actions that call
 * the activity after closing the popup run in coroutines on the main-thread scope that this class
 * provides.
 */
package com.ld.phone.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ClickUtils
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.ld.common.R
import com.ld.common.ext.dp2px
import com.ld.common.ui.dialog.CommonDialog2
import com.ld.common.utils.ClipboardHelper
import com.ld.common.utils.YunGameDeviceKit
import com.ld.phone.activity.YunPhoneControlActivity
import com.ld.phone.databinding.DialogPhoneOperationBinding
import com.ld.phone.databinding.ItemPhoneQualityBinding
import com.ld.phone.viewmodel.YunPhoneControlViewModel
import com.lxj.xpopup.core.BottomPopupView
import constants.CacheKeys
import app.image.GlideUtils
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import settings.AppSettings

/**
 * @description 云手机操作窗口-竖屏模式
 */
class PhoneOperationDialogPortrait(context: Context) : BottomPopupView(context), CoroutineScope {

    /**
     * Assigned at the start of onCreate; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: DialogPhoneOperationBinding

    /**
     * 云手机详情数据
     */
    private var viewModel: YunPhoneControlViewModel? = null

    /**
     * With the primary constructor viewModel stays null, so the device fields show no model data
     * and the quality grid is skipped.
     */
    constructor(context: Context, viewModel: YunPhoneControlViewModel) : this(context) {
        this.viewModel = viewModel
    }

    /**
     * 查找选中的分辨率索引
     */
    private fun findSelectedIndex(hdQuality: Int, resolutions: List<String>): Int {
        // 根据画质代码找到对应的分辨率文本
        // 然后在原始数组中查找该文本的索引
        // 返回找到的索引，找不到则返回0(默认第一个)
        val resolutionText = CacheKeys.qualityCodes.entries.find { it.value == hdQuality }?.key ?: ""
        // find takes the first map entry whose code matches, and indexOf takes the first match in
        // the list; -1 from either miss becomes 0, so the first option is checked.
        return resolutions.indexOf(resolutionText).takeIf { it >= 0 } ?: 0
    }

    /**
     * XPopup inflates this layout into popupImplView, which onCreate then binds.
     */
    override fun getImplLayoutId(): Int = com.ld.phone.R.layout.dialog_phone_operation

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // Must run before every other mBinding use below.
        mBinding = DialogPhoneOperationBinding.bind(popupImplView)
        val deviceServer = context.getString(R.string.phone_server)
        val region = viewModel?.phoneDevice?.deviceArea
        mBinding.tvPhoneServer.text = "$deviceServer: $region"
        mBinding.tvDeviceName.text = viewModel?.phoneDevice?.name
        mBinding.tvPhoneId.text = "${viewModel?.phoneDevice?.phoneId}"
        // Copies the text currently shown, not the model field.
        mBinding.btnCopyPhoneId.setOnClickListener {
            // 复制设备ID
            ClipboardHelper.copyToClipboard(context, mBinding.tvPhoneId.text.toString())
        }
        // Only this host gets the live ping, loss and zoom observers; otherwise those views keep
        // their layout values.
        if (activity is YunPhoneControlActivity) {
            viewModel?.timestampLiveData?.observe(this) {
                val ping = it
                // The icon resource is picked from the ping value, and both spans get the same
                // color, so the number and "ms" match.
                val index = YunGameDeviceKit.wifiSignalIcon(ping)
                GlideUtils.loadResource(context, index, mBinding.ivWifiSignal)
                val textColor = YunGameDeviceKit.pingColor(ping)
                SpanUtils.with(mBinding.tvPingMs).append(ping.toString())
                    .setForegroundColor(textColor)
                    .append("ms")
                    .setForegroundColor(textColor)
                    .create()
            }
            viewModel?.scaleLiveData?.observe(this) {
                val scale = it
                val index = YunGameDeviceKit.packageLossIcon(scale)
                GlideUtils.loadResource(context, index, mBinding.ivPackageLoss)
                // Below 10 uses the first color, above 20 the second, and 10 to 20 inclusive the
                // third; e.g. 10 falls to else and 21 to the second branch.
                val textColor = when {
                    scale < 10 -> {
                        Color.parseColor("#04CE31")
                    }

                    scale > 20 -> {
                        Color.parseColor("#FF3A0F")
                    }

                    else -> {
                        Color.parseColor("#FF7816")
                    }
                }
                SpanUtils.with(mBinding.tvPackageLoss).append(scale.toString())
                    .setForegroundColor(textColor)
                    .append("%")
                    .setForegroundColor(textColor)
                    .create()
            }
            // Like the two observers above, this one is tied to the popup's own lifecycle.
            viewModel?.zoomLiveData?.observe(this) {
                val zoom = it
                SpanUtils.with(mBinding.tvZoom).append(zoom.toString()).create()
            }
        }
        // 画质设置
        val resolutions = viewModel?.phoneDevice?.resolutions ?: emptyList()
        // With no resolutions the grid is never set up and nothing is checked.
        if (resolutions.isNotEmpty()) {
            // 每个分辨率占一列的网格，带分割线
            mBinding.rvQuality.grid(resolutions.size).divider {
                orientation = DividerOrientation.GRID
                setDivider(dp2px(8), false)
                setColor(0)
            }.setup {
                // Checking a new position unchecks the old one; onChecked fires for each change
                // and rebinds that row so isSelected follows checkedPosition.
                singleMode = true
                addType<String>(com.ld.phone.R.layout.item_phone_quality)
                onChecked { position, _, _ ->
                    mBinding.rvQuality.bindingAdapter.notifyItemChanged(position)
                }
                onBind {
                    val item = getModel<String>()
                    val binding = getBinding<ItemPhoneQualityBinding>()
                    binding.apply {
                        tvQuality.text = "${item}P"
                        // Selection is read from checkedPosition at bind time, which is why
                        // onChecked must notify the row.
                        tvQuality.isSelected = layoutPosition in checkedPosition
                    }
                }
                // Checks the row first so the highlight moves, then sends the quality code mapped
                // from that resolution text, falling back to 4096 when the map has no entry.
                com.ld.phone.R.id.tvQuality.onClick {
                    setChecked(layoutPosition, true)
                    // 点击直接切换画质，通知控制台发送指令
                    val hdQuality =
                        CacheKeys.qualityCodes[resolutions[layoutPosition]] ?: 4096
                    viewModel?.qualityLiveData?.postValue(hdQuality)
                }
            }.models = resolutions
            // Runs after models are set so the position exists; this setChecked only highlights
            // the row and posts nothing, so opening the popup sends no quality change.
            val curHdQuality = viewModel?.hdQuality ?: 4096
            val selectedIndex = findSelectedIndex(curHdQuality, resolutions)
            mBinding.rvQuality.bindingAdapter.setChecked(selectedIndex, true)
        }

        // 返回
        mBinding.btnExit.setOnClickListener { activity.finish() }
        // 切换横竖屏
        mBinding.btnSwitchPortrait.setOnClickListener { getPhoneActivity()?.showSwitchPortraitDialog() }
        // The call is skipped when the host is not YunPhoneControlActivity.
        mBinding.btnMediaPermission.setOnClickListener {
            getPhoneActivity()?.requestMediaPermission()
        }
        // 设置控制台显隐状态
        val isShowMenu = AppSettings.getInstance().getBoolean("KEY_SHOW_PHONE_MENU", true)
        // The label offers the opposite action: while the menu is shown it offers hide, and while
        // hidden it offers show.
        if (isShowMenu) {
            mBinding.ivMenuToggle.setImageResource(com.ld.phone.R.drawable.ic_phone_device_hide)
            mBinding.tvMenuToggle.text = context?.getString(R.string.phone_device_hide)
        } else {
            mBinding.ivMenuToggle.setImageResource(com.ld.phone.R.drawable.ic_phone_device_show)
            mBinding.tvMenuToggle.text = context?.getString(R.string.phone_device_show)
        }
        // 控制台显隐
        mBinding.layoutMenuToggle.setOnClickListener {
            // The flag is read again at click time instead of using isShowMenu, then the activity
            // is told the new state and the stored flag is flipped to match.
            val show = AppSettings.getInstance().getBoolean("KEY_SHOW_PHONE_MENU", true)
            if (show) {
                // 隐藏
                getPhoneActivity()?.switchMenuVisibility(true, false)
                AppSettings.getInstance().putBoolean("KEY_SHOW_PHONE_MENU", false)
            } else {
                // 显示
                getPhoneActivity()?.switchMenuVisibility(true, true)
                AppSettings.getInstance().putBoolean("KEY_SHOW_PHONE_MENU", true)
            }
            dismiss()
        }
        // 全面屏显示
        mBinding.cbFullScreen.isChecked = viewModel?.isFullScreenDisplay ?: false
        // The checkbox has already toggled when this runs, so isChecked is the new state;
        // debouncing drops rapid repeat taps.
        ClickUtils.applySingleDebouncing(mBinding.cbFullScreen) {
            val isFullScreen = mBinding.cbFullScreen.isChecked
            viewModel?.fullScreenLiveData?.postValue(isFullScreen)
            //切换全面屏显示也不用点确认
            dismiss()
        }
        // 重启
        mBinding.btnRestart.setOnClickListener {
            // The confirm dialog needs the activity's supportFragmentManager, so it is only shown
            // when that activity is on top.
            val top = ActivityUtils.getTopActivity()
            if (top is YunPhoneControlActivity) {
                CommonDialog2.show(
                    top.supportFragmentManager,
                    context.getString(R.string.common_tips),
                    context.getString(R.string.phone_device_restart_tips),
                    context.getString(R.string.common_confirm),
                    context.getString(R.string.common_cancel),
                    positiveCallback = {
                        launch {
                            // Dismissing first and waiting 200 ms orders the popup close before
                            // the restart call, on the main thread.
                            dismiss()
                            delay(200L)
                            getPhoneActivity()?.restartDevice()
                        }
                    }
                )
            }
        }
        // Same close, wait 200 ms, then act sequence as the restart confirm and the other two
        // buttons.
        mBinding.btnFirst.setOnClickListener {
            launch {
                dismiss()
                delay(200L)
                getPhoneActivity()?.clickFirstButton()
            }
        }
        mBinding.btnSecond.setOnClickListener {
            launch {
                dismiss()
                delay(200L)
                getPhoneActivity()?.clickSecondButton()
            }
        }
        mBinding.btnThird.setOnClickListener {
            launch {
                dismiss()
                delay(200L)
                getPhoneActivity()?.clickThirdButton()
            }
        }
    }

    /**
     * Returns null for any other host, so every caller's action is silently skipped there.
     */
    private fun getPhoneActivity(): YunPhoneControlActivity? {
        return if (activity is YunPhoneControlActivity) activity as YunPhoneControlActivity else null
    }

    // 创建新的CoroutineScope实例，指定使用主线程调度器
    private val mainScope = MainScope()

    // 协程作用域委托给mainScope
    override val coroutineContext: CoroutineContext
        get() = mainScope.coroutineContext
}
