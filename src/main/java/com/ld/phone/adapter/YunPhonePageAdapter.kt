/*
 * Drives a pager of cloud phone pages, each shown as either an "add" page or a device page.
 * getViewType reads each entry's isAdd flag, getLayoutId turns that type into a layout, and
 * bindData sends the entry to bindAddItem or bindPhoneItem. A device page shows a preview image,
 * an expiry countdown, a lend or borrow badge and a status panel, and passes taps to
 * OperateListener. updateRemainingTime writes a new countdown into the last entry and asks for a
 * payload-only rebind. onBindViewHolder handles that rebind by refreshing only the three timer
 * text views.
 */
package com.ld.phone.adapter

import android.graphics.BitmapFactory
import android.view.ViewGroup
import android.widget.ImageView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ClickUtils
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.bean.PhoneDevice
import com.ld.common.bean.PhoneStatus
import com.ld.common.bean.PhoneViewType
import com.ld.common.ext.dpToPxInt
import com.ld.common.ext.loadImageWithBuilder
import com.ld.common.utils.TimeUtils
import me.kang.engine.getStringRes
import com.ld.phone.R
import com.ld.phone.YunPhoneFragment
import com.ld.phone.databinding.ItemAddBinding
import com.ld.phone.databinding.ItemPhonePageBinding
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import app.image.GlideUtils
import java.io.ByteArrayInputStream
import me.kang.engine.hide
import me.kang.engine.makeInvisible
import me.kang.engine.show

class YunPhonePageAdapter(
    private val fragment: YunPhoneFragment,
    private val operateListener: OperateListener
) : BaseBannerAdapter<PhoneDevice>() {
    /**
     * Decodes only the image bounds (inJustDecodeBounds, so no pixels are allocated) and returns
     * true when the width exceeds the height. A square image, an undecodable buffer or a thrown
     * exception all give false.
     */
    private fun isLandscape(bs: ByteArray): Boolean {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        try {
            BitmapFactory.decodeStream(ByteArrayInputStream(bs), null, options)
            if (options.outWidth > options.outHeight) {
                return true
            }
        } catch (_: Exception) {
        }
        return false
    }

    /**
     * The add page has two modes: free trial when the entry has a positive expireSecond and a
     * positive remainCoin, and purchase otherwise.
     */
    fun bindAddItem(holder: BaseViewHolder<PhoneDevice>?, device: PhoneDevice?) {
        holder ?: return
        val binding = ItemAddBinding.bind(holder.itemView)
        val expireSecond = device?.expireSecond
        val remainCoin = device?.remainCoin
        // On a 1920x1080 screen the ratio is about 1.78, which counts as narrow. On a 2400x1080
        // screen it is about 2.22, which does not.
        val realRatio = ScreenUtils.getScreenHeight().toFloat() / ScreenUtils.getScreenWidth()
        val isNarrow = realRatio <= 1.8f
        // Both values must be non-null and above zero. For example, expireSecond 3600 with
        // remainCoin 0 falls through to purchase mode.
        if (expireSecond != null && expireSecond > 0L && remainCoin != null && remainCoin > 0) {
            binding.flFreeTrial.show()
            binding.layoutUsing.hide()
            val remainingSeconds = device?.remainingSecondsArray
            // The array must hold hour, minute and second in that order. A shorter or null array
            // leaves whatever text the views already had.
            if (remainingSeconds != null && remainingSeconds.size >= 3) {
                binding.tvRemainHour.text = remainingSeconds[0]
                binding.tvRemainMinute.text = remainingSeconds[1]
                binding.tvRemainSecond.text = remainingSeconds[2]
            }
            // Debounced, so a burst of rapid taps calls onAdd only once.
            ClickUtils.applySingleDebouncing(binding.flFreeTrial) {
                operateListener.onAdd()
            }
        } else {
            binding.flFreeTrial.hide()
            if (isNarrow) {
                binding.layoutUsing.hide()
            } else {
                binding.layoutUsing.show()
            }
            holder.itemView.setOnClickListener {
                operateListener.onPurchase()
            }
        }
        // On narrow screens the add icon shrinks to 160dp with an 8dp top margin. On wider screens
        // it is 200dp with a 30dp top margin.
        val iconLayout = binding.ivAddPhone.layoutParams as ViewGroup.MarginLayoutParams
        if (isNarrow) {
            iconLayout.setMargins(0, 8.dpToPxInt(), 0, 0)
            iconLayout.width = 160.dpToPxInt()
            iconLayout.height = 160.dpToPxInt()
        } else {
            iconLayout.setMargins(0, 30.dpToPxInt(), 0, 0)
            iconLayout.width = 200.dpToPxInt()
            iconLayout.height = 200.dpToPxInt()
        }
        binding.btnAddPhone.setOnClickListener {
            operateListener.onPurchase()
        }
    }

    override fun bindData(
        holder: BaseViewHolder<PhoneDevice>?,
        data: PhoneDevice?,
        position: Int,
        pageSize: Int
    ) {
        // The view type is a PhoneViewType ordinal produced by getViewType. A null holder, or any
        // other type, binds nothing.
        val type = holder?.itemViewType
        when (type) {
            PhoneViewType.ADD.ordinal -> bindAddItem(holder, data)
            PhoneViewType.PHONE.ordinal -> bindPhoneItem(holder, data, position)
        }
    }

    fun bindPhoneItem(holder: BaseViewHolder<PhoneDevice>?, data: PhoneDevice?, position: Int) {
        data ?: return
        holder ?: return
        val binding = ItemPhonePageBinding.bind(holder.itemView)
        // Hidden up front so a recycled view does not keep the banner from a device it showed
        // earlier.
        binding.clExpireSoon.hide()
        // Online and offline devices show the preview. Every other status keeps the preview's
        // space (invisible, not gone) and shows the status panel instead.
        if (isOnline(data.status) || isOffline(data.status)) {
            binding.layoutPreview.show()
            binding.llDeviceStatus.hide()
        } else {
            binding.layoutPreview.makeInvisible()
            binding.llDeviceStatus.show()
        }
        if (isOnline(data.status)) {
            // The banner appears when the time left is under three days as converted by
            // TimeUtils.daysToSeconds. A null expireSecond counts as 0, so it shows the banner
            // too.
            if ((data.expireSecond ?: 0L) < TimeUtils.daysToSeconds(3)) {
                binding.clExpireSoon.show()
                binding.tvExpireDay.text =
                    TimeUtils.splitDayHourMinute(data.expireSecond ?: 0L).first.toString()
                binding.tvExpireHour.text =
                    TimeUtils.splitDayHourMinute(data.expireSecond ?: 0L).second.toString()
                binding.tvExpireMinute.text =
                    TimeUtils.splitDayHourMinute(data.expireSecond ?: 0L).third.toString()
                // Renew opens the purchase screen for this device and then notifies the listener.
                binding.tvRenew.setOnClickListener {
                    ActivityARouterHelper.launcherBuyPhone(device = data)
                    operateListener.onRenew(data)
                }
            }
            binding.root.setOnClickListener {
                ActivityARouterHelper.launcherYunControlActivity(data)
            }
        } else {
            // Offline devices keep their preview but cannot be tapped. Other non-online statuses
            // get the status panel, which also disables taps.
            if (isOffline(data.status)) {
                binding.root.isClickable = false
            } else {
                bindStatusHint(data.status, binding)
            }
        }
        binding.tvExpireTime.text = TimeUtils.formatSecondsWithUnits(
            holder.itemView.context,
            data.expireSecond ?: 0L
        )
        // Precedence matters here. A non-blank shareUid shows the borrow icon even when
        // shareStatus is 1. A shareStatus of 1 on its own shows the lend icon.
        when {
            data.shareUid != null && data.shareUid!!.isNotBlank() -> {
                binding.ivLendStatus.show()
                binding.ivLendStatus.setImageResource(R.drawable.ic_phone_device_borrow)
            }

            data.shareStatus != null && data.shareStatus == 1 -> {
                binding.ivLendStatus.show()
                binding.ivLendStatus.setImageResource(R.drawable.ic_phone_device_lend)
            }

            else -> {
                binding.ivLendStatus.hide()
            }
        }
        binding.tvPhoneId.text = data.phoneId.toString()
        binding.tvPhoneName.text = data.name
        binding.ivDeviceType.loadImageWithBuilder(data.icon)
        // These listeners capture the position at bind time and pass it on together with the
        // device.
        holder.setOnClickListener(R.id.ivRestart) {
            operateListener.onRestart(data, position)
        }
        holder.setOnClickListener(R.id.ivSetting) {
            operateListener.onSetting(data, position)
        }

        binding.ivPreview.tag = data.phoneId
        val previewBuffer = data.previewBuffer
        // A null buffer clears the image so a recycled view does not show another device's
        // preview.
        if (previewBuffer != null) {
            showPreview(previewBuffer, binding.ivPreview)
        } else {
            binding.ivPreview.setImageDrawable(null)
        }
    }

    /**
     * getOrNull returns null for any out-of-range index, including -1 when the list is empty.
     */
    fun getDevice(position: Int): PhoneDevice? {
        return mList.getOrNull(position)
    }

    /**
     * A null status matches neither offline nor online, so it leads to the status panel.
     */
    fun isOffline(status: Int?): Boolean {
        return status == PhoneStatus.OFFLINE.value
    }

    fun isOnline(status: Int?): Boolean {
        return status == PhoneStatus.ONLINE.value
    }

    override fun getLayoutId(viewType: Int): Int {
        return when (viewType) {
            PhoneViewType.ADD.ordinal -> R.layout.item_add
            else -> R.layout.item_phone_page
        }
    }

    override fun getViewType(position: Int): Int {
        // Indexes mList directly, so an out-of-range position throws instead of returning a
        // default.
        return if (mList[position].isAdd) PhoneViewType.ADD.ordinal else PhoneViewType.PHONE.ordinal
    }

    /**
     * Landscape buffers are loaded through loadBytesRotated and all others through
     * loadBytesNoRotate. A null buffer leaves the view untouched.
     */
    fun showPreview(bs: ByteArray?, mIv: ImageView) {
        bs ?: return
        if (isLandscape(bs)) {
            GlideUtils.loadBytesRotated(fragment.activity, bs, 0, mIv)
        } else {
            GlideUtils.loadBytesNoRotate(fragment.activity, bs, 0, mIv)
        }
    }

    /**
     * The defaults equal the ERROR case, so any status not listed below shows the error icon and
     * texts.
     */
    fun bindStatusHint(status: Int?, binding: ItemPhonePageBinding) {
        binding.root.isClickable = false
        var icon = R.drawable.ic_phone_device_error
        var textHint = com.ld.common.R.string.phone_device_error
        var textContent = com.ld.common.R.string.phone_connect_service
        when (status) {
            PhoneStatus.ERROR.value -> {
                icon = R.drawable.ic_phone_device_error
                textHint = com.ld.common.R.string.phone_device_error
                textContent = com.ld.common.R.string.phone_connect_service
            }

            PhoneStatus.RESTART.value -> {
                icon = R.drawable.ic_yun_phone_return_factory
                textHint = com.ld.common.R.string.phone_device_restarting
                textContent = com.ld.common.R.string.phone_device_restart_content
            }

            PhoneStatus.RESETTING.value -> {
                icon = R.drawable.ic_yun_phone_return_factory
                textHint = com.ld.common.R.string.phone_device_resetting
                textContent = com.ld.common.R.string.phone_device_resetting_content
            }

            PhoneStatus.MAINTAIN.value -> {
                icon = R.drawable.ic_yun_phone_device_maintain
                textHint = com.ld.common.R.string.phone_device_maintaining
                textContent = com.ld.common.R.string.phone_try_after_maintain
            }
        }
        binding.ivStatusIcon.setImageResource(icon)
        binding.tvStatusTitle.text = textHint.getStringRes()
        binding.tvStatusContent.text = textContent.getStringRes()
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<PhoneDevice>,
        position: Int,
        partialChangePayloads: MutableList<Any>
    ) {
        // With no payloads the superclass performs a full bind, which ends in bindData. With
        // payloads the item is bound as the add layout, since only the add page carries the timer
        // views.
        if (partialChangePayloads.isEmpty()) {
            super.onBindViewHolder(holder, position, partialChangePayloads)
        } else {
            // 局部更新 - 只更新时间
            val binding = ItemAddBinding.bind(holder.itemView)
            // Only the "PAYLOAD_UPDATE_TIME" payload is acted on. Any other payload is ignored.
            for (payload in partialChangePayloads) {
                when (payload) {
                    "PAYLOAD_UPDATE_TIME" -> {
                        // Reads the array that updateRemainingTime stored on the entry just before
                        // it called notifyItemChanged.
                        val remainingSeconds = mList[position].remainingSecondsArray
                        if (remainingSeconds != null && remainingSeconds.size >= 3) {
                            binding.tvRemainHour.text = remainingSeconds[0]
                            binding.tvRemainMinute.text = remainingSeconds[1]
                            binding.tvRemainSecond.text = remainingSeconds[2]
                        }
                    }
                }
            }
        }
    }

    fun updateRemainingTime(remainingSeconds: Array<String>) {
        // Nothing happens unless the last entry is the add page. On an empty list the index is -1,
        // getDevice returns null, and the call does nothing.
        val addItemPosition = mList.size - 1 // 假设Add项在最后一个位置
        val device = getDevice(addItemPosition)
        if (device != null && device.isAdd) {
            device.remainingSecondsArray = remainingSeconds
            // 只通知特定位置的更新
            notifyItemChanged(addItemPosition, "PAYLOAD_UPDATE_TIME")
        }
    }
}
