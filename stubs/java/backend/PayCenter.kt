/*
 * Stand-in for the SDK's pay host: the grades on sale in each country, the pay notify that confirms a
 * store purchase for an order (com.ld.smile.pay.model.LDPayService), and the award for a watched reward ad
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
        // The grades of one coin, by country: all countries when none is asked for.
        "pay/queryGrades" -> {
            val country = call.param("firstCountryCode").orEmpty()
            sdkReply(byCountry(state.payGrades.filter { it.currencyType == call.param("virtualCurrencyType") && (country.isEmpty() || it.countryCode == country) }))
        }
        // Each watched ad adds AD_REWARD to the user's ad balance.
        "client/ad/award/receive" -> state.user(call.param("extUniqueId"))?.let { user ->
            val balance = user.wallet.merge(AD_AWARD, AD_REWARD, Long::plus)
            sdkReply(mapOf("applyStatus" to 1, "balance" to balance.toString(), "limitTime" to 600, "rewardTime" to 60))
        } ?: sdkReply(mapOf("applyStatus" to 0, "prompt" to "no such user"))
        else -> null
    }

    companion object {
        /** The grades of each country, in LDGradeQueryInfo's shape. */
        fun byCountry(grades: List<BackendState.PayGrade>) = grades.groupBy { it.countryCode }.map { (code, grades) ->
            val sold = grades.map(::gradeEntry)
            mapOf("countryCode" to code, "countryName" to code, "currencyLogo" to null, "grades" to sold,
                "payChannels" to listOf(mapOf("name" to GOOGLE_PLAY, "icon" to null, "inAppPurchaseType" to "google", "supportGrades" to sold)))
        }

        /** A grade in LDSupportPayGrade's shape, sold through Google Play only: its coins all given, no bonus kept. */
        private fun gradeEntry(grade: BackendState.PayGrade) = mapOf(
            "gradeChannelTypeId" to grade.id, "googleProductId" to grade.googleProductId, "totalAmount" to grade.price,
            "currencyUnit" to grade.currencyUnit, "totalQuantity" to grade.coins.toString(), "quantityOfGive" to grade.coins.toString(), "quantityOfRewards" to null,
            "supportPayChannels" to listOf(mapOf("name" to GOOGLE_PLAY, "icon" to null, "payChannelType" to "GOOGLE",
                "inAppPurchaseType" to "google", "totalAmount" to grade.price)),
        )

        /** com.ld.smile.pay.PayErrorCode.ERROR_CODE_ORDER_ERROR. */
        const val ORDER_ERROR = 20001

        /** The purchase isn't confirmed paid: the app notifies again, up to its limit. */
        const val NOT_PAID = 20010

        /** The wallet entry of the coins that reward ads earn. */
        const val AD_AWARD = "AD_AWARD"
        const val AD_REWARD = 10L

        const val GOOGLE_PLAY = "Google Play"
    }
}
