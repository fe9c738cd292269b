/*
 * Exposes the phone purchase endpoints of PhoneApi as suspend calls returning ApiResponse, from
 * price listing and device lookup through order creation to wallet payment. All calls but myWallet
 * take uid, and token where sent, from UserSession when they run.
 */
package com.ld.module_phone.model

import com.syvitia.android.module_pay.api.MyWallet
import com.ld.common.arch.base.android.BaseModel
import com.ld.common.bean.PhoneResponse
import com.ld.common.utils.ConnectionStatus
import com.ld.module_phone.api.YunPhonePayBean
import com.ld.module_phone.api.YunPhonePriceBean
import com.ld.network.entity.ApiResponse
import service.ServiceCreator
import session.UserSession
import w6.PhoneApi

class BuyPhoneModel : BaseModel() {

    /**
     * Created on first use, so the service is only built once a request runs, and the same
     * instance is reused after that.
     */
    private val api: PhoneApi by lazy { ServiceCreator.getInstance().create(PhoneApi::class.java) }

    // The two parameters after the fourth keep their defaults in the API.
    suspend fun priceList(cardType: Int, area: String?): ApiResponse<List<YunPhonePriceBean>> = executeRequest {
        api.priceList(
            UserSession.uid, 20, cardType, 3,
            channel = ConnectionStatus.getInstance().getChannel(),
            version = ConnectionStatus.getInstance().getVersion(), area = area
        )
    }

    suspend fun myDevice(): ApiResponse<PhoneResponse> = executeRequest {
        api.myDevice(UserSession.uid, UserSession.token, 1000, 1, 0, -1)
    }

    suspend fun createPhoneOrder(priceId: String, num: Int,area: String): ApiResponse<YunPhonePayBean> =
        executeCall(false) {
            api.createPhoneOrder(UserSession.uid, UserSession.token, priceId, num, area)
        }

    suspend fun walletPay(orderId: String): ApiResponse<Boolean> = executeCall(false) {
        api.walletPay(UserSession.uid, UserSession.token, orderId)
    }

    /**
     * Unlike the other calls, this one sends the uid and token it is given rather than those in
     * UserSession.
     */
    suspend fun myWallet(uid: String, token: String): ApiResponse<MyWallet> = executeRequest {
        api.myWallet(uid, token)
    }
}
