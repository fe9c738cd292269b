/*
 * Carries the parameters of one purchase request, and these can only be built through two builders
 * because the constructor is private. DefaultBuilder fills the four required values plus amount,
 * currency, the product-details flag and the OTHERS fields. ProductSubsBuilder fixes the type to
 * SUBS and also fills the GP fields. toString renders every field into one fixed log line.
 */
package com.ld.smile.pay

import java.util.Locale

/**
 * Private, so instances come only from DefaultBuilder.build or ProductSubsBuilder.build; productId
 * is still var and can be changed after building.
 */
class LDPayInfo private constructor(
    val userId: String,
    val orderId: String,
    var productId: String,
    val productType: ProductType
) {
    var amount: String? = null
    var payCurrency: String? = null

    //GP 参数
    var basePlanId: String? = null
    var oldPurchaseToken: String? = null
    var replacementMode: Int? = null
    var externalTransactionId: String?=null
    /**
     * Each builder copies its own flag into this field, so it stays true only when the builder's
     * flag was left at true.
     */
    var useQueryProductDetails = true
    /**
     * True here, but only ProductSubsBuilder writes it, with its own default of false; an object
     * from DefaultBuilder keeps true.
     */
    var callNotify = true

    //OTHERS 参数
    var platformProductId: String? = null
    var appProductId: String? = null
    var platformUserId: String? = null
    var appOrderId: String? = null
    /**
     * Fills LOG_FORMAT by position, so the argument order must match its sixteen placeholders;
     * unset nullable fields print as "null".
     */
    override fun toString(): String {
        return String.format(
            Locale.US,
            LOG_FORMAT,
            userId,
            orderId,
            productId,
            productType,
            basePlanId,
            useQueryProductDetails,
            platformUserId,
            appOrderId,
            platformProductId,
            appProductId,
            callNotify,
            amount,
            payCurrency,
            oldPurchaseToken,
            externalTransactionId,
            replacementMode
        )
    }

    /**
     * Open so that ProductSubsBuilder can reuse the required values and the amount, currency and
     * OTHERS setters. Its setters return DefaultBuilder, so on a ProductSubsBuilder the SUBS-only
     * setters must be chained before any of these, or the chain loses the subclass type.
     */
    open class DefaultBuilder(
        val userId: String,
        val orderId: String,
        val productId: String,
        val productType: ProductType
    ) {
        var amount: String? = null
        var payCurrency: String? = null
        /**
         * Private, so ProductSubsBuilder cannot see it and keeps a separate copy; build here reads
         * only this one.
         */
        private var useQueryProductDetails = true

        //OTHER 参数
        var platformUserId: String? = null
        var appOrderId: String? = null
        var platformProductId: String? = null
        var appProductId: String? = null

        fun setAmount(amount: String): DefaultBuilder {
            this.amount = amount
            return this
        }

        fun setPayCurrency(payCurrency: String): DefaultBuilder {
            this.payCurrency = payCurrency
            return this
        }

        open fun setUseQueryProductDetails(useQueryProductDetails: Boolean): DefaultBuilder {
            this.useQueryProductDetails = useQueryProductDetails
            return this
        }

        fun setPlatformUserId(platformUserId: String): DefaultBuilder {
            this.platformUserId = platformUserId
            return this
        }

        fun setAppOrderId(appOrderId: String): DefaultBuilder {
            this.appOrderId = appOrderId
            return this
        }

        fun setPlatformProductId(platformProductId: String): DefaultBuilder {
            this.platformProductId = platformProductId
            return this
        }

        fun setAppProductId(appProductId: String): DefaultBuilder {
            this.appProductId = appProductId
            return this
        }

        /**
         * Sets none of basePlanId, oldPurchaseToken, replacementMode, externalTransactionId or
         * callNotify, so they keep LDPayInfo's defaults of null and true.
         */
        open fun build(): LDPayInfo {
            val info = LDPayInfo(userId, orderId, productId, productType)
            info.amount = amount
            info.payCurrency = payCurrency
            info.useQueryProductDetails = useQueryProductDetails
            // fill OTHER type args
            info.platformUserId = platformUserId
            info.appOrderId = appOrderId
            info.platformProductId = platformProductId
            info.appProductId = appProductId
            return info
        }
    }

    /**
     * Passes ProductType.SUBS to the parent, so callers supply only three of the four required
     * values.
     */
    class ProductSubsBuilder(
        userId: String,
        orderId: String,
        productId: String,
    ) : DefaultBuilder(userId, orderId, productId, ProductType.SUBS) {

        private var basePlanId: String? = null
        private var oldPurchaseToken: String? = null
        private var replacementMode: Int? = null
        private var externalTransactionId: String?=null
        /**
         * Defaults to false, unlike LDPayInfo's true, so a subscription request built without
         * setCallNotify ends up with callNotify false.
         */
        private var callNotify = false

        /**
         * Shadows the parent's private flag of the same name; the overriding setter and build
         * below use only this copy.
         */
        private var useQueryProductDetails = true

        fun setBasePlanId(
            basePlanId: String,
        ): ProductSubsBuilder {
            this.basePlanId = basePlanId
            return this
        }

        /**
         * Takes a nullable value, so passing null clears a token set earlier.
         */
        fun setOldPurchaseToken(
            oldPurchaseToken: String?,
        ): ProductSubsBuilder {
            this.oldPurchaseToken = oldPurchaseToken
            return this
        }

        fun setReplaceModel(
            replacementMode: Int,
        ): ProductSubsBuilder {
            this.replacementMode = replacementMode
            return this
        }

        fun setExternalTransactionId(
            externalTransactionId: String?,
        ): ProductSubsBuilder {
            this.externalTransactionId = externalTransactionId
            return this
        }

        /**
         * Overridden so the value lands in this class's own field, which build reads; the parent's
         * field stays at its default.
         */
        override fun setUseQueryProductDetails(
            useQueryProductDetails: Boolean,
        ): ProductSubsBuilder {
            this.useQueryProductDetails = useQueryProductDetails
            return this
        }

        fun setCallNotify(
            callNotify: Boolean,
        ): ProductSubsBuilder {
            this.callNotify = callNotify
            return this
        }

        /**
         * Does not call super.build, so it repeats the parent's copying of amount, currency and
         * OTHERS fields; any field added to DefaultBuilder must be copied here too.
         */
        override fun build(): LDPayInfo {
            val info = LDPayInfo(userId, orderId, productId, productType)
            // fill SUBS type args
            info.basePlanId = basePlanId
            info.oldPurchaseToken = oldPurchaseToken
            info.replacementMode = replacementMode
            info.externalTransactionId = externalTransactionId
            info.callNotify = callNotify
            info.amount = amount
            info.payCurrency = payCurrency
            info.useQueryProductDetails = useQueryProductDetails
            // fill OTHER type args
            info.platformUserId = platformUserId
            info.appOrderId = appOrderId
            info.platformProductId = platformProductId
            info.appProductId = appProductId
            return info
        }
    }

    companion object {
        /**
         * Sixteen %s slots in the order toString passes its arguments; the trailing space is part
         * of the output.
         */
        private const val LOG_FORMAT =
            "uId:%s oId:%s pId:%s pType:%s basePlanId:%s useDetails:%s platformUserId:%s appOId:%s pProductId:%s appPId:%s callNotify:%s amount:%s pCurrency:%s oldPToken:%s exTransactionId:%s replacementMode:%s "
    }
}
