/*
 * A side drawer for the landscape cloud phone control screen that shows device details, live
 * network figures and resolution choices, plus buttons that act on the host screen. It reads
 * everything from the YunPhoneControlViewModel given to the secondary constructor. User choices go
 * back by posting to that view model's LiveData (quality, full screen) or by calling methods on
 * the host YunPhoneControlActivity. All wiring happens once in onCreate, and the menu-visibility
 * flag is kept in AppSettings under KEY_SHOW_PHONE_MENU, defaulting to true.
 */
package com.ld.phone.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ColorUtils
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.ld.common.R
import com.ld.common.ext.dpToPxInt
import com.ld.common.ui.dialog.CommonDialog2
import com.ld.common.utils.ClipboardHelper
import com.ld.common.utils.YunGameDeviceKit
import com.ld.phone.activity.YunPhoneControlActivity
import com.ld.phone.databinding.DialogPhoneOperationLandscapeBinding
import com.ld.phone.databinding.ItemPhoneQualityBinding
import com.ld.phone.viewmodel.YunPhoneControlViewModel
import com.lxj.xpopup.core.DrawerPopupView
import constants.CacheKeys
import app.image.GlideUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import settings.AppSettings

class PhoneOperationDialogLandscape(
        context: Context,
) : DrawerPopupView(context), CoroutineScope by MainScope() {

    private lateinit var mBinding: DialogPhoneOperationLandscapeBinding
    /**
     * Set only by the secondary constructor. When it stays null, the safe calls skip the observers
     * and resolution list, and the labels show null text, for example "null" for the phone id.
     */
    private var viewModel: YunPhoneControlViewModel? = null
    private val themeGreen = ColorUtils.getColor(R.color.color_brand_yellow)

    constructor(
            context: Context,
            viewModel: YunPhoneControlViewModel
    ) : this(context) {
        this.viewModel = viewModel
    }

    /**
     * Returns null when the host is another activity type, so every action routed through it then
     * does nothing.
     */
    fun getPhoneActivity(): YunPhoneControlActivity? = activity as? YunPhoneControlActivity

    override fun getImplLayoutId() = com.ld.phone.R.layout.dialog_phone_operation_landscape

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // mBinding is lateinit, so it must be assigned here before any view below or any listener
        // touches it.
        mBinding = DialogPhoneOperationLandscapeBinding.bind(getPopupImplView())

        mBinding . tvServer .text = context.getString(R.string.phone_server) + ": " + viewModel?.phoneDevice?.deviceArea
        mBinding . tvDeviceName .text = viewModel?.phoneDevice?.name
        mBinding . tvPhoneId .text = viewModel?.phoneDevice?.phoneId.toString()
        mBinding.btnCopy.setOnClickListener {
            // Copies the label text rather than the raw id, so a missing id copies the text
            // "null".
            ClipboardHelper.copyToClipboard(context, mBinding . tvPhoneId .text.toString())
        }
        // Signal, ping, packet-loss and zoom observers are bound to this popup's own lifecycle.
        if (activity is YunPhoneControlActivity) {
            run {
                // The value is shown as a ping in milliseconds, and YunGameDeviceKit picks both
                // the icon and the colour from it. For example, 35 is drawn as "35ms" in a single
                // colour.
                viewModel?.timestampLiveData?.observe(this) {
                    GlideUtils.loadResource(
                        context,
                        YunGameDeviceKit.wifiSignalIcon(it),
                        mBinding.ivSignal
                    )
                    val pingColor = YunGameDeviceKit.pingColor(it)
                    SpanUtils.with(mBinding.tvPing)
                        .append(it.toString()).setForegroundColor(pingColor)
                        .append("ms").setForegroundColor(pingColor).create()
                }
                viewModel?.scaleLiveData?.observe(this) {
                    GlideUtils.loadResource(
                        context,
                        YunGameDeviceKit.packageLossIcon(it),
                        mBinding.ivPacketLoss
                    )
                    // Green below 10, red above 20, orange otherwise. For example, 5 is green, 10
                    // and 20 are orange, and 25 is red.
                    val color = if (it < 10) {
                        Color.parseColor("#04CE31")
                    } else if (it > 20) {
                        Color.parseColor("#FF3A0F")
                    } else {
                        Color.parseColor("#FF7816")
                    }
                    SpanUtils.with(mBinding.tvPacketLoss)
                        .append(it.toString())
                        .setForegroundColor(color)
                        .append("%").setForegroundColor(color).create()
                }
            }

            // This observer sits outside run but is still only registered when the host is
            // YunPhoneControlActivity.
            viewModel?.zoomLiveData?.observe(this) {
                SpanUtils.with(mBinding.tvZoom)
                    .append(it.toString())
                    .create()
            }
        }

        //分辨率设置
        viewModel?.phoneDevice?.resolutions?.run {
            if (isNotEmpty()) {
                // The span count equals the number of resolutions, so they all sit in one row.
                mBinding.rvQuality.grid(size).divider {
                    orientation = DividerOrientation.GRID
                    // The width is already converted with dpToPxInt, so false stops it from being
                    // scaled a second time; colour 0 leaves the gaps transparent.
                    setDivider(8.dpToPxInt(), false)
                    setColor(0)
                }.setup {
                    // Checking one position unchecks the previously checked one, so at most one
                    // resolution is highlighted.
                    singleMode = true
                    addType<String>(com.ld.phone.R.layout.item_phone_quality)
                    // Rebinding the changed row lets onBind refresh isSelected for both the newly
                    // checked and the unchecked item.
                    onChecked { position, allChecked, isAllCheck ->
                        mBinding.rvQuality.bindingAdapter.notifyItemChanged(position)
                    }
                    onBind {
                        val binding = getBinding<ItemPhoneQualityBinding>()
                        val item = getModel<String>()
                        // For example, "720" is shown as "720P".
                        binding.tvQuality.text = "${item}P"
                        binding.tvQuality.isSelected = checkedPosition.contains(layoutPosition)
                    }
                    onClick(com.ld.phone.R.id.tvQuality) {
                        // The highlight moves at once, before the quality code is posted.
                        setChecked(layoutPosition, true)
                        // A resolution missing from CacheKeys.qualityCodes falls back to
                        // 4096, the same default used for the initial selection below.
                        val definition = CacheKeys.qualityCodes[this@run[layoutPosition]]
                            ?: 4096
                        // postValue delivers the code to the view model's observers asynchronously
                        // on the main thread.
                        viewModel?.qualityLiveData?.postValue(definition)
                    }
                }.models = this

                // The initial highlight comes from the view model's current quality, or 4096 when
                // there is no view model.
                val selectedIndex = findSelectedIndex(viewModel?.hdQuality ?: 4096, this)
                mBinding.rvQuality.bindingAdapter.setChecked(selectedIndex, true)
            }
        }
        mBinding.btnExit.setOnClickListener {
            // Finishes the whole host activity, not just this popup.
            activity.finish()
        }
        // The button offers the opposite of the stored state: while the menu is shown it reads
        // "Hide".
        if (AppSettings.getInstance().getBoolean("KEY_SHOW_PHONE_MENU", true)) {
            mBinding.ivMenuVisibility.setImageResource(com.ld.phone.R.drawable.ic_phone_device_hide)
            mBinding.tvMenuVisibility.text = "Hide"
        } else {
            mBinding.ivMenuVisibility.setImageResource(com.ld.phone.R.drawable.ic_phone_device_show)
            mBinding.tvMenuVisibility.text = "Show"
        }
        mBinding.btnMenuVisibility.setOnClickListener {
            if (AppSettings.getInstance().getBoolean("KEY_SHOW_PHONE_MENU", true)) {
                // The stored flag is flipped after telling the activity, so the next tap takes the
                // other branch.
                getPhoneActivity()?.switchMenuVisibility(false, false)
                AppSettings.getInstance().putBoolean("KEY_SHOW_PHONE_MENU", false)
            } else {
                getPhoneActivity()?.switchMenuVisibility(false, true)
                AppSettings.getInstance().putBoolean("KEY_SHOW_PHONE_MENU", true)
            }
            dismiss()
        }

        // With no view model the box starts unchecked.
        mBinding.cbFullScreen.isChecked = viewModel?.isFullScreenDisplay ?: false

        // Rapid repeat taps are ignored. The posted value is the checkbox state after the tap
        // toggled it.
        ClickUtils.applySingleDebouncing(mBinding.cbFullScreen) {
            viewModel?.fullScreenLiveData?.postValue(mBinding.cbFullScreen.isChecked)
            dismiss()
        }
        mBinding.btnFirst.setOnClickListener {
            // The popup is dismissed first, and the activity action runs 200 ms later on the main
            // scope.
            launch {
                dismiss()
                delay(200)
                getPhoneActivity()?.clickFirstButton()
            }
        }
        mBinding.btnSecond.setOnClickListener {
            launch {
                dismiss()
                delay(200)
                getPhoneActivity()?.clickSecondButton()
            }
        }
        mBinding.btnThird.setOnClickListener {
            launch {
                dismiss()
                delay(200)
                getPhoneActivity()?.clickThirdButton()
            }
        }
        mBinding.btnSwitchLandscape.setOnClickListener {
            getPhoneActivity()?.showSwitchLandscapeDialog()
        }
        mBinding.btnMedia.setOnClickListener {
            getPhoneActivity()?.requestMediaPermission()
        }
        mBinding.btnRestart.setOnClickListener {
            // Checks the topmost activity, not this popup's activity. If another screen is on top,
            // the tap does nothing.
            val activity = ActivityUtils.getTopActivity()
            if (activity is YunPhoneControlActivity) {
                //弹出提示对话框,确认重启设备
                CommonDialog2.show(activity.supportFragmentManager,
                    context.getString(R.string.common_tips),
                    context.getString(R.string.phone_device_restart_tips),
                    context.getString(R.string.common_confirm),
                    context.getString(R.string.common_cancel),
                    positiveCallback = {
                        launch {
                            dismiss()
                            delay(200)
                            // Runs only after confirmation, using the same dismiss-then-delay
                            // order as the other action buttons.
                            getPhoneActivity()?.restartDevice()
                        }
                    }
                )
            }
        }
    }

    /**
     * Looks up the first resolution key whose code equals quality, then finds that key's position
     * in the list. If no code matches or the key is not listed, indexOf gives -1 and the first
     * resolution is used. For example, if the list is ["720", "1080"] and quality is the code
     * stored for "1080", the result is 1.
     */
    private fun findSelectedIndex(quality: Int, qualities: List<String>): Int {
        return qualities.indexOf(CacheKeys.qualityCodes.entries.find { it.value == quality }?.key.orEmpty())
            .takeIf { it >= 0 } ?: 0
    }
}
