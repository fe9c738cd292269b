/*
 * Shows a list of categories in a three-column grid and reports which one the user picks. setData
 * supplies the list and a selection callback. show(position) records the row to highlight, rebinds
 * every row and makes the view visible. Tapping an item passes its adapter position to the
 * callback and hides the view. The close and mask views hide it without calling back.
 */
package com.ld.home.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.ld.common.appcenter.bean.Category
import com.ld.common.ext.dpToPxInt
import com.ld.common.ext.hide
import com.ld.common.ext.loadImageWithBuilder
import com.ld.common.ext.show
import com.ld.home.R
import com.ld.home.databinding.HomeItemCategoryGridBinding
import com.ld.home.databinding.HomeViewCategorySelectBinding

class CategorySelectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private val mBinding: HomeViewCategorySelectBinding
    /**
     * -1 matches no adapter position, so no row is highlighted until show sets one.
     */
    private var curPosition = -1
    private var callback: ((Int) -> Unit)? = null

    init {
        mBinding =
            HomeViewCategorySelectBinding.inflate(LayoutInflater.from(context), this, true)
        // The grid has 12dp gaps between cells, and color 0 draws them transparent.
        mBinding.rvCategory.grid(3).divider {
            orientation = DividerOrientation.GRID
            setDivider(12.dpToPxInt(), false)
            setColor(0)
        }.setup {
            addType<Category>(R.layout.home_item_category_grid)
            onBind {
                val item: Category = getModel()
                val binding = getBinding<HomeItemCategoryGridBinding>()
                // Rows are recycled, so both branches must set the selected state and tint.
                // Otherwise a reused row would keep the highlight of a previous position.
                if (layoutPosition == curPosition) {
                    binding.root.isSelected = true
                    binding.ivLogo.imageTintList = ColorStateList.valueOf(
                        resources.getColor(
                            com.ld.common.R.color.color_90_black
                        )
                    )
                } else {
                    binding.root.isSelected = false
                    binding.ivLogo.imageTintList = null
                }
                binding.ivLogo.loadImageWithBuilder(item.icon)
                binding.tvDesc.text = item.desc
            }
            // If setData was never called, the callback is null and a tap only hides the view.
            onClick(R.id.item) {
                callback?.invoke(layoutPosition)
                hide()
            }
        }
        mBinding.closeView.setOnClickListener { hide() }
        mBinding.maskView.setOnClickListener { hide() }
    }

    /**
     * A second call replaces both the list and the callback.
     */
    fun setData(categories: List<Category>, select: (Int) -> Unit) {
        callback = select
        mBinding.rvCategory.bindingAdapter.models = categories
    }

    /**
     * The highlight depends on curPosition rather than on the models. For example, calling show(2)
     * after show(0) changes rows 0 and 2, so every row is rebound.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun show(curPosition: Int) {
        this.curPosition = curPosition
        mBinding.rvCategory.bindingAdapter.notifyDataSetChanged()
        // With no argument, this call goes to the show extension rather than to this method.
        show()
    }

}
