/*
 * Shows a bottom-anchored list of server areas, measures each area's ping in the background, marks
 * the lowest-ping area as recommended and preselects it, then passes the chosen area name to a
 * callback when confirm is tapped. The companion show method stores the list under the "data" key
 * and sets the callback before showing, and initViews reads that key back. The row binder reads
 * areaPingMap and selectPosition, which initViews writes, so each notifyDataSetChanged redraws the
 * ping text and the highlight.
 */
package com.ld.playgame.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.base.rvadapter.binder.QuickViewBindingItemBinder
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.playgame.R
import com.ld.playgame.api.Area
import com.ld.playgame.databinding.DialogServerSelectBinding
import com.ld.playgame.databinding.ItemServerSelectBinding
import com.ld.sdk_api.LdCloudSdkApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.kang.engine.gone

class ServerSelectDialog : BaseDialogFragment() {
    override fun isCancelableOnTouchOutside(): Boolean = false

    var onAreaSelectCallback: ((String) -> Unit)? = null
    override fun initViews(view: View?) {
        // Expects the list that show stored under "data". If the key is missing, the cast of null
        // to this non-null type throws.
        val lines = arguments?.getSerializable("data") as ArrayList<Area>
        lifecycleScope.launch(Dispatchers.Main) {

            mBinding?.rvLines?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // Rows are shown before the pings finish, so at first they find no entry in
            // areaPingMap and display -1ms.
            adapter.setList(lines)
            mBinding?.rvLines?.adapter = adapter
            // A tap only moves the highlight. The area is reported only when confirm is tapped.
            adapter.setOnItemClickListener { adapter, _, position ->
                selectPosition = position
                adapter.notifyDataSetChanged()
            }
            var area: String? = lines.firstOrNull()?.area
            var intPing: Int? = null
            // Best of three pings per area; an area beating the first measured ping becomes the recommendation
            val pingJob = launch(Dispatchers.IO) {
                lines.forEach {
                    // Starts at 999 and keeps the lowest of three attempts, skipping results of
                    // -1. If all three attempts return -1, the area keeps 999.
                    var serverPing = 999
                    repeat(3) { _ ->
                        val ping = LdCloudSdkApi.instance().native_get_server_ping(it.ip, 1)
                        if (ping != -1 && ping < serverPing) {
                            serverPing = ping
                        }
                    }
                    areaPingMap[it.area] = serverPing
                    // Keeps a running minimum. The first area sets the baseline, and a later area
                    // replaces area and intPing only when its ping is strictly lower, so a tie
                    // keeps the earlier area. For example, pings of 80, 60 and 60 pick the second
                    // area.
                    val tempPing = intPing
                    if (tempPing == null) {
                        intPing = serverPing
                    } else if (serverPing < tempPing) {
                        area = it.area
                        intPing = serverPing
                    }
                }
            }
            // Waits for every measurement before marking recommendations, so the code below sees
            // the final area and a complete areaPingMap.
            pingJob.join()
            lines.forEach {
                it.isRecommend = area == it.area
            }
            // If several entries share the recommended area name, the last one becomes the
            // selection.
            lines.forEachIndexed { index, s ->
                if (s.isRecommend) {
                    selectPosition = index
                }
            }
            mBinding?.llLoading?.gone()
            adapter.notifyDataSetChanged()
            mBinding?.tvConfirm?.setOnClickListener {
                // getOrNull handles an empty list: the dialog closes without invoking the
                // callback.
                lines.getOrNull(selectPosition)?.let { onAreaSelectCallback?.invoke(it.area) }
                dismissDialog()
            }
        }
    }

    override fun dialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun gravity(): Int = Gravity.BOTTOM

    var mBinding: DialogServerSelectBinding? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DialogServerSelectBinding.inflate(inflater, container, false)
        return mBinding?.root
    }

    var selectPosition = 0
    val adapter = LinesAdapter()
    val areaPingMap = hashMapOf<String, Int>()

    inner class LinesAdapter : BaseBinderAdapter() {
        init {
            addItemBinder(Area::class.java, LinesBinder())
        }

    }

    inner class LinesBinder : QuickViewBindingItemBinder<Area, ItemServerSelectBinding>() {
        override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
                ItemServerSelectBinding.inflate(inflater, parent, false)

        override fun convert(holder: BinderVBHolder<ItemServerSelectBinding>, data: Area) {
            holder.viewBinding.tvLine.text = (data.area).uppercase()
            // Any status other than FULL or CROWDING shows the idle text. The same three-way split
            // picks the colour below.
            holder.viewBinding.tvQueue.text = when (data.status) {
                "FULL" -> {
                    getString(com.ld.common.R.string.server_full)
                }
                "CROWDING" -> {
                    getString(com.ld.common.R.string.server_crowded)
                }
                else -> {
                    getString(com.ld.common.R.string.server_idle)
                }
            }
            holder.viewBinding.tvQueue.setTextColor(
                    when (data.status) {
                        "FULL" -> {
                            Color.parseColor("#FB5451")
                        }
                        "CROWDING" -> {
                            Color.parseColor("#FF912C")
                        }
                        else -> {
                            Color.parseColor("#0DB514")
                        }
                    }
            )
            holder.viewBinding.ivImage.visibility = if (data.isRecommend) View.VISIBLE else View.GONE

            // An area with no measurement shows -1. Colours: -1, 0 or above 300 is red, 100 to 300
            // is orange, and 1 to 99 is green. An area whose pings all failed shows 999 in red.
            val intValue = areaPingMap[data.area]?:-1
            holder.viewBinding.tvPingMills.text = "${intValue}ms"
            holder.viewBinding.tvPingMills.setTextColor(
                    if (intValue == -1 || intValue == 0 || intValue > 300) {
                        Color.parseColor("#FB5451")
                    } else if (intValue in 100..300) {
                        Color.parseColor("#FF912C")
                    } else Color.parseColor("#0DB514")
            )
            // The highlight follows selectPosition, which is why both a tap and the recommendation
            // step call notifyDataSetChanged.
            if (holder.bindingAdapterPosition == selectPosition) {
                holder.viewBinding.root.setBackgroundResource(R.drawable.ic_server_selected)
            } else {
                holder.viewBinding.root.setBackgroundResource(R.drawable.ic_server_unselected)
            }
        }

    }

    companion object {
        fun show(fragmentManager: FragmentManager, lines: ArrayList<Area>, onAreaSelectCallback: (String) -> Unit) {
            val dialog = ServerSelectDialog()
            val bundle = Bundle()
            bundle.putSerializable("data", lines)
            dialog.arguments = bundle
            // The callback is kept as a plain field rather than in the bundle.
            dialog.onAreaSelectCallback = onAreaSelectCallback
            dialog.showDialog(fragmentManager)
        }
    }
}
