/*
 * Wraps a Retrofit-built PhoneApi in suspend functions for device, rental, pricing,
 * scheduled-restart, transfer and message calls. Each function forwards its arguments to the
 * matching PhoneApi method inside BaseModel's request or call wrapper and returns the resulting
 * ApiResponse. Most functions prepend UserSession.uid and UserSession.token, read at the moment of
 * the call, so the session must be filled before they run. The lazily created api proxy is the
 * only state the class holds; the functions do not depend on each other or on call order.
 */
package com.ld.module_phone.model

import session.UserSession
import com.syvitia.android.module_pay.api.MyWallet
import com.ld.common.arch.base.android.BaseModel
import com.ld.common.bean.BannerItem
import com.ld.common.bean.DeviceAttr
import com.ld.common.bean.DeviceType
import com.ld.common.bean.PhoneResponse
import com.ld.mine.bean.UserInfo
import com.ld.common.utils.ConnectionStatus
import com.ld.module_phone.api.CardType
import com.ld.module_phone.api.LendHistory
import com.ld.module_phone.api.MsgList
import com.ld.module_phone.api.RegistResponse
import com.ld.module_phone.api.RenewalResponse
import com.ld.module_phone.api.ReplaceResponse
import com.ld.module_phone.api.TimingRestartTask
import com.ld.module_phone.api.YunPhonePriceBean
import com.ld.network.RetrofitManager
import com.ld.network.entity.ApiResponse
import phoneapi.PhoneApi

class PhoneModel : BaseModel() {

    /**
     * The proxy is built by RetrofitManager on first access and then reused by every function
     * here.
     */
    val api: PhoneApi by lazy { RetrofitManager.create(PhoneApi::class.java) }

    //总余额等全局信息
    suspend fun myWallet(
        uid: String,
        token: String
    ): ApiResponse<MyWallet> {
        // Unlike most functions in this class, the uid and token come from the caller rather than
        // UserSession, so the wallet can be queried with credentials other than the current
        // session's.
        return request {
            api.myWallet(uid, token)
        }
    }

    // 取消租赁
    suspend fun cancelLend(
        lendId: String,
        deviceIds: String
    ): ApiResponse<*> {
        return request {
            // Arguments go to PhoneApi by position, so their order here must match the PhoneApi
            // declaration; session fields always lead in this call.
            api.cancelLend(
                UserSession.uid,
                UserSession.token,
                lendId,
                deviceIds
            )
        }
    }

    // 添加租赁时间
    suspend fun addLendTime(
        hours: Int,
        deviceIds: String,
    ): ApiResponse<Boolean> {
        return request {
            // hours is sent after deviceIds, the reverse of this function's own parameter order,
            // so swapping either side silently mismatches the request.
            api.addLendTime(
                UserSession.uid,
                UserSession.token,
                deviceIds,
                hours
            )
        }
    }

    // 获取我的设备列表
    suspend fun myDevice(
        groupId: Int = -1
    ): ApiResponse<PhoneResponse> {
        return request {
            // The three integer literals are sent unchanged on every call; only groupId varies,
            // and it is -1 when the caller leaves it out.
            api.myDevice(
                UserSession.uid,
                UserSession.token,
                1000,
                1,
                0,
                groupId
            )
        }
    }

    suspend fun priceOrder(): ApiResponse<MutableList<DeviceType>> {
        return request {
            api.priceOrder()
        }
    }

    suspend fun priceList(
        cardType: Int,
        area: String?,
        priceType: Int
    ): ApiResponse<List<YunPhonePriceBean>> {
        return request {
            // priceType is passed before cardType, the reverse of the parameter list. The literal
            // 3 and the two nulls are fixed. ConnectionStatus.current() is called twice, so
            // deviceId and deviceName are each read separately at request time.
            api.priceList(
                UserSession.uid,
                priceType,
                cardType,
                3,
                null,
                null,
                ConnectionStatus.current().deviceId,
                ConnectionStatus.current().deviceName,
                area

            )
        }
    }

    /**
     * 创建定时任务
     */
    suspend fun createTimingRestartTask(
        plan: String,
        deviceIds: String,
        runtime: String
    ): ApiResponse<*> {
        return request {
            // runtime is placed before plan here, which differs from both this function's
            // parameter order and the id, deviceId, plan, runTime order used by the change, start
            // and stop calls below.
            api.createTimingRestartTask(
                UserSession.uid, UserSession.token, runtime, plan, deviceIds
            )
        }
    }

    /**
     * 定时任务列表
     */
    suspend fun timingRestartTaskList(): ApiResponse<List<TimingRestartTask>> {
        return request {
            api.timingRestartTaskList(
                UserSession.uid, UserSession.token
            )
        }
    }

    /**
     * 修改定时任务
     */
    suspend fun timingRestartTaskChange(
        id: String, deviceId: String, plan: String, runTime: String
    ): ApiResponse<Boolean> {
        return request {
            // The change, start and stop calls share one argument shape: session fields first,
            // then id, deviceId, plan and runTime in that order.
            api.timingRestartTaskChange(
                UserSession.uid, UserSession.token, id, deviceId, plan, runTime
            )
        }
    }

    /**
     * 定时任务开始
     */
    suspend fun timingRestartTaskStart(
        id: String, deviceId: String, plan: String, runTime: String
    ): ApiResponse<Boolean> {
        return request {
            api.timingRestartTaskStart(
                UserSession.uid, UserSession.token, id, deviceId, plan, runTime
            )
        }
    }


    /**
     *  暂停定时任务
     *  @param plan  : String
     *   运行规则
     *  @param deviceId  : String
     *   设备id
     *  @param runTime  : String
     *   运行时间
     *  @param id  : String
     *   定时任务ID
     */
    suspend fun timingRestartTaskStop(
        id: String, deviceId: String, plan: String, runTime: String
    ): ApiResponse<Boolean> {
        return request {
            api.timingRestartTaskStop(
                UserSession.uid, UserSession.token, id, deviceId, plan, runTime
            )
        }
    }

    /**
     * 重启设备
     */
    suspend fun restartDevice(deviceId: String): ApiResponse<*> {
        return request {
            // Restart and reset both take a single device id plus session credentials and return
            // an untyped ApiResponse, so callers can only inspect its status, not a payload.
            api.restartDevice(
                UserSession.uid, UserSession.token, deviceId
            )
        }
    }

    /**
     * 重置设备
     */
    suspend fun resetDevice(deviceId: String): ApiResponse<*> {
        return request {
            api.resetDevice(
                UserSession.uid, UserSession.token, deviceId
            )
        }
    }


    /**
     *  删除定时任务
     *  @param ids  : String
     *    定时任务ID
     */
    suspend fun deleteTask(
        ids: String
    ): ApiResponse<Boolean> {
        return request {
            // ids is sent before uid and token, the opposite of the session-first layout used
            // elsewhere in this class.
            api.deleteTask(ids, UserSession.uid, UserSession.token)
        }
    }

    /**
     * 用户信息
     */
    suspend fun getUserInfo(): ApiResponse<UserInfo> {
        return request {
            api.getUserInfo(
                UserSession.uid,
                UserSession.token
            )
        }
    }

    suspend fun deviceShare(
        deviceIds: String,
        hours: Int,
        targetUserId: String
    ): ApiResponse<*> {
        // This uses call with loading = false instead of request. targetUserId is sent before
        // hours, reversing the parameter order.
        return call(
            loading = false
        ) {
            api.deviceShare(
                UserSession.uid,
                UserSession.token,
                deviceIds,
                targetUserId,
                hours
            )
        }
    }

    suspend fun verifySecurePwd(
        tradePwd: String,
        noLock: Int
    ): ApiResponse<Any> {
        return call(
            loading = false
        ) {
            // noLock is forwarded as an Int exactly as given; the result type is ApiResponse<Any>,
            // so any payload must be cast by the caller.
            api.verifySecurePwd(
                UserSession.uid,
                UserSession.token,
                tradePwd,
                noLock
            )
        }
    }

    suspend fun transferDevice(
        deviceIds: String,
        buyer: String,
        tradePwd: String
    ): ApiResponse<String> {
        return call(
            loading = false
        ) {
            // tradePwd travels in the same request as the buyer and device ids, with no separate
            // verification step in this function.
            api.transferDevice(
                UserSession.uid,
                UserSession.token,
                deviceIds,
                buyer,
                tradePwd
            )
        }
    }

    suspend fun regist(mid: String): ApiResponse<RegistResponse> {
        return request { api.regist(UserSession.uid, UserSession.token, mid) }
    }

    suspend fun cardType(area: String): ApiResponse<MutableList<CardType>> {
        return request { api.cardType(UserSession.uid, UserSession.token, area) }
    }

    suspend fun walletPay(
        orderId: String,
        loading: Boolean
    ): ApiResponse<Boolean> {
        // The caller's loading flag is handed straight to call, so each call site decides the flag
        // per payment, unlike the other call-based functions, which hard-code false.
        return call(loading) {
            api.walletPay(
                UserSession.uid,
                UserSession.token,
                orderId
            )
        }
    }

    suspend fun deviceRenewal(
        deviceIds: String,
        priceId: Int,
    ): ApiResponse<RenewalResponse> {
        return request {
            // priceId is an Int here, while device ids stay a single String, so multiple devices
            // must already be joined by the caller in whatever format PhoneApi expects.
            api.deviceRenewal(
                UserSession.uid,
                UserSession.token,
                deviceIds,
                priceId
            )
        }
    }

    //批量更换租赁卡
    suspend fun batchReplace(
        deviceIds: String,
        cardType: Int,
        area: String,
    ): ApiResponse<ReplaceResponse> {
        return call(
            loading = false
        ) {
            // The wrapper is call with loading = false; arguments keep the parameter order after
            // the session fields.
            api.batchReplace(
                UserSession.uid, UserSession.token, deviceIds, cardType, area
            )
        }
    }

    // 更改设备别名
    suspend fun editPhoneAlias(
        alias: String,
        deviceId: String,
    ): ApiResponse<*> {
        return request {
            // deviceId is sent before alias, the reverse of this function's parameters, so named
            // arguments at call sites do not protect against a swap at this line.
            api.editPhoneAlias(
                UserSession.uid, UserSession.token, deviceId, alias
            )
        }
    }

    // 借用设备
    suspend fun borrowDevice(
    ): ApiResponse<PhoneResponse> {
        return request {
            // The -999 and the two nulls are fixed for every call; this function takes no
            // parameters.
            api.borrowDevice(
                UserSession.uid, UserSession.token, -999, null, null
            )
        }
    }

    // 借用历史
    suspend fun borrowHistory(
    ): ApiResponse<List<LendHistory>> {
        return request {
            api.borrowHistory(
                UserSession.uid, UserSession.token
            )
        }
    }

    // 出租历史
    suspend fun lendHistory(
    ): ApiResponse<List<LendHistory>> {
        return request {
            // Borrow history and lend history hit separate endpoints but produce the same
            // LendHistory list type, so one adapter can render both.
            api.lendHistory(
                UserSession.uid, UserSession.token
            )
        }
    }

    suspend fun getFaceActivity(): ApiResponse<List<BannerItem>> {
        return request {
            // Like priceOrder and deviceAttr, this sends no session credentials.
            api.getFaceActivity()
        }
    }

    suspend fun getMsgList(
        uid: String,
        token: String,
        msgType: Int
    ): ApiResponse<MutableList<MsgList>> {
        return request {
            // As in myWallet, uid and token come from the caller instead of UserSession; msgType
            // is forwarded unchanged.
            api.getMsgList(uid, token, msgType)
        }
    }


    suspend fun deviceAttr(): ApiResponse<List<DeviceAttr>> {
        return request {
            api.deviceAttr()
        }
    }
}
