/*
 * Stand-in for the cloud game calls of the main API (gameapi.GameApi): play-time packages, play-time
 * orders (paid from the wallet by CloudPhone's wallet pay), the account's remaining play time, the games it
 * played last (MineService's auth calls), the address of the game socket (GameSocket) and users' game
 * suggestions, answered in ApiResponse's shape from BackendState.
 * No game runs anywhere: the socket only queues sessions for the free devices BackendState counts.
 */
package backend

import backend.LocalBackend.Companion.APP_TOKEN_EXPIRED
import backend.LocalBackend.Companion.appReply

internal class CloudGame(private val state: BackendState, private val socket: GameSocket) : LocalBackend.Host {

    override fun answer(call: LocalBackend.Call): Any? {
        if (call.path !in paths) return null
        if (call.path == "cloud/game/price/list") {
            val currency = call.param("currency")
            return appReply(state.gamePrices.filter { it.currency == currency }.map(::price))
        }
        // A call that carries no session is a signed-out user's, who has played no game (a stale session is expired).
        if (call.path == "auth/recentGames" && call.token() == null) return appReply(emptyList<Any>())
        val user = state.sessionUser(call.token()) ?: return appReply(null, APP_TOKEN_EXPIRED, "token expired")
        return when (call.path) {
            "cloud/game/remaining/time" -> appReply(synchronized(state) { state.gameSecondsLeft(user.uid) })
            // The tools tab's card: the bought play time left (no free time is kept here).
            "auth/getRemainingTimeV2" -> appReply(mapOf("remainFreeTime" to 0, "remainBuyTime" to synchronized(state) { maxOf(state.gameSecondsLeft(user.uid), 0) }, "isCostFreeTime" to 0))
            // The catalogue's cloud games the user was last given a device for, newest first.
            "auth/recentGames" -> {
                val games = state.collections.values.flatMap { it.apps }.mapNotNull { it["dalmerenGame"] as? Map<*, *> }
                val played = synchronized(state) { state.gamesPlayed.filter { it.first == user.uid }.map { it.second } }
                appReply(played.asReversed().distinct().mapNotNull { id -> games.find { (it["id"] as? Number)?.toLong() == id } }.map {
                    mapOf("id" to it["id"], "gameName" to it["gameName"], "packageName" to it["packageName"], "icon" to it["icon"], "isAdd" to false)
                })
            }
            "cloud/game/socket/url" -> {
                val gameId = call.param("gameId")?.toLongOrNull()
                when {
                    gameId == null || gameId <= 0 -> appReply(null, 400, "no game")
                    synchronized(state) { state.gameSecondsLeft(user.uid) } <= 0 -> appReply(null, USAGE_TIME_OVER, "play time used up")
                    else -> appReply(socket.url(gameId, call.token()!!))
                }
            }
            "cloud/game/suggestion" -> {
                val name = call.param("name")
                if (name.isNullOrBlank()) return appReply(null, 400, "no game name")
                state.gameSuggestions += BackendState.GameSuggestion(user.uid, name, call.param("downloadUrl").orEmpty(), call.param("region").orEmpty())
                appReply(true)
            }
            else -> {
                val price = state.gamePrices.find { it.id.toString() == call.param("priceId") }
                val num = call.param("num")?.toIntOrNull() ?: 1
                if (price == null || num < 1) return appReply(null, 400, "no such package")
                val order = BackendState.Order(state.orders.size + 1, user.uid, CLOUD_GAME_TIME, price.currency, price.price * num, price.seconds * num)
                state.orders += order
                appReply(mapOf(
                    "id" to order.id, "orderNo" to "NO${order.createTime}${order.id}", "orderType" to order.orderType, "uid" to order.uid,
                    "priceId" to price.id, "priceName" to price.name, "unitPrice" to price.price, "num" to num, "payAmount" to order.payAmount,
                    "currency" to order.currency, "duration" to order.seconds, "status" to order.status, "createTime" to order.createTime,
                ))
            }
        }
    }

    private fun price(price: BackendState.GamePrice) = mapOf(
        "id" to price.id, "name" to price.name, "duration" to price.seconds, "price" to price.price,
        "originalPrice" to price.originalPrice, "cornerMarker" to price.cornerMarker,
    )

    companion object {
        private val paths = setOf("cloud/game/price/list", "cloud/game/order/create", "cloud/game/remaining/time", "cloud/game/socket/url", "cloud/game/suggestion",
            "auth/getRemainingTimeV2", "auth/recentGames")
        const val CLOUD_GAME_TIME = "CLOUD_GAME_TIME"

        /** The socket's and the API's code for play time used up. */
        const val USAGE_TIME_OVER = 8015
    }
}
