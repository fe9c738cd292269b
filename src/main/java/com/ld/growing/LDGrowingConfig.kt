/*
 * Holds the growing feature's settings as an immutable snapshot built through the nested Builder.
 * Setters on Builder fill its mutable internal fields, and build() hands the Builder to the
 * primary constructor, where each val copies its field once. Callbacks are stored as nullable
 * function values, so a consumer must null-check them before invoking. A Builder can also be
 * seeded from an existing config, so a few values can be changed and a new config built while the
 * original stays untouched.
 */
package com.ld.growing

open class LDGrowingConfig(builder: Builder) {

    /** 启动弹窗的操作 */
    @get:JvmName("startGameDialogAction")
    val startGameDialogAction = builder.startGameDialogAction

    /** 领取奖励弹窗的操作 */
    @get:JvmName("receiveAwardDialogAction")
    val receiveAwardDialogAction = builder.receiveAwardDialogAction

    /** 批量领取奖励弹窗的操作 */
    @get:JvmName("batchReceiveAwardDialogAction")
    val batchReceiveAwardDialogAction = builder.batchReceiveAwardDialogAction

    /** 领取成功弹窗的操作， 入参String */
    @get:JvmName("receiveSuccessDialogAction")
    val receiveSuccessDialogAction = builder.receiveSuccessDialogAction

    /** 广告领取成功弹窗的操作，入参String */
    @get:JvmName("adReceiveSuccessDialogAction")
    val adReceiveSuccessDialogAction = builder.adReceiveSuccessDialogAction

    /** 操作事件 分别为：事件名称，游戏信息 */
    @get:JvmName("trackEventAction")
    val trackEventAction = builder.trackEventAction

    /** 点击间隔 */
    @get:JvmName("clickInterval")
    val clickInterval = builder.clickInterval

    /** 用户id */
    @get:JvmName("userId")
    val userId = builder.userId

    /** openId */
    @get:JvmName("openId")
    val openId = builder.openId

    /** 位置信息 */
    @get:JvmName("position")
    val position = builder.position

    /** 自定义device_id */
    @get:JvmName("customDeviceId")
    val customDeviceId = builder.customDeviceId

    /** 广告时间间隔 */
    @get:JvmName("adTimeInterval")
    val adTimeInterval = builder.adTimeInterval

    /** 广告加载最长等待时间 */
    @get:JvmName("adTimeout")
    val adTimeout = builder.adTimeout

    /** 本地可下载管理*/
    @get:JvmName("canDownload")
    val canDownload = builder.canDownload

    /** 主题样式*/
    @get:JvmName("growingThemeStyle")
    val growingThemeStyle = builder.growingThemeStyle

    /** 广告数量上限 */
    @get:JvmName("adLimitCount")
    val adLimitCount = builder.adLimitCount

    /** 列表为空后是否隐藏头部*/
    @get:JvmName("headerViewGoneAfterListEmpty")
    val headerViewGoneAfterListEmpty = builder.headerViewGoneAfterListEmpty

    /**
     * The fields are internal, so only this module reads them. Each setter returns this so calls
     * can chain, and nothing is validated, so zero or negative intervals and counts pass through
     * unchanged.
     */
    class Builder() {
        /**点击间隔默认30分钟*/
        internal var clickInterval = 30 * 60 * 1000L
        internal var startGameDialogAction: ((LDGameInfo?) -> Unit)? = null
        internal var receiveAwardDialogAction: ((Boolean, LDGameInfo?) -> Unit)? = null
        internal var batchReceiveAwardDialogAction: ((Boolean, List<LDGameInfo>?) -> Unit)? = null
        internal var receiveSuccessDialogAction: ((String?) -> Unit)? = null
        internal var adReceiveSuccessDialogAction: ((String?) -> Unit)? = null
        internal var trackEventAction: ((String, LDGameInfo?) -> Unit)? = null
        internal var userId: String? = null
        internal var openId: String? = null
        internal var position: String? = null
        internal var customDeviceId: String? = null
        internal var growingThemeStyle: LDGrowingStyle? = null
        /**
         * This is stored as a function, not a Boolean, so the answer is computed each time a
         * consumer calls it and can change after build(). The default always returns true.
         */
        internal var canDownload: () -> Boolean = {
            true
        }
        internal var adLimitCount = 10
        internal var adTimeout = 30000L
        internal var adTimeInterval = 5L
        internal var headerViewGoneAfterListEmpty = false

        /**
         * Copies every field of an existing config, so calling build() after a few setters yields
         * a new config that differs only in those values. Lambdas are shared by reference.
         */
        constructor(config: LDGrowingConfig) : this() {
            this.userId = config.userId
            this.openId = config.openId
            this.position = config.position
            this.customDeviceId = config.customDeviceId
            this.growingThemeStyle = config.growingThemeStyle
            this.clickInterval = config.clickInterval
            this.startGameDialogAction = config.startGameDialogAction
            this.receiveAwardDialogAction = config.receiveAwardDialogAction
            this.batchReceiveAwardDialogAction = config.batchReceiveAwardDialogAction
            this.receiveSuccessDialogAction = config.receiveSuccessDialogAction
            this.trackEventAction = config.trackEventAction
            this.canDownload = config.canDownload
            this.adTimeInterval = config.adTimeInterval
            this.adTimeout = config.adTimeout
            this.adLimitCount = config.adLimitCount
            this.adReceiveSuccessDialogAction = config.adReceiveSuccessDialogAction
            this.headerViewGoneAfterListEmpty = config.headerViewGoneAfterListEmpty
        }

        /**
         * Unlike the plain-value setters, the callback setters accept null, which clears an action
         * that was set earlier.
         */
        fun setStartGameDialogAction(action: ((LDGameInfo?) -> Unit)?): Builder {
            startGameDialogAction = action
            return this
        }

        fun setReceiveAwardDialogAction(action: ((Boolean, LDGameInfo?) -> Unit)?): Builder {
            receiveAwardDialogAction = action
            return this
        }

        fun setBatchReceiveAwardDialogAction(action: ((Boolean, List<LDGameInfo>?) -> Unit)?): Builder {
            batchReceiveAwardDialogAction = action
            return this
        }

        fun setReceiveSuccessDialogAction(action: ((String?) -> Unit)?): Builder {
            receiveSuccessDialogAction = action
            return this
        }

        fun setAdReceiveSuccessDialogAction(action: ((String?) -> Unit)?): Builder {
            adReceiveSuccessDialogAction = action
            return this
        }

        fun setTrackEventAction(action: ((String, LDGameInfo?) -> Unit)?): Builder {
            trackEventAction = action
            return this
        }

        fun setClickInterval(clickInterval: Long): Builder {
            this.clickInterval = clickInterval
            return this
        }

        /**
         * Takes a non-null String, so once the id is set it cannot be reset to null through this
         * Builder. The same holds for openId, position, customDeviceId and the theme style.
         */
        fun setUserId(userId: String): Builder {
            this.userId = userId
            return this
        }

        fun setOpenId(openId: String): Builder {
            this.openId = openId
            return this
        }

        fun setPosition(position: String): Builder {
            this.position = position
            return this
        }

        fun setCustomDeviceId(customDeviceId: String): Builder {
            this.customDeviceId = customDeviceId
            return this
        }

        fun setGrowingThemeStyle(growingThemeStyle: LDGrowingStyle): Builder {
            this.growingThemeStyle = growingThemeStyle
            return this
        }

        fun setCanDownload(canDownload: () -> Boolean): Builder {
            this.canDownload = canDownload
            return this
        }

        fun setAdLimitCount(adLimitCount: Int): Builder {
            this.adLimitCount = adLimitCount
            return this
        }

        fun setAdTimeInterval(adTimeInterval: Long): Builder {
            this.adTimeInterval = adTimeInterval
            return this
        }

        fun setAdTimeout(adTimeout: Long): Builder {
            this.adTimeout = adTimeout
            return this
        }

        fun setHeaderViewGoneAfterListEmpty(headerViewGoneAfterListEmpty: Boolean): Builder {
            this.headerViewGoneAfterListEmpty = headerViewGoneAfterListEmpty
            return this
        }

        /**
         * Each call creates a new config from the current field values. Later setter calls on the
         * same Builder do not affect configs already built.
         */
        fun build() = LDGrowingConfig(this)
    }

    /**
     * Yields a config with every Builder default: no callbacks, null ids and theme, downloads
     * allowed, an ad limit of 10 and the header kept visible.
     */
    constructor() : this(Builder())
}
