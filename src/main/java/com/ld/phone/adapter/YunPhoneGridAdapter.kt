/*
 * Binds a grid of cloud phones for a fragment: an entry flagged isAdd becomes an add tile, and any
 * other entry shows its name, icon, status overlay, expiry banner and share badge. For a phone
 * with an id, startPreviewJob ties a repeating coroutine and an event-bus observer to the row's
 * preview ImageView, replacing whatever that view held before. Each refresh goes through
 * loadPreview, which asks the phone's session for a screenshot sized to the view. The view's tag
 * holds the bound phone id, so a screenshot that arrives after the row was rebound is dropped.
 * Add, settings and renew actions are passed to the OperateListener.
 */
package com.ld.phone.adapter

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import telribex.manager.TelriBexManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.R as CommonR
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.bean.PhoneDevice
import com.ld.common.bean.PhoneStatus
import com.ld.common.ext.loadImageWithBuilder
import com.ld.common.utils.ResourceUtils
import com.ld.common.utils.TimeUtils
import com.ld.phone.R
import com.ld.phone.YunPhoneFragment
import com.ld.phone.databinding.ItemPhoneGridNewBinding
import com.ruffian.library.widget.RTextView
import app.image.GlideUtils
import java.io.ByteArrayInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import me.kang.engine.hide
import me.kang.engine.makeInvisible
import me.kang.engine.show

class YunPhoneGridAdapter(
    val fragment: YunPhoneFragment,
    private val operateListener: OperateListener
) :
    BaseQuickAdapter<PhoneDevice, BaseViewHolder>(R.layout.item_phone_grid_new) {

    /**
     * Both maps are keyed by the recycled ImageView, so one view holds at most one refresh loop
     * and one observer at a time; entries stay for the adapter's lifetime.
     */
    private val previewJobs = HashMap<ImageView, Job>()
    private val previewObservers = HashMap<ImageView, Observer<String>>()

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: PhoneDevice) {
        val binding = ItemPhoneGridNewBinding.bind(holder.itemView)
        // The add tile hides every phone-specific view and only wires its click to onAdd.
        if (item.isAdd) {
            // 添加云机
            holder.setVisible(R.id.flAdd, true)
            holder.setVisible(R.id.ivDevice, false)
            holder.setVisible(R.id.tvName, false)
            holder.setVisible(R.id.ivPreview, false)
            holder.setVisible(R.id.clExpireSoon, false)
            holder.setVisible(R.id.ivSettings, false)
            holder.setVisible(R.id.clStatus, false)
            holder.getView<FrameLayout>(R.id.flAdd).setOnClickListener {
                operateListener.onAdd()
            }
        } else {
            // 云机
            holder.setVisible(R.id.ivPreview, true)
            holder.setVisible(R.id.ivDevice, true)
            holder.setVisible(R.id.tvName, true)
            holder.setVisible(R.id.flAdd, false)
            holder.setVisible(R.id.ivSettings, true)
            holder.setText(R.id.tvName, item.name)
            holder.getView<ImageView>(R.id.ivDevice).loadImageWithBuilder(item.icon)
            // A row rebound to another phone drops the previous phone's preview.
            if (binding.ivPreview.tag != item.phoneId) binding.ivPreview.setImageDrawable(null)
            binding.ivPreview.tag = item.phoneId
            // A row whose phoneId is null keeps its name and icon but gets no preview, settings
            // click, status handling, expiry banner or share badge.
            item.phoneId?.let { phoneId ->
                val ivPreview = binding.ivPreview
                startPreviewJob(phoneId, ivPreview)
                // 设置按钮
                holder.getView<ImageView>(R.id.ivSettings).setOnClickListener {
                    operateListener.onSetting(item, holder.layoutPosition)
                }
                val updating = PhoneStatus.ONLINE.value
                val error = PhoneStatus.OFFLINE.value
                // The preview layout shows only when status equals the ONLINE or OFFLINE value; a
                // null or any other status hides it while keeping its space, and shows the status
                // overlay instead.
                if (item.status == null || (updating != item.status && error != item.status)) {
                    binding.layoutPreview.makeInvisible()
                    binding.clStatus.show()
                } else {
                    binding.layoutPreview.show()
                    binding.clStatus.hide()
                }
                // For any status other than the ONLINE value, the overlay icon and text are filled
                // and the root stops taking clicks; an ONLINE row opens the control screen when
                // tapped.
                if (item.status == null || item.status != updating) {
                    if (item.status == null || item.status != updating) {
                        updateStatusView(item.status, binding)
                    } else {
                        binding.root.isClickable = false
                    }
                } else {
                    binding.root.setOnClickListener {
                        ActivityARouterHelper.launcherYunControlActivity(item)
                    }
                }
                // A null expireSecond counts as 0, so the renew banner shows; two days left is
                // below TimeUtils.daysToSeconds(3) and shows it, four days does not.
                holder.getView<ConstraintLayout>(R.id.clExpireSoon).visibility =
                    if ((item.expireSecond ?: 0L) < TimeUtils.daysToSeconds(3)) View.VISIBLE else View.INVISIBLE
                holder.getView<TextView>(R.id.tvLeftTime).text =
                    TimeUtils.formatSecondsWithUnits(
                        fragment.context,
                        item.expireSecond ?: 0L
                    )
                // Tapping renew both opens the buy screen for this device and notifies the
                // listener.
                holder.getView<RTextView>(R.id.tvExpireSoon).setOnClickListener {
                    ActivityARouterHelper.launcherBuyPhone(
                        device = item
                    )
                    operateListener.onRenew(item)
                }
                val shareUid = item.shareUid
                val shareStatus = item.shareStatus
                // A non-blank shareUid is checked first, so a phone that also has shareStatus 1
                // shows the borrow icon.
                if (!shareUid.isNullOrBlank()) {
                    // show查看授权云机
                    holder.setVisible(R.id.ivLendStatus, true)
                    holder.setImageResource(R.id.ivLendStatus, R.drawable.ic_phone_device_borrow)
                } else if (shareStatus == 1) {
                    // show授权中云机
                    holder.setVisible(R.id.ivLendStatus, true)
                    holder.setImageResource(R.id.ivLendStatus, R.drawable.ic_phone_device_lend)
                } else {
                    // hide
                    holder.setVisible(R.id.ivLendStatus, false)
                }
            }
        }
    }

    /**
     * 检查是否为横屏图片
     * @param bs 字节数组
     * @return 是否为横屏图片
     */
    private fun isLandscapeImage(bs: ByteArray): Boolean {
        // inJustDecodeBounds makes decodeStream read only the header and fill outWidth and
        // outHeight without allocating pixels; 1280x720 counts as landscape, a square image does
        // not, and undecodable bytes leave both sizes at -1 and give false.
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        return try {
            BitmapFactory.decodeStream(ByteArrayInputStream(bs), null, options)
            options.outWidth > options.outHeight
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 加载预览图片
     * @param phoneId 手机ID
     * @param imageView 图片视图
     */
    private fun loadPreview(phoneId: Long, imageView: ImageView) {
        // The session's callback may arrive off the main thread, so handling is moved onto the
        // fragment's main-thread scope; runCatching swallows any failure and a null buffer does
        // nothing.
        TelriBexManager.getOrCreateSession(phoneId).requestPreview(imageView.width, imageView.height) {
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                runCatching {
                    it?.let {
                        // Copies the bytes from the buffer's position to its limit; flip
                        // afterwards sets the limit to the end of the copied data and the position
                        // back to zero.
                        val bytes = ByteArray(it.remaining()).apply {
                            it.get(this, 0, this.size)
                            it.flip()
                        }
                        // The tag is compared as a string against this request's id, so a late
                        // screenshot for a phone the row no longer shows is ignored.
                        if (imageView.tag.toString() == phoneId.toString()) {

                            // 判断是否为横屏图片
                            if (isLandscapeImage(bytes)) {
                                GlideUtils.loadBytesRotated(fragment.activity, bytes, 0, imageView)
                            } else {
                                GlideUtils.loadBytesNoRotate(fragment.activity, bytes, 0, imageView)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun updateStatusView(
        status: Int?,
        binding: ItemPhoneGridNewBinding
    ) {
        // The error icon and text are the defaults, so any status not matched below, such as
        // OFFLINE or null, shows them.
        binding.root.isClickable = false
        @DrawableRes var startRes = R.drawable.ic_phone_device_error
        var textRes = CommonR.string.phone_device_error
        when (status) {
            PhoneStatus.ERROR.value -> {
                startRes = R.drawable.ic_phone_device_error
                textRes = CommonR.string.phone_device_error
            }

            PhoneStatus.RESTART.value -> {
                startRes = R.drawable.ic_yun_phone_return_factory
                textRes = CommonR.string.phone_device_restarting
            }

            PhoneStatus.RESETTING.value -> {
                startRes = R.drawable.ic_yun_phone_return_factory
                textRes = CommonR.string.phone_device_resetting
            }

            PhoneStatus.MAINTAIN.value -> {
                startRes = R.drawable.ic_yun_phone_device_maintain
                textRes = CommonR.string.phone_device_maintaining
            }
        }
        binding.ivStatus.setImageResource(startRes)
        binding.tvStatus.text = ResourceUtils.getStringRes(textRes)
    }

    /**
     * 开始预览任务
     * @param phoneId 手机ID
     * @param imageView 图片视图
     */
    private fun startPreviewJob(phoneId: Long, imageView: ImageView) {
        // Cancelling the old loop and detaching the old observer first keeps a recycled view from
        // still refreshing the phone it showed before.
        previewJobs.remove(imageView)?.cancel()
        previewObservers.remove(imageView)?.let { LiveEventBus.get<String>("EVENT_REFRESH_PREVIEW").removeObserver(it) }
        loadPreview(phoneId, imageView)
        // The preview loads once right away, again as soon as this loop starts, and then every 15
        // seconds until the fragment's lifecycleScope is cancelled or the row is bound again.
        previewJobs[imageView] = fragment.lifecycleScope.launch {
            while (isActive) {
                loadPreview(phoneId, imageView)
                delay(15_000)
            }
        }
        // The observer reloads only when the event payload equals this phone id as a string; other
        // ids and null are ignored.
        val observer = Observer<String> { data ->
            data?.let {
                if (it == phoneId.toString()) {
                    loadPreview(phoneId, imageView)
                }
            }
        }
        previewObservers[imageView] = observer
        // Registered with the fragment as lifecycle owner, so events reach the observer only while
        // the fragment is active, and it is removed when the fragment is destroyed.
        LiveEventBus.get<String>("EVENT_REFRESH_PREVIEW").observe(fragment, observer)
    }
}
