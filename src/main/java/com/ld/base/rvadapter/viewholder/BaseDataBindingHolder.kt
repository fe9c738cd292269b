/*
 * A view holder that builds its data binding from the item view once, at construction.
 */
package com.ld.base.rvadapter.viewholder

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

open class BaseDataBindingHolder<BD : ViewDataBinding>(view: View): BaseViewHolder(view) {
    val binding: BD? = DataBindingUtil.bind(view)

}
