/*
 * Backs a device-selection screen by loading the user's devices and a price list from PhoneModel
 * into LiveData, and by building one SelectDeviceFragment per device type. The area and card-type
 * filter reads the devices already held in myDeviceLiveData, so myDevice must have delivered its
 * result first.
 */
package com.ld.module_phone.viewmodel

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.ld.common.arch.base.android.BaseViewModel
import com.ld.common.bean.DeviceType
import com.ld.common.bean.Records
import com.ld.module_phone.api.YunPhonePriceBean
import com.ld.module_phone.fragment.SelectDeviceFragment
import com.ld.module_phone.model.PhoneModel
import kotlinx.coroutines.launch

//设备选择的Model
class DeviceSelectViewModel : BaseViewModel<PhoneModel>() {
    //续费设备列表
    val myRenewalDeviceLiveData: MutableLiveData<MutableList<Records>?> = MutableLiveData()

    //所有我的设备列表
    val myDeviceLiveData: MutableLiveData<List<Records>?> = MutableLiveData()

    //价格列表
    val priceListLiveData: MutableLiveData<List<YunPhonePriceBean>?> = MutableLiveData()


    //获取所有我的设备
    fun myDevice() {
        viewModelScope.launch {
            // If the model or the response is null, null is posted, so observers must handle a
            // missing list.
            myDeviceLiveData.postValue(model?.loadDevices()?.data?.records)
        }
    }


    //按套餐类型和area过滤我的设备
    fun myDeviceByCardTypeAndArea(area: String, cardType: Int) {
        viewModelScope.launch {
            val list: MutableList<Records> = ArrayList()
            // Before myDevice's result is delivered this value is null, and an empty list is
            // posted.
            myDeviceLiveData.value?.forEach {
                if (area == it.area && cardType == it.cardType) {
                    list.add(it)
                }
            }
            myRenewalDeviceLiveData.postValue(list)
        }
    }

    //加载套餐价格列表
    fun priceList(cardType: Int, area: String?) {
        viewModelScope.launch {
            val result = model?.getPriceList(cardType, area, 1)
            // On failure the price LiveData keeps its old value and the message is toasted.
            if (result?.isSuccess==true)
                priceListLiveData.postValue(result.data)
            else
                ToastUtils.W(result?.msg)
        }
    }

    //按设备类型生成选择设备的Fragment
    fun createDeviceFragments(myOrder: List<DeviceType>?): ArrayList<Fragment> {
        val list: ArrayList<Fragment> = ArrayList()
        myOrder?.forEach {
            val fragment = SelectDeviceFragment()
            val data = Bundle()
            // Each fragment gets its DeviceType under the "deviceType" key, which the fragment
            // must read back.
            data.putSerializable("deviceType", it)
            fragment.arguments = data
            list.add(fragment)
        }
        // A null or empty input gives an empty list.
        return list
    }

}
