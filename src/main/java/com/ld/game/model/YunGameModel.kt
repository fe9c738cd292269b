/*
 * Wraps the cloud game and wallet payment HTTP calls behind suspend functions. Most methods build
 * a request body from a map and pass a lambda calling gameApi or payApi to executeHttp, inherited
 * from AndroidBaseRepository, which returns an ApiResponse. Both API objects come from
 * ServiceCreator on first use. fetchSillValue works differently: it sends a direct OkHttp GET for
 * a hosts JSON file whose path depends on test mode. It turns network, HTTP status and parse
 * failures into -1.
 */
package com.ld.game.model

import service.ServiceCreator
import com.ld.common.arch.base.android.AndroidBaseRepository
import com.ld.common.dalmeren.CurrencyType
import com.ld.common.dalmeren.OrderType
import com.ld.common.dalmeren.bean.TelriBexOrderInfo
import com.ld.common.ext.toJsonRequestBody
import com.ld.common.utils.toRequestBody
import com.ld.game.bean.GamePrice
import com.ld.game.bean.GameTimeOrder
import com.ld.network.entity.ApiResponse
import com.ld.smile.LDApi
import session.UserSession
import gameapi.GameApi
import app.cloud.api.TelriBexApi
import env.AppEnv
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

class YunGameModel : AndroidBaseRepository() {

    /**
     * Created lazily, so building the repository does not call ServiceCreator until a game request
     * is made.
     */
    private val gameApi by lazy { ServiceCreator.getInstance().create(GameApi::class.java) }

    private val payApi by lazy { ServiceCreator.getInstance().create(TelriBexApi::class.java) }

    /**
     * 创建云游戏畅玩订单
     * @param priceId 套餐id
     */
    suspend fun createCloudGameTimeOrder(
        priceId: Long, num: Int
    ): ApiResponse<GameTimeOrder> {
        // This call passes false to executeHttp, as getSocketUrl and walletPay do;
        // getGamePriceList and getRemainingTime use its default.
        return executeHttp(false) {
            // orderType is fixed to the CLOUD_GAME_TIME value and source to 1; for example,
            // priceId 7 and num 2 add priceId 7 and num 2 to those fixed fields.
            gameApi.createCloudGameTimeOrder(
                mapOf(
                    "orderType" to OrderType.CLOUD_GAME_TIME.orderType,
                    "source" to 1,
                    "priceId" to priceId,
                    "num" to num
                ).toJsonRequestBody()
            )
        }
    }

    /**
     * 查询云游戏畅玩专区套餐价
     */
    suspend fun getGamePriceList(currency: CurrencyType): ApiResponse<List<GamePrice>> {
        return executeHttp {
            gameApi.getGamePriceList(
                mapOf(
                    "currency" to currency.currencyType
                ).toJsonRequestBody()
            )
        }
    }

    private fun getHostsUrl(): String {
        // Both branches use the same base URL and differ only in the app-test versus app path
        // segment.
        return if (LDApi.getInstance().isTestMode()) {
            AppEnv.instance.baseUrlFor("https://res.cdn.example/") + "app-test/instances-change-event/hosts.json"
        } else {
            AppEnv.instance.baseUrlFor("https://res.cdn.example/") + "app/instances-change-event/hosts.json"
        }
    }

    /**
     * 读取 hosts 配置中的 sill 值，失败时返回 -1
     */
    suspend fun fetchSillValue(): Int? {
        val url = getHostsUrl()
        val request = Request.Builder()
            .url(url)
            .build()

        val client = OkHttpClient.Builder()
            .build()
        // If the call throws IOException, the function returns -1 before any response exists.
        val response = try {
            client.newCall(request).execute()
        } catch (e: IOException) {
            e.printStackTrace()
            return -1
        }
        return try {
            // use closes the response on every path, including the early -1 returns inside this
            // block.
            response.use { resp ->
                if (!resp.isSuccessful) {
                    return -1
                }
                val body = resp.body ?: return -1
                val json = JSONObject(body.string())
                // A missing sill key gives -1 instead of throwing; for example, a body of
                // {"sill":5} returns 5.
                json.optInt("sill", -1)
            }
        } catch (e: IOException) {
            // Reading the body can throw IOException, and malformed JSON throws JSONException;
            // both are printed and mapped to -1.
            e.printStackTrace()
            -1
        } catch (e: JSONException) {
            e.printStackTrace()
            -1
        }
    }

    /**
     * 查询剩余时间
     */
    suspend fun getRemainingTime(): ApiResponse<Long> {
        return executeHttp {
            gameApi.getRemainingTime()
        }
    }

    /**
     * 获取socket地址信息
     */
    suspend fun getSocketUrl(gameId: Long): ApiResponse<String> {
        return executeHttp(false) {
            // uid and token are read from UserSession when the call is made, and gameId is sent as
            // a string.
            gameApi.getSocketUrl(
                mapOf(
                    "gameId" to gameId.toString(),
                    "uid" to UserSession.uid,
                    "token" to UserSession.token,
                ).toJsonRequestBody()
            )
        }
    }

    /**
     * 钱包支付
     */
    suspend fun walletPay(orderId: Long, type: OrderType): ApiResponse<TelriBexOrderInfo> {
        // This body is built with toRequestBody, not the toJsonRequestBody used by the game calls.
        val map = mutableMapOf<String, Any>()
        map["orderType"] = type.orderType
        map["orderId"] = orderId
        return executeHttp(false) { payApi.walletPay(map.toRequestBody()) }
    }
}
