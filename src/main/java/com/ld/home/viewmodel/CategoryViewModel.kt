/*
 * Fetches every app category from the model and emits the list on a shared flow, emitting null
 * when the request fails or no model is present. It also reports clicks on the category tab.
 */
package com.ld.home.viewmodel

import androidx.lifecycle.viewModelScope
import com.ld.common.appcenter.bean.Category
import com.ld.common.appcenter.bean.CategoryResponse
import com.ld.common.appcenter.model.AppCenterModel
import com.ld.common.arch.base.android.BaseViewModel
import com.ld.common.ext.toJsonString
import com.ld.common.utils.LogUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class CategoryViewModel : BaseViewModel<AppCenterModel>() {
    private val mutableCategories = MutableSharedFlow<List<Category>?>()
    val categories = mutableCategories.asSharedFlow()

    override val pageName: String get() {
        return "index"
    }

    /*页面打点*/

    fun trackViewClick(viewId: String = "more_category") {
        // Without an argument, the click is reported as the more_category view.
        trackClickSite(
            mapOf(
                "page_site" to "tab_category",
                "view_id" to viewId
            )
        )
    }

    fun getAllCategory() {
        viewModelScope.launch {
            val repsonse = model?.getAppCategory()
            if (repsonse?.isSuccess() == true) {
                val categoryes: CategoryResponse? = repsonse.data
                // appTypes can itself be null, so collectors see null both here and on failure and
                // must treat it as no categories.
                mutableCategories.emit(categoryes?.appTypes)
                LogUtils.debug(getClassName(), "getAllCategory: ${categoryes?.appTypes?.toJsonString()}")
            } else {
                mutableCategories.emit(null)
                LogUtils.error(
                    getClassName(),
                    "getAllCategory fail code: ${repsonse?.code}, msg: ${repsonse?.msg}"
                )
            }
        }
    }
}
