/*
 * Stand-in for the app-centre and main API hosts (com.ld.common.appcenter.AppCenterService,
 * com.ld.common.dalmeren.HomeService, MineService, BenefitService, com.ld.home.impl.ApiService): the paths
 * that answer() lists (client area, server regions, catalogue, update check, remote settings, contacts, user settings, messages,
 * feedback, game centre and a game's contents, new-user benefit, support chat session, followed games, LDCode task reports…),
 * answered in ApiResponse's shape. The user is the one whose session token the call carries; an unknown token gets the
 * token-expired code.
 */
package backend

import backend.CloudPhone.Companion.EXPERIENCE_COIN
import backend.LocalBackend.Companion.APP_TOKEN_EXPIRED
import backend.LocalBackend.Companion.SDK_WRONG_CODE
import backend.LocalBackend.Companion.appReply
import backend.LocalBackend.Companion.strings

internal class AppApi(private val state: BackendState) : LocalBackend.Host {

    override fun answer(call: LocalBackend.Call): Any? = when (call.path) {
        "client/client-ip" -> appReply(mapOf("countryCode" to state.regions[call.clientAddress]))
        "config/all" -> appReply(mapOf("configs" to state.configs.map { (key, value) -> mapOf("key" to key, "value" to value) }))
        "config/get" -> appReply(call.param("key")?.let { key -> state.configs[key]?.let { mapOf("key" to key, "value" to it) } })
        "config/market" -> {
            val inReview = call.param("versionCode")?.toIntOrNull() in state.versionsInReview
            appReply(mapOf("isShow" to !inReview, "displayPay" to if (inReview) 0 else 1))
        }
        "app/update/check" -> appReply(update((call.header("versionCode") ?: call.param("versionCode"))?.toIntOrNull() ?: 0))
        "collection/group/target/list" -> appReply(mapOf("list" to strings(call.body.get("codes")).mapNotNull { code ->
            state.pages[code]?.let { targets ->
                mapOf("id" to ids(code), "code" to code, "targetGroups" to targets.map { (target, collections) ->
                    mapOf("id" to ids(target), "code" to target, "extraRaw" to state.groupExtras[target], "appCollections" to collections.map { mapOf("id" to ids(it), "code" to it) })
                })
            }
        }))
        "collection/list" -> appReply(mapOf("list" to collections(call)))
        "app/list" -> appReply(mapOf("list" to details(call)))
        "app/search" -> appReply(mapOf("apps" to search(call)))
        "app/type" -> appReply(mapOf("appTypes" to state.categories.mapIndexed { i, (desc, code) ->
            mapOf("id" to ids(code), "appType" to i + 1, "desc" to desc, "collectionCode" to code)
        }))
        "collection/custom/scroll/list" -> appReply(recommended(call.param("offset")?.toIntOrNull() ?: 0))
        "game/task/safe/report" -> appReply(null).also { state.taskReports += call.body }
        "game/task/queryMyTaskStatus" -> appReply(mapOf("value" to if (state.taskReports.any { it.get("activityId")?.asString == call.param("taskId") }) 1 else 0))
        "contact" -> call.param("type")?.let { state.contacts[it] }?.let { appReply(it) } ?: appReply(null, 404, "no such contact")
        "welfareNewUser/isNewDevice" -> appReply(mapOf("isNewDevice" to state.knownDevices.add(call.header("mid") ?: call.clientAddress)))
        // The areas phones are sold in, each at this server's address (the one the caller reached); no game area is kept.
        "region/parent" -> mapOf("regionEip" to emptyList<Any>(), "regionPhoneEip" to state.plans.map { it.area }.distinct().map { mapOf("area" to it, "ip" to call.serverAddress) })
        "game/center/messages" -> appReply(dynamics(call))
        "feedback/types" -> appReply(state.feedbackTypes.map { (type, description) -> mapOf("type" to type, "description" to description) })
        "user/setting/get", "user/setting/changeLockScreen", "user/setting/changeTradePwd", "user/setting/checkTradePwd",
        "app/message/my", "app/message/oneClickToRead", "game/center/info", "game/center/read",
        "welfareNewUser/checkNewUserThenReward", "welfareNewUser/getExperienceCoin", "im/token",
        "game/center/follow", "game/center/unfollow", "feedback/submit", "app/message" -> {
            val user = state.sessionUser(call.token())
            if (user == null) appReply(null, APP_TOKEN_EXPIRED, "token expired") else signedIn(call, user)
        }
        else -> null
    }

    /** Each asked-for collection with the requested page of its entries (current from 1). */
    private fun collections(call: LocalBackend.Call): List<Map<String, Any?>> {
        val page = call.body.getAsJsonObject("page")
        val current = page?.get("current")?.asInt ?: 1
        val size = page?.get("size")?.asInt ?: 20
        return strings(call.body.getAsJsonObject("query")?.get("codes")).mapNotNull { code ->
            state.collections[code]?.let { collection ->
                mapOf(
                    "id" to ids(code), "code" to code, "extraRaw" to collection.extraRaw,
                    "apps" to collection.apps.drop((current - 1) * size).take(size),
                    "page" to mapOf(
                        "current" to current, "size" to size, "totalCount" to collection.apps.size,
                        "totalPage" to (collection.apps.size + size - 1) / size,
                    ),
                )
            }
        }
    }

    /**
     * The catalogue's entry for each asked-for package, once each; its cloud game (dalmerenGame) only when the
     * options ask for it.
     */
    private fun details(call: LocalBackend.Call): List<Map<String, Any?>> {
        val withGame = call.body.getAsJsonObject("options")?.get("withDalmerenInfo")?.asBoolean == true
        val apps = state.collections.values.flatMap { it.apps }
        return strings(call.body.getAsJsonObject("query")?.get("packageNames")).mapNotNull { name ->
            apps.find { it["packageName"] == name }?.let { app -> if (withGame) app else app - "dalmerenGame" }
        }
    }

    /**
     * The catalogue's entries whose name holds the keyword (any case), once each; only those with a cloud game
     * when the options ask for that, and their cloud game only when the options ask for it.
     */
    private fun search(call: LocalBackend.Call): List<Map<String, Any?>> {
        val keyword = call.param("keyword").orEmpty().trim()
        val options = call.body.getAsJsonObject("options")
        fun option(name: String) = options?.get(name)?.asBoolean == true
        if (keyword.isEmpty()) return emptyList()
        return state.collections.values.flatMap { it.apps }.distinctBy { it["packageName"] }
            .filter { (it["name"] as? String).orEmpty().contains(keyword, ignoreCase = true) }
            .filter { !option("filterAppsOnlyWithDalmeren") || it["dalmerenGame"] != null }
            .map { if (option("withDalmerenInfo")) it else it - "dalmerenGame" }
    }

    /**
     * The game centre: the catalogue's games among the packages the client has installed, each with its
     * contents by type, and a banner for each content the user has not read.
     */
    private fun gameCenter(call: LocalBackend.Call, user: BackendState.User): Map<String, Any?> {
        val apps = state.collections.values.flatMap { it.apps }
        val games = strings(call.body.get("installPackageNames")).mapNotNull { name -> apps.find { it["packageName"] == name } }
        return mapOf(
            "games" to games.map { app ->
                val info = app["appInfo"] as? Map<*, *>
                mapOf(
                    "icon" to info?.get("iconUrl").orEmpty(), "name" to info?.get("name").orEmpty(),
                    "version" to info?.get("appVersion").orEmpty(), "downloadUrl" to info?.get("appDownloadUrl").orEmpty(),
                    "packageName" to app["packageName"],
                    "messages" to state.gameContents.filter { it.packageName == app["packageName"] }.groupBy { it.type }
                        .map { (type, contents) -> mapOf("type" to type, "contents" to contents.map { content(it, user) }) },
                )
            },
            "banners" to games.flatMap { app ->
                val info = app["appInfo"] as? Map<*, *>
                state.gameContents.filter { it.packageName == app["packageName"] && it.key !in user.readContents }.map {
                    content(it, user) + mapOf("id" to ids(it.key), "name" to info?.get("name").orEmpty(), "icon" to info?.get("iconUrl"))
                }
            },
        )
    }

    /** A game-centre content in ContentInfo's shape, read or not by the user. */
    private fun content(it: BackendState.GameContent, user: BackendState.User?) = mapOf(
        "key" to it.key, "link" to it.link, "linkType" to 0, "packageName" to it.packageName,
        "read" to (user != null && it.key in user.readContents), "text" to it.text, "type" to it.type, "createTime" to 0,
    )

    /** A game's contents, a page at a time (pageNum from 1), as its details page lists them. */
    private fun dynamics(call: LocalBackend.Call): Map<String, Any?> {
        val size = call.param("pageSize")?.toIntOrNull() ?: 20
        val current = call.param("pageNum")?.toIntOrNull() ?: 1
        val all = state.gameContents.filter { it.packageName == call.param("packageName") }
        val user = state.sessionUser(call.token())
        return mapOf(
            "list" to all.drop((current - 1) * size).take(size).map { content(it, user) },
            // PageInfo names the current page "currnet".
            "page" to mapOf("currnet" to current, "totalCount" to all.size, "totalPage" to (all.size + size - 1) / size),
        )
    }

    private fun Any?.orEmpty(): String = this as? String ?: ""

    /** The feed from the client's offset: one page of large cards, and the offset to go on from. */
    private fun recommended(offset: Int): Map<String, Any?> {
        val page = state.recommended.drop(offset).take(RECOMMEND_PAGE)
        return mapOf(
            "cardData" to if (page.isEmpty()) emptyList() else listOf(mapOf("style" to "large", "data" to page)),
            "offset" to offset + page.size,
        )
    }

    /** A stable id for each code the catalogue names. */
    private fun ids(code: String): Int = catalogIds.getOrPut(code) { catalogIds.size + 1 }

    private val catalogIds = mutableMapOf<String, Int>()

    /** The newest release above the client's version; forced when any release it skips is. */
    private fun update(current: Int): Map<String, Any?>? {
        val newer = state.releases.filter { it.version > current }
        val latest = newer.maxByOrNull { it.version } ?: return null
        return mapOf(
            "id" to latest.id, "forced" to if (newer.any { it.forced }) 1 else 0, "packageUrl" to latest.packageUrl,
            "content" to latest.content, "version" to latest.version, "versionCode" to latest.versionName,
            "androidNetworkStatus" to 0,
            "extra" to latest.notice?.let { mapOf("notice" to it, "popupType" to latest.popupType) },
        )
    }

    private fun signedIn(call: LocalBackend.Call, user: BackendState.User): Any = when (call.path) {
        // Newest first, a page at a time (page from 1), each marked unread until the user reads them all.
        "app/message/my" -> {
            val size = call.param("pageSize")?.toIntOrNull() ?: 20
            val page = state.messages.sortedByDescending { it.createTime }.drop(((call.param("page")?.toIntOrNull() ?: 1) - 1) * size).take(size)
            appReply(page.map { mapOf("id" to it.id, "title" to it.title, "body" to it.body, "createTime" to it.createTime, "unread" to (it.id !in user.readMessages)) })
        }
        "app/message/oneClickToRead" -> appReply(null).also { user.readMessages += state.messages.map { it.id } }
        "app/message" -> appReply(null).also { user.readMessages += call.body.getAsJsonArray("messageIds")?.map { it.asInt } ?: emptyList() }
        // Feedback of a type on offer, with its text, the optional contact and the addresses of its uploads.
        "feedback/submit" -> {
            val type = call.param("type")
            val content = call.param("context")
            if (type !in state.feedbackTypes || content.isNullOrBlank()) appReply(null, 400, "no such type or no text")
            else appReply(null).also { state.feedbacks += BackendState.Feedback(user.uid, type!!, call.param("email"), content, call.param("logUrl"), strings(call.body.get("images"))) }
        }
        "game/center/info" -> appReply(gameCenter(call, user))
        "game/center/read" -> appReply(null).also { call.param("key")?.let { user.readContents += it } }
        // The support chat's session: the user's chat id, a chat token and the customer-service group.
        "im/token" -> appReply(mapOf("csGroupId" to "cs-${user.uid}", "rcUserId" to user.uid, "token" to java.util.UUID.randomUUID().toString()))
        "user/setting/get" -> appReply(mapOf("hasTradePwd" to if (user.tradePwd == null) 0 else 1, "lockScreen" to user.lockScreen))
        "user/setting/changeTradePwd" ->
            if (call.param("verifyCode") != state.outbox[user.email ?: "${user.countryCode} ${user.phone}"]) {
                appReply(null, SDK_WRONG_CODE, "wrong verification code")
            } else {
                user.tradePwd = call.param("tradePwd")
                appReply(null)
            }
        "welfareNewUser/checkNewUserThenReward" -> {
            val claimed = user.rewardClaimedAt != null
            if (!claimed) {
                user.rewardClaimedAt = System.currentTimeMillis()
                user.wallet.merge(EXPERIENCE_COIN, state.rewardCoins, Long::plus)
            }
            appReply(mapOf("claimedState" to if (claimed) "CLAIMED" else "CLAIM_SUCCESS"))
        }
        "welfareNewUser/getExperienceCoin" -> {
            val left = user.rewardClaimedAt?.let { it + state.rewardMillis - System.currentTimeMillis() } ?: 0
            appReply(mapOf("remainingTime" to maxOf(left, 0) / 1000, "remainCoin" to if (left > 0) user.wallet[EXPERIENCE_COIN] ?: 0 else 0))
        }
        // A game the user follows, or no longer follows, by its package name.
        "game/center/follow" -> appReply(null).also { user.followedGames += call.param("packageName").orEmpty() }
        "game/center/unfollow" -> appReply(null).also { user.followedGames -= call.param("packageName").orEmpty() }
        // The lock screen and the payment check both need the security password. A passed check
        // answers the app's own success code (0), which the saved game accounts' check reads.
        else -> when (user.tradePwd) {
            null -> appReply(null, 10020, "no security password set")
            call.param("tradePwd") -> {
                if (call.path == "user/setting/changeLockScreen") user.lockScreen = call.param("lockScreen")?.toIntOrNull() ?: 0
                appReply(null, APP_OK)
            }
            else -> appReply(null, 10022, "wrong security password")
        }
    }

    private companion object {
        const val RECOMMEND_PAGE = 10

        /** The app's success code (NetConfig's succeedCode). */
        const val APP_OK = 0
    }
}
