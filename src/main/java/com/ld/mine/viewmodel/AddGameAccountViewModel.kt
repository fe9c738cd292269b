/*
 * Adds a game account through the storage model and publishes the outcome as a LiveData value. The
 * duplicate-note check and the save both run on the IO dispatcher, and the result is then set on
 * the main thread.
 */
package com.ld.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ld.common.arch.base.android.BaseViewModel
import com.ld.common.bean.GameAccountBean
import com.ld.mine.model.AccountStorageModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddGameAccountViewModel: BaseViewModel<AccountStorageModel>() {

    private val insertedId = MutableLiveData<Long?>()
     val insertedIdLiveData: LiveData<Long?>
        get() = insertedId


    /**
     * 数据库增加游戏账号，备注已存在时返回0，无model时返回-1
     */
    fun insertAccount(account: GameAccountBean) {
        viewModelScope.launch {
            val longTem = withContext(Dispatchers.IO){
                 // A note that is already stored skips the save. When the model is null, the check
                 // also yields null, so the save path returns -1.
                 if (model?.getAccountByNote(account.note) == null) {
                    model?.saveAccount(account) ?: -1
                } else 0
            }
            // Plain value assignment works because the code is back on viewModelScope's main
            // dispatcher once withContext returns.
            insertedId.value = longTem
        }
    }

}
