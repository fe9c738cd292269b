/*
 * Shows a three-column grid of price options, highlights the one the user picked and reports each
 * pick through a listener. onViewCreated sets up the grid, the item binding and the click handler
 * once. onBind then stores the point-purchase flag, replaces the grid's models with the module's
 * price list and reports the remembered index if it fits the new list. The click handler writes
 * the remembered index, each item bind compares its adapter position against it, and
 * getSelectPrice reads it back through the adapter.
 */
package com.ld.phone.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.ld.common.dalmeren.bean.PriceInfo
import com.ld.common.ext.dpToPxInt
import com.ld.common.ext.setupCustomBind
import com.ld.common.ui.widget.GridSpacingItemDecoration
import com.ld.common.utils.AmountFormatUtils
import me.kang.engine.getStringRes
import com.ld.phone.R
import com.ld.phone.databinding.ItemPhonePriceBinding
import com.ld.phone.databinding.LayoutBuyPhonePriceBinding
import module.PriceModule

class BuyPhonePriceView : BaseBuyView<LayoutBuyPhonePriceBinding, PriceModule> {
    /**
     * Chooses the points string and icon over the coin ones for every bound item; onBind sets it
     * before assigning models, so the new list binds with the new value.
     */
    private var isPointBuy: Boolean = false
    /**
     * Holds an adapter position, not a model index, and starts at 0 so the first item shows as
     * selected; onBind never resets it, even when the new list is shorter.
     */
    private var currentSelectPriceIndex: Int = 0
    private var mPriceChangeListener: ((Int, PriceInfo?) -> Unit)? = null

    fun getSelectPrice(): PriceInfo? {
        val adapter = mBinding.b.bindingAdapter
        val index = currentSelectPriceIndex
        // The selected position may point at a header, a footer or a regular model
        return when {
            adapter.isHeader(index) -> adapter.headers[index] as? PriceInfo
            // Footer positions come after headers and models, e.g. with 1 header and 5 models,
            // position 7 maps to footers[1].
            adapter.isFooter(index) ->
                adapter.footers[index - adapter.headerCount - adapter.modelCount] as? PriceInfo
            else -> adapter.models?.getOrNull(index - adapter.headerCount) as? PriceInfo
        }
    }

    fun getSelectPriceIndex() = currentSelectPriceIndex

    override fun onViewCreated() {
        mBinding.b.run {
            grid(3).apply {
                // The spacing decoration is given 3 columns to match grid(3).
                addItemDecoration(GridSpacingItemDecoration(3, 10.dpToPxInt(), 0, false))
            }
            setupCustomBind {
                addType<PriceInfo>(R.layout.item_phone_price)
                onBind {
                    val binding = this.getBinding<ItemPhonePriceBinding>()
                    val info = this.getModel<PriceInfo>()
                    binding.tvCorner.apply {
                        // Hidden only when the item's own marker is null or blank and the config
                        // marker is null or empty; the text prefers a non-blank config marker,
                        // then the item's marker, then an empty string.
                        visibility =
                            if (info.cornerMarker.isNullOrBlank() && PriceInfo.getConfigInfo(info.config)?.cornerMarker.run { this == null || this.isEmpty() }) {
                                GONE
                            } else {
                                VISIBLE
                            }
                        text = PriceInfo.getConfigInfo(info.config)?.cornerMarker?.takeIf { it.isNotBlank() }
                            ?: info.cornerMarker ?: ""
                    }
                    binding.tvDiscounts.apply {
                        // OR-ing the flag adds the strike-through while keeping the paint's other
                        // flags.
                        paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                        // Null prices count as 0, so with originalPrice 120 and price 100 the
                        // struck-through 120 is shown, while a null originalPrice hides it.
                        visibility = if ((info.originalPrice ?: 0) > (info.price
                                ?: 0)
                        ) VISIBLE else GONE
                        if (isPointBuy) {
                            text =
                                String.format(
                                    com.ld.common.R.string.game_time_buy_points_price.getStringRes(),
                                    AmountFormatUtils.formatAmount(info.originalPrice ?: 0)
                                )
                        } else {
                            text =
                                String.format(
                                    com.ld.common.R.string.game_time_buy_lb_price.getStringRes(),
                                    AmountFormatUtils.formatAmount(info.originalPrice ?: 0)
                                )
                        }
                    }
                    binding.tvName.text = PriceInfo.getConfigInfo(info.config)?.name ?: info.name
                    binding.tvPrice.text = AmountFormatUtils.formatAmount(info.price ?: 0)

                    // Compared against bindingAdapterPosition, so header rows count toward the
                    // selected position just as in getSelectPrice.
                    if (this.bindingAdapterPosition == currentSelectPriceIndex) {
                        binding.tvPrice.setTextColor(resources.getColor(com.ld.common.R.color.color_text_black_2))
                        binding.tvDiscounts.setTextColor(resources.getColor(com.ld.common.R.color.color_B39B24))
                        binding.tvName.background =
                            resources.getDrawable(R.drawable.bg_buy_phone_price_check_top)
                        binding.layoutPriceBottom.background =
                            resources.getDrawable(R.drawable.bg_buy_phone_price_check_bottom)
                    } else {
                        binding.tvPrice.setTextColor(resources.getColor(com.ld.common.R.color.color_text_yellow))
                        binding.tvDiscounts.setTextColor(resources.getColor(com.ld.common.R.color.color_B3AFA8))
                        binding.tvName.background =
                            resources.getDrawable(R.drawable.bg_buy_phone_price_uncheck_top)
                        binding.layoutPriceBottom.background =
                            resources.getDrawable(R.drawable.bg_buy_phone_price_uncheck_bottom)
                    }
                    if (isPointBuy) {
                        binding.ivCurrency.setImageResource(com.ld.common.R.drawable.common_ic_points_2x)
                    } else {
                        binding.ivCurrency.setImageResource(com.ld.common.R.drawable.icon_ldcoin)
                    }
                }
                // Tapping tvAndroidVersion in an item moves the selection there;
                // notifyDataSetChanged rebinds every item so the old one loses its highlight
                // before the listener receives the new index and its price from getSelectPrice.
                R.id.tvAndroidVersion.onClick {
                    currentSelectPriceIndex = bindingAdapterPosition
                    this.adapter.notifyDataSetChanged()
                    mPriceChangeListener?.invoke(currentSelectPriceIndex, getSelectPrice())
                }
            }
        }
    }

    fun setOnPriceChange(listener: (Int, PriceInfo?) -> Unit) {
        mPriceChangeListener = listener
    }

    /**
     * Reports the selection on each bind so the listener sees the current price without waiting
     * for a tap.
     */
    override fun onBind(styleModule: PriceModule) {
        this.isPointBuy = styleModule.isPointBuy()
        mBinding.b.models = styleModule.priceList()
        // Checked against the new list's indices; when the remembered index falls outside, no
        // callback fires and the index is left unchanged.
        if (currentSelectPriceIndex in styleModule.priceList().indices) {
            mPriceChangeListener?.invoke(
                currentSelectPriceIndex,
                styleModule.priceList()[currentSelectPriceIndex]
            )
        }
    }

    /**
     * Inflated without a parent.
     */
    override fun getBinding(inflater: LayoutInflater) =
        LayoutBuyPhonePriceBinding.inflate(inflater)

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)
}
