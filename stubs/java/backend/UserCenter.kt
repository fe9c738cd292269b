/*
 * Stand-in for the SDK's user host (com.ld.smile.model.LDBaseService and
 * com.ld.smile.login.model.LDLoginService): device sessions, verification codes, register and
 * login by code, password or saved token, binding an email, user info and logout, answered in
 * LDResult's shape.
 * Third-party sign-in is not rebuilt: those modes are refused.
 */
package backend

import backend.LocalBackend.Companion.SDK_TOKEN_EXPIRED
import backend.LocalBackend.Companion.SDK_WRONG_CODE
import backend.LocalBackend.Companion.sdkReply
import java.util.UUID

internal class UserCenter(private val state: BackendState) : LocalBackend.Host {
    private val sids = mutableMapOf<String, String>()

    override fun answer(call: LocalBackend.Call): Any? = when (call.path) {
        "sdk/initSdk" -> sdkReply(mapOf("sid" to sids.getOrPut(call.param("mid").orEmpty()) { UUID.randomUUID().toString() }))
        // The login modes served here; third-party sign-in is not among them.
        "user/getLoginCustomizeConfigByAppId" -> sdkReply(mapOf("loginModes" to listOf("EMAIL", "PHONE", "USERNAME")))
        "user/checkEmailAccount" -> sdkReply(mapOf("exist" to state.users.any { same(it.email, call.param("email")) }, "email" to call.param("email")))
        "user/sendEmail" -> sendCode(call.param("email"))
        "user/sendSms" -> sendCode(phoneAddress(call))
        "user/verifyEmailVerifyCode" -> checked(call.param("email"), call.param("code")) { sdkReply(null) }
        "user/login" -> login(call)
        "user/updateUser" -> checked(call.param("email") ?: phoneAddress(call), call.param("auth")) {
            val user = state.users.find { same(it.email, call.param("email")) || same(phoneAddress(it), phoneAddress(call)) }
            user?.pwd = call.param("pwd")
            if (user == null) sdkReply(null, 404, "account not found") else sdkReply(null)
        }
        "user/bindUser" -> when {
            call.param("loginMode")?.uppercase() != "EMAIL" -> sdkReply(null, 400, "only an email is bound here")
            state.users.any { same(it.email, call.param("email")) } -> sdkReply(null, 409, "email already bound")
            else -> checked(call.param("email"), call.param("auth")) {
                state.user(call.param("userId"))?.let { user ->
                    user.email = call.param("email")
                    call.param("pwd")?.let { user.pwd = it }
                    sdkReply(null)
                } ?: sdkReply(null, 404, "account not found")
            }
        }
        "user/getUserInfo", "user/updateUserBasicInfo", "user/logout", "user/cancelOut", "user/changePwd",
        "user/changeEmail" -> signedIn(call)
        "user/getBindTypes" -> sdkReply(state.user(call.param("userId"))?.let { user ->
            listOfNotNull(user.email?.let { "EMAIL" }, user.phone?.let { "PHONE" })
        }.orEmpty())
        else -> null
    }

    private fun sendCode(address: String?): Any =
        if (address.isNullOrBlank()) sdkReply(null, 400, "no address") else sdkReply(null).also { state.sendCode(address) }

    private fun phoneAddress(call: LocalBackend.Call) = call.param("phone")?.let { "${call.param("countryCode")} $it" }

    private fun phoneAddress(user: BackendState.User) = user.phone?.let { "${user.countryCode} $it" }

    private fun same(known: String?, sent: String?) = known != null && known == sent

    private fun checked(address: String?, code: String?, then: () -> Any): Any =
        if (address != null && state.outbox[address] == code) then() else sdkReply(null, SDK_WRONG_CODE, "wrong verification code")

    /** Registers on the first code login of an address; a password login needs a registered one. */
    private fun login(call: LocalBackend.Call): Any {
        val mode = call.param("loginMode").orEmpty().uppercase()
        val auth = call.param("auth")
        val user: BackendState.User
        var newUser = false
        when (mode) {
            "EMAIL", "PHONE" -> {
                val address = if (mode == "EMAIL") call.param("email") else phoneAddress(call)
                if (address == null || state.outbox[address] != auth) return sdkReply(null, SDK_WRONG_CODE, "wrong verification code")
                state.outbox.remove(address)
                user = state.users.find { it.email == address || phoneAddress(it) == address } ?: state.register().also {
                    newUser = true
                    if (mode == "EMAIL") it.email = address else {
                        it.phone = call.param("phone")
                        it.countryCode = call.param("countryCode")
                    }
                }
                call.param("pwd")?.let { user.pwd = it }
            }
            "USERNAME" -> {
                user = state.users.find {
                    same(it.email, call.param("email")) || same(it.userName, call.param("username")) ||
                        same(phoneAddress(it), phoneAddress(call))
                }?.takeIf { it.pwd != null && it.pwd == auth } ?: return sdkReply(null, 401, "wrong account or password")
            }
            "AUTO" -> {
                user = state.sessionUser(auth)?.takeIf { it.uid == call.param("userId") }
                    ?: return sdkReply(null, SDK_TOKEN_EXPIRED, "token expired")
            }
            else -> return sdkReply(null, 400, "login mode $mode is not served here")
        }
        val token = if (mode == "AUTO") auth!! else state.openSession(user)
        return sdkReply(
            mapOf(
                "uid" to user.uid, "token" to token, "shortToken" to token.take(8), "loginType" to mode,
                "email" to user.email, "userPhone" to user.phone, "countryCode" to user.countryCode,
                "userName" to user.userName, "nickname" to user.nickname, "headPortraitUrl" to user.headPortraitUrl,
                "newUser" to newUser,
            )
        )
    }

    /** The calls that carry uid and token: an unknown token gets the token-expired code. */
    private fun signedIn(call: LocalBackend.Call): Any {
        val token = call.token()
        val user = state.sessionUser(token)?.takeIf { it.uid == call.param("uid") }
            ?: return sdkReply(null, SDK_TOKEN_EXPIRED, "token expired")
        when (call.path) {
            "user/getUserInfo" -> return sdkReply(
                mapOf("uid" to user.uid, "nickname" to user.nickname, "headPortraitUrl" to user.headPortraitUrl, "status" to 0, "email" to user.email)
            )
            "user/updateUserBasicInfo" -> {
                call.param("nickname")?.let { user.nickname = it }
                call.param("headPortraitUrl")?.let { user.headPortraitUrl = it }
            }
            "user/logout" -> state.closeSession(token)
            "user/cancelOut" -> {
                state.users.remove(user)
                state.closeSession(token)
            }
            "user/changePwd" -> {
                if (user.pwd != call.param("oldPwd")) return sdkReply(null, 401, "wrong password")
                user.pwd = call.param("newPwd")
            }
            "user/changeEmail" -> {
                val newEmail = call.param("newEmail")
                if (newEmail == null || state.outbox[newEmail] != call.param("newEmailVerifyCode")) {
                    return sdkReply(null, SDK_WRONG_CODE, "wrong verification code")
                }
                user.email = newEmail
            }
        }
        return sdkReply(null)
    }
}
