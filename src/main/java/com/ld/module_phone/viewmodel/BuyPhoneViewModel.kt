/*
 * A ViewModel for the cloud phone purchase and renewal screens. It builds the fragment lists for
 * the pager and the matching tab titles. It passes order creation, payment queries, price lists
 * and wallet lookups to singleBuyModel. Price and wallet results are loaded in viewModelScope
 * coroutines and published through LiveData with postValue.
 */
package com.ld.module_phone.viewmodel

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.syvitia.android.module_pay.api.MyWallet
import com.ld.common.R
import com.ld.common.arch.base.android.BaseViewModel
import com.ld.common.bean.DeviceType
import com.ld.module_phone.api.YunPhonePayBean
import com.ld.module_phone.api.YunPhonePriceBean
import com.ld.module_phone.fragment.BuyPhoneDeviceFragment
import com.ld.module_phone.fragment.BuyPhoneFragment
import com.ld.module_phone.fragment.RenewalPhoneFragment
import com.ld.module_phone.model.BuyPhoneModel
import com.ld.network.entity.ApiResponse
import kotlinx.coroutines.launch
import session.UserSession
import services.DeviceAttrService
import service.ServiceLocator
import java.util.concurrent.ConcurrentHashMap

class BuyPhoneViewModel : BaseViewModel<BuyPhoneModel>() {
    /**
     * ping延迟
     */
    val pingMap = ConcurrentHashMap<String, Int>()

    /**
     * IP地址
     */
    val ipMap = ConcurrentHashMap<String, String>()

    /**
     * Holds the data of the latest myWallet response, or null when the model or response gives
     * none.
     */
    val walletLiveData = MutableLiveData<MyWallet>()
    /**
     * Changes only after a successful priceList response, so a failed load leaves the previous
     * list in place.
     */
    val priceListLiveData = MutableLiveData<List<YunPhonePriceBean>>()

    /**
     * 查询支付结果
     */
    suspend fun queryOrderResult(orderId: String): ApiResponse<Boolean>? {
        // Returns null without making a call when singleBuyModel is null, so callers must handle
        // null as well as a failed response.
        return singleBuyModel?.walletPay(orderId)
    }

    /**
     * 创建支付订单
     */
    suspend fun createPhoneOrder(priceId: String, num: Int, area: String): ApiResponse<YunPhonePayBean>? {
        return singleBuyModel?.createPhoneOrder(priceId, num, area)
    }

    /**
     * 根据vip类型获取标签
     */
    fun getVipLabel(context: Context?, name: String?): String {
        var label = ""
        // A null context or name gives an empty string. Only all-upper or all-lower spellings
        // match, so "Vip" falls to else and also returns "".
        if (context != null && name != null) {
            label = when (name) {
                "VIP", "vip" -> {
                    context.getString(R.string.phone_smooth)
                }

                "KVIP", "kvip" -> {
                    context.getString(R.string.phone_3d_game_smooth)
                }

                "GVIP", "gvip" -> {
                    context.getString(R.string.phone_entry_game_smooth)
                }

                "SVIP", "svip" -> {
                    context.getString(R.string.phone_large_memory)
                }

                else -> {
                    ""
                }
            }
        }
        return label
    }

    /**
     * 创建云机模版列表
     */
    fun createDeviceFragments(priceOrder: List<DeviceType>?): ArrayList<Fragment> {
        val list = ArrayList<Fragment>()
        priceOrder?.forEach {
            val fragment = BuyPhoneDeviceFragment()
            val bundle = Bundle()
            // Each fragment receives its DeviceType under the "deviceType" key, in priceOrder's
            // order. A null or empty list gives no fragments.
            bundle.putSerializable("deviceType", it)
            fragment.arguments = bundle
            list.add(fragment)
        }
        return list
    }

    /**
     * 购买页，有云机类型时再添加续费页
     */
    fun createBuyFragments(): ArrayList<Fragment> {
        val deviceTypes = ServiceLocator.get(DeviceAttrService::class.java).getDeviceTypes()
        val fragments = arrayListOf<Fragment>()
        // The buy page is always at index 0. Index 1 exists only when getDeviceTypes returns a
        // non-empty list.
        val freeFragment = BuyPhoneFragment()
        fragments.add(freeFragment)
        deviceTypes?.let {
            if (it.isNotEmpty()) {
                val renewFragment = RenewalPhoneFragment()
                fragments.add(renewFragment)
            }
        }
        return fragments
    }

    /**
     * 获取云机类型价格
     */
    fun loadPriceList(cardType: Int, area: String?) {
        viewModelScope.launch {
            val response = singleBuyModel?.priceList(cardType, area)
            // On failure the toast shows response.msg, which is null when the model is missing.
            if (response?.isSuccess == true) {
                priceListLiveData.postValue(response.data)
            } else {
                ToastUtils.W(response?.msg)
            }
        }
    }

    /**
     * 购买续费标签
     */
    fun getTabTitles(context: Context): ArrayList<String> {
        val list = arrayListOf<String>()
        // The order matches createBuyFragments. Two titles are always returned, even when only the
        // buy fragment exists.
        list.add(context.getString(R.string.pay_buy) + " ")
        list.add(context.getString(R.string.phone_renewal) + " ")
        return list
    }

    /**
     * 获取钱包余额
     */
    fun loadWalletBalance() {
        // The uid and token are read before launch, so the request uses the values from call time.
        val user = UserSession.uid
        val userToken = UserSession.token
        viewModelScope.launch {
            walletLiveData.postValue(singleBuyModel?.myWallet(user, userToken)?.data)
        }
    }
}
