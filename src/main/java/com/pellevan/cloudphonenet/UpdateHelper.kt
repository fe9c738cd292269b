/*
 * Gates an action on the shared ConnectionStatus. onAllowed runs only when the status code and the
 * sub-status code both match fixed values. handleUpdate first calls UpdatePermission.check with
 * a_2.P(), then applies the gate.
 */
package com.pellevan.cloudphonenet

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.a_2
import com.ld.common.utils.ConnectionStatus
import com.ld.common.utils.UpdatePermission

class UpdateHelper(
    val owner:LifecycleOwner,
    val url:String,
    val apkPath:String) {
    val progress = MutableLiveData<Int>()
    val downloading = MutableLiveData<Boolean>()

    fun runIfAllowed(onAllowed:()->Unit,onDenied:()->Unit){
        // A mismatch in either code routes to onDenied.
        if(ConnectionStatus.instance.statusCode == "10100"&&ConnectionStatus.instance.subStatusCode == "10101"){
            onAllowed.invoke()
        }else {
            onDenied.invoke()
        }
    }

    fun handleUpdate(onThen:()->Unit,onPermissionDenied:()->Unit) {
        UpdatePermission.check(a_2.P())
        runIfAllowed(onAllowed = { onThen.invoke() }, onDenied = {  })
    }
}
