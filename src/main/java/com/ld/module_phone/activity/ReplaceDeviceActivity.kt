/*
 * Lets the user replace one or more selected devices with a device type from a chosen server area.
 * The keys of the view model's replaceLiveData map become the server areas in a three-column grid.
 * The device types for the selected area fill a two-column grid. The two selection indexes,
 * together with the view model's indexMap, keep both highlights consistent as the user switches
 * areas. The devices being replaced start as the Records passed in the intent and can be swapped
 * for a list returned from the selection page. Tapping replace compares old and new card type
 * values, asks for confirmation and calls replaceDevice; when a payment amount comes back, a
 * payment dialog and a status check run before success is shown.
 */
package com.ld.module_phone.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.bean.DeviceInfo
import com.ld.common.bean.Records
import com.ld.common.ui.dialog.CommonDialog2
import com.ld.common.ui.dialog.CommonDialog3
import com.ld.common.ui.dialog.CommonDialog4
import com.ld.common.utils.CardIconHelper
import com.ld.common.utils.FragmentUtils
import com.ld.common.utils.ResourceUtils
import com.ld.module_phone.dialog.ReplaceDeviceDialog
import com.ld.module_phone.viewmodel.ReplaceDeviceViewModel
import com.ld.phone.R
import com.ld.phone.databinding.ActivityReplaceDeviceBinding
import com.ruffian.library.widget.RConstraintLayout
import com.ruffian.library.widget.RTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import statusbar.StatusBarHelper

/**
 * Registered with ARouter under the route below. The activity suppresses the full-refresh lint
 * warning because every selection change repaints its adapters with notifyDataSetChanged.
 */
@SuppressLint("NotifyDataSetChanged")
@Route(path = "/phone/replace")
class ReplaceDeviceActivity :
    ViewBindingActivity<ReplaceDeviceViewModel, ActivityReplaceDeviceBinding>(
        ActivityReplaceDeviceBinding::inflate
    ) {


    /**
     * Position in serverAdapter.data of the highlighted server area; it also picks which map key
     * updateReplaceList reads.
     */
    private var currentSelectServerIndex = 0
    /**
     * Position in replaceAdapter.data of the highlighted device type. It is reset from indexMap
     * whenever the server changes.
     */
    private var currentSelectReplaceIndex = 0

    /**
     * Devices being replaced. Only the first entry's cardType and area are used for value
     * comparisons, while every entry's deviceId is sent in the replace request.
     */
    private val selectDeviceList = mutableListOf<Records?>()


    private var replaceAdapter = ReplaceAdapter()
    private var serverAdapter = ServerAdapter()

    /**
     * Opens the device selection page; the chosen devices are expected back through
     * onActivityResult.
     */
    fun openSelectPage(view: View) {
        ActivityARouterHelper.launchSelectActivity(this)
    }

    fun onRefreshReplaceClick(view: View) {
        lifecycleScope.launch(Dispatchers.Main) {
            // Both indexes must point inside the loaded server and device lists; otherwise the
            // tap does nothing.
            val serverArea = serverAdapter.data.getOrNull(currentSelectServerIndex) ?: return@launch
            // With several devices selected, only the first one's card type stands for the old
            // configuration.
            val oldCardType = selectDeviceList.firstOrNull()?.cardType

            val deviceInfo = replaceAdapter.data.getOrNull(currentSelectReplaceIndex) ?: return@launch


            // The old card types are looked up by the first device's area, or by an empty area
            // when no device is held.
            val allCardType = getViewModel().cardType(selectDeviceList.firstOrNull()?.area ?: "")

            val oldCardTypeInfo = allCardType?.firstOrNull { it.cardType == oldCardType }
            // A card type missing from the lookup counts as value 0, so it compares as the lowest
            // level.
            val oldValues = oldCardTypeInfo?.values ?: 0
            val oldDeviceType = oldCardTypeInfo?.name.toString()

            val newAllCardType = getViewModel().cardType(serverArea)

            //新旧设备配置信息，以及 selectDeviceList数组
            val newCardTypeInfo = newAllCardType?.firstOrNull { it.cardType == deviceInfo.cardType }
            val newValues = newCardTypeInfo?.values ?: 0
            val newDeviceType = newCardTypeInfo?.name.toString()


            // Picks the confirmation text by comparing levels, e.g. old values 3 and new values 5
            // falls to the else branch and shows the low-to-high message.
            val content = when {
                oldValues > newValues -> getString(com.ld.common.R.string.phone_device_replace_high_low1)
                oldValues == newValues -> getString(com.ld.common.R.string.phone_device_replace_low_same1)
                else -> getString(com.ld.common.R.string.phone_device_replace_low_high1)
            }


            CommonDialog4.show(
                supportFragmentManager,
                getString(com.ld.common.R.string.tip),
                content,
                getString(com.ld.common.R.string.common_confirm),
                getString(com.ld.common.R.string.game_page_cancel),
                textAlignment = Gravity.START,
                onConfirmClick = {

                    val deviceIds = StringBuilder()

                    selectDeviceList.forEachIndexed { index, records ->
                        if (index == selectDeviceList.size - 1) {
                            deviceIds.append("${records?.deviceId}")
                        } else {
                            deviceIds.append("${records?.deviceId}")
                            deviceIds.append(",")
                        }

                    }

                    lifecycleScope.launch(Dispatchers.Main) {
                        val result = getViewModel().replaceDevice(
                            deviceIds.toString(),
                            deviceInfo.cardType,
                            serverArea
                        )
                        if (result?.isSuccess == true) {
                            // A positive payAmount means the replacement costs money and needs a
                            // payment step; a null amount counts as 0 and goes straight to
                            // success.
                            if ((result.data?.payAmount ?: 0) > 0) {
                                ReplaceDeviceDialog.show(
                                    supportFragmentManager,
                                    CardIconHelper.getCardIcon(oldCardType),
                                    CardIconHelper.getCardIcon(deviceInfo.cardType),
                                    oldDeviceType,
                                    newDeviceType,
                                    result.data?.payAmount ?: 0,
                                    selectDeviceList.size,
                                    onConfirmClick = {
                                        lifecycleScope.launch(Dispatchers.Main) {

                                            // Asks for the status of the order id returned by
                                            // replaceDevice, sending an empty id when none came
                                            // back.
                                            val paySuccess = getViewModel().checkReplaceStatus(
                                                result.data?.id ?: ""
                                            )
                                            if (paySuccess?.isSuccess == true) {

                                                // Posts the phone list refresh event so any
                                                // subscriber reloads after the replacement.
                                                LiveEventBus.get("EVENT_REFRESH_PHONE_LIST").post(Any())

                                                CommonDialog3.show(
                                                    supportFragmentManager,
                                                    getString(com.ld.common.R.string.tip),
                                                    getString(com.ld.common.R.string.phone_device_replace_success_content),
                                                    com.ld.common.R.drawable.ic_pay_success,
                                                    getString(com.ld.common.R.string.phone_device_replace_return),
                                                    getString(com.ld.common.R.string.dialog_connect_service),
                                                    onConfirmClick = {
                                                        ActivityARouterHelper.launcherMain("PHONE")
                                                    })
                                            } else {

                                                // Code -1 gets the insufficient-wallet message;
                                                // confirming opens the pay page.
                                                if (paySuccess?.code == -1) {
                                                    CommonDialog2.show(
                                                        supportFragmentManager,
                                                        ResourceUtils.getString(com.ld.common.R.string.tip),
                                                        getString(com.ld.common.R.string.wallet_no_money_content),
                                                        ResourceUtils.getString(com.ld.common.R.string.game_pay_operation_pay),
                                                        ResourceUtils.getString(com.ld.common.R.string.game_page_cancel),
                                                        onConfirmClick = {
                                                            ActivityARouterHelper.launcherPayActivity()
                                                        })
                                                } else {
                                                    // Any other failure shows the server's message, and
                                                    // confirming still opens the pay page.
                                                    CommonDialog2.show(
                                                        supportFragmentManager,
                                                        ResourceUtils.getString(com.ld.common.R.string.tip),
                                                        paySuccess?.msg?.toString().orEmpty(),
                                                        ResourceUtils.getString(com.ld.common.R.string.common_confirm),
                                                        ResourceUtils.getString(com.ld.common.R.string.game_page_cancel),
                                                        onConfirmClick = {
                                                            ActivityARouterHelper.launcherPayActivity()
                                                        })
                                                }
                                            }
                                        }
                                    })
                            } else {
                                // No payment was needed, so the replacement is already complete
                                // and success is announced at once.
                                LiveEventBus.get("EVENT_REFRESH_PHONE_LIST").post(Any())
                                CommonDialog3.show(
                                    supportFragmentManager,
                                    getString(com.ld.common.R.string.tip),
                                    getString(com.ld.common.R.string.phone_device_replace_success_content),
                                    com.ld.common.R.drawable.ic_pay_success,
                                    getString(com.ld.common.R.string.phone_device_replace_return),
                                    getString(com.ld.common.R.string.game_page_cancel),
                                    onConfirmClick = {
                                        ActivityARouterHelper.launcherMain("PHONE")
                                    })
                            }
                        } else {
                            // The replace request failed or returned nothing; the message is shown
                            // with no confirm action.
                            CommonDialog2.show(
                                supportFragmentManager,
                                ResourceUtils.getString(com.ld.common.R.string.tip),
                                result?.msg?.toString().orEmpty(),
                                ResourceUtils.getString(com.ld.common.R.string.common_confirm),
                                ResourceUtils.getString(com.ld.common.R.string.game_page_cancel),
                            )
                        }
                    }
                },
            )
        }
    }


    fun onBackClick(view: View) {
        finish()
    }


    /**
     * Taps on the already highlighted item are ignored. Otherwise the choice is stored in indexMap
     * under the current server, so returning to that server restores it. The full refresh repaints
     * both the old and the new highlight.
     */
    fun onReplaceItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (position == currentSelectReplaceIndex) return
        getViewModel().indexMap[currentSelectServerIndex] = position
        currentSelectReplaceIndex = position
        adapter.notifyDataSetChanged()
    }

    /**
     * Rebuilds the device-type grid for the server at currentSelectServerIndex, taking the map key
     * at that position in key iteration order. A missing key gives a null list for s1.
     */
    private fun updateReplaceList() {
        lifecycleScope.launch(Dispatchers.Main) {
            val data = getViewModel().replaceLiveData.value
            val cardTypeList = data?.keys?.toList()?.getOrNull(currentSelectServerIndex)
            val deviceInfo = data?.get(cardTypeList)
            // Loads the card types of the selected server before the list is shown
            getViewModel().cardType(cardTypeList.orEmpty())
            replaceAdapter.s1(deviceInfo)
        }
    }


    /**
     * Fills the header from the Records in the "data" extra. A null record still becomes the first
     * element of selectDeviceList, and the header fields are then left null.
     */
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setTitleBar(this, getBinding().titleBar)
        val records = FragmentUtils.getSerializable(this, intent, "data", Records::class.java)

        getBinding().ivDevice.setImageResource(CardIconHelper.getCardIcon(records?.cardType))
        getBinding().tvNote.text = records?.note
        getBinding().tvOsVersion.text = records?.osVersion
        getBinding().tvArea.text = records?.area?.uppercase()
        selectDeviceList.add(records)

        getBinding().ivBack.setOnClickListener { onBackClick(it) }

        // Server areas use three columns and device types use two.
        getBinding().rvServer.layoutManager = GridLayoutManager(this, 3)
        getBinding().rvServer.adapter = serverAdapter

        getBinding().rvReplace.layoutManager = GridLayoutManager(this, 2)
        getBinding().rvReplace.adapter = replaceAdapter

        replaceAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            onReplaceItemClick(adapter, view, position)
        }

        getBinding().selectDevice.setOnClickListener { openSelectPage(it) }
        getBinding().tvReplace.setOnClickListener { onRefreshReplaceClick(it) }

    }

    /**
     * Handles the selection page's result only for request code 1001 with RESULT_OK, replacing the
     * held devices with the "devices" list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            val selectedDataList =
                data?.getSerializableExtra("devices") as List<Records>
            val selectRecord = selectedDataList.firstOrNull()
            // One device shows its note; several show the first note followed by the total-items
            // string built from the count, e.g. three devices append the text for "3".
            getBinding().tvNote.text =
                if (selectedDataList.size == 1) selectRecord?.note
                else getString(
                    com.ld.common.R.string.pay_total_items,
                    selectedDataList.size.toString()
                )?.let { selectRecord?.note + it }
            getBinding().ivDevice.setImageResource(CardIconHelper.getCardIcon(selectRecord?.cardType))
            getBinding().tvOsVersion.text = selectRecord?.osVersion
            getBinding().tvArea.text = selectRecord?.area?.uppercase()

            // Clears before adding so the new selection fully replaces the old one rather than
            // merging with it.
            selectDeviceList.clear()
            selectDeviceList.addAll(selectedDataList)

            // Rebinding every row makes the level arrows compare against the newly selected first
            // device.
            replaceAdapter.notifyDataSetChanged()
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Each emission resets the server list, reloads the device grid for the current index, and
        // installs a new server click listener in place of the previous one.
        getViewModel().replaceLiveData.observe(this) { data ->
            serverAdapter.s1(data.keys)
            updateReplaceList()
            serverAdapter.setOnItemClickListener { adapter, _, position ->
                if (currentSelectServerIndex == position) return@setOnItemClickListener
                currentSelectServerIndex = position
                // Restores the device type last chosen for this server, or the first one if none
                // was chosen.
                currentSelectReplaceIndex = getViewModel().indexMap[position] ?: 0
                adapter.notifyDataSetChanged()

                updateReplaceList()
            }
        }
    }

    /**
     * Starts loading the device groups; both grids are built only when replaceLiveData emits.
     */
    override fun initData() {
        super.initData()
        getViewModel().loadDeviceGroups()
    }


    /**
     * Binds one device type per row: icon, the name looked up in arrayMap for the selected server,
     * OS text, selection highlight and a level arrow.
     */
    inner class ReplaceAdapter :
        BaseQuickAdapter<DeviceInfo, BaseViewHolder>(R.layout.item_replace_device) {
        /**
         * One pending level lookup per view holder, so a recycled holder never shows a result
         * computed for its previous item.
         */
        private val levelJobs = mutableMapOf<BaseViewHolder, Job>()
        override fun convert(holder: BaseViewHolder, deviceInfo: DeviceInfo) {
            holder.setImageResource(R.id.ivDevice, CardIconHelper.getCardIcon(deviceInfo.cardType))
            // Rows are always bound for the server currently selected in the server grid.
            val serverArea = serverAdapter.data[currentSelectServerIndex]
            holder.setText(
                R.id.tvDeviceName,
                getViewModel().arrayMap[serverArea]?.firstOrNull {
                    it.cardType == deviceInfo.cardType
                }?.name
            )
            holder.setText(R.id.tvAndroidVersion, deviceInfo.os)

            val view = holder.getView<RConstraintLayout>(R.id.root)
            // Highlights the row whose adapter position equals the chosen replacement index; all
            // others get the neutral colors.
            if (currentSelectReplaceIndex == holder.bindingAdapterPosition) {
                view.helper.setBackgroundColorNormal(Color.parseColor("#0F5131E8"))
                view.helper.setBorderColorNormal(Color.parseColor("#5131E8"))
            } else {
                view.helper.setBackgroundColorNormal(Color.parseColor("#F2F2F2"))
                view.helper.setBorderColorNormal(Color.parseColor("#F2F2F2"))
            }


            // The arrow is hidden until the asynchronous comparison below decides whether to show
            // it.
            holder.setVisible(R.id.ivLevel, false)

            // Shows whether this device is a higher or lower level than the selected one
            levelJobs[holder]?.cancel()
            // The comparison runs in a coroutine because cardType suspends; the job is stored so
            // the next bind of this holder can cancel it.
            levelJobs[holder] = lifecycleScope.launch(Dispatchers.Main) {
                val oldCardType = selectDeviceList.firstOrNull()?.cardType
                val oldValues = getViewModel().cardType(
                    selectDeviceList.firstOrNull()?.area ?: ""
                )?.firstOrNull {
                    it.cardType == oldCardType
                }?.values ?: -1
                // Stops if this holder was rebound while the lookup was suspended, so stale arrows
                // are not drawn.
                if (!isActive) return@launch

                val newValues =
                    getViewModel().arrayMap[serverArea]?.firstOrNull { it.cardType == deviceInfo.cardType }?.values
                        ?: -1


                // Higher new values show the up arrow and lower ones the down arrow, e.g. old 3
                // and new 5 gives up. Equal values or a missing side show no arrow.
                if (oldValues != -1 && newValues != -1) {
                    when {
                        oldValues < newValues -> {
                            holder.setImageResource(
                                R.id.ivLevel,
                                R.drawable.ic_phone_device_replace_up
                            )
                            holder.setVisible(R.id.ivLevel, true)
                        }

                        newValues < oldValues -> {
                            holder.setImageResource(
                                R.id.ivLevel,
                                R.drawable.ic_phone_device_replace_down
                            )
                            holder.setVisible(R.id.ivLevel, true)
                        }

                        else -> {
                            holder.setVisible(R.id.ivLevel, false)
                        }
                    }
                } else {
                    holder.setVisible(R.id.ivLevel, false)
                }
            }
        }

    }

    inner class ServerAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_phone_server) {
        /**
         * Shows the display name of each server area key and highlights the entry at
         * currentSelectServerIndex.
         */
        override fun convert(holder: BaseViewHolder, item: String) {
            val t = holder.getView<RTextView>(R.id.tvServer)
            t.text = CardIconHelper.getServerName(this@ReplaceDeviceActivity, item)
            if (currentSelectServerIndex == holder.bindingAdapterPosition) {
                t.helper.setBackgroundColorNormal(Color.parseColor("#0F5131E8"))
                t.helper.setBorderColorNormal(Color.parseColor("#5131E8"))
            } else {
                t.helper.setBackgroundColorNormal(Color.parseColor("#f2f2f2"))
                t.helper.setBorderColorNormal(Color.parseColor("#f2f2f2"))
            }
        }
    }
}
