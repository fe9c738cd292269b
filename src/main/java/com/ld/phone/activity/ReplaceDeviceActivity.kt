/*
 * Lets the user replace one or more existing cloud phone devices with a model chosen from the view
 * model's replace list, which is grouped by area. The list's areas feed the server selector, and
 * the entry matching the selected server fills a two-column grid. The highlighted grid position is
 * kept in selectedPosition and remembered per server index in viewModel.idMap. The devices list
 * holds the old devices: first the one from the "data" extra, then whatever the select screen
 * returns. Its first entry drives the header and the level comparison, and every entry's phoneId
 * is sent. Replacing goes through a confirm tip, then submitReplaceOrder; when payAmount is above
 * 0 it shows ReplaceDeviceDialog and then createReplaceOrder. Success posts
 * EVENT_REFRESH_PHONE_LIST and shows a dialog whose button finishes the activity.
 */
package com.ld.phone.activity

import service.LoginLauncher
import service.ServiceLocator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.bean.PhoneDevice
import com.ld.common.dalmeren.ErrorCode
import com.ld.common.dalmeren.ErrorCodeToMessage
import com.ld.common.dalmeren.bean.TelriBexOrderInfo
import com.ld.common.dalmeren.bean.ReplaceCloudInfo
import com.ld.common.dalmeren.bean.ReplaceCloudItem
import com.ld.common.ext.getSerializableExtraCompat
import com.ld.common.ext.loadImageWithBuilder
import com.ld.common.ext.registerOkResultLauncher
import com.ld.common.ext.showCommonTips
import com.ld.common.ui.dialog.CommonDialog3
import com.ld.common.utils.ResourceUtils
import com.ld.network.entity.ApiResponse
import com.ld.phone.R
import com.ld.common.R as CommonR
import com.ld.phone.databinding.ActivityReplaceDeviceBinding
import com.ld.phone.dialog.ReplaceDeviceDialog
import com.ld.phone.viewmodel.ReplaceDeviceViewModel
import com.ruffian.library.widget.RConstraintLayout
import module.ServerModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Lint is silenced because onItemClick and onActivityResult rebind every row: the highlight and
 * the level arrows depend on activity state, not on the item itself.
 */
@SuppressLint("NotifyDataSetChanged")
class ReplaceDeviceActivity :
    ViewBindingActivity<ReplaceDeviceViewModel, ActivityReplaceDeviceBinding>({
        ActivityReplaceDeviceBinding.inflate(
            it
        )
    }) {

    // Index of the server currently shown in the selector. onServerChanged compares against it so
    // that a repeated notification for the same index keeps the current selection.
    private var selectedServerIndex = 0
    // Adapter position of the highlighted model in the current server's list. convert uses it for
    // the selected state and onReplaceClick uses it to index adapter.data. It defaults to 0, so
    // the first model counts as chosen.
    private var selectedPosition = 0

    // 旧设备
    private var oldDevice: PhoneDevice? = null
    // Assigned in initView and used by onSelectDeviceClick; its results are delivered to
    // onActivityResult.
    private lateinit var activityResult: ActivityResultLauncher<Intent>
    // Entries are nullable because the intent extra may be missing and is added as is. Only the
    // first entry is used for display and levels, every entry contributes a phoneId, and size is
    // shown as the replace count.
    private val devices = mutableListOf<PhoneDevice?>()

    private var adapter = ReplaceAdapter()

    // Inner class so that binding can read selectedPosition and devices from the activity.
    inner class ReplaceAdapter : BaseQuickAdapter<ReplaceCloudItem, BaseViewHolder>(
        R.layout.item_replace_device
    ) {
        // Binds icon, groupTag as the name, and version, and marks the root selected when this row
        // is selectedPosition. The level arrow is hidden first and only revealed by the coroutine
        // below.
        protected override fun convert(holder: BaseViewHolder, item: ReplaceCloudItem) {
            holder.getView<ImageView>(R.id.ivDevice).loadImageWithBuilder(item.icon)
            holder.setText(R.id.tvDeviceName, item.groupTag)
            holder.setText(R.id.tvAndroidVersion, item.version)
            holder.getView<RConstraintLayout>(R.id.root)
                .setSelected(selectedPosition == holder.getBindingAdapterPosition())
            //新旧比较显示上下箭头
            holder.setVisible(R.id.ivLevel, false)
            // Dispatchers.Main posts this block rather than running it inline, so the arrow is
            // decided after convert returns, against whatever devices holds at that moment.
            lifecycleScope.launch(Dispatchers.Main) {

                // -1 means unknown: it is used when there is no old device or no level. For
                // example, old level 2 against new 3 shows the up arrow, 3 against 2 shows the
                // down arrow, and 2 against 2 hides it.
                val oldDeviceLevel = devices.firstOrNull()?.deviceLevel ?: -1
                val newDeviceLevel = item.level
                if (oldDeviceLevel != -1 && newDeviceLevel != -1) {
                    if (oldDeviceLevel < newDeviceLevel) {
                        holder.setImageResource(
                            R.id.ivLevel,
                            R.drawable.ic_phone_device_replace_up
                        )
                        holder.setVisible(R.id.ivLevel, true)
                    } else if (oldDeviceLevel > newDeviceLevel) {
                        holder.setImageResource(
                            R.id.ivLevel,
                            R.drawable.ic_phone_device_replace_down
                        )
                        holder.setVisible(R.id.ivLevel, true)
                    } else {
                        holder.setVisible(R.id.ivLevel, false)
                    }
                } else {
                    holder.setVisible(R.id.ivLevel, false)
                }

            }

        }
    }

    // Every emission of the replace list rebinds the selector and the grid through
    // onAreaListChanged.
    override fun initListener() {
        viewModel.replaceListLiveData.observe(this) {
            onAreaListChanged(it)
        }
    }

    // A null list is ignored. Otherwise each ReplaceCloudInfo contributes its area as one selector
    // entry, in list order, so selector index i corresponds to list entry i.
    private fun onAreaListChanged(list: List<ReplaceCloudInfo>?) {
        if (list == null) {
            return
        }
        val areaList = list.map { it.area }
        binding.serverSelector.bind(
            ServerModule(
                ArrayList(areaList)
            )
        )
        // 初始化adapter
        updateReplaceList()
        // The listener is set again on every non-null emission; changes go to onServerChanged.
        binding.serverSelector.setOnServiceChange { i: Int, item ->
            onServerChanged(
                i,
                item
            )
        }
    }

    // Requests the replace list for the old device's tag and area, sending empty strings when
    // oldDevice is null.
    override fun initData() {
        viewModel.loadReplaceList(
            oldDevice?.deviceTag ?: "",
            oldDevice?.deviceArea ?: ""
        )
    }

    // Switching to another server restores the position last picked there. For example, after
    // picking position 3 on server 1, going to server 0 and back to 1 reads idMap[1] = 3; a server
    // never picked on falls back to 0.
    fun onServerChanged(index: Int, server: String) {
        if (selectedServerIndex == index) {
            return
        }
        selectedServerIndex = index
        // 恢复当前节点选中的设备下标
        selectedPosition = viewModel.idMap[index] ?: 0
        updateReplaceList()
    }


    // Fills the header from the PhoneDevice in the "data" extra. The area is upper-cased with
    // Locale.ROOT so the text does not depend on the device's locale.
    override fun initView(savedInstanceState: Bundle?) {
        oldDevice = getSerializableExtraCompat(
            intent, "data",
            PhoneDevice::class.java
        )
        binding.ivDeviceType.loadImageWithBuilder(oldDevice?.icon)
        binding.tvDeviceName.text = oldDevice?.name
        binding.tvOsVersion.text = oldDevice?.osVersion
        binding.tvDeviceArea.text = oldDevice?.deviceArea?.uppercase(Locale.ROOT)
        // Added even when null, which keeps devices non-empty; the level fallbacks in convert and
        // onReplaceClick then apply.
        devices.add(oldDevice)
        binding.btnBack.setOnClickListener { view: View -> onBackClick(view) }
        binding.rvDevice.setLayoutManager(GridLayoutManager(this, 2))
        binding.rvDevice.setAdapter(adapter)
        adapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            onItemClick(
                adapter,
                view,
                position
            )
        }
        // Registration happens here, during setup, because activity result launchers have to be
        // registered before the activity is started.
        activityResult =
            registerOkResultLauncher { result: ActivityResult -> onActivityResult(result) }
        binding.btnSelectDevice.setOnClickListener { view: View -> onSelectDeviceClick(view) }
        binding.btnReplace.setOnClickListener { view: View -> onReplaceClick(view) }
    }

    /**
     * 点击置换：确认提示后提交置换请求，需要支付时展示置换设备弹窗并创建订单，
     * 成功后通知刷新列表并提示返回
     */
    fun onReplaceClick(view: View?) {
        // Does nothing when the current server's list is empty, which also keeps
        // adapter.data[selectedPosition] from being read on an empty list.
        lifecycleScope.launch(Dispatchers.Main) {
            if (adapter.data.size > 0) {
                val server = binding.serverSelector.getServer()
                // The selected server name becomes the new device area; it is an empty string when
                // the selector has none.
                val newDeviceArea = server ?: ""
                val oldRecord = devices.firstOrNull()
                val newDeviceInfo = adapter.data[selectedPosition]
                // A missing old device or level defaults to 0 here, unlike -1 in convert. From 3
                // to 2 picks the high-to-low text, 2 to 2 the same-level text, and 1 to 4 the
                // low-to-high text.
                val fromLevel = oldRecord?.deviceLevel ?: 0
                val oldDeviceType = oldRecord?.name
                val toLevel = newDeviceInfo.level
                val newDeviceType = newDeviceInfo.groupTag
                val msg: String = if (fromLevel > toLevel) {
                    getString(CommonR.string.phone_device_replace_high_low1)
                } else if (fromLevel == toLevel) {
                    getString(CommonR.string.phone_device_replace_low_same1)
                } else {
                    getString(CommonR.string.phone_device_replace_low_high1)
                }
                // Nothing is submitted here; the request is sent only from the callback lambda
                // passed in this call.
                this@ReplaceDeviceActivity.showCommonTips(
                    getString(CommonR.string.common_tips),
                    msg,
                    getString(CommonR.string.common_confirm),
                    Color.WHITE,
                    getColor(CommonR.color.color_btn_black_1),
                    getString(CommonR.string.common_cancel),
                    null,
                    {
                        // One id per old device, in list order, with 0 for a null device or id;
                        // for example, two devices with ids 11 and 12 give [11, 12].
                        val phoneIds = arrayListOf<Long>()
                        for (phone in devices) {
                            phoneIds.add(phone?.phoneId ?: 0)
                        }
                        // 干活 置换机型
                        lifecycleScope.launch(Dispatchers.Main) {
                            // Sends the old ids, the chosen model's priceId and the target area. A
                            // null response or one that is not successful falls to the error tip
                            // at the end.
                            val batchReplaceResponse: ApiResponse<TelriBexOrderInfo>? =
                                viewModel.submitReplaceOrder(phoneIds, newDeviceInfo.priceId, newDeviceArea)
                            if (batchReplaceResponse?.isSuccess() == true) {
                                val telriBexOrderInfo = batchReplaceResponse.data
                                // A payAmount above 0 needs payment. A null or 0 amount is treated
                                // as done and goes straight to the refresh dialog.
                                if ((telriBexOrderInfo?.payAmount ?: 0) > 0) {
                                    // 需要支付，展示置换设备弹窗
                                    val oldDeviceIcon = oldRecord?.icon ?: ""
                                    val newDeviceIcon = newDeviceInfo.icon
                                    val spendAmount = telriBexOrderInfo?.payAmount ?: 0
                                    val oldType = oldDeviceType ?: ""
                                    // Every selected old device is counted, so the dialog shows
                                    // how many are being replaced.
                                    val replaceCount = devices.size
                                    ReplaceDeviceDialog.show(
                                        this@ReplaceDeviceActivity.supportFragmentManager,
                                        oldDeviceIcon,
                                        newDeviceIcon,
                                        oldType,
                                        newDeviceType,
                                        spendAmount,
                                        replaceCount
                                    ) {
                                        // Runs when ReplaceDeviceDialog invokes its trailing
                                        // callback, and creates the paid order from the id
                                        // returned by the submit call, or 0 if that id is absent.
                                        lifecycleScope.launch(Dispatchers.Main) {
                                            //  创建订单
                                            val orderResponse =
                                                viewModel.createReplaceOrder(batchReplaceResponse.data?.id ?: 0)
                                            // The refresh event carries a fresh Any; only the
                                            // event name matters to listeners.
                                            if (orderResponse?.isSuccess() == true) {
                                                // 下单成功，发通知刷新列表
                                                LiveEventBus.get<Any>("EVENT_REFRESH_PHONE_LIST").post(
                                                    Any()
                                                )
                                                // 提示刷新
                                                CommonDialog3.show(
                                                    this@ReplaceDeviceActivity.supportFragmentManager,
                                                    getString(CommonR.string.common_tips),
                                                    getString(CommonR.string.phone_return_refresh_tips),
                                                    CommonR.drawable.ic_cancel_successfully,
                                                    getString(CommonR.string.phone_back_title_text),
                                                    null,
                                                    { finish() },
                                                    null,
                                                    false
                                                )
                                            } else {
                                                // An insufficient balance gets its own tip, showing
                                                // the recharge text as its confirm label. Its
                                                // callback obtains LoginLauncher from ServiceLocator
                                                // and launches it from this activity.
                                                if (orderResponse?.code != null && orderResponse.code == ErrorCode.INSUFFICIENT_BALANCE.errorCode) {
                                                    var title = ResourceUtils.getStringRes(CommonR.string.common_tips)
                                                    var cancelText = ResourceUtils.getStringRes(CommonR.string.common_cancel)
                                                    var message = getString(CommonR.string.phone_wallet_no_money_content)
                                                    var confirmText = ResourceUtils.getStringRes(CommonR.string.phone_to_charge)
                                                    this@ReplaceDeviceActivity.showCommonTips(
                                                        title,
                                                        message,
                                                        confirmText,
                                                        Color.WHITE,
                                                        getColor(CommonR.color.color_btn_black_1),
                                                        cancelText,
                                                        null,
                                                        {
                                                            ServiceLocator.get(LoginLauncher::class.java)
                                                                .launch(this@ReplaceDeviceActivity)
                                                        },
                                                        null,
                                                        true,
                                                        true,
                                                        false,
                                                        false,
                                                        true)
                                                } else {
                                                    // Any other order failure is turned into text from
                                                    // the response code and msg by ErrorCodeToMessage.
                                                    // It is shown with the same LoginLauncher callback.
                                                    val msg = ErrorCodeToMessage.getErrorMessage(
                                                        orderResponse?.code,
                                                        orderResponse?.msg
                                                    )
                                                    var title = ResourceUtils.getStringRes(CommonR.string.common_tips)
                                                    var cancelText = ResourceUtils.getStringRes(CommonR.string.common_cancel)
                                                    var confirmText = ResourceUtils.getStringRes(CommonR.string.common_confirm)
                                                    this@ReplaceDeviceActivity.showCommonTips(
                                                        title,
                                                        msg,
                                                        confirmText,
                                                        Color.WHITE,
                                                        getColor(CommonR.color.color_btn_black_1),
                                                        cancelText,
                                                        null,
                                                        {
                                                            ServiceLocator.get(LoginLauncher::class.java)
                                                                .launch(this@ReplaceDeviceActivity)
                                                        },
                                                        null,
                                                        true,
                                                        true,
                                                        false,
                                                        false,
                                                        false)

                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // 更换成功，刷新列表
                                    LiveEventBus.get<Any>("EVENT_REFRESH_PHONE_LIST").post(Any())
                                    // 提示刷新
                                    CommonDialog3.show(
                                        this@ReplaceDeviceActivity.supportFragmentManager,
                                        getString(CommonR.string.common_tips),
                                        getString(CommonR.string.phone_return_refresh_tips),
                                        CommonR.drawable.ic_cancel_successfully,
                                        getString(CommonR.string.phone_back_title_text),
                                        null,
                                        { finish() },
                                        null,
                                        false
                                    )
                                }
                            } else {
                                // A failed submit shows a tip built from the code and msg, and
                                // passes no callback.
                                val msg = ErrorCodeToMessage.getErrorMessage(
                                    batchReplaceResponse?.code,
                                    batchReplaceResponse?.msg
                                )
                                var title = ResourceUtils.getStringRes(CommonR.string.common_tips)
                                var cancelText = ResourceUtils.getStringRes(CommonR.string.common_cancel)
                                var confirmText = ResourceUtils.getStringRes(CommonR.string.common_confirm)
                                this@ReplaceDeviceActivity.showCommonTips(
                                    title,
                                    msg,
                                    confirmText,
                                    Color.WHITE,
                                    getColor(CommonR.color.color_btn_black_1),
                                    cancelText,
                                    null,
                                    null,
                                    null,
                                    true,
                                    true,
                                    false,
                                    false,
                                    false)
                            }
                        }
                    },
                    null,
                    true,
                    true,
                    false,
                    false, false)
            }
        }
    }



    /**
     * 切换服务器后，更新机型列表
     */
    fun updateReplaceList() {
        // Reads the latest list straight from the LiveData and picks the entry whose area equals
        // the selected server. If the selector has no server, the grid is left unchanged; if no
        // area matches, resultList is null.
        lifecycleScope.launch(Dispatchers.Main) {
            val replaceListResponse = viewModel.replaceListLiveData.value
            val server = binding.serverSelector.getServer() ?: return@launch
            val resultList = replaceListResponse?.firstOrNull {
                it.area == server
            }?.list
            adapter.setList(resultList)
        }
    }

    /**
     * 选择要置换的设备
     */
    fun onSelectDeviceClick(view: View?) {
        // The chosen old devices come back through activityResult into onActivityResult.
        ActivityARouterHelper.launchSelectActivity(this, activityResult)
    }


    /**
     * 选择新机型后，设置选中的机型
     */
    fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A click on the row already highlighted is ignored.
        if (position == selectedPosition) {
            return
        }
        // Stored under the current server index so that onServerChanged can restore it later.
        viewModel.idMap[selectedServerIndex] = position
        this.selectedPosition = position
        adapter.notifyDataSetChanged()
    }

    fun onBackClick(view: View?) {
        finish()
    }

    /**
     * 选择旧设备返回
     */
    fun onActivityResult(result: ActivityResult) {
        // The old devices are replaced wholesale by the list under "devices", and the first one
        // becomes oldDevice for the header and the level arrows.
        devices.clear()
        devices.addAll(result.data?.getSerializableExtra("devices") as List<PhoneDevice>)
        oldDevice = devices.firstOrNull()
        // With more than one device, the first device's name is followed by common_pay_total_items
        // formatted with the count; for example, 3 devices append that text with "3".
        binding.tvDeviceName.text =
            if (devices.size == 1) oldDevice?.name else (oldDevice?.name + getString(
                CommonR.string.common_pay_total_items,
                devices.size.toString()
            ))
        binding.ivDeviceType.loadImageWithBuilder(oldDevice?.icon)
        binding.tvOsVersion.text = oldDevice?.osVersion
        binding.tvDeviceArea.text = oldDevice?.deviceArea?.uppercase(Locale.ROOT)

        // Rebinds every row so the arrows compare against the new first device's level.
        adapter.notifyDataSetChanged()
    }

}
