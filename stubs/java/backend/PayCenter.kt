/*
 * Stand-in for the SDK's pay host: the pay notify that confirms a store purchase for an order
 * (com.ld.smile.pay.model.LDPayService), and the award for a watched reward ad
 * (com.ld.growing.model.LDGrowingService), answered in LDResult's shape. The store itself (Google
 * Play's purchase records) can't be had here, so no purchase token is ever confirmed: a known
 * order's notify answers that the purchase isn't paid, and the order keeps waiting for its payment.
 */
package backend

import backend.LocalBackend.Companion.sdkReply

internal class PayCenter(private val state: BackendState) : LocalBackend.Host {

    override fun answer(call: LocalBackend.Call): Any? = when (call.path) {
        "pay/notify" -> {
            state.payNotifies += call.param("token").orEmpty()
            val order = state.lbOrders.find { it.id.toString() == call.param("orderId") && it.uid == call.param("appUid") }
            when {
                order == null -> sdkReply(null, ORDER_ERROR, "no such order")
                else -> sdkReply(null, NOT_PAID, "the store has not confirmed this purchase")
            }
        }
        // Each watched ad adds AD_REWARD to the user's ad balance.
        "client/ad/award/receive" -> state.user(call.param("extUniqueId"))?.let { user ->
            val balance = user.wallet.merge(AD_AWARD, AD_REWARD, Long::plus)
            sdkReply(mapOf("applyStatus" to 1, "balance" to balance.toString(), "limitTime" to 600, "rewardTime" to 60))
        } ?: sdkReply(mapOf("applyStatus" to 0, "prompt" to "no such user"))
        else -> null
    }

    companion object {
        /** com.ld.smile.pay.PayErrorCode.ERROR_CODE_ORDER_ERROR. */
        const val ORDER_ERROR = 20001

        /** The purchase isn't confirmed paid: the app notifies again, up to its limit. */
        const val NOT_PAID = 20010

        /** The wallet entry of the coins that reward ads earn. */
        const val AD_AWARD = "AD_AWARD"
        const val AD_REWARD = 10L
    }
}
