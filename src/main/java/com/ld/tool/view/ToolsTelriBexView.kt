package com.ld.tool.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.ld.common.bean.PhoneDevice
import com.ld.tool.R
import com.ld.tool.databinding.ItemToolsTelriBexBinding

/**
 * The tools tab's cloud-phone card: the user's phones in a row, then an entry that takes a free
 * trial phone for experience coins. Tapping a phone opens it, tapping the entry asks for the trial
 * order (onRefresh), tapping the title opens the phone page or, without phones, the buy page.
 */
class ToolsTelriBexView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val titleView = TextView(context)
    private val listView = RecyclerView(context)
    private var phones: List<PhoneDevice> = emptyList()
    private var addEntry: PhoneDevice? = null
    private var listener: PhoneDeviceListener? = null

    /** The phone id of the trial order just placed, shown until the device list holds it. */
    var experiencePhoneId: String? = null
        private set

    init {
        orientation = VERTICAL
        titleView.setText(R.string.tool_cloud_phone_title)
        titleView.gravity = Gravity.CENTER_VERTICAL
        titleView.textSize = 16f
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(listView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        titleView.setOnClickListener { listener?.onConnectionChanged(phones.isNotEmpty()) }
        listView.linear(RecyclerView.HORIZONTAL).setup {
            addType<PhoneDevice>(R.layout.item_tools_cloud_phone)
            onBind { bindPhone(getBinding(), getModel()) }
            onClick(R.id.root, R.id.ll_empty) {
                val device = getModel<PhoneDevice>()
                if (device.isAdd) listener?.onRefresh() else listener?.onDeviceSelected(device)
            }
        }
    }

    fun setOnPhoneItemClickListener(listener: PhoneDeviceListener?) {
        this.listener = listener
    }

    fun updatePhoneList(list: List<PhoneDevice>) {
        phones = list
        if (list.any { it.phoneId?.toString() == experiencePhoneId }) experiencePhoneId = null
        show()
    }

    /** Shows the trial entry with the experience coins left; it always stays last in the row. */
    fun addNewPhoneDevice(remainCoin: Int) {
        addEntry = PhoneDevice(remainCoin = remainCoin, isAdd = true)
        show()
    }

    fun setExperiencePhoneId(phoneId: String) {
        experiencePhoneId = phoneId
    }

    private fun show() {
        listView.models = phones + listOfNotNull(addEntry)
    }

    private fun bindPhone(binding: ItemToolsTelriBexBinding, device: PhoneDevice) {
        binding.rootLayout.visibility = if (device.isAdd) GONE else VISIBLE
        binding.emptyLayout.visibility = if (device.isAdd) VISIBLE else GONE
        if (device.isAdd) {
            binding.emptyTip.text = context.getString(R.string.tool_phone_trial_coins, device.remainCoin)
            return
        }
        binding.phoneId.text = device.name ?: device.phoneId?.toString().orEmpty()
        val seconds = device.expireSecond ?: 0L
        binding.expireTime.text = context.getString(R.string.tool_phone_expire, seconds / 86400, seconds % 86400 / 3600)
        binding.pointsProgress.progress = if (device.remainingTime > 0) 100 else 0
    }
}
