/*
 * Loads the account list from the model off the main thread and publishes it through accounts.
 */
package com.ld.mine.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ld.common.arch.base.android.BaseViewModel
import com.ld.common.bean.GameAccountBean
import com.ld.mine.model.GameAccountModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 账号列表 ViewModel
 */
class GameAccountListViewModel : BaseViewModel<GameAccountModel>() {
    private var _accounts = MutableLiveData<List<GameAccountBean>>()

    val accounts: LiveData<List<GameAccountBean>>
        get() = _accounts

    fun loadAccounts(context: Context) {
        viewModelScope.launch {
            // The fetch runs on the IO dispatcher; the assignment below runs after returning to
            // viewModelScope's main dispatcher, where setting value is allowed.
            val res = withContext(Dispatchers.IO) {
                model?.fetchAccounts()
            }
            // With no model, res is null and observers receive null.
            _accounts.value = res
        }
    }
}
