/*
 * Loads the home page's style-module groups through the model and exposes them, along with a
 * remaining-time value from a located cloud game service, as LiveData for the screen to observe.
 * The two loads are independent, and refreshData reloads only the groups.
 */
package com.ld.game.viewmodel

import service.CloudGameService
import service.ServiceLocator
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ld.common.appcenter.GroupPageCode
import com.ld.common.appcenter.model.AppCenterModel
import com.ld.common.appcenter.module.StyleModule
import com.ld.common.arch.base.android.BaseViewModel
import kotlinx.coroutines.launch
import model.toStyleModules

class CloudGameMainViewModel : BaseViewModel<AppCenterModel>() {

    val remainTime = MutableLiveData<Long>()
    val homeGroups = MutableLiveData<List<StyleModule>?>()

    fun refreshData() {
        loadHomeGroups()
    }

    override val pageName: String
        get() = "cloud_game_index"

    fun loadHomeGroups() {
        viewModelScope.launch {
            // A null model gives a null result, and that posts null.
            val result = model?.getGroups(listOf(GroupPageCode.PAGE_HOME.value))
            // run yields the Unit from postValue, so the elvis branch fires only when the result,
            // data or list is null; an empty list posts an empty list, and otherwise only the
            // first entry's targetGroups are converted.
            result?.data?.list?.run {
                if (this.isEmpty()) {
                    homeGroups.postValue(emptyList())
                } else {
                    homeGroups.postValue(this[0].targetGroups.toStyleModules())
                }
            } ?: homeGroups.postValue(null)
        }
    }

    fun loadRemainTime() {
        // postValue lets the callback deliver from any thread.
        ServiceLocator.get(CloudGameService::class.java).queryCloudGameRemainTime {
            remainTime.postValue(it)
        }
    }
}
