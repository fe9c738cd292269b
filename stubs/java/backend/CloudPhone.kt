/*
 * Stand-in for the cloud-phone API (app.cloud.api.TelriBexApi and the order, wallet and device
 * calls of com.ld.common.dalmeren.MineService and wallet.WalletService): orders and their list, paying them from the user's wallet, the
 * phones paid orders hold, and the wallet's coins, answered in ApiResponse's shape. The phones are
 * entries in BackendState, not machines; a store purchase is never confirmed here.
 */
package backend

import backend.LocalBackend.Companion.APP_TOKEN_EXPIRED
import backend.LocalBackend.Companion.appReply
import backend.LocalBackend.Companion.strings

internal class CloudPhone(private val state: BackendState) : LocalBackend.Host {

    override fun answer(call: LocalBackend.Call): Any? {
        if (call.path !in paths) return null
        val user = state.sessionUser(call.token()) ?: return appReply(null, APP_TOKEN_EXPIRED, "token expired")
        return when (call.path) {
            "cloud/phone/order/experience/create" -> when {
                state.orders.any { it.uid == user.uid && it.orderType == EXPERIENCE && it.status == 1 } ->
                    appReply(null, USER_BUY_LIMIT, "the experience phone is had once")
                state.phoneStock <= 0 -> appReply(null, INSUFFICIENT_STOCK, "no free phone")
                else -> appReply(order(BackendState.Order(state.orders.size + 1, user.uid, EXPERIENCE, EXPERIENCE_COIN,
                    state.experiencePrice, state.experienceSeconds).also { state.orders += it }))
            }
            "cloud/phone/wallet/pay" -> pay(user, state.orders.find { it.id.toString() == call.param("orderId") && it.uid == user.uid })
            "cloud/phone/order/list" -> {
                // Paging comes nested in the body: {"page": {"current", "size"}, "orderType"}.
                val page = call.body.get("page")?.takeIf { it.isJsonObject }?.asJsonObject
                val size = page?.get("size")?.asInt ?: 20
                val current = page?.get("current")?.asInt ?: 1
                appReply(state.orders.filter { it.uid == user.uid && it.orderType == call.param("orderType") }
                    .sortedByDescending { it.id }.drop((current - 1) * size).take(size).map(::order))
            }
            "wallet/order/status" -> state.orders.find { it.id.toString() == call.param("orderId") && it.uid == user.uid }
                ?.let { appReply(order(it)) } ?: appReply(null, PAY_FAILED, "no such order")
            "cloud/phone/device/my/list" -> appReply(state.phones.filter { it.uid == user.uid && it.expiresAt > now() }.map(::phone))
            else -> appReply(strings(call.body.get("coinCodes")).map { code ->
                mapOf("coinCode" to code, "coin" to (user.wallet[code] ?: 0), "lastCoin" to 0)
            })
        }
    }

    /** Takes the price from the order's coin; a paid order holds a new phone for its length. */
    private fun pay(user: BackendState.User, order: BackendState.Order?): Any {
        if (order == null || order.status != 0) return appReply(null, PAY_FAILED, "no unpaid order")
        val balance = user.wallet[order.currency] ?: 0
        if (balance < order.payAmount) return appReply(null, INSUFFICIENT_BALANCE, "balance too low")
        // A play-time order adds its seconds to the user's cloud-game time instead of holding a phone.
        if (order.orderType == CloudGame.CLOUD_GAME_TIME) {
            user.wallet[order.currency] = balance - order.payAmount
            synchronized(state) { state.gameSeconds.merge(user.uid, order.seconds, Long::plus) }
            order.status = 1
            return appReply(order(order))
        }
        if (state.phoneStock <= 0) return appReply(null, INSUFFICIENT_STOCK, "no free phone")
        user.wallet[order.currency] = balance - order.payAmount
        state.phoneStock--
        val phone = BackendState.Phone(100_000L + state.phones.size, user.uid, now() + order.seconds * 1000, order.orderType)
        state.phones += phone
        order.phoneId = phone.phoneId
        order.status = 1
        return appReply(order(order))
    }

    private fun order(order: BackendState.Order) = mapOf(
        "id" to order.id, "orderNo" to "NO${order.createTime}${order.id}", "orderType" to order.orderType, "uid" to order.uid,
        "currency" to order.currency, "payAmount" to order.payAmount, "status" to order.status, "phoneNum" to 1,
        "duration" to order.seconds, "createTime" to order.createTime, "updateTime" to now(),
        "phoneId" to order.phoneId?.let { "[$it]" },
    )

    private fun phone(phone: BackendState.Phone) = mapOf(
        "phoneId" to phone.phoneId, "name" to "Phone ${phone.phoneId}", "status" to ONLINE, "deviceTag" to phone.tag,
        "expireSecond" to (phone.expiresAt - now()) / 1000,
    )

    private fun now() = System.currentTimeMillis()

    companion object {
        private val paths = setOf(
            "cloud/phone/order/experience/create", "cloud/phone/wallet/pay", "cloud/phone/order/list", "wallet/order/status", "cloud/phone/device/my/list",
            "coin/list/coin",
        )
        const val EXPERIENCE = "EXPERIENCE"
        const val EXPERIENCE_COIN = "CLOUD_PHONE_EXPERIENCE_COIN"
        const val ONLINE = 1

        // com.ld.common.dalmeren.ErrorCode
        const val PAY_FAILED = 60001
        const val INSUFFICIENT_STOCK = 60002
        const val USER_BUY_LIMIT = 60004
        const val INSUFFICIENT_BALANCE = 51000
    }
}
