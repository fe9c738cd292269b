/*
 * Stand-in for the backends' stores (see LocalBackend): the in-memory state its answers come from.
 * Accounts, sessions, sent verification codes, releases and per-app settings live here only for
 * the life of one server.
 */
package backend

import com.google.gson.JsonObject
import java.util.UUID
import kotlin.random.Random

class BackendState {
    class User(val uid: String) {
        var email: String? = null
        var phone: String? = null
        var countryCode: String? = null
        var userName: String? = null
        var pwd: String? = null
        var nickname: String? = null
        var headPortraitUrl: String? = null
        var tradePwd: String? = null
        var lockScreen = 0

        /** Balance of each coin (currency code) the user holds. */
        val wallet = mutableMapOf<String, Long>()

        /** When the new-user reward was claimed, null before. */
        var rewardClaimedAt: Long? = null

        /** Ids of the system messages the user has read. */
        val readMessages = mutableSetOf<Int>()

        /** Keys of the game-centre contents the user has read. */
        val readContents = mutableSetOf<String>()

        /** Package names of the games the user follows. */
        val followedGames = mutableSetOf<String>()
    }

    /** A system message, sent to every user. */
    class Message(val id: Int, val title: String, val body: String, val createTime: Long = System.currentTimeMillis())

    val messages = mutableListOf<Message>()

    /** A game's news (type 1) or gift code (type 2) in the game centre, by the game's package. */
    class GameContent(val key: String, val packageName: String, val type: Int, val text: String, val link: String = "")

    val gameContents = mutableListOf<GameContent>()

    /** A published app version; notice and popupType make the update's extra. */
    data class Release(
        val id: Int, val version: Int, val versionName: String, val packageUrl: String, val content: String,
        val forced: Boolean = false, val notice: String? = null, val popupType: String = "EVERY_TIME",
    )

    val users = mutableListOf<User>()
    private val sessions = mutableMapOf<String, User>()

    /** The last verification code sent to each email address or phone ("countryCode phone"). */
    val outbox = mutableMapOf<String, String>()

    /** Country code of each client address, as an IP geolocation would give it. */
    val regions = mutableMapOf<String, String>()

    val releases = mutableListOf<Release>()

    /** The files the download host serves (a release's package), by path. */
    val files = mutableMapOf<String, ByteArray>()

    /** The app server's remote settings: each key's value, a text or a JSON document. */
    val configs = mutableMapOf<String, String>()

    /** Store-build version codes under the store's review: the market check hides the store's extras for them. */
    val versionsInReview = mutableSetOf<Int>()

    /** An app-centre collection: its extra settings and its entries in CollectionAppData's shape. */
    class Collection(val extraRaw: String? = null, val apps: MutableList<Map<String, Any?>> = mutableListOf())

    val collections = mutableMapOf<String, Collection>()

    /** App-centre pages by code: each target group's code and the collection codes it shows. */
    val pages = mutableMapOf<String, Map<String, List<String>>>()

    /** Each target group's extra settings (its style code and texts, GroupExtra's JSON) by code. */
    val groupExtras = mutableMapOf<String, String>()

    /** App-centre categories in order: each one's name and the collection code of its apps. */
    val categories = mutableListOf<Pair<String, String>>()

    /** The recommended feed's entries in CollectionAppData's shape, in the order they are served. */
    val recommended = mutableListOf<Map<String, Any?>>()

    /** The support contact link of each contact type (discord, ...). */
    val contacts = mutableMapOf<String, String>()

    /** Preset track events of each app id: event key to its allowed attributes. */
    val eventConfigs = mutableMapOf<String, Map<String, List<String>>>()

    /** Track events received, as their upload bodies. */
    val trackUploads = mutableListOf<String>()

    /** The app's own reports received (report, report/batch): each one's type and data. */
    val reports = mutableListOf<Pair<String, String>>()

    /** App ids whose crash monitoring is switched on. */
    val monitoredApps = mutableSetOf<String>()

    /** Device ids (mid) that have started the app before. */
    val knownDevices = mutableSetOf<String>()

    /** The instance-change threshold the CDN's hosts.json carries. */
    var sill = 0

    /** Experience coins a new user's reward grants, and how long they last. */
    var rewardCoins = 60L
    var rewardMillis = 7 * 24 * 3600_000L

    /**
     * A cloud-phone order: unpaid (status 0) until the wallet pays it, then it holds its phones
     * (count new ones, or the renewed ones for a renewal).
     */
    class Order(
        val id: Int, val uid: String, val orderType: String, val currency: String, val payAmount: Long, val seconds: Long,
        val count: Int = 1, val area: String? = null, val tag: String? = null, val renewIds: List<Long> = emptyList(), val priceName: String? = null,
    ) {
        var status = 0
        var phoneId: Long? = null
        val createTime = System.currentTimeMillis()
    }

    class Phone(val phoneId: Long, var uid: String, var expiresAt: Long, var tag: String, var area: String? = null) {
        var name = "Phone $phoneId"

        /** A reset or restart in progress (PhoneStatus 3 or 4) and when it is over. */
        var busyStatus = 0
        var busyUntil = 0L
    }

    /** A phone lent to another user until expiresAt; cancelling it ends it at once. */
    class Share(val id: Int, val phone: Phone, val toUid: String, var expiresAt: Long) {
        val createTime = System.currentTimeMillis()
    }

    /** A plan on sale: a device tier in one area and Android version, its length and price in one coin. */
    data class PhonePlan(
        val id: Int, val groupTag: String, val area: String, val version: String, val hours: Int, val price: Long,
        val currency: String, val priceType: Int = BUY,
    )

    /** The plans the price list offers; priceType BUY for new phones, RENEW for renewals. */
    val plans = mutableListOf(
        PhonePlan(1, "Basic", "SG", "10", 24, 100, "LDP_PAY"),
        PhonePlan(2, "Basic", "SG", "10", 24 * 30, 2000, "LDP_PAY"),
        PhonePlan(3, "Pro", "US", "12", 24, 200, "LDP_PAY"),
        PhonePlan(4, "Basic", "SG", "10", 24, 100, "LDP_PAY", RENEW),
    )

    /** The games known to run on each device tier's phones (its groupTag), each one's name and icon, as the buy screen lists them. */
    val tierGames = mutableMapOf<String, List<Pair<String, String>>>()

    val orders = mutableListOf<Order>()
    val phones = mutableListOf<Phone>()
    val shares = mutableListOf<Share>()

    /** Free cloud phones: each new phone a paid order holds takes one. */
    var phoneStock = 10

    /** Price and length of the experience phone, in experience coins. */
    var experiencePrice = 60L
    var experienceSeconds = 2 * 3600L

    companion object {
        // com.ld.common.dalmeren.bean.PhonePriceInfo's price types
        const val BUY = 1
        const val RENEW = 2
    }

    /** A cloud-game play-time package, priced in one coin (currency code). */
    class GamePrice(val id: Long, val name: String, val seconds: Long, val price: Long, val currency: String,
                    val originalPrice: Long? = null, val cornerMarker: String? = null)

    val gamePrices = mutableListOf<GamePrice>()

    /** Each user's cloud-game play time, in seconds, not counting the session playing now. */
    val gameSeconds = mutableMapOf<String, Long>()

    /** A game socket's session: waiting in gameQueue, then holding a device since allocatedAt. */
    class GameSession(val uid: String, val gameId: Long) {
        var deviceId: String? = null
        var allocatedAt = 0L
    }

    /** How many game devices there are; a session waits while all are held. */
    var gameDevices = 1
    val gameQueue = mutableListOf<GameSession>()
    val gamePlaying = mutableListOf<GameSession>()

    /** Play time left, less what the user's playing session has used so far. */
    fun gameSecondsLeft(uid: String): Long = (gameSeconds[uid] ?: 0) -
        gamePlaying.filter { it.uid == uid }.sumOf { (System.currentTimeMillis() - it.allocatedAt) / 1000 }

    /** Gives the session a device when it is first in the queue and one is free. */
    fun allocateGameDevice(session: GameSession): Boolean {
        if (gameQueue.firstOrNull() != session || gamePlaying.size >= gameDevices) return false
        gameQueue.remove(session)
        session.deviceId = "game-device-${gamePlaying.size + 1}"
        session.allocatedAt = System.currentTimeMillis()
        gamePlaying += session
        gamesPlayed += session.uid to session.gameId
        return true
    }

    /** A game a user asked to have added: its name, where it is found and the area it is played in. */
    class GameSuggestion(val uid: String, val name: String, val downloadUrl: String, val region: String)

    val gameSuggestions = mutableListOf<GameSuggestion>()

    /** Leaves the queue, or frees the device and keeps the play time that is left. */
    fun endGameSession(session: GameSession) {
        gameQueue.remove(session)
        if (gamePlaying.contains(session)) {
            gameSeconds[session.uid] = maxOf(gameSecondsLeft(session.uid), 0)
            gamePlaying.remove(session)
        }
    }
    /** A coin transfer: pending (status 0) until the sender confirms it with the security password. */
    class Transfer(val id: Int, val fromUid: String, val toUid: String, val money: Long, val remark: String, val createTime: Long = System.currentTimeMillis()) {
        var status = 0
    }

    val transfers = mutableListOf<Transfer>()

    /** The most coins one transfer may move; 0 switches transfers off. */
    var transferLimit = 1000

    /** A coin recharge order: it waits for the buyer's payment, which only the store's pay server confirms. */
    class LbOrder(val id: Int, val uid: String, val gradeChannelTypeId: String, val regionCode: String) {
        val status = "WAIT_BUYER_PAY"
    }

    val lbOrders = mutableListOf<LbOrder>()

    /** A coin grade on sale in one country: its price, the coins it buys and the Play product that sells it. */
    class PayGrade(val id: String, val currencyType: String, val countryCode: String, val googleProductId: String,
                   val price: String, val currencyUnit: String, val coins: Long)

    /** The grades the SDK's pay host offers. */
    val payGrades = mutableListOf<PayGrade>()

    /** The purchase tokens the pay host was notified of, one per notify. */
    val payNotifies = mutableListOf<String>()

    /** Image of the wallet page's balance-migration entrance; null hides it. */
    var balanceEntranceImage: String? = null

    /** The LDCode task reports received (game/task/safe/report), as their bodies; a reported task is done. */
    val taskReports = mutableListOf<JsonObject>()

    /** Temporary upload credentials handed out (oss/sts, oss/policy, upload auths), valid until expiresAt. */
    class UploadGrant(val accessKeyId: String, val secret: String, val token: String, val expiresAt: Long)

    val uploadGrants = mutableListOf<UploadGrant>()

    /** The objects put with a grant, by "bucket/objectKey". */
    val objects = mutableMapOf<String, ByteArray>()

    /** The feedback types FeedbackActivity offers: each type's code and description, in order. */
    val feedbackTypes = linkedMapOf("1" to "Bug", "2" to "Suggestion", "3" to "Payment")

    /** A user's feedback: its type, contact, text and the addresses of its log and images. */
    class Feedback(val uid: String, val type: String, val email: String?, val content: String, val logUrl: String?, val images: List<String>)

    val feedbacks = mutableListOf<Feedback>()

    /** The games each user was given a device for, oldest first: the user's uid and the game's id. */
    val gamesPlayed = mutableListOf<Pair<String, Long>>()

    /** The web site's pages the app opens (UrlConfig), by path ("" the home page): each page's title. */
    val webPages = linkedMapOf(
        "" to "Home", "help" to "Help", "points" to "Points", "points/use" to "Use points", "points/earn" to "Earn points",
        "coin/records" to "Coin records", "recharge/records" to "Recharge records", "wallet/transfer" to "Wallet transfer",
        "vip" to "VIP", "participate" to "How to take part", "user-agreement" to "User agreement", "privacy-policy" to "Privacy policy",
    )

    fun user(uid: String?): User? = users.find { it.uid == uid }

    fun register(): User = User((10_000_000 + users.size).toString()).also { users += it }

    fun openSession(user: User): String = UUID.randomUUID().toString().replace("-", "").also { sessions[it] = user }

    fun closeSession(token: String?) = sessions.remove(token)

    /** The user a token belongs to, null for an unknown or closed one. */
    fun sessionUser(token: String?): User? = sessions[token]

    fun sendCode(address: String): String = Random.nextInt(100_000, 1_000_000).toString().also { outbox[address] = it }
}
