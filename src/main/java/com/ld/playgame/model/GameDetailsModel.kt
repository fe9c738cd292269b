/*
 * Wraps GameApi endpoints in suspending methods that add the current UserSession uid and token and
 * run each request through BaseModel's call. Every method shares one lazily built service proxy,
 * and no call order is required.
 */
package com.ld.playgame.model

import com.ld.common.arch.base.android.BaseModel
import j7.GameApi
import session.UserSession
import service.ServiceCreator

class GameDetailsModel : BaseModel() {

    /**
     * The proxy is built on first use, so ServiceCreator is not touched until a request is made.
     */
    private val mService by lazy {
        ServiceCreator.getInstance().create(GameApi::class.java)
    }

    suspend fun gameDetails(gameId: Int) = call {
        // The numeric id is sent as text; for example, 42 becomes "42". userCheck takes the string
        // directly instead.
        mService.gameDetails(UserSession.uid, UserSession.token, "$gameId")
    }

    suspend fun getVipInfo(uid: String, token: String) = call {
        mService.getVipInfo(uid, token)
    }

    suspend fun userCheck(gameId: String): Any? {
        // These session values are read before call runs its block, unlike gameDetails, which
        // reads them inside the block.
        val uid = UserSession.uid
        val token = UserSession.token
        return call {
            mService.userCheck(uid, token, gameId)
        }
    }

    suspend fun arcadeBuy(): Any? {
        val uid = UserSession.uid
        val token = UserSession.token
        return call {
            mService.arcadeBuy(uid, token)
        }
    }

    /**
     * Only this request passes false to call; the others use its default.
     */
    suspend fun walletPay(orderId: String) = call(false) {
        mService.walletPay(UserSession.uid, UserSession.token, orderId)
    }

    suspend fun arcadePriceList(): Any? {
        val uid = UserSession.uid
        val token = UserSession.token
        return call {
            mService.arcadePriceList(uid, token)
        }
    }

    suspend fun myCloudSave(gameId: Int): Any? {
        val uid = UserSession.uid
        val token = UserSession.token
        return call {
            mService.myCloudSave(uid, token, gameId)
        }
    }

    suspend fun deleteSave(archiveId: Int): Any? {
        val uid = UserSession.uid
        val token = UserSession.token
        return call {
            mService.deleteSave(uid, token, archiveId)
        }
    }

    suspend fun updateSave(archiveId: Int, name: String): Any? {
        val uid = UserSession.uid
        val token = UserSession.token
        return call {
            mService.updateSave(uid, token, archiveId, name)
        }
    }

    suspend fun userInfo() = call {
        mService.userInfo(UserSession.uid, UserSession.token)
    }

}
