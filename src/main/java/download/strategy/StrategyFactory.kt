package download.strategy

/**
 * 下载策略工厂类
 * 统一管理所有下载策略的创建
 */
object StrategyFactory {
    
    /**
     * 根据页面标识创建相应的下载策略
     * @param screen 页面标识
     * @return 下载策略实例
     */
    fun forScreen(screen: String?): DownloadStrategy {
        // A null or unrecognised screen falls back to the game detail strategy.
        return when (screen) {
            "my_games" -> MyGamesDownloadStrategy()
            "game_details" -> GameDetailDownloadStrategy()
            else -> GameDetailDownloadStrategy() // 默认使用详情页策略
        }
    }
}
