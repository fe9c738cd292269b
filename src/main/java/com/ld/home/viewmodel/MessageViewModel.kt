/*
 * Fetches the message list from the model in a coroutine tied to the view model's scope and
 * publishes its data list through msgLiveData.
 */
package com.ld.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ld.common.arch.base.android.BaseViewModel
import com.ld.home.api.MsgList
import com.ld.home.model.MessageModel
import kotlinx.coroutines.launch

class MessageViewModel : BaseViewModel<MessageModel>() {

    val msgLiveData = MutableLiveData<List<MsgList>?>()
    fun loadMsgList() {
        viewModelScope.launch {
            // Because this is let rather than ?.let, the block still runs when there is no model,
            // and null is posted.
            model?.fetchMsgList()
                .let { msgLiveData.postValue(it?.data) }
        }
    }
}
