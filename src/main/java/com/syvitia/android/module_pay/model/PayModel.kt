/*
 * PayModel exposes payment, wallet, transfer, feedback and order endpoints of PayApi as suspend
 * functions, most of which read the current uid and token from UserSession at call time. Each call
 * is wrapped in the inherited request or execute helper, so callers receive whatever those helpers
 * return for the Retrofit-style call. Two services are kept. One comes from the shared
 * ServiceCreator instance, and the other is bound to a fixed payments base URL that only
 * queryOrderStatus uses.
 */
package com.syvitia.android.module_pay.model

import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import com.syvitia.android.module_pay.api.OrderId
import com.ld.common.arch.base.android.BaseModel
import com.ld.common.utils.ConnectionStatus
import service.ServiceCreator
import l4.PayApi
import session.UserSession
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class PayModel : BaseModel() {

    /**
     * Lazy, so the service proxy is built on the first call that needs it and then reused by every
     * later call.
     */
    private val mService by lazy {
        ServiceCreator.getInstance().create(PayApi::class.java)
    }

    private val mLDService by lazy {
        ServiceCreator.of("https://payments.example").create(PayApi::class.java)
    }

    suspend fun createCenterOrder(orderId: String) = request {
        mService.createCenterOrder(UserSession.uid, UserSession.token, orderId)
    }

    suspend fun walletOrder() = request {
        mService.walletOrder(UserSession.uid, UserSession.token)
    }

    /**
     * Unlike the other calls, this sends no uid or token and posts the order id as a
     * Gson-serialized JSON body with an explicit UTF-8 JSON media type.
     */
    suspend fun queryOrderStatus(orderId: String) = request {
        mLDService.queryOrderStatus(
            body = GsonUtils.toJson(OrderId(orderId = orderId)).toRequestBody(
                "application/json;charset=utf-8".toMediaType()
            )
        )
    }

    suspend fun vipUserOrder() = request {
        mService.vipOrder(
            UserSession.uid,
            UserSession.token,
            1000,
            1,
        )
    }

    suspend fun phoneOrder() = request {
        mService.phoneOrder(
            UserSession.uid,
            UserSession.token,
            1000,
            1,
        )
    }

    /**
     * The request result is not returned, so this function yields Unit and callers cannot inspect
     * the server's reply.
     */
    suspend fun payFeedback(type: String, content: String) {
        request {
            mService.payFeedback(
                UserSession.uid,
                UserSession.token,
                type = type,
                content = content,
                phoneType = DeviceUtils.getModel(),
            )
        }
    }

    suspend fun transferHistory(
        date: String,
    ) = request {
        mService.transferHistory(
            UserSession.token,
            UserSession.uid,
            "",
            date = date,
        )
    }

    /**
     * This runs through execute(false) rather than request, the same as confirmTransfer below.
     */
    suspend fun createTransfer(
        targetUid: String,
        money: String,
        note: String?,
    ) = execute(false) {
        mService.createTransfer(
            UserSession.uid,
            UserSession.token,
            usId = targetUid,
            money = money,
            login = note
        )
    }

    suspend fun confirmTransfer(
        transferId: String,
        tradePassword: String,
    ) = execute(false) {
        mService.confirmTransfer(
            UserSession.uid,
            UserSession.token,
            transferId = transferId,
            login = tradePassword,
        )
    }

    suspend fun myFCoin() = request {
        mService.myFCoin(UserSession.uid, UserSession.token)
    }

    suspend fun myCoins() = request {
        mService.myCoins(UserSession.uid, UserSession.token)
    }

    suspend fun myWallet() = request {
        mService.myWallet(UserSession.uid, UserSession.token)
    }

    suspend fun prizeList() = request {
        mService.prizeList(
            UserSession.uid,
            UserSession.token,
            prizeType = "1,2"
        )
    }

    suspend fun payList() = request {
        mService.payList(
            UserSession.uid,
            ConnectionStatus.instance().primaryId(),
            ConnectionStatus.instance().secondaryId(),
            1
        )
    }

    suspend fun exchangeFCoin(id: String) = request {
        mService.exchangeFCoin(
            UserSession.uid,
            UserSession.token,
            id = id,
        )
    }

    /**
     * A null productId is forwarded unchanged, and the fifth argument is always sent as null.
     */
    suspend fun newCreateOrder(productId: String?, gradeChannelTypeId: String, orderType: String) = request {
        mService.newCreateOrder(
            UserSession.uid,
            UserSession.token,
            productId,
            1,
            null,
            gradeChannelTypeId,
            orderType
        )
    }

    suspend fun createBusinessOrder(priceId: String, pltType: String) = request {
        mService.createBusinessOrder(
            UserSession.uid,
            UserSession.token,
            id = priceId,
            pltType = pltType
        )
    }

    suspend fun myDevice() = request {
        mService.myDevice(
            UserSession.uid,
            UserSession.token,
            100,
            1,
            0,
            -1,
        )
    }
}
