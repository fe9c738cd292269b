/*
 * Shows pages of VIP packages. Each item is a list of packages, displayed in a horizontal
 * RecyclerView driven by its own VipPackageListAdapter. Tapping a package selects only that
 * package within its page and rebinds that page's list; other pages keep their flags.
 */
package com.syvitia.android.module_pay.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.syvitia.android.module_pay.R
import com.syvitia.android.module_pay.bean.VipPackageBean
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder

import listener.OnItemClickListener

class VipPackagePagerAdapter(
    lists: MutableList<MutableList<VipPackageBean>>
) : BaseQuickAdapter<MutableList<VipPackageBean>, BaseViewHolder>(R.layout.vip_package, lists) {

    override fun convert(holder: BaseViewHolder, item: MutableList<VipPackageBean>) {
        // A new inner adapter is created on every bind but wraps the same item list. Selection
        // flags live on the beans, so they persist across rebinds.
        val adapter = VipPackageListAdapter(item)
        adapter.setOnItemClickListener(ItemClickListener(adapter))
        holder.getView<RecyclerView>(R.id.list).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            this.adapter = adapter
        }
    }

    class ItemClickListener(private val adapter: VipPackageListAdapter) : OnItemClickListener {

        /**
         * Works through the stored inner adapter rather than the parameter. For example, tapping
         * position 1 sets index 1 to true and all other indexes to false.
         */
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            this.adapter.data.forEachIndexed { index, vipPackageBean ->
                vipPackageBean.isSelected = position == index
            }
            this.adapter.notifyDataSetChanged()
        }

    }

}
