/*
 * Backs a device-replacement flow. Suspend calls pass status checks and replacement requests to
 * PhoneModel, and card types are fetched per area and kept in arrayMap. loadDeviceGroups regroups
 * the device types from DeviceAttrService by area and publishes them through replaceLiveData.
 */
package com.ld.module_phone.viewmodel

import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.ld.common.arch.base.android.BaseViewModel
import com.ld.common.bean.DeviceInfo
import com.ld.module_phone.api.CardType
import com.ld.module_phone.model.PhoneModel
import services.DeviceAttrService
import service.ServiceLocator

class ReplaceDeviceViewModel : BaseViewModel<PhoneModel>() {
    val replaceLiveData = MutableLiveData<ArrayMap<String, MutableList<DeviceInfo>>>()
    val indexMap = ArrayMap<Int, Int>();

    suspend fun checkReplaceStatus(orderId:String) =  getModel()?.checkReplaceStatus(orderId, false)
    suspend fun replaceDevice(deviceIds:String,cardType:Int,area:String) =  getModel()?.replaceDevice(deviceIds,cardType,area)
    /**
     * Per-area card type cache filled by cardType; entries are never removed.
     */
    val arrayMap = ArrayMap<String,MutableList<CardType>>()

    // Card types are cached per area after the first request.
    suspend fun cardType(area:String):MutableList<CardType>?{
        arrayMap[area]?.let {
            return it
        }
        // A null result is stored as null, so the lookup above misses again and the next call
        // requests that area anew.
        arrayMap[area] = getModel()?.cardType(area)?.data
       return  arrayMap[area]
    }

    fun loadDeviceGroups() {
        val service = ServiceLocator.getService(DeviceAttrService::class.java)
        val data = service.getDeviceTypes()
        val array = ArrayMap<String, MutableList<DeviceInfo>>()
        // A null list from the service leaves the map empty, and that empty map is still posted.
        data?.forEach {
            it.areas.forEach { areas ->
                areas.types.forEach { types ->
                    if (array.containsKey(areas.area)) {
                        // Appends to the list already held for this area; e.g. two types for one
                        // area seen in order t1, t2 give the list [t1, t2].
                        array[areas.area] = array[areas.area]?.apply {
                            add(types)
                        }
                    } else {
                        array[areas.area] = mutableListOf<DeviceInfo>().apply {
                            add(types)
                        }
                    }
                }
            }

        }

        // postValue can be called off the main thread; if several maps are posted before dispatch,
        // observers receive only the latest.
        replaceLiveData.postValue(array)
    }
}
