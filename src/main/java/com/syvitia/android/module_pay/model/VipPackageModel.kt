/*
 * Fetches VIP packages, orders, VIP and user info and benefits, and pays orders from the wallet,
 * each by calling one VipService endpoint inside BaseModel's request wrapper. Some methods take
 * uid and token from the caller, while getVipOrder and walletPay read them from UserSession when
 * called.
 */
package com.syvitia.android.module_pay.model

import session.UserSession
import service.ServiceCreator
import com.syvitia.android.module_pay.api.VipBenefits
import com.syvitia.android.module_pay.bean.VipInfoBean
import com.syvitia.android.module_pay.bean.VipOrderBean
import com.syvitia.android.module_pay.bean.VipPackageBean
import com.ld.common.arch.base.android.BaseModel
import com.ld.mine.bean.UserInfo
import com.ld.network.entity.ApiResponse
import payapi.VipService

class VipPackageModel : BaseModel() {

    suspend fun vipList(uid: String, token: String, level: String): ApiResponse<List<VipPackageBean>> = request {
        service.vipList(uid, token, level)
    }

    /**
     * Unlike vipList, credentials here come from UserSession, so the session must be populated
     * before calling.
     */
    suspend fun getVipOrder(id: String): ApiResponse<VipOrderBean> = request {
        // the optional fourth argument is always left empty here
        service.getVipOrder(UserSession.uid, UserSession.token, id, null)
    }

    suspend fun getVipInfo(uid: String, token: String): ApiResponse<VipInfoBean> = request {
        service.getVipInfo(uid, token)
    }

    suspend fun getUserInfo(uid: String, token: String): ApiResponse<UserInfo> = request {
        service.getUserInfo(uid, token)
    }

    suspend fun vipBenefit(uid: String, token: String): ApiResponse<VipBenefits> = request {
        service.vipBenefit(uid, token)
    }

    /**
     * The order id is sent with the current session's uid and token.
     */
    suspend fun walletPay(orderId: String): ApiResponse<Boolean> = request {
        service.walletPay(UserSession.uid, UserSession.token, orderId)
    }

    /**
     * Built once, on first access from any method, and then reused; Kotlin's default lazy
     * initializer is synchronized across threads.
     */
    private val service: VipService by lazy {
        ServiceCreator.getInstance().create(VipService::class.java)
    }
}
