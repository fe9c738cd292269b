/*
 * Adapter for a list of app tags that inflates home_item_category_app_tag for each row and also
 * keeps a tag name and tag index.
 */
package com.ld.home.adapter

import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.appcenter.bean.Tag as AppTag
import com.ld.home.R

class CategoryAppTagAdapter :
    BaseQuickAdapter<AppTag, BaseViewHolder>(R.layout.home_item_category_app_tag) {
    var tagName = ""
    var tagIndex = 0
    override fun convert(holder: BaseViewHolder, item: AppTag) {
    }
}
