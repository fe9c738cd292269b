package service

/**
 * The customer-service chat, started by the main screen as it opens (MainActivity). Nothing in the
 * tree implements it yet, so nothing registers it.
 */
interface SupportChatService {
    fun start()
}
