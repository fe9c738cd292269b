/*
 * Collects the settings for one cloud phone session and freezes them into an immutable,
 * Serializable value object. Callers chain setters on the nested Builder, then call build(), which
 * copies the Builder's current fields into the data class. The Builder holds all mutable state,
 * and no setter or build() checks its values, so anything left unset keeps its default.
 */
package com.ld.cloudphonesdk.config

import com.ld.cloudphonesdk.constant.CloudTransportType
import java.io.Serializable

/**
 * Being a data class, equality, hashCode and copy() cover all sixteen constructor properties.
 */
data class TelriBexConfig(
    val appKey: String,
    /** 是否海外服务 */
    val isOversea: Boolean,
    /** 手机的id */
    val phoneId: String,
    /** ip地址 */
    val publicIp: String?,
    /** 端口号 */
    val port: Long,
    val uid: String,
    val userToken: String,
    /** websocket地址 */
    val websocketUrl: String,
    /** @see com.ld.cloudphonesdk.constant.CloudTransportType */
    val transportType: Int,
    val isEmulator: Boolean,
    /** 是否软解 */
    val enableSoftDecode: Boolean,
    /** 视频是否用h265 */
    val isUseH265: Boolean,
    /** 视频分辨率 */
    val resolutionQuality: Int,
    /** 是否静音 */
    val isMute: Boolean,
    /** 无操作超时时间 */
    val noOperationTimeoutMs: Long,
    /** 视频帧率 */
    val fps: Int
) : Serializable {

    /**
     * Each setter returns this Builder, either explicitly or through apply, so calls can be
     * chained in any order. Calling build() again later gives a new snapshot of whatever the
     * fields hold then.
     */
    class Builder {
        private var appKey: String = ""
        /**
         * Defaults to the overseas service unless setOversea(false) is called.
         */
        private var isOversea: Boolean = true
        private var phoneId: String = ""
        private var publicIp: String? = null
        /**
         * Stays -1 when setPort is never called.
         */
        private var port: Long = -1
        private var uid: String = ""
        private var userToken: String = ""
        private var websocketUrl: String = ""
        /**
         * Stored as the enum's Int value, so setTransportType accepts any Int, not only
         * CloudTransportType values.
         */
        private var transportType: Int = CloudTransportType.Tcp.value
        private var isEmulator: Boolean = false
        private var enableSoftDecode: Boolean = false
        // 视频是否用h265
        private var isUseH265 = true
        //是否静音，默认不静音
        private var isMute = false
        //分辨率默认值
        private var resolutionQuality = 3
        //默认无操作超时时间
        private var noOperationTimeoutMs: Long = 0L

        /**
         * 60 frames per second unless setFps changes it.
         */
        private var fps: Int = 60

        fun setAppKey(appKey: String): Builder {
            this.appKey = appKey
            return this
        }

        /**
         * Arguments are passed by position, so they must follow the constructor's parameter order.
         * Neighbours of the same type, such as isEmulator, enableSoftDecode and isUseH265, would
         * still compile if swapped.
         */
        fun build(): TelriBexConfig = TelriBexConfig(
            appKey,
            isOversea,
            phoneId,
            publicIp,
            port,
            uid,
            userToken,
            websocketUrl,
            transportType,
            isEmulator,
            enableSoftDecode,
            isUseH265,
            resolutionQuality,
            isMute,
            noOperationTimeoutMs,
            fps
        )

        /**
         * apply returns the receiver, so this works like the setters that return this explicitly.
         */
        fun setEnableSoftDecode(enableSoftDecode: Boolean) = apply {
            this.enableSoftDecode = enableSoftDecode
        }

        fun setFps(fps: Int) = apply { this.fps = fps }

        fun setEmulator(isEmulator: Boolean): Builder {
            this.isEmulator = isEmulator
            return this
        }

        /**
         * 设置是否静音
         */
        fun setMute(mute: Boolean) = apply {
            this.isMute = mute
        }

        fun setOversea(oversea: Boolean): Builder {
            isOversea = oversea
            return this
        }

        fun setUseH265(useH265: Boolean) = apply {
            isUseH265 = useH265
        }

        /**
         *设置无操作超时时间
         * @param timeoutMs 超时时间，单位ms
         *
         */
        fun setNoOperationTimeoutMs(timeoutMs: Long): Builder {
            this.noOperationTimeoutMs = timeoutMs
            return this
        }

        fun setPhoneId(phoneId: String): Builder {
            this.phoneId = phoneId
            return this
        }

        fun setPort(port: Long): Builder {
            this.port = port
            return this
        }

        /**
         * publicIp is the only nullable field, so passing null resets it to its default.
         */
        fun setPublicIp(publicIp: String?): Builder {
            this.publicIp = publicIp
            return this
        }

        /**
         * The quality value is stored unchecked, and the default is 3.
         */
        fun setResolutionQuality(quality: Int): Builder {
            this.resolutionQuality = quality
            return this
        }

        fun setTransportType(transportType: Int): Builder {
            this.transportType = transportType
            return this
        }

        fun setUid(uid: String): Builder {
            this.uid = uid
            return this
        }

        fun setUserToken(userToken: String): Builder {
            this.userToken = userToken
            return this
        }

        fun setWebsocketUrl(websocketUrl: String): Builder {
            this.websocketUrl = websocketUrl
            return this
        }
    }
}
