/*
 * Loads the user's price-grouped devices for device selection and turns each group into a
 * SelectDeviceFragment. loadPhonePriceDevices publishes through priceListLiveData, whose list a
 * screen can then pass to createFragments; devices is a mutable list that nothing here fills.
 */
package com.ld.phone.viewmodel

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ld.common.arch.base.android.BaseViewModel
import com.ld.common.bean.MyPhonePriceInfo
import com.ld.common.bean.PhoneDevice
import com.ld.phone.fragment.SelectDeviceFragment
import com.ld.phone.model.PhoneModel
import kotlinx.coroutines.launch

class DeviceSelectViewModel : BaseViewModel<PhoneModel>() {

    var devices = ArrayList<PhoneDevice>()
    private val _priceListLiveData = MutableLiveData<List<MyPhonePriceInfo>>()
    val priceListLiveData: MutableLiveData<List<MyPhonePriceInfo>> get() = _priceListLiveData

    fun loadPhonePriceDevices() {
        viewModelScope.launch {
            model?.getMyPhonePriceDevices()?.also { result ->
                if (result.isSuccess()) {
                    // Only successful responses are posted; null data becomes an empty list, and a
                    // failure leaves the previous value in place.
                    _priceListLiveData.postValue(result.data ?: emptyList())
                }
            }
        }
    }

    fun createFragments(myPhonePriceList: List<MyPhonePriceInfo>): ArrayList<Fragment> =
        myPhonePriceList.mapTo(ArrayList<Fragment>()) { data ->
            SelectDeviceFragment().also { fragment ->
                fragment.arguments = Bundle().apply {
                    // One fragment per item, in list order, each holding its item under the key
                    // data.
                    putSerializable("data", data)
                }
            }
        }
}
