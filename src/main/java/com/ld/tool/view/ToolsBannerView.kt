/*
 * Shows a vertical list of tool banners. Each row shows either an icon-and-name layout or a full
 * banner image, chosen by the item's type. The init block inflates the layout into this
 * FrameLayout and sets up the RecyclerView with one item type, bind logic and click handling.
 * updateBannerList supplies the data, bindItem fills each row, and a tap on either layout opens
 * the item's link through openJumpLink.
 */
package com.ld.tool.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.ld.common.appcenter.StyleCode
import com.ld.common.appcenter.ToolBannerBean
import com.ld.common.ext.dpToPxInt
import com.ld.common.ext.hide
import com.ld.common.ext.loadImage
import com.ld.common.ext.setupCustomBind
import com.ld.common.ext.show
import com.ld.common.ui.widget.TransparentDecoration
import com.ld.tool.R
import com.ld.tool.databinding.ItemToolsBannerBinding
import com.ld.tool.databinding.ToolsBannerViewBinding
import route.RouteComponent

class ToolsBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToParent true, so the layout becomes a child of this view at
     * construction.
     */
    private val mBinding = ToolsBannerViewBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    init {
        mBinding.recyclerView.apply {
            addItemDecoration(TransparentDecoration(15.dpToPxInt(), 0, 0))
        }.linear(RecyclerView.VERTICAL).setupCustomBind {
            // Every model is read as a ToolBannerBean and bound with the item_tools_banner layout.
            addType<ToolBannerBean>(R.layout.item_tools_banner)
            onBind {
                bindItem()
            }
            // Both containers share one handler, so whichever layout bindItem left visible opens
            // the same link.
            onClick(R.id.cl_list, R.id.fl_image) {
                openJumpLink()
            }

        }
    }

    fun updateBannerList(list: List<ToolBannerBean>) {
        // Assigning models replaces the whole list the adapter shows.
        mBinding.recyclerView.models = list
    }

    companion object {
        private fun BindingAdapter.BindingViewHolder.bindItem() {
            val bind = getBinding<ItemToolsBannerBinding>()
            val item = getModel<ToolBannerBean>()
            // The native-list style shows the icon and name, and any other type shows the banner
            // image. A null image URL is passed to loadImage as an empty string.
            if (item.type == StyleCode.DALMEREN_APP_TOOL_NATIVE_LIST.value) {
                bind.fl.hide()
                bind.cl.show()
                bind.ivImage.loadImage(item.icon ?: "")
                bind.tvName.text = item.text
            } else {
                bind.fl.show()
                bind.cl.hide()
                bind.ivIcon.loadImage(item.bannerImage ?: "")
            }
        }

        private fun BindingAdapter.BindingViewHolder.openJumpLink() {
            val item = getModel<ToolBannerBean>()
            // A null or empty link makes the tap do nothing. Otherwise the link goes to
            // RouteComponent with an empty second argument.
            item.jumpLink?.apply {
                if (isNotEmpty()) {
                    RouteComponent.handleLink(this, "")
                }
            }
        }
    }
}
