/*
 * Splits the fragment's records into two groups: those reached by device id and those reached by
 * public IP and port. It starts one upload call for each non-empty group under the fragment's task
 * id, then asks the fragment to refresh its selection state.
 */
package com.ld.module_phone.fragment

import com.ld.module_phone.upload.UploadManager
import com.ld.module_phone.utils.TransferCallbacks
import com.ld.sdk_api.LdCloudSdkApi

class UpdateSelectStatusAction ( private val fragment: CloudPushFileBorrowDeviceFragment) : Function0<Unit> {
    override fun invoke() {
        val seaDevicesList = mutableListOf<String>()
        val seaIpList = mutableListOf<String>()
        // The IP and port lists are filled together, so index i in each refers to the same record,
        // as the parallel arrays for transferByAddress require.
        val seaPortList = mutableListOf<Int>()
        // Records with a public IP are reached by IP and port, the others by device id
        fragment.getRecords().forEach {
            // isBlank treats whitespace-only IPs as missing, so an IP of " " goes to the device-id
            // list.
            if (it.publicIp.isBlank()) {
                seaDevicesList.add(it.deviceId)
            } else {
                seaIpList.add(it.publicIp)
                // The port used is the record's access port plus one, e.g. 5000 becomes 5001.
                seaPortList.add(it.accessPort+1)
            }
        }

        // Type 1 installs the file, using installByDeviceIds and the install exec type; any other
        // value only transfers it, using the none exec type.
        when(fragment.getTransferType()){
            1 ->{
                if(seaDevicesList.isNotEmpty()){
                    UploadManager.installByDeviceIds(seaDevicesList,fragment.getTaskId(), TransferCallbacks.defaultCallback())
                }
                if(seaIpList.isNotEmpty()){
                    UploadManager.transferByAddress(seaIpList.toTypedArray(), seaPortList.toIntArray(), fragment.getTaskId(),
                        LdCloudSdkApi.TransferFileExecType.install, TransferCallbacks.defaultCallback())
                }
            }
            else ->{
                if(seaDevicesList.isNotEmpty()){
                    UploadManager.transferByDeviceIds(seaDevicesList,fragment.getTaskId(), TransferCallbacks.defaultCallback())
                }
                if(seaIpList.isNotEmpty()){
                    UploadManager.transferByAddress(seaIpList.toTypedArray(), seaPortList.toIntArray(), fragment.getTaskId(),
                        LdCloudSdkApi.TransferFileExecType.none, TransferCallbacks.defaultCallback())
                }
            }
        }

        // Runs after the calls are started, even when there are no records and no call was made.
        fragment.refreshSelectStatus()
    }
}
