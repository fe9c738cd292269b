/*
 * Stand-in for the SDK's pay host (com.ld.smile.pay.model.LDPayService): the notify that confirms a
 * store purchase for an order, answered in LDResult's shape. The store itself (Google Play's
 * purchase records) can't be had here, so no purchase token is ever confirmed: a known order's
 * notify answers that the purchase isn't paid, and the order keeps waiting for its payment.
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
        else -> null
    }

    companion object {
        /** com.ld.smile.pay.PayErrorCode.ERROR_CODE_ORDER_ERROR. */
        const val ORDER_ERROR = 20001

        /** The purchase isn't confirmed paid: the app notifies again, up to its limit. */
        const val NOT_PAID = 20010
    }
}
