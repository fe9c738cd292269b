/*
 * Shows search results by handing each CollectionAppData to a DownloadItemView, tagged with the
 * "search_result" source and a "search" track info. Clicks on that view are forwarded to the
 * callback set through setOnClickCallback.
 */
package com.ld.game.adapter

import androidx.fragment.app.FragmentActivity
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.appcenter.bean.CollectionAppData
import com.ld.common.download.view.DownloadItemView
import com.ld.common.utils.track.bean.ApkTrackInfo
import com.ld.game.R

class SearchResultAdapter(val activity: FragmentActivity) : BaseQuickAdapter<CollectionAppData, BaseViewHolder>(R.layout.item_search_result){
    /**
     * Null until setOnClickCallback is called; clicks made before then are dropped by the safe
     * call.
     */
    private var clickCallback: ((String, CollectionAppData?) -> Unit)? = null

    fun setOnClickCallback(callBack: (String, CollectionAppData?) -> Unit) {
        clickCallback = callBack
    }

    override fun convert(holder: BaseViewHolder, item: CollectionAppData) {
        val downloadCenterUpdate =
            holder.getView<DownloadItemView>(R.id.viewItemDownload)
        downloadCenterUpdate.setData(
            activity,
            item, "search_result", ApkTrackInfo("search")
        )
        // The lambda reads clickCallback at click time, so a callback set after binding still
        // receives clicks.
        downloadCenterUpdate.setClickCallback { pos, data ->
            clickCallback?.invoke(pos, data)
        }
    }

}
