/*
 * Carries a device message pushed by the server; typestr, compared ignoring case, tells camera
 * info from microphone info.
 */
package com.ld.common.bean

/**
 * LDSDK服务器端推送的数据信息
 */
data class LdSdkServerPushMsgInfo(
    val typestr: String?,//设备类型
    val facing: Int,//是否是前置摄像头
    val start: Int,//采集参数开启状态
    val width: Int,//采集宽高
    val height: Int,//采集宽高
    val devtype: Int//设备类型
) {
    /**
     * If typestr is null, both checks return false.
     */
    fun isCameraInfo() = "camera".equals(typestr, true)
    fun isMicrophoneInfo() = "microphone".equals(typestr, true)
}
