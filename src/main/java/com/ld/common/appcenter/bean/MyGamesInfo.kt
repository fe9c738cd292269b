/*
 * Describes one of the user's games with its messages list, and a helper pads that list so it
 * holds both a type 1 message and a message of some other type.
 */
package com.ld.common.appcenter.bean

import java.io.Serializable

data class MyGamesInfo(
    val icon: String,
    val name: String,
    val version: String,
    val downloadUrl: String,
    val messages: ArrayList<MessageInfo>,
    val packageName: String,
) : Serializable {

    companion object {
        /**
         * Returns nothing and edits myGameInfo.messages in place.
         */
        fun newEmptyData(myGameInfo: MyGamesInfo) {
            var hasSetRecommendContent = false
            var hasSetNoticeContent = false
            var tempMessage: MessageInfo
            // Any type other than 1 counts as a notice, so a type 3 message also stops the type 2
            // entry from being added.
            for (message in myGameInfo.messages) {
                tempMessage = message
                if (tempMessage.type == 1) {
                    hasSetRecommendContent = true
                } else {
                    hasSetNoticeContent = true
                }
            }
            // For example, [type 2] becomes [empty type 1, type 2], and an empty list becomes
            // [type 1, type 2].
            if ((!hasSetRecommendContent)) {
                tempMessage = MessageInfo(listOf(), 1)
                // Inserting at index 0 puts the added type 1 entry first.
                myGameInfo.messages.addAll(0, arrayListOf(tempMessage))
            }
            if ((!hasSetNoticeContent)) {
                tempMessage = MessageInfo(listOf(), 2)
                myGameInfo.messages.addAll(arrayListOf(tempMessage))
            }
        }
    }
}
