/*
 * Shows the Android system versions for a cloud phone purchase as a three-column grid of
 * PriceDetailInfo cells and keeps one cell selected. onBind picks the starting index from the
 * StyleModule before handing the list to the grid. A tap moves the index and redraws every cell.
 * getSelectAndroidVersion turns the stored position back into an item. The listener set through
 * setOnSystemChange gets the index and the item after every bind and every tap.
 */
package com.ld.phone.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.ld.common.dalmeren.bean.PriceDetailInfo
import com.ld.common.ext.dpToPxInt
import com.ld.common.ext.setupCustomBind
import com.ld.common.ui.widget.GridSpacingItemDecoration
import com.ld.common.utils.LogUtils
import com.ld.phone.R
import com.ld.phone.databinding.ItemPhoneAndroidVersionBinding
import com.ld.phone.databinding.LayoutBuyPhoneSystemBinding
import module.StyleModule

/**
 * 购买云机的安卓系统版本选择
 */
class BuyPhoneSystemView constructor(context: Context, attrs: AttributeSet? = null) :
    BaseBuyView<LayoutBuyPhoneSystemBinding, StyleModule>(context, attrs) {
    /**
     * Adapter position of the selected cell, checked against bindingAdapterPosition in the cell
     * binder. onBind sets it as an index into styleModule.models, and the two agree only while the
     * list has no header rows.
     */
    private var currentSelectAndroidVersionIndex = 0
    private var mSystemChangeListener: ((Int, PriceDetailInfo?) -> Unit)? = null

    override fun getBinding(inflater: LayoutInflater) =
        LayoutBuyPhoneSystemBinding.inflate(inflater)

    /**
     * Returns the selected item from the header, model or footer rows, or null when that entry is
     * not a PriceDetailInfo or, for model rows, the position is out of range.
     */
    fun getSelectAndroidVersion(): PriceDetailInfo? {
        mBinding.rvSystem.bindingAdapter.run {
            return when {
                isHeader(currentSelectAndroidVersionIndex) -> {
                    headers[currentSelectAndroidVersionIndex] as? PriceDetailInfo
                }

                isFooter(currentSelectAndroidVersionIndex) -> {
                    // Footer positions come after every header and model. For example, 1 header
                    // and 3 models put position 5 at footers[1].
                    footers[currentSelectAndroidVersionIndex - headerCount - modelCount] as? PriceDetailInfo
                }

                else -> {
                    models?.getOrNull(currentSelectAndroidVersionIndex - headerCount) as? PriceDetailInfo
                }
            }
        }
    }

    override fun onViewCreated() {
        mBinding.rvSystem.grid(3).let {
            it.addItemDecoration(GridSpacingItemDecoration(3, 10.dpToPxInt(), 0, false))
            it.setupCustomBind {
                addType<PriceDetailInfo>(R.layout.item_phone_android_version)
                onBind {
                    val binding = getBinding<ItemPhoneAndroidVersionBinding>()
                    getModel<PriceDetailInfo>().run {
                        binding.tvAndroidVersion.text = this.version
                        // Only the cell whose position equals the stored index gets the selected
                        // state, the check icon and the heavier font.
                        val select = currentSelectAndroidVersionIndex == bindingAdapterPosition
                        binding.tvAndroidVersion.isSelected = select
                        binding.ivSelect.isVisible = select
                        if (select) {
                            binding.tvAndroidVersion.typeface = ResourcesCompat.getFont(
                                this@BuyPhoneSystemView.context,
                                com.ld.common.R.font.font_sans_800
                            )
                        } else {
                            binding.tvAndroidVersion.typeface = ResourcesCompat.getFont(
                                this@BuyPhoneSystemView.context,
                                com.ld.common.R.font.font_sans_700
                            )
                        }
                    }
                }
                onClick(R.id.tvAndroidVersion) {
                    currentSelectAndroidVersionIndex = bindingAdapterPosition
                    // Every cell is redrawn so that the cell selected before this tap loses its
                    // highlight.
                    adapter.notifyDataSetChanged()
                    mSystemChangeListener?.invoke(
                        currentSelectAndroidVersionIndex,
                        getSelectAndroidVersion()
                    )
                }
            }
        }
    }

    fun setOnSystemChange(listener: (Int, PriceDetailInfo?) -> Unit) {
        mSystemChangeListener = listener
    }

    override fun onBind(styleModule: StyleModule) {
        // Resetting first means that if no entry matches in the loops below, the first entry stays
        // selected.
        currentSelectAndroidVersionIndex = 0
        LogUtils.debug(" styleModule.currentVersion:" + styleModule.currentVersion + " ")
        // With no current version, the loop keeps overwriting the index, so the last entry with
        // sellout 0 wins. For sellout values [0, 1, 0] the index becomes 2. The cast throws if any
        // model is not a PriceDetailInfo.
        if (styleModule.currentVersion == "") {
            styleModule.models.forEachIndexed { index, any ->
                if ((any as PriceDetailInfo).sellout == 0) {
                    currentSelectAndroidVersionIndex = index
                }
            }
        } else {
            styleModule.models.forEachIndexed { index, priceDetailInfo ->
                val info = priceDetailInfo as PriceDetailInfo
                LogUtils.debug(" info.version:" + info.version + ", styleModule.currentVersion:" + styleModule.currentVersion + " ")
                // When versions repeat, the last matching entry wins.
                if (info.version == styleModule.currentVersion) {
                    currentSelectAndroidVersionIndex = index
                }
            }
        }

        // The list is assigned after the index is computed, so the first draw already shows the
        // right cell as selected.
        mBinding.rvSystem.models = styleModule.models
        // Reports the starting selection so the listener stays in step without waiting for a tap.
        mSystemChangeListener?.invoke(currentSelectAndroidVersionIndex, getSelectAndroidVersion())
    }
}
