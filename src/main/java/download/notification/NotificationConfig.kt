/*
 * Holds the settings for download notifications: the channel, the icon, the titles, the install
 * button text, the factories for click and install PendingIntents, the foreground-service switch,
 * the notification ID base, the progress interval and whether to remove the notification after
 * success. Other code reads the immutable data class as a value. Builder collects the same fields
 * through chained setters, each of which returns the same Builder, and build() copies them into a
 * new instance. The companion supplies a default instance and new Builders. The constructor and
 * the Builder differ on one default: enabled is true for the constructor but false in the Builder.
 */
package download.notification

import android.app.PendingIntent
import androidx.annotation.DrawableRes

/**
 * 通知配置
 */
data class NotificationConfig(
    /**
     * 是否启用通知功能
     */
    val enabled: Boolean = true,

    /**
     * 通知渠道ID
     */
    val channelId: String = "download_channel",

    /**
     * 通知渠道名称
     */
    val channelName: String = "文件下载",

    /**
     * 通知渠道描述
     */
    val channelDescription: String = "显示文件下载进度",

    /**
     * 通知小图标
     */
    @DrawableRes
    val smallIcon: Int = android.R.drawable.stat_sys_download,

    /**
     * 下载中通知标题
     */
    val downloadingTitle: String = "正在下载",

    /**
     * 下载完成通知标题
     */
    val successTitle: String = "下载完成",

    /**
     * 安装按钮文本
     */
    val installButtonText: String = "进入安装",

    /**
     * 下载通知点击Intent提供者
     */
    val clickIntentProvider: ((taskId: String, isSuccessNotification: Boolean) -> PendingIntent?)? = null,

    /**
     * 安装按钮点击Intent提供者
     * @param filePath APK文件路径
     * @return PendingIntent
     */
    val installClickProvider: ((filePath: String) -> PendingIntent?)? = null,

    /**
     * 是否启用前台服务
     */
    val enableForegroundService: Boolean = true,

    /**
     * 前台服务通知ID起始值
     */
    val foregroundNotificationIdBase: Int = 10000,

    /**
     * 进度更新间隔（毫秒）
     */
    val progressUpdateInterval: Long = 1000L,

    /**
     * 下载成功后是否自动移除通知
     */
    val autoRemoveOnSuccess: Boolean = false,
) {

    /**
     * 通知配置构建器
     */
    class Builder {
        /**
         * Starts false, unlike the constructor default of true, so a config built here has
         * notifications off until setEnabled(true) is called; every other field starts with the
         * same default as the constructor.
         */
        private var enabled: Boolean = false
        private var channelId: String = "download_channel"
        private var channelName: String = "文件下载"
        private var channelDescription: String = "显示文件下载进度"
        private var smallIcon: Int = android.R.drawable.stat_sys_download
        private var downloadingTitle: String = "正在下载"
        private var successTitle: String = "下载完成"
        private var installButtonText: String = "进入安装"
        /**
         * Stays null until setClickIntentProvider is called, and build() passes null through
         * unchanged; the lambda receives the task ID and whether the notification is the success
         * one.
         */
        private var clickIntentProvider: ((String, Boolean) -> PendingIntent?)? = null
        private var installClickProvider: ((String) -> PendingIntent?)? = null
        private var enableForegroundService: Boolean = true
        private var foregroundNotificationIdBase: Int = 10000
        private var progressUpdateInterval: Long = 1000L
        private var autoRemoveOnSuccess: Boolean = false

        fun setEnabled(enabled: Boolean): Builder {
            this.enabled = enabled
            return this
        }

        fun setChannelId(channelId: String): Builder {
            this.channelId = channelId
            return this
        }

        fun setChannelName(channelName: String): Builder {
            this.channelName = channelName
            return this
        }

        fun setChannelDescription(channelDescription: String): Builder {
            this.channelDescription = channelDescription
            return this
        }

        fun setSmallIcon(@DrawableRes smallIcon: Int): Builder {
            this.smallIcon = smallIcon
            return this
        }

        fun setDownloadingTitle(title: String): Builder {
            this.downloadingTitle = title
            return this
        }

        fun setSuccessTitle(title: String): Builder {
            this.successTitle = title
            return this
        }

        fun setInstallButtonText(text: String): Builder {
            this.installButtonText = text
            return this
        }

        /**
         * 设置下载通知点击Intent提供者
         * @param provider 提供PendingIntent的Lambda，参数为 (taskId, isSuccessNotification)
         */
        fun setClickIntentProvider(provider: (taskId: String, isSuccessNotification: Boolean) -> PendingIntent?): Builder {
            // Replaces any earlier provider; the parameter is non-null, so once a provider is set,
            // the Builder cannot clear it back to null.
            this.clickIntentProvider = provider
            return this
        }

        /**
         * 设置安装按钮点击Intent提供者
         * @param provider 提供PendingIntent的Lambda，参数为 filePath
         */
        fun setInstallClickProvider(provider: (filePath: String) -> PendingIntent?): Builder {
            this.installClickProvider = provider
            return this
        }

        fun setEnableForegroundService(enable: Boolean): Builder {
            this.enableForegroundService = enable
            return this
        }

        fun setForegroundNotificationIdBase(base: Int): Builder {
            this.foregroundNotificationIdBase = base
            return this
        }

        /**
         * Stored as given, in milliseconds, with no lower bound, so zero or negative values reach
         * the config unchanged.
         */
        fun setProgressUpdateInterval(intervalMs: Long): Builder {
            this.progressUpdateInterval = intervalMs
            return this
        }

        fun setAutoRemoveOnSuccess(autoRemove: Boolean): Builder {
            this.autoRemoveOnSuccess = autoRemove
            return this
        }

        /**
         * Creates a new NotificationConfig from the current field values on each call, so the
         * Builder can be reused and later setter calls do not change configs already built; the
         * provider lambdas are shared by reference.
         */
        fun build(): NotificationConfig {
            return NotificationConfig(
                enabled = enabled,
                channelId = channelId,
                channelName = channelName,
                channelDescription = channelDescription,
                smallIcon = smallIcon,
                downloadingTitle = downloadingTitle,
                successTitle = successTitle,
                installButtonText = installButtonText,
                clickIntentProvider = clickIntentProvider,
                installClickProvider = installClickProvider,
                enableForegroundService = enableForegroundService,
                foregroundNotificationIdBase = foregroundNotificationIdBase,
                progressUpdateInterval = progressUpdateInterval,
                autoRemoveOnSuccess = autoRemoveOnSuccess
            )
        }
    }

    companion object {
        /**
         * 创建默认配置
         */
        fun getDefaultConfig(): NotificationConfig {
            // Uses every constructor default, including enabled = true.
            return NotificationConfig()
        }

        /**
         * 创建启用通知的配置
         */
        fun getEnabledConfig(): NotificationConfig {
            // Gives the same values as getDefaultConfig, because enabled already defaults to true;
            // as data class instances with both providers null, the two results compare equal.
            return NotificationConfig(enabled = true)
        }

        /**
         * 创建Builder
         */
        fun newBuilder(): NotificationConfig.Builder {
            // Each call returns a new, independent Builder, which starts with enabled false.
            return NotificationConfig.Builder()
        }
    }
}
