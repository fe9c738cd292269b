/*
 * Loads the session user's game tab entries, sorts them by parent, and splits them into top-level
 * tabs and child lists keyed by parent id, publishing both through LiveData. getGamesType sorts
 * first so that tabs with parent 0 are registered before the children that attach to them.
 */
package com.ld.game.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ld.common.arch.base.android.BaseViewModel
import com.ld.game.bean.GameTabsBean
import com.ld.game.model.GameModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import session.UserSession

class GameTabsViewModel : BaseViewModel<GameModel>() {

    private val gameTabs = MutableLiveData<List<GameTabsBean>>()
    private val gameTabMaps = MutableLiveData<Map<Int, List<GameTabsBean>>>()

    fun getGamesType() {
        val uid = UserSession.uid
        val token = UserSession.token
        viewModelScope.launch {
            // If the model, the response or its data is null, the coroutine stops and both
            // LiveData values stay unchanged.
            val gameTabsData = model?.fetchGameTabs(uid, token) ?: return@launch
            val data = sortData(gameTabsData.data ?: return@launch)
            val handleData = mutableListOf<GameTabsBean>()
            val listMaps = mutableMapOf<Int, MutableList<GameTabsBean>>()
            handleData(data, handleData, listMaps)
            // This runs back on viewModelScope's main dispatcher, so assigning value directly is
            // allowed here.
            gameTabs.value = handleData
            gameTabMaps.value = listMaps
        }
    }

    // Top-level tabs (parent == 0) go into tabs; other entries are grouped under their parent's id.
    private suspend fun handleData(
        data: List<GameTabsBean>,
        tabs: MutableList<GameTabsBean>,
        listMaps: MutableMap<Int, MutableList<GameTabsBean>>
    ) {
        withContext(Dispatchers.Default) {
            data.forEach {
                if (it.parent == 0) {
                    tabs.add(it)
                    // A duplicate top-level id adds the tab again but keeps its existing child
                    // list.
                    if (!listMaps.containsKey(it.id)) {
                        listMaps[it.id] = mutableListOf()
                    }
                } else {
                    // A child whose parent id has no list is dropped. For example, parents [5, 0]
                    // sort to [0, 5], so tab 5's list exists before its child arrives.
                    listMaps[it.parent]?.add(it)
                }
            }
        }
    }

    private suspend fun sortData(data: MutableList<GameTabsBean>): MutableList<GameTabsBean> {
        withContext(Dispatchers.Default) {
            if (data.size > 1) {
                // sortWith is stable, so entries with the same parent keep their fetched order.
                data.sortWith { a, b ->
                    compareValues(a.parent, b.parent)
                }
            }
        }
        return data
    }

    fun getGameTabs(): LiveData<List<GameTabsBean>> = gameTabs
    fun getGameTabMaps(): LiveData<Map<Int, List<GameTabsBean>>> = gameTabMaps
}
