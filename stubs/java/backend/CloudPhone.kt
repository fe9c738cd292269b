/*
 * Stand-in for the cloud-phone API (app.cloud.api.TelriBexApi and the order, wallet and device
 * calls of com.ld.common.dalmeren.MineService and wallet.WalletService): the plans on sale and the games each tier runs, orders
 * for new phones, renewals and replacements by another tier or area and their list, paying them from
 * the user's wallet, the phones paid orders hold (renamed, reset, restarted or lent to another user on
 * request, or given to them with the security password; where they are reached; grouped for the device
 * pickers; the share histories), and the wallet's coins, answered in
 * ApiResponse's shape. The phones are entries in BackendState, not machines; a store purchase is never
 * confirmed here.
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
            "cloud/phone/price/list" -> appReply(priceList(call.param("priceType")?.toIntOrNull() ?: BackendState.BUY, call.param("currency")))
            "cloud/phone/order/phone/create" -> createPhoneOrder(user, call)
            "cloud/phone/order/phone/renew" -> createRenewOrder(user, call)
            "cloud/phone/price/exchange" -> appReply(replacements())
            "cloud/phone/price/supportGames" -> appReply(state.tierGames[call.param("tag")].orEmpty().map { (name, icon) -> mapOf("gameName" to name, "icon" to icon) })
            "cloud/phone/order/replace/create" -> createReplaceOrder(user, call)
            "cloud/phone/device/edit" -> state.phones.find { it.uid == user.uid && it.phoneId.toString() == call.param("phoneId") }
                ?.let { phone -> call.param("name")?.takeIf { it.isNotBlank() }?.let { phone.name = it; appReply(null) } ?: appReply(null, PARAM_ERROR, "no name") }
                ?: appReply(null, PHONE_NOT_FOUND, "no such phone")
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
            "cloud/phone/device/reset" -> busy(user, call, RESETTING)
            "cloud/phone/device/restart" -> busy(user, call, RESTART)
            "cloud/phone/device/share" -> share(user, call)
            "cloud/phone/device/transfer" -> transfer(user, call)
            // As PhoneModel reads them: its lend history (the user's phones lent out) is receive/history, its borrow
            // history (the phones lent to the user) share/history.
            "cloud/phone/device/receive/history" -> appReply(state.shares.filter { it.phone.uid == user.uid }.map(::share))
            "cloud/phone/device/share/history" -> appReply(state.shares.filter { it.toUid == user.uid }.map(::share))
            // Where the user's phones (own or lent to them) are reached; the streaming SDK's stand-in reaches no machine.
            "cloud/phone/device/proxy/infos" -> appReply(state.phones.filter { phone ->
                phone.phoneId in ids(call) && (phone.uid == user.uid || state.shares.any { it.phone == phone && it.toUid == user.uid && it.expiresAt > now() })
            }.map { mapOf("phoneId" to it.phoneId, "publicIp" to "127.0.0.1", "accessPort" to 0, "proxy" to null) })
            // The user's own phones for the device pickers, as MyPhonePriceInfo: tier, then area, then Android version.
            "cloud/phone/device/price/device/list" -> appReply(state.phones.filter { it.uid == user.uid && it.expiresAt > now() }.groupBy { it.tag }.map { (tag, byTag) ->
                mapOf("groupTag" to tag, "list" to byTag.groupBy { it.area }.map { (area, byArea) ->
                    mapOf("area" to area, "list" to byArea.groupBy(::version).map { (version, phones) ->
                        mapOf("version" to version, "level" to level(tag), "devices" to phones.map(::phone))
                    })
                })
            })
            "cloud/phone/device/receive/list" -> appReply(state.shares.filter { it.toUid == user.uid && it.expiresAt > now() }
                .map { phone(it.phone) + ("shareUid" to it.phone.uid) + ("expireSecond" to (minOf(it.expiresAt, it.phone.expiresAt) - now()) / 1000) })
            "cloud/phone/device/cancel/share" -> myShares(user, call)?.let { shares -> shares.forEach { it.expiresAt = now() }; appReply(null) }
                ?: appReply(null, PHONE_NOT_FOUND, "no such share")
            "cloud/phone/device/incr/share/time" -> {
                val hours = call.param("hour")?.toIntOrNull()?.takeIf { it > 0 } ?: return appReply(null, PARAM_ERROR, "bad hours")
                myShares(user, call)?.let { shares -> shares.forEach { it.expiresAt = maxOf(it.expiresAt, now()) + hours * 3_600_000L }; appReply(null) }
                    ?: appReply(null, PHONE_NOT_FOUND, "no such share")
            }
            else -> appReply(strings(call.body.get("coinCodes")).map { code ->
                mapOf("coinCode" to code, "coin" to (user.wallet[code] ?: 0), "lastCoin" to 0)
            })
        }
    }

    /** The plans of one price type and coin, grouped as PhonePriceInfo: tier, then area, then Android version. */
    private fun priceList(priceType: Int, currency: String?) =
        state.plans.filter { it.priceType == priceType && (currency == null || it.currency == currency) }
            .groupBy { it.groupTag }.map { (tag, byTag) ->
                mapOf("groupTag" to tag, "list" to byTag.groupBy { it.area }.map { (area, byArea) ->
                    mapOf("area" to area, "sellout" to if (state.phoneStock > 0) 0 else 1, "list" to byArea.groupBy { it.version }.map { (version, plans) ->
                        mapOf(
                            "version" to version, "sellout" to if (state.phoneStock > 0) 0 else 1,
                            "device" to DEVICE + ("groupTag" to tag), "devices" to listOf(DEVICE + ("groupTag" to tag)),
                            "price" to plans.map {
                                mapOf("id" to it.id, "name" to "${it.hours} h", "hour" to it.hours, "price" to it.price,
                                    "originalPrice" to it.price, "stock" to state.phoneStock, "groupTag" to tag, "tag" to tag)
                            },
                        )
                    })
                })
            }

    /** An unpaid order for num new phones of a plan on sale in the given area. */
    private fun createPhoneOrder(user: BackendState.User, call: LocalBackend.Call): Any {
        val plan = state.plans.find { it.id.toString() == call.param("priceId") && it.priceType == BackendState.BUY && it.area == call.param("area") }
            ?: return appReply(null, PARAM_ERROR, "no such plan in this area")
        val num = call.param("num")?.toIntOrNull()?.takeIf { it > 0 } ?: return appReply(null, PARAM_ERROR, "bad number")
        if (state.phoneStock < num) return appReply(null, INSUFFICIENT_STOCK, "no free phone")
        return appReply(order(BackendState.Order(state.orders.size + 1, user.uid, PHONE, plan.currency, plan.price * num,
            plan.hours * 3600L, num, plan.area, plan.groupTag, priceName = "${plan.hours} h").also { state.orders += it }))
    }

    /** An unpaid order renewing the user's own phones by a renewal plan's length. */
    private fun createRenewOrder(user: BackendState.User, call: LocalBackend.Call): Any {
        val plan = state.plans.find { it.id.toString() == call.param("priceId") && it.priceType == BackendState.RENEW }
            ?: return appReply(null, PARAM_ERROR, "no such plan")
        val ids = call.body.get("phoneIds")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asLong }.orEmpty()
        if (ids.isEmpty() || ids.any { id -> state.phones.none { it.phoneId == id && it.uid == user.uid } })
            return appReply(null, PHONE_NOT_FOUND, "no such phone")
        return appReply(order(BackendState.Order(state.orders.size + 1, user.uid, RENEW, plan.currency, plan.price * ids.size,
            plan.hours * 3600L, ids.size, renewIds = ids).also { state.orders += it }))
    }

    /**
     * Takes the price from the order's coin; a paid order holds its new phones for its length, or
     * lengthens the phones it renews (from now if one has expired).
     */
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
        val renewed = state.phones.filter { it.phoneId in order.renewIds }
        if (renewed.isEmpty() && state.phoneStock < order.count) return appReply(null, INSUFFICIENT_STOCK, "no free phone")
        user.wallet[order.currency] = balance - order.payAmount
        renewed.forEach { it.expiresAt = maxOf(it.expiresAt, now()) + order.seconds * 1000 }
        if (order.orderType == REPLACE) renewed.forEach { it.tag = order.tag!!; it.area = order.area }
        if (renewed.isEmpty()) repeat(order.count) {
            state.phoneStock--
            val phone = BackendState.Phone(100_000L + state.phones.size, user.uid, now() + order.seconds * 1000, order.tag ?: order.orderType, order.area)
            state.phones += phone
            order.phoneId = phone.phoneId
        }
        order.status = 1
        return appReply(order(order))
    }

    /** The tiers a phone can be replaced by, per area: each tier's cheapest plan there, its level its rank on sale. */
    private fun replacements(): Any {
        val buy = state.plans.filter { it.priceType == BackendState.BUY }
        val tiers = buy.map { it.groupTag }.distinct()
        return buy.groupBy { it.area }.map { (area, plans) ->
            mapOf("area" to area, "list" to plans.groupBy { it.groupTag }.values.map { it.minBy { plan -> plan.price } }.map {
                mapOf("groupTag" to it.groupTag, "icon" to "", "level" to tiers.indexOf(it.groupTag) + 1, "priceId" to it.id,
                    "tag" to it.groupTag, "version" to it.version)
            })
        }
    }

    /**
     * An order replacing the user's phones by a tier in an area: each costs what that plan costs over the
     * cheapest plan of its own tier; one that costs nothing is replaced at once.
     */
    private fun createReplaceOrder(user: BackendState.User, call: LocalBackend.Call): Any {
        val plan = state.plans.find { it.id.toString() == call.param("priceId") && it.priceType == BackendState.BUY && it.area == call.param("area") }
            ?: return appReply(null, PARAM_ERROR, "no such plan in this area")
        val phones = myPhones(user, call) ?: return appReply(null, PHONE_NOT_FOUND, "no such phone")
        val own = { tag: String -> state.plans.filter { it.priceType == BackendState.BUY && it.groupTag == tag }.minOfOrNull { it.price } ?: 0L }
        val order = BackendState.Order(state.orders.size + 1, user.uid, REPLACE, plan.currency, phones.sumOf { maxOf(0L, plan.price - own(it.tag)) },
            0, phones.size, plan.area, plan.groupTag, phones.map { it.phoneId }).also { state.orders += it }
        if (order.payAmount == 0L) pay(user, order)
        return appReply(order(order))
    }

    /** The user's own phones named in phoneIds, or null when one of them is not theirs. */
    private fun myPhones(user: BackendState.User, call: LocalBackend.Call): List<BackendState.Phone>? {
        val ids = ids(call)
        val phones = state.phones.filter { it.phoneId in ids && it.uid == user.uid && it.expiresAt > now() }
        return phones.takeIf { ids.isNotEmpty() && it.size == ids.distinct().size }
    }

    /** The phone ids sent under phoneIds. */
    private fun ids(call: LocalBackend.Call) = call.body.get("phoneIds")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asLong }.orEmpty()

    /** A reset or restart: the phones show that status for a minute, then are online again. */
    private fun busy(user: BackendState.User, call: LocalBackend.Call, status: Int): Any {
        val phones = myPhones(user, call) ?: return appReply(null, PHONE_NOT_FOUND, "no such phone")
        if (phones.any { it.busyUntil > now() }) return appReply(null, PHONE_BUSY, "the phone is resetting or restarting")
        phones.forEach { it.busyStatus = status; it.busyUntil = now() + BUSY_MILLIS }
        return appReply(null)
    }

    /** Lends the user's phones to another user for the given hours. */
    private fun share(user: BackendState.User, call: LocalBackend.Call): Any {
        val phones = myPhones(user, call) ?: return appReply(null, PHONE_NOT_FOUND, "no such phone")
        val hours = call.param("hour")?.toIntOrNull()?.takeIf { it > 0 } ?: return appReply(null, PARAM_ERROR, "bad hours")
        val dest = state.user(call.param("destUid"))?.takeIf { it.uid != user.uid } ?: return appReply(null, USER_NOT_FOUND, "no such user")
        phones.forEach { state.shares += BackendState.Share(state.shares.size + 1, it, dest.uid, now() + hours * 3_600_000L) }
        return appReply(null)
    }

    /** Gives the user's phones to another user, once the security password matches. */
    private fun transfer(user: BackendState.User, call: LocalBackend.Call): Any {
        val phones = myPhones(user, call) ?: return appReply(null, PHONE_NOT_FOUND, "no such phone")
        when (user.tradePwd) {
            null -> return appReply(null, NO_TRADE_PWD, "no security password set")
            call.param("tradePwd") -> {}
            else -> return appReply(null, WRONG_TRADE_PWD, "wrong security password")
        }
        val dest = state.user(call.param("destUid"))?.takeIf { it.uid != user.uid } ?: return appReply(null, USER_NOT_FOUND, "no such user")
        phones.forEach { it.uid = dest.uid }
        return appReply(null)
    }

    /** The user's own shares named in shareIds, or null when one of them is not theirs. */
    private fun myShares(user: BackendState.User, call: LocalBackend.Call): List<BackendState.Share>? {
        val ids = call.body.get("shareIds")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asInt }.orEmpty()
        return state.shares.filter { it.id in ids && it.phone.uid == user.uid }.takeIf { ids.isNotEmpty() && it.size == ids.distinct().size }
    }

    private fun share(share: BackendState.Share) = mapOf(
        "id" to share.id, "sourceUid" to share.phone.uid, "destUid" to share.toUid, "phoneId" to share.phone.phoneId,
        "name" to share.phone.name, "deviceTag" to share.phone.tag, "osVersion" to version(share.phone), "expireSecond" to maxOf(0, (share.expiresAt - now()) / 1000),
        "expireTime" to share.expiresAt, "status" to if (share.expiresAt > now()) 1 else 0, "createTime" to share.createTime,
    )

    private fun order(order: BackendState.Order) = mapOf(
        "id" to order.id, "orderNo" to "NO${order.createTime}${order.id}", "orderType" to order.orderType, "uid" to order.uid,
        "currency" to order.currency, "payAmount" to order.payAmount, "status" to order.status, "num" to order.count,
        "duration" to order.seconds, "createTime" to order.createTime, "updateTime" to now(),
        "phoneId" to order.phoneId?.let { "[$it]" }, "priceName" to order.priceName,
    )

    private fun phone(phone: BackendState.Phone) = mapOf(
        "phoneId" to phone.phoneId, "deviceId" to phone.phoneId.toString(), "name" to phone.name,
        "status" to if (phone.busyUntil > now()) phone.busyStatus else ONLINE,
        "deviceTag" to phone.tag, "deviceArea" to phone.area, "deviceGroupTag" to phone.tag, "deviceLevel" to level(phone.tag),
        "osVersion" to version(phone), "core" to DEVICE["core"], "ram" to DEVICE["ram"], "rom" to DEVICE["rom"],
        "expireSecond" to (phone.expiresAt - now()) / 1000,
        // Where the streaming SDK reaches the phone (its stand-in reaches no machine), and the resolutions it streams.
        "publicIp" to "127.0.0.1", "port" to 0, "resolutions" to listOf("1080", "720", "480"),
    )

    private fun now() = System.currentTimeMillis()

    /** A tier's rank among the tiers on sale (as the replacements list ranks them), 0 for one not on sale. */
    private fun level(tag: String) = state.plans.filter { it.priceType == BackendState.BUY }.map { it.groupTag }.distinct().indexOf(tag) + 1

    /** The Android version of the phone's plan; the experience phone, of no plan, has that of the first plan on sale. */
    private fun version(phone: BackendState.Phone) =
        (state.plans.find { it.groupTag == phone.tag && it.area == phone.area } ?: state.plans.firstOrNull())?.version

    companion object {
        private val paths = setOf(
            "cloud/phone/order/experience/create", "cloud/phone/wallet/pay", "cloud/phone/order/list", "wallet/order/status", "cloud/phone/device/my/list",
            "coin/list/coin", "cloud/phone/price/list", "cloud/phone/order/phone/create", "cloud/phone/order/phone/renew",
            "cloud/phone/device/edit", "cloud/phone/device/reset", "cloud/phone/device/restart", "cloud/phone/device/share",
            "cloud/phone/device/share/history", "cloud/phone/device/receive/history", "cloud/phone/device/receive/list",
            "cloud/phone/device/cancel/share", "cloud/phone/device/incr/share/time", "cloud/phone/price/exchange",
            "cloud/phone/order/replace/create", "cloud/phone/device/transfer", "cloud/phone/device/proxy/infos",
            "cloud/phone/device/price/device/list", "cloud/phone/price/supportGames",
        )
        const val EXPERIENCE = "EXPERIENCE"
        const val PHONE = "PHONE"
        const val RENEW = "RENEW"
        const val REPLACE = "REPLACE"
        const val EXPERIENCE_COIN = "CLOUD_PHONE_EXPERIENCE_COIN"

        // com.ld.common.bean.PhoneStatus.ONLINE
        const val ONLINE = 2
        const val RESETTING = 3
        const val RESTART = 4

        /** How long a reset or restart keeps a phone busy. */
        const val BUSY_MILLIS = 60_000L

        /** The hardware every plan's phone has (com.ld.common.dalmeren.bean.DeviceInfo). */
        private val DEVICE = mapOf("core" to "8", "ram" to "4", "rom" to "64", "ramExtra" to "0")

        // com.ld.common.dalmeren.ErrorCode
        const val PAY_FAILED = 60001
        const val INSUFFICIENT_STOCK = 60002
        const val USER_BUY_LIMIT = 60004
        const val INSUFFICIENT_BALANCE = 51000
        const val PARAM_ERROR = 400
        const val PHONE_NOT_FOUND = 404
        const val USER_NOT_FOUND = 40401
        const val PHONE_BUSY = 409

        // AppApi's answers on the security password
        const val NO_TRADE_PWD = 10020
        const val WRONG_TRADE_PWD = 10022
    }
}
