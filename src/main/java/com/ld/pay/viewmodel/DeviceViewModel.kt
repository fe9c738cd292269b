package com.ld.pay.viewmodel

import com.ld.common.arch.base.android.BaseViewModel
import com.ld.common.ext.launchMainInViewModel
import com.ld.pay.model.PayModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The cloud phones the user holds.
 */
class DeviceViewModel : BaseViewModel<PayModel>() {

    private val states = MutableSharedFlow<DeviceEvent>()
    val deviceState = states.asSharedFlow()

    fun getMyDevices() {
        launchMainInViewModel {
            states.emit(DeviceEvent.DevicesLoaded(model.getMyDevice().data))
        }
    }
}
