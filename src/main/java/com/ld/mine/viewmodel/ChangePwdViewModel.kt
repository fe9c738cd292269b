/*
 * Drives the secure-password flow: LDUser is asked to email a security code, and the new password
 * is then submitted with that code through the model. Errors from the email request appear as a
 * toast, and only a successful password response reaches observers through responseData.
 */
package com.ld.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ld.common.arch.base.android.BaseViewModel
import com.ld.mine.model.ChangePwdModel
import com.ld.smile.internal.LDException
import com.ld.smile.login.LDUser
import com.ld.smile.login.SendType
import app.view2.ToastUtils2
import kotlinx.coroutines.launch

class ChangePwdViewModel : BaseViewModel<ChangePwdModel>() {

    private val responseLiveData = MutableLiveData<Any>()
    val responseData: LiveData<Any>
        get() = responseLiveData


    /**
     * Shows nothing when the callback passes a null exception.
     */
    private fun logError(e: LDException?) {
        e?.let {
            ToastUtils2.show(e.message)
        }
    }

    /**
     * 发送安全验证邮件
     */
    fun sendSecurityEmail(email: String) {

        LDUser.sendEmail(
            SendType.SECURITY,
            email
        ) { e ->
            logError(e)
        }

    }

    fun setSecurePwd(tradePwd: String, code: String) {

        viewModelScope.launch {
            val response = model?.setSecurePwd(tradePwd, code)
            // A null model, a null response or an unsuccessful response leaves responseData
            // unchanged, so observers only ever receive successful responses.
            if (response?.isSuccess() == true) {
                responseLiveData.value = response
            }
        }

    }

}
