/*
 * Runs an account update through the model on Dispatchers.IO and publishes the returned code
 * through read-only LiveData once back in viewModelScope.
 */
package com.ld.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ld.common.arch.base.android.BaseViewModel
import com.ld.common.bean.GameAccountBean
import com.ld.mine.model.AccountUpdateModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReviseGameViewModel : BaseViewModel<AccountUpdateModel>() {
    private val updateResult = MutableLiveData<Int>()

    val getUpdateResult: LiveData<Int>
        get() = updateResult

    fun updateAccount(account: GameAccountBean) {
        viewModelScope.launch {
            val code = withContext(Dispatchers.IO) {
                model?.updateAccount(account)
            }
            // When model is null the safe call yields null, so observers receive -1.
            updateResult.value = code ?: -1
        }
    }
}
