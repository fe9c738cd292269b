/*
 * Holds a nullable new-device flag plus the text and items for a popup.
 */
package com.ld.common.dalmeren.bean

import java.io.Serializable

/**
 * Java serialization of this class also requires every PopupContentInfo in contentList to be
 * serializable.
 */
data class NewDeviceInfo(
    val isNewDevice: Boolean?,  //  是否为新设备
    val popupTitle: String?,    //  弹窗标题
    val popupContent: String?,  //  弹窗内容
    val popupButtonText: String?,   //  弹窗按钮文案
    val contentList: List<PopupContentInfo>?,   //  弹窗内容列表
) : Serializable
