/*
 * Shows a menu popup attached to an anchor view with share, transfer, "my devices" and "friends
 * devices" entries. The static show() builds a PopMenu, fills in its callbacks and the transfer
 * flag, and then hands it to the XPopup builder. onCreate runs once the popup layout is inflated.
 * It connects each entry to its callback, writes the device counts into the two labels and colours
 * the label of the current mode. Every click runs its callback, if one was given, and then
 * dismisses the popup.
 */
package com.ld.phone.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import app.view2.disableOnClick
import com.blankj.utilcode.util.ColorUtils
import com.ld.common.ext.dpToPxInt
import com.ld.common.ext.show
import com.ld.phone.R
import com.ld.phone.databinding.PopupPhoneMenuBinding
import com.ld.phone.viewmodel.PhoneViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.enums.PopupAnimation

/**
 * The constructor takes counts and a mode, so the view cannot be inflated from XML.
 */
@SuppressLint("ViewConstructor")
class PopMenu(
    context: Context, private val myDeviceNumber: Int,
    private val friendsDeviceNumber: Int,
    private val mode: PhoneViewModel.DeviceType,
) : AttachPopupView(context) {

    private var onShare: (() -> Unit)? = null
    private var onTransfer: (() -> Unit)? = null
    private var onUpload: (() -> Unit)? = null
    private var onTimingRestart: (() -> Unit)? = null
    private var onMyDevice: (() -> Unit)? = null
    private var onFriendsDevice: (() -> Unit)? = null
    /**
     * Read only in onCreate, so it has to be set before the popup is shown. When false, no click
     * listener is attached to the transfer entry.
     */
    private var transferEnable = true
    /**
     * Stays null until onCreate binds the inflated layout.
     */
    private var popBinding: PopupPhoneMenuBinding? = null

    override fun getImplLayoutId() = R.layout.popup_phone_menu

    override fun onCreate() {
        super.onCreate()
        popBinding = PopupPhoneMenuBinding.bind(popupImplView)
        popBinding?.shareItem?.setOnClickListener {
            onShare?.invoke()
            dismiss()
        }
        if (transferEnable) {
            popBinding?.transferItem.show()
            popBinding?.transferItem?.setOnClickListener {
                onTransfer?.invoke()
                dismiss()
            }
        }
        popBinding?.tvMyDevices?.setOnClickListener {
            onMyDevice?.invoke()
            dismiss()
        }
        popBinding?.tvFriendsDevices?.setOnClickListener {
            onFriendsDevice?.invoke()
            dismiss()
        }
        // Each label becomes the string resource followed by its count in brackets, such as "(3)".
        popBinding?.tvMyDevices?.text = context.getString(com.ld.common.R.string.phone_my_devices) + "(" + myDeviceNumber + ")"
        popBinding?.tvFriendsDevices?.text = context.getString(com.ld.common.R.string.phone_friends_devices) + "(" + friendsDeviceNumber + ")"
        // The entry for the list now being viewed is drawn in yellow and the other one in black.
        if (mode == PhoneViewModel.DeviceType.MY_DEVICE) {
            popBinding?.tvMyDevices?.setTextColor(ColorUtils.getColor(com.ld.common.R.color.color_text_yellow))
            popBinding?.tvFriendsDevices?.setTextColor(ColorUtils.getColor(com.ld.common.R.color.black))
        } else {
            popBinding?.tvFriendsDevices?.setTextColor(ColorUtils.getColor(com.ld.common.R.color.color_text_yellow))
            popBinding?.tvMyDevices?.setTextColor(ColorUtils.getColor(com.ld.common.R.color.black))
        }
    }

    companion object {

        /**
         * 显示在固定的位置
         */
        @JvmStatic
        fun show(
            context: Context,
            attachView: View,
            mode: PhoneViewModel.DeviceType,
            myDeviceNumber: Int,
            friendsDeviceNumber: Int,
            transferEnable: Boolean,
            onShare: (() -> Unit)? = null,
            onTransfer: (() -> Unit)? = null,
            onMyDevice: (() -> Unit)? = null,
            onFriendsDevice: (() -> Unit)? = null,
        ) {

            attachView.disableOnClick()
            // Flags and callbacks are assigned inside apply before the popup is shown, so they are
            // already in place when onCreate reads them.
            val pop = PopMenu(context, myDeviceNumber, friendsDeviceNumber, mode).apply {
                this.transferEnable = transferEnable
                this.onShare = onShare
                this.onTransfer = onTransfer
                this.onMyDevice = onMyDevice
                this.onFriendsDevice = onFriendsDevice
            }

            // Shows the popup with no animation and no dimmed background. It is placed against
            // attachView and shifted 28dp left and 40dp up from the default attach position.
            XPopup.Builder(context)
                .popupAnimation(PopupAnimation.NoAnimation)
                .hasShadowBg(false)
                .offsetX((-28).dpToPxInt())
                .offsetY((-40).dpToPxInt())
                .atView(attachView)
                .watchView(attachView)
                .G(false)
                .asCustom(pop)
                .show()

        }
    }
}
