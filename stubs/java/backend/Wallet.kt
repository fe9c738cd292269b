/*
 * Stand-in for the wallet and middle hosts (wallet.WalletService, middle.MiddleService,
 * balance.BalanceService): the coin (LDP_PAY) balance, the VIP level (none), coin transfers between
 * users confirmed with the security password, the transfer settings and history, coin recharge grades and orders, and the
 * balance-migration entrance, and the space login (the SDK session exchanged for a space session),
 * answered in ApiResponse's shape from BackendState. A recharge order
 * waits for the buyer's payment for good: no store purchase is confirmed here.
 */
package backend

import backend.LocalBackend.Companion.APP_TOKEN_EXPIRED
import backend.LocalBackend.Companion.appReply
import java.text.SimpleDateFormat
import java.util.Date

internal class Wallet(private val state: BackendState) : LocalBackend.Host {

    override fun answer(call: LocalBackend.Call): Any? {
        if (call.path !in paths) return null
        val user = state.sessionUser(call.token()) ?: return appReply(null, APP_TOKEN_EXPIRED, "token expired")
        return when (call.path) {
            "lb/coin" -> appReply(mapOf("amount" to (user.wallet[LDP_PAY] ?: 0)))
            // Nothing here makes a VIP check pass: every user is at level 0.
            "vip/info" -> appReply(mapOf("vipLevel" to 0, "allVipLevelConfigs" to emptyList<Any>()))
            // The SDK login's uid must match its token; the space session is a session of its own.
            "space/login" -> if (call.param("userId") != user.uid) appReply(null, APP_TOKEN_EXPIRED, "token expired")
            else appReply(mapOf("userId" to user.uid, "spaceToken" to state.openSession(user)))
            "lb/order/create" -> {
                val grade = call.param("gradeChannelTypeId")
                if (grade.isNullOrEmpty()) return appReply(null, PAY_FAILED, "no grade")
                val order = BackendState.LbOrder(state.lbOrders.size + 1, user.uid, grade, call.param("regionCode").orEmpty())
                state.lbOrders += order
                appReply(mapOf("payUrl" to null, "osWeb" to 0, "orderId" to order.id, "payCenterOrderId" to order.id, "orderCode" to "LB${order.id}"))
            }
            // The coin grades of every country, the asked-for one (else the caller's area) first: the recharge screen
            // lists the first one's and offers the others in its country picker.
            "lb/grade/query" -> {
                val first = call.param("firstCountryCode")?.takeIf { it.isNotEmpty() } ?: state.regions[call.clientAddress]
                appReply(PayCenter.byCountry(state.payGrades.filter { it.currencyType == LDP_PAY }.sortedBy { it.countryCode != first }))
            }
            "lb/order/status" -> state.lbOrders.find { it.id.toString() == call.param("orderId") && it.uid == user.uid }
                ?.let { appReply(mapOf("orderStatus" to it.status)) } ?: appReply(null, PAY_FAILED, "no such order")
            "wallet/transfer" -> transfer(call, user)
            "wallet/transfer/confirm" -> confirm(call, user)
            "wallet/transfer/config" -> appReply(mapOf("transferLimit" to state.transferLimit, "transferPermission" to (state.transferLimit > 0)))
            "wallet/transfer/history" -> {
                val month = call.param("date").orEmpty().split("-").map { it.toIntOrNull() }
                val keyword = call.param("keyword").orEmpty()
                val size = call.param("size")?.toIntOrNull() ?: 20
                val current = call.param("current")?.toIntOrNull() ?: 1
                appReply(state.transfers.filter { t ->
                    t.status == 1 && (t.fromUid == user.uid || t.toUid == user.uid) &&
                        SimpleDateFormat("yyyy-MM").format(Date(t.createTime)).split("-").map { it.toIntOrNull() } == month &&
                        (t.fromUid + t.toUid).contains(keyword)
                }.sortedByDescending { it.createTime }.drop((current - 1) * size).take(size).map(::transferEntry))
            }
            else -> appReply(mapOf("isShow" to (state.balanceEntranceImage != null), "imageUrl" to state.balanceEntranceImage))
        }
    }

    /** A transfer waits for the sender's security password; the coins move on confirm. */
    private fun transfer(call: LocalBackend.Call, user: BackendState.User): Any {
        val money = call.param("money")?.toLongOrNull() ?: 0
        val receiver = state.user(call.param("receiveUid"))
        return when {
            call.param("transferUid") != user.uid -> appReply(null, PAY_FAILED, "not your wallet")
            receiver == null || receiver === user -> appReply(null, PAY_FAILED, "no such user")
            money <= 0 || money > state.transferLimit -> appReply(null, PAY_FAILED, "amount out of range")
            money > (user.wallet[LDP_PAY] ?: 0) -> appReply(null, INSUFFICIENT_BALANCE, "balance too low")
            else -> {
                val t = BackendState.Transfer(state.transfers.size + 1, user.uid, receiver.uid, money, call.param("remark").orEmpty())
                state.transfers += t
                appReply(mapOf("receiveName" to (receiver.nickname ?: receiver.uid), "receiveUid" to receiver.uid, "transferId" to t.id))
            }
        }
    }

    private fun confirm(call: LocalBackend.Call, user: BackendState.User): Any {
        val t = state.transfers.find { it.id.toString() == call.param("transferId") && it.fromUid == user.uid && it.status == 0 }
            ?: return appReply(null, PAY_FAILED, "no pending transfer")
        return when (user.tradePwd) {
            null -> appReply(null, NO_SECURITY_PASSWORD, "no security password set")
            call.param("password") -> {
                val balance = user.wallet[LDP_PAY] ?: 0
                if (balance < t.money) return appReply(null, INSUFFICIENT_BALANCE, "balance too low")
                user.wallet[LDP_PAY] = balance - t.money
                state.user(t.toUid)!!.wallet.merge(LDP_PAY, t.money, Long::plus)
                t.status = 1
                appReply("success")
            }
            else -> appReply(null, WRONG_SECURITY_PASSWORD, "wrong security password")
        }
    }

    private fun transferEntry(t: BackendState.Transfer) = mapOf(
        "money" to t.money, "receiveUid" to t.toUid, "remark" to t.remark, "status" to t.status,
        "transferId" to t.id, "transferUid" to t.fromUid, "createTime" to t.createTime,
    )

    companion object {
        private val paths = setOf(
            "lb/coin", "vip/info", "lb/grade/query", "lb/order/create", "lb/order/status", "wallet/transfer", "wallet/transfer/confirm",
            "wallet/transfer/config", "wallet/transfer/history", "balance/migration/entrance", "space/login",
        )

        /** com.ld.common.dalmeren.CurrencyType.LDP_PAY: the coins a recharge buys. */
        const val LDP_PAY = "LDP_PAY"
        const val PAY_FAILED = 60001
        const val INSUFFICIENT_BALANCE = 51000

        // The codes the transfer password dialog reads.
        const val NO_SECURITY_PASSWORD = 10020
        const val WRONG_SECURITY_PASSWORD = 10022
    }
}
