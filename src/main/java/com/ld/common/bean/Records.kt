/*
 * Holds one record whose every field has a default, so it can be built from any subset of values,
 * and Serializable lets it pass whole through Java serialization. The var fields note, isAdd,
 * osVersion and pushingStatus can change after construction; the generated equals and hashCode
 * read them, so changing one changes how the record compares.
 */
package com.ld.common.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Records(
    val accessPort: Int = 0,
    val addHour: Int = 0,
    val alias: String = "",
    val area: String = "",
    val cardType: Int = 0,
    val deviceId: String = "",
    val deviceStatus: Int = 2,
    val deviceStatusDesc: String = "",
    val endTime: String = "",
    val groupId: Int = 0,
    val groupName: String = "",
    val maintainInfo: String = "",
    val maintainRenew: Int = 1,
    val maintainStatus: Int = 0,
    var note: String = "",
    val padCode: String = "",
    val phoneId: String = "",
    val publicIp: String = "",
    val remainTime: Long = 0,
    val root: Int = 0,
    val sdkStatus: Int = 0,
    val startTime: String = "",
    val uid: String = "",
    val useStatus: Int = 1,
    var isAdd: Boolean = false,
    var osVersion: String = "",
    val lendId: String = "",
    val lenderUid: String = "",
    val lockScreen: Int = 0,
    var pushingStatus: Int = -1
) : Serializable {

    // Lists the fields up to isAdd only; the later fields are left out.
    override fun toString(): String {
        // String values appear in single quotes, while numbers and the Boolean do not.
        return "Records(accessPort=$accessPort, addHour=$addHour, alias='$alias', area='$area', " +
                "cardType=$cardType, deviceId='$deviceId', deviceStatus=$deviceStatus, " +
                "deviceStatusDesc='$deviceStatusDesc', endTime='$endTime', groupId=$groupId, " +
                "groupName='$groupName', maintainInfo='$maintainInfo', maintainRenew=$maintainRenew, " +
                "maintainStatus=$maintainStatus, note='$note', padCode='$padCode', phoneId='$phoneId', " +
                "publicIp='$publicIp', remainTime=$remainTime, root=$root, sdkStatus=$sdkStatus, " +
                "startTime='$startTime', uid='$uid', useStatus=$useStatus, isAdd=$isAdd)"
    }
}
