/*
 * Serves the VIP purchase screen by wrapping VipPackageModel calls, each reading the current uid
 * and token from UserSession at call time. loadUserInfo and loadVipBenefit run in viewModelScope
 * and deliver their results as side effects: user flags go to RegionService, benefits go to
 * vipBenefitLiveData. The suspend fetch and check methods return the model's raw response, or null
 * when model is null. getBenefitLevel and getBenefitText are pure lookups from VIP type and
 * benefit type strings to a level number or a localized label.
 */
package com.syvitia.android.module_pay.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.syvitia.android.module_pay.api.VipBenefits
import com.syvitia.android.module_pay.bean.VipInfoBean
import com.syvitia.android.module_pay.bean.VipOrderBean
import com.syvitia.android.module_pay.bean.VipPackageBean
import com.syvitia.android.module_pay.model.VipPackageModel
import com.ld.common.R
import com.ld.common.arch.base.android.BaseViewModel
import com.ld.mine.bean.UserInfo
import com.ld.network.entity.ApiResponse
import kotlinx.coroutines.launch
import session.UserSession
import service.RegionService
import service.ServiceLocator

class VipPackageViewModel : BaseViewModel<VipPackageModel>() {
    /**
     * Selection indices start at 0 and are not checked against the lists' sizes here.
     */
    var basicSelectIndex: Int = 0
    var premiumSelectIndex: Int = 0
    /**
     * The lists stay null until a caller assigns them, since nothing in this class sets them.
     */
    var basicVipList: List<VipPackageBean>? = null
    var premiumVipList: List<VipPackageBean>? = null


    /**
     * Filled only by loadVipBenefit, through postValue, so the update can come from the coroutine.
     */
    val vipBenefitLiveData: MutableLiveData<VipBenefits> = MutableLiveData<VipBenefits>()

    fun loadUserInfo() {
        // Credentials are captured before launch, so the request uses the session values from the
        // moment of the call.
        val uid = UserSession.uid
        val token = UserSession.token
        viewModelScope.launch {
            val response = model?.getUserInfo(uid, token)
            val data: UserInfo? = response?.data
            // When model or the response data is null, RegionService keeps its previous values.
            if (data != null) {
                ServiceLocator.get(RegionService::class.java)
                    .setNewUser(data.newUser == 1)
                ServiceLocator.get(RegionService::class.java)
                    .setOrderTotalAmount(data.orderTotalAmount)
            }
        }
    }


    fun loadVipBenefit() {
        val uid = UserSession.uid
        val token = UserSession.token
        viewModelScope.launch {
            val response = model?.vipBenefit(uid, token)
            val data = response?.data
            if (data != null) {
                // A null result posts nothing, so observers keep the last benefits they received.
                vipBenefitLiveData.postValue(data)
            }
        }
    }

    /**
     * Callers must handle both a null response and the response's own content.
     */
    suspend fun fetchVipInfo(): ApiResponse<VipInfoBean>? {
        val uid = UserSession.uid
        val token = UserSession.token
        return model?.getVipInfo(uid, token)
    }

    suspend fun fetchVipPackages(level: String): ApiResponse<List<VipPackageBean>>? {
        val uid = UserSession.uid
        val token = UserSession.token
        return model?.vipList(uid, token, level)
    }

    /**
     * Unlike the other fetches, this passes only the order id and no session credentials.
     */
    suspend fun fetchOrder(id: String): ApiResponse<VipOrderBean>? {
        return model?.getVipOrder(id)
    }

    suspend fun checkOrder(orderId: String):ApiResponse<Boolean>? {
        return model?.walletPay(orderId)
    }

    /**
     * 根据会员类型和权益类型 获取权益的档位，
     *  0：无法享受此会员权益 1：免费版权益 2：基础会员权益 3：暂时先不用 4：尊享会员权益
     */
    fun getBenefitLevel(vipType: String, benefitType: String): Int {
        // An unknown vipType returns -1, which is kept apart from 0 (known type, benefit not
        // included). For example, free + NO_AD gives 0 and vip + GRAPHICS gives -1.
        return when (vipType) {
            "free" -> {
                when (benefitType) {
                    "GRAPHICS" -> 1 // 免费（游戏默认）画质
                    "ARCHIVE" -> 1 // 存档功能
                    "PLAY_FREE" -> 1 // 免费 无限时长游戏
                    else -> 0
                }
            }

            "basic" -> {
                when (benefitType) {
                    "GRAPHICS" -> 2 // 基础会员游戏画质
                    "NO_QUEUE" -> 2 // 基础会员队列权益
                    "NO_AD" -> 2 // 基础会员广告权益
                    "NETWORK" -> 2 // 基础网络权益
                    "PLAY_FREE" -> 1 // 免费游戏时长
                    else -> 0
                }
            }

            "premium" -> {
                // Premium maps every benefit except PLAY_FREE and NO_AD to 4, including unknown
                // types. For example, premium + GRAPHICS gives 4.
                when (benefitType) {
                    "PLAY_FREE" -> 1 // 无限时长
                    "NO_AD" -> 1 // 无广告
                    else -> 4
                }
            }

            else -> -1
        }
    }

    /**
     * Returns null when type is null or unrecognized. vipType only changes the result for GRAPHICS
     * and ARCHIVE, and value is used only by SINGIN_EXT.
     */
    fun getBenefitText(vipType: String,activity: Activity, type: String?, value: String?): String? {
        if (type == null) return null
        return when (type) {
            "GRAPHICS" -> {
                when (vipType) {
                    "basic" -> {
                        activity.getString(R.string.vip_value_graphics_basic)
                    }

                    "premium" -> {
                        activity.getString(R.string.vip_value_graphics_premium)
                    }

                    else -> {
                        // Any vipType other than basic or premium, including free, uses this
                        // format string filled with 480p.
                        activity.getString(R.string.vip_720_graphics,"480p")
                    }
                }
            }

            "ARCHIVE" -> {
                when (vipType) {
                    "basic" -> {
                        activity.getString(R.string.vip_basic_archive)
                    }

                    "premium" -> {
                        activity.getString(R.string.vip_auto_archive)
                    }

                    else -> {
                        activity.getString(R.string.vip_free_archive)
                    }
                }
            }

            "PLAY_FREE" -> {
                activity.getString(R.string.vip_play_free)
            }

            "NETWORK" -> {
                activity.getString(R.string.vip_benefit_network)
            }

            "NO_AD" -> {
                activity.getString(R.string.vip_no_ads)
            }

            "NO_QUEUE" -> {
                activity.getString(R.string.vip_benefit_no_queue)
            }

            "SINGIN_EXT" -> {
                // value fills the string's format argument exactly as passed.
                activity.getString(R.string.vip_check_10,value)
            }

            "AVATAR" -> {
                activity.getString(R.string.vip_avatar)
            }

            else -> null
        }
    }
}
