package service

/**
 * Starts a cloud game by its package name.
 */
interface CloudGameLauncher {
    fun playCloudGame(packageName: String?)
}
