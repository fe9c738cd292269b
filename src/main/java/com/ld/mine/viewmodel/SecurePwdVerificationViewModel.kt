/*
 * Backs a secure-password screen with two independent flows, each posting an Int code to its own
 * LiveData. Deletion queries the model on Dispatchers.IO, while verification calls the model from
 * viewModelScope without switching dispatcher.
 */
package com.ld.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ld.common.arch.base.android.BaseViewModel
import com.ld.common.bean.GameAccountBean
import com.ld.mine.model.SecurePwdVerificationModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SecurePwdVerificationViewModel : BaseViewModel<SecurePwdVerificationModel>() {
    private val deleteResult = MutableLiveData<Int>()
    private val verifyResult = MutableLiveData<Int>()

    val getDeleteResult: LiveData<Int>
        get() = deleteResult

    val getVerifyResult: LiveData<Int>
        get() = verifyResult

    fun deleteAccount(account: GameAccountBean) {
        viewModelScope.launch {
            val code = withContext(Dispatchers.IO) {
                val dbAccount = model?.findAccountByNote(account.note)
                // No stored account for the note yields 0; otherwise countByNote's result is
                // posted, or -1 if the model is null.
                if (dbAccount == null) {
                    0
                } else {
                    model?.countByNote(account) ?: -1
                }
            }
            deleteResult.value = code
        }
    }

    fun verifySecurePwd(tradePwd: String) {
        viewModelScope.launch {
            // With a null model nothing is posted, so observers of getVerifyResult never fire.
            model?.let {
                val bean = it.verifySecurePwd(tradePwd)
                verifyResult.value = bean.code
            }
        }
    }

}
