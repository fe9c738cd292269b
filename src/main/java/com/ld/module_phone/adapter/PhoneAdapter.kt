/*
 * Shows cloud-phone records as cards in a banner, with an "add" card for records that report isAdd
 * and a device card for the rest. For device cards, bindData maps deviceStatus and maintainStatus
 * to overlay icons, texts and clickability, fills in remaining time and lend state, and wires the
 * settings, restart and renewal buttons to dialogs or router launches. Each device card with a
 * deviceId also gets a preview polling coroutine and a LiveEventBus observer, both stored per
 * holder; rebinding a holder cancels and removes its old pair before new ones start. Preview bytes
 * come back through an SDK callback and are loaded only if the holder's tag still matches the
 * device. Reset and restart confirmations call the fragment's view model and post a refresh event
 * when the call succeeds.
 */
package com.ld.module_phone.adapter

import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.bean.PhoneViewType
import com.ld.common.bean.Records
import com.ld.common.ui.dialog.CommonDialog2
import com.ld.common.ui.dialog.CommonDialog4
import com.ld.common.utils.CardIconHelper
import com.ld.common.utils.FragmentUtils
import com.ld.common.utils.RemainTimeFormatter
import com.ld.common.utils.ResourceUtils
import com.ld.common.utils.TokenUtils
import com.ld.module_phone.PhoneFragment
import com.ld.module_phone.PhoneSettingBottomDialog
import com.ld.phone.R
import com.ld.sdk_api.LdCloudSdkApi
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import image.ImageLoader
import java.io.ByteArrayInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import me.jessyan.autosize.utils.AutoSizeUtils
import app.view2.ToastUtils2
import session.UserSession
import com.ld.common.R as CommonR

/**
 * The fragment supplies the coroutine scope, the view model, the lifecycle owner for event
 * observers and the fragment manager for dialogs; phoneList may be null.
 */
class PhoneAdapter(
    private val fragment: PhoneFragment,
    private val phoneList: List<Records>?,
) :
    BaseBannerAdapter<Records>() {

    /**
     * Holds one polling Job per holder, so a recycled holder can stop polling its previous device;
     * all jobs run in fragment.lifecycleScope and end with it.
     */
    private val previewJobs = HashMap<BaseViewHolder<Records?>?, Job>()
    /**
     * Holds the refresh-preview observer registered for each holder, so it can be unregistered
     * when the holder is rebound.
     */
    private val previewObservers = HashMap<BaseViewHolder<Records?>?, Observer<String>>()

    override fun getLayoutId(viewType: Int) =
        if (viewType == PhoneViewType.ADD.ordinal) R.layout.item_add else R.layout.item_phone

    override fun getViewType(position: Int): Int {
        // A null list or a null record gives false, so such positions use the phone layout.
        val isAdd = phoneList?.get(position)?.isAdd() == true
        return if (isAdd) {
            PhoneViewType.ADD.ordinal
        } else {
            PhoneViewType.PHONE.ordinal
        }

    }

    /**
     * Holders are reused across positions, so every device-card branch resets visibility, texts
     * and click state rather than relying on earlier values.
     */
    override fun bindData(holder: BaseViewHolder<Records?>?, item: Records?, position: Int, pageSize: Int) {
        if (holder?.itemViewType == PhoneViewType.ADD.ordinal) {
            holder.setOnClickListener(R.id.rootView) { it -> launchBuyPhone(it) }
        } else {
            // Only a running device (status 2) shows the live preview; every other status hides
            // the preview and shows the status overlay instead.
            holder?.setVisibility(R.id.llDeviceStatus, if (item?.deviceStatus == 2) View.INVISIBLE else View.VISIBLE)
            holder?.setVisibility(R.id.ivPreview, if (item?.deviceStatus == 2) View.VISIBLE else View.INVISIBLE)
            // Only status 2 gets a click that opens the control screen; each other branch clears
            // the rootView listener and clickable flag so a reused holder drops an earlier click.
            when (item?.deviceStatus) {
                //running
                2 -> {
                    holder?.setOnClickListener(R.id.rootView) { it -> launchYunControl(item, it) }
                }
                //Resetting
                3 -> {
                    holder?.setImageResource(R.id.ivDeviceStatus, R.drawable.ic_phone_return_factory)
                    holder?.setText(R.id.tvPhoneStatusTitle, holder.itemView.context?.getString(CommonR.string.phone_resetting))
                    holder?.setText(
                        R.id.tvPhoneStatusContent, holder.itemView.context?.getString(CommonR.string.phone_resetting_content)
                    )
                    holder?.itemView?.findViewById<View>(R.id.rootView)?.apply { setOnClickListener(null); isClickable = false }
                }

                //recovering
                -90 -> {
                    holder?.setImageResource(R.id.ivDeviceStatus, R.drawable.ic_phone_recover_data)
                    holder?.setText(
                        R.id.tvPhoneStatusTitle, holder.itemView.context?.getString(CommonR.string.phone_optimizing_data)
                    )
                    holder?.setText(
                        R.id.tvPhoneStatusContent, holder.itemView.context?.getString(CommonR.string.phone_optimizing_data_content)
                    )
                    holder?.itemView?.findViewById<View>(R.id.rootView)?.apply { setOnClickListener(null); isClickable = false }
                }

                //Restarting
                4 -> {
                    holder?.setImageResource(R.id.ivDeviceStatus, R.drawable.ic_phone_return_factory)
                    holder?.setText(
                        R.id.tvPhoneStatusTitle, holder.itemView.context?.getString(CommonR.string.phone_device_restarting)
                    )
                    holder?.setText(
                        R.id.tvPhoneStatusContent, holder.itemView.context?.getString(CommonR.string.phone_device_restart_content)
                    )
                    holder?.itemView?.findViewById<View>(R.id.rootView)?.apply { setOnClickListener(null); isClickable = false }
                }

                //error
                -99, -1, -7 -> {
                    holder?.setImageResource(R.id.ivDeviceStatus, R.drawable.ic_phone_device_error)
                    holder?.setText(R.id.tvPhoneStatusTitle, holder.itemView.context?.getString(CommonR.string.phone_device_fail))
                    holder?.setText(R.id.tvPhoneStatusContent, holder.itemView.context?.getString(CommonR.string.phone_connect_service))
                    holder?.itemView?.findViewById<View>(R.id.rootView)?.apply { setOnClickListener(null); isClickable = false }
                }

                else ->holder?.itemView?.findViewById<View>(R.id.rootView)?.apply { setOnClickListener(null); isClickable = false }
            }

            // Applied after deviceStatus, so it overrides the overlay: upcoming maintenance (1)
            // hides llDeviceStatus, and maintenance in progress (2) shows it with maintenance text
            // even for a running device, whose rootView click stays set.
            when (item?.maintainStatus) {
                //upcoming
                1 -> {
                    holder?.setVisibility(R.id.llUpcomingMaintain, View.VISIBLE)
                    holder?.setVisibility(R.id.llDeviceStatus, View.INVISIBLE)
                }

                //underMaintenance
                2 -> {
                    holder?.setVisibility(R.id.llDeviceStatus, View.VISIBLE)
                    holder?.setImageResource(R.id.ivDeviceStatus, R.drawable.ic_phone_device_maintain)
                    holder?.setText(
                        R.id.tvPhoneStatusTitle, holder.itemView.context.getString(CommonR.string.phone_system_maintain)
                    )
                    holder?.setText(
                        R.id.tvPhoneStatusContent, holder.itemView.context.getString(CommonR.string.phone_try_after_maintain)
                    )
                    holder?.setVisibility(R.id.llUpcomingMaintain, View.INVISIBLE)
                }

                else -> holder?.setVisibility(R.id.llUpcomingMaintain, View.INVISIBLE)
            }

            // A null remainTime counts as 0, so the expiry banner shows; for example 5000 is not
            // below 4320 and hides it.
            holder?.setVisibility(
                R.id.clExpireSoon,
                if (item?.remainTime ?: 0L < 4320L) View.VISIBLE else View.INVISIBLE
            )
            holder?.setOnClickListener(R.id.ivSetting) { it -> showSettingDialog(item, holder, it) }
            holder?.setText(R.id.tvDeviceId, item?.deviceId)
            holder?.setText(R.id.tvDeviceName, item?.note)
            // splitRemainTime is called once per field, and its first, second and third values
            // fill the day, hour and minute views.
            holder?.setText(R.id.tvLeftTimeDay, RemainTimeFormatter.splitRemainTime(item?.remainTime ?: 0L).first.toString())
            holder?.setText(R.id.tvLeftTimeHours, RemainTimeFormatter.splitRemainTime(item?.remainTime ?: 0L).second.toString())
            holder?.setText(R.id.tvLeftTimeMin, RemainTimeFormatter.splitRemainTime(item?.remainTime ?: 0L).third.toString())
            holder?.setText(R.id.tvLeftTime, RemainTimeFormatter.formatRemainTime(holder.itemView.context, item?.remainTime ?: 0L))
            holder?.setImageResource(R.id.ivDeviceType, CardIconHelper.getCardIcon(item?.cardType))
            // The tag is set before startPreviewJob because the preview callback compares it with
            // the device id to discard images meant for an earlier binding.
            holder?.itemView?.tag = item?.deviceId
            holder?.setOnClickListener(R.id.llRestart) { it -> showRestartDialog(holder, item, it) }
            holder?.setOnClickListener(R.id.tvRenewal) { it -> launchRenewal(item, it) }
            // A non-blank lenderUid takes priority and shows the borrow icon; otherwise useStatus
            // 2 shows the lend icon, and anything else hides the icon.
            if (!item?.lenderUid.isNullOrBlank()) {
                holder?.setVisibility(R.id.ivLendStatus, View.VISIBLE)
                holder?.setImageResource(R.id.ivLendStatus, R.drawable.ic_phone_device_borrow)
            } else {
                if (item?.useStatus == 2) {
                    holder?.setVisibility(R.id.ivLendStatus, View.VISIBLE)
                    holder?.setImageResource(R.id.ivLendStatus, R.drawable.ic_phone_device_lend)
                } else {
                    holder?.setVisibility(R.id.ivLendStatus, View.INVISIBLE)
                }
            }
            // Records without a deviceId start no preview.
            item?.deviceId?.let { startPreviewJob(it, holder, item) }
        }
    }

    private fun launchRenewal(it: Records?, view: View) {
        // The return inside let exits launchRenewal, so a null record launches nothing.
        it.let {
            ActivityARouterHelper.launchRenewalActivity(listOf(it ?: return))
        }
    }

    //定时请求预览图
    private fun startPreviewJob(deviceId: String, holder: BaseViewHolder<Records?>?, records: Records) {
        // Stops the holder's previous poller and unregisters its previous observer first, so a
        // recycled holder never polls two devices at once.
        previewJobs.remove(holder)?.cancel()
        previewObservers.remove(holder)?.let { LiveEventBus.get<String>("EVENT_REFRESH_PREVIEW").removeObserver(it) }
        // One callback serves both the periodic and the on-demand requests; only the final
        // ByteBuffer argument is used.
        val func: LdCloudSdkApi.BSCallBack =
            LdCloudSdkApi.BSCallBack { _, _, _, _, _, byteBuffer ->
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    // Work runs on the IO dispatcher inside runCatching, so a failed copy or image
                    // load is dropped without reaching the caller.
                    runCatching {
                        byteBuffer?.let {
                            val bytes = ByteArray(it.remaining())
                            it.get(bytes, 0, bytes.size)
                            // After the copy the position sits at the end; flip sets position back
                            // to 0.
                            it.flip()
                            val imageView = holder?.itemView?.findViewById<ImageView>(R.id.ivPreview)
                            // Guards against late results: if the holder was bound to device A and
                            // then rebound to B, a callback for A finds tag "B" and loads nothing.
                            if (deviceId == holder?.itemView?.tag.toString()) {
                                // Landscape images are center-cropped and others fit-centered;
                                // both calls get the same 16 dp value converted to pixels.
                                val isLand = bytes.isLandscapeImage()
                                if (isLand) {
                                    ImageLoader.loadCenterCrop(
                                        fragment.context, bytes, AutoSizeUtils.dp2px(fragment.context, 16.0F), imageView
                                    )
                                } else {
                                    ImageLoader.loadFitCenter(
                                        fragment.context, bytes, AutoSizeUtils.dp2px(fragment.context, 16.0F), imageView
                                    )
                                }
                            }

                        }
                    }
                }
            }
        //使用云控接口获取预览图
        previewJobs[holder] = fragment.lifecycleScope.launch {
            // The first request goes out right away, then one every cycle; a blank publicIp uses
            // the deviceId request, otherwise a direct request to publicIp on port accessPort + 1
            // with the session uid and encoded token.
            while (isActive) {
                if (records.publicIp.isBlank()) {
                    LdCloudSdkApi.instance().native_req_preview_tob(
                        "YOUR_BUSINESS_ID", arrayOf(deviceId), 1, 40, 40, func
                    )
                } else {
                    LdCloudSdkApi.instance().native_req_previewex(
                        UserSession.uid,
                        TokenUtils.encodeToken(UserSession.token),
                        arrayOf(records.publicIp),
                        intArrayOf(records.accessPort + 1),
                        1,
                        40,
                        40,
                        func
                    )
                }
                // Polls every 15,000 ms (15 s) until the fragment's lifecycle scope is cancelled or the holder is rebound.
                delay(15 * 1000)
            }
        }
        // Gives an immediate one-off refresh when the posted string equals this deviceId; other
        // ids are ignored, and the request matches one polling step.
        val observer = Observer<String> {
            if (it == deviceId) {
                if (records.publicIp.isBlank()) {
                    LdCloudSdkApi.instance().native_req_preview_tob(
                        "YOUR_BUSINESS_ID", arrayOf(deviceId), 1, 40, 40, func
                    )
                } else {
                    LdCloudSdkApi.instance().native_req_previewex(
                        UserSession.uid,
                        TokenUtils.encodeToken(UserSession.token),
                        arrayOf(records.publicIp),
                        intArrayOf(records.accessPort + 1),
                        1,
                        40,
                        40,
                        func
                    )
                }
            }
        }
        // Stored before registering so the next rebind of this holder can find it and remove it.
        previewObservers[holder] = observer
        // Using the fragment as lifecycle owner ties delivery to the fragment's lifecycle, on top
        // of the manual removal at rebind.
        LiveEventBus.get<String>("EVENT_REFRESH_PREVIEW").observe(fragment, observer)
    }

    //判断手机是否是横放 true：是，false：否
    private fun ByteArray.isLandscapeImage(): Boolean {
        // inJustDecodeBounds reads only the header into outWidth/outHeight without allocating a
        // bitmap, so decodeStream's return value is not needed.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // Bytes that cannot be decoded leave both sizes at -1, and -1 > -1 is false; a square
        // image is also false, and 1280x720 gives true.
        return try {
            BitmapFactory.decodeStream(ByteArrayInputStream(this), null, options)

            (options.outWidth > options.outHeight)
        } catch (_: Exception) {
            false
        }
    }

    private fun launchBuyPhone(view: View) {
        ActivityARouterHelper.launcherBuyPhone()
    }

    private fun launchYunControl(records: Records?, view: View) {
        ActivityARouterHelper.launcherYunControlActivity(records)
    }

    /**
     * The five lambdas are positional: reset, restart, renewal, replace and rename. Reset and
     * restart first reject a device whose deviceStatus, as captured at bind time, is 3 or 4,
     * showing a toast instead.
     */
    private fun showSettingDialog(records: Records?, holder: BaseViewHolder<Records?>, view: View) {
        FragmentUtils.fragmentManagerOf(fragment)?.let {
            PhoneSettingBottomDialog.show(it, records, {
                if (records?.deviceStatus == 3) {
                    ToastUtils2.show(CommonR.string.phone_device_status_resetting)
                    return@show
                }
                if (records?.deviceStatus == 4) {
                    ToastUtils2.show(CommonR.string.phone_device_status_restarting)
                    return@show
                }
                // If no fragment manager is available, the reset confirmation is skipped silently.
                CommonDialog4.show(
                    FragmentUtils.fragmentManagerOf(fragment) ?: return@show,
                    holder.itemView.context?.getString(CommonR.string.phone_reset).toString(),
                    holder.itemView.context?.getString(CommonR.string.phone_reset_device_content).toString(),
                    ResourceUtils.getString(CommonR.string.common_confirm),
                    ResourceUtils.getString(CommonR.string.game_page_cancel),
                    rightClick = {
                        fragment.lifecycleScope.launch {
                            //重置机器
                            val response = fragment.viewModel.removeDevice(records?.deviceId ?: "")
                            // A null response counts as failure, and then no refresh event is
                            // posted.
                            if (response?.isSuccess() == true) {
                                LiveEventBus.get<Any>("EVENT_REFRESH_PHONE_RESET").post(Any())
                            }
                        }

                    }
                )
            }, {
                if (records?.deviceStatus == 3) {
                    ToastUtils2.show(CommonR.string.phone_device_status_resetting)
                    return@show
                }
                if (records?.deviceStatus == 4) {
                    ToastUtils2.show(CommonR.string.phone_device_status_restarting)
                    return@show
                }
                // The restart path uses CommonDialog2 while reset uses CommonDialog4, and its call
                // goes through viewModel.mModel instead of the view model itself.
                CommonDialog2.show(
                    FragmentUtils.fragmentManagerOf(fragment) ?: return@show,
                    holder.itemView.context?.getString(CommonR.string.phone_restart).toString(),
                    holder.itemView.context?.getString(CommonR.string.phone_restart_device_tips).toString(),
                    ResourceUtils.getString(CommonR.string.common_confirm),
                    ResourceUtils.getString(CommonR.string.game_page_cancel),
                    rightClick = {
                        fragment.lifecycleScope.launch {
                            //重启
                            val response = fragment.viewModel.mModel.restartDevice(records?.deviceId ?: "")
                            if (response?.isSuccess() == true) {
                                LiveEventBus.get<Any>("EVENT_REFRESH_PHONE_RESTART").post(Any())
                            }
                        }
                    },
                )
            }, {
                // A null record returns from the lambda without launching renewal.
                ActivityARouterHelper.launchRenewalActivity(listOf(records ?: return@show))
            }, {
                // The record is passed on unchecked, so null reaches launchReplaceActivity.
                ActivityARouterHelper.launchReplaceActivity(records)
            }, { name ->
                holder.setText(R.id.tvDeviceName, name)
                // Writing the new name into the record makes later rebinds of this card show it
                // without reloading the list.
                records?.note = name
            })
        }

    }

    /**
     * Opened from the card's restart button; it goes straight to the confirmation dialog, and
     * returns without showing anything when there is no fragment manager.
     */
    private fun showRestartDialog(holder: BaseViewHolder<Records?>, records: Records?, it: View) {
        CommonDialog2.show(
            FragmentUtils.fragmentManagerOf(fragment) ?: return,
            holder.itemView.context?.getString(CommonR.string.phone_restart).toString(),
            holder.itemView.context?.getString(CommonR.string.phone_restart_device_tips).toString(),
            ResourceUtils.getString(CommonR.string.common_confirm),
            ResourceUtils.getString(CommonR.string.game_page_cancel),
            rightClick = {
                fragment.lifecycleScope.launch {
                    //重启
                    val response = fragment.viewModel.mModel.restartDevice(records?.deviceId ?: "")
                    // On success, the same EVENT_REFRESH_PHONE_RESTART event as the
                    // settings-dialog restart is posted, so both paths trigger the same refresh.
                    if (response?.isSuccess() == true) {
                        LiveEventBus.get<Any>("EVENT_REFRESH_PHONE_RESTART").post(Any())
                    }
                }
            },
        )
    }
}
