package service

/**
 * The customer-service chat, started by the main screen as it opens (MainActivity); the app
 * registers com.ld.im.SupportChatServiceImpl for it at start.
 */
interface SupportChatService {
    fun start()
}
