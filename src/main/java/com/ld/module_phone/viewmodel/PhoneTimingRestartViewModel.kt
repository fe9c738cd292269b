/*
 * Thin suspend wrappers that pass timing-restart list, create, update, enable, disable and remove
 * calls to the PhoneModel. Each returns null whenever getModel() yields none, and only the list
 * call keeps its result.
 */
package com.ld.module_phone.viewmodel

import com.ld.common.arch.base.android.BaseViewModel
import com.ld.module_phone.api.TimingRestartTask
import com.ld.module_phone.model.PhoneModel

 class PhoneTimingRestartViewModel : BaseViewModel<PhoneModel>() {
    /**
     * Holds the latest list result, and is overwritten with null when the model or its data is
     * absent.
     */
    var tasks :List<TimingRestartTask> ?= null
    suspend fun timingRestartTaskList(): List<TimingRestartTask> ?{
        tasks = getModel()?.timingRestartTaskList()?.data
        return tasks
    }
    suspend fun removeTimingRestarts(ids:String) = getModel()?.removeTimingRestarts(ids)
    /**
     * Arguments are reordered here: the model receives plan, deviceIds, runtime, not the order of
     * this method's own parameters.
     */
    suspend fun createTimingRestart(plan :String, runtime:String, deviceIds:String)  =   getModel()?.createTimingRestart(plan, deviceIds,runtime,)
    suspend fun updateTimingRestart(id: String, deviceId: String, plan: String, runTime: String)   =  getModel()?.updateTimingRestart(id, deviceId,plan,runTime,)
    suspend fun enableTimingRestart(id: String, deviceId: String, plan: String, runTime: String)   =  getModel()?.enableTimingRestart(id, deviceId,plan,runTime,)
    suspend fun disableTimingRestart(id: String, deviceId: String, plan: String, runTime: String)   =  getModel()?.disableTimingRestart(id, deviceId,plan,runTime,)
}
