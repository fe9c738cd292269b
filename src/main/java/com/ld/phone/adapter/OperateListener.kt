package com.ld.phone.adapter

import com.ld.common.bean.PhoneDevice

/** What a phone page or grid tile asks its screen (YunPhoneFragment) to do. */
interface OperateListener {
    fun onRestart(deviceInfo: PhoneDevice, position: Int)

    fun onPurchase()

    /** The add tile: on a page it starts the free trial. */
    fun onAdd()

    fun onSetting(deviceInfo: PhoneDevice, position: Int)

    fun onRenew(deviceInfo: PhoneDevice)
}
