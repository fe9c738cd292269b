package com.ld.im

import io.rong.imkit.IMManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import service.SupportChatService
import session.UserSession

/**
 * The support chat the main screen starts as it opens: a signed-in user's IM session (chat user
 * id and token) comes from the main API, and IMManager is logged in with it under the user's name
 * and picture. Nobody signed in, or no session given, leaves the chat as it is.
 */
object SupportChatServiceImpl : SupportChatService {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun start() {
        if (!UserSession.isLoggedIn()) return
        scope.launch {
            val name = UserSession.nickname.orEmpty()
            val session = IMModel().getToken(name, UserSession.avatarUrl).takeIf { it.isSuccess() }?.data
            val userId = session?.rcUserId ?: return@launch
            IMManager.login(userId, session.token ?: return@launch)
            IMManager.updateUserInfo(name, UserSession.avatarUrl)
        }
    }
}
