/*
 * Shows the home game list by posting any locally stored games, then the network result, which
 * also replaces the stored rows; a separate call loads a store list by id. Work runs on background
 * coroutines, so LiveData is updated with postValue.
 */
package com.ld.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ld.common.arch.base.android.BaseViewModel
import com.ld.home.api.GameData
import com.ld.game.bean.GameListBean
import com.ld.common.utils.AppLog
import com.ld.home.model.HomeGameModel
import database.GameDatabase
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlin.coroutines.CoroutineContext

/**
 * 首页游戏数据管理类
 * */
class HomeGameViewModel : BaseViewModel<HomeGameModel>() {
    private val loadDataExceptionHandler = object : CoroutineExceptionHandler {
        override val key: CoroutineContext.Key<*>
            get() = CoroutineExceptionHandler

        // Failures in the loading coroutines are only logged here.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            AppLog.debug("HomeGameViewModel , exception : $exception")
        }
    }

    var gameBeanStore: MutableLiveData<List<GameListBean>>? =
        MutableLiveData<List<GameListBean>>()

    val homeGameLiveData: MutableLiveData<List<GameData>?> =
        MutableLiveData<List<GameData>?>()

    private var isRefreshGameList = false
    fun getGameList(isRefresh: Boolean = false) {
        isRefreshGameList = isRefresh
        viewModelScope.launch(Dispatchers.IO + loadDataExceptionHandler) {
            supervisorScope {
                //先从本地获取数据
                val cacheJob = launch(Dispatchers.IO) {
                    GameDatabase.getInstance().gameDao().getAll()?.let { homeGameLiveData.postValue(it) }
                }

                // If the network result is null or empty, the cached list stays on screen and the
                // database is left unchanged.
                val data = getModel()?.getGameList()?.data
                if (!data.isNullOrEmpty()) {
                    // Waiting for the cache post first stops a slow database read from overwriting
                    // the newer network list.
                    cacheJob.join()
                    homeGameLiveData.postValue(data)
                }
                // 用网络结果替换本地缓存
                if (!data.isNullOrEmpty()) launch(Dispatchers.IO) {
                    // Deleting before inserting leaves the table holding only the latest network
                    // list.
                    GameDatabase.getInstance().gameDao().deleteAll()
                    GameDatabase.getInstance().gameDao().insertAll(data)
                }
            }
        }
    }

    fun getGameListStore(id: String?) {
        // A null id loads and posts nothing.
        id ?: return
        viewModelScope.launch {
            // A null model or response posts an empty list, so observers still get a value.
            val list = getModel()?.getGameListStore(id)?.data ?: arrayListOf()

            gameBeanStore?.postValue(list)
        }
    }

}
