/*
 * Serializable popup data for a reward claim: state, title, content, two button labels and content
 * items.
 */
package com.ld.common.dalmeren.bean

import java.io.Serializable

data class CheckClaimRewardInfo(
    val claimedState: String?,
    val popupTitle: String?,
    val popupContent: String?,
    val popupButtonText1: String?,
    val popupButtonText2: String?,
    val contentList: List<PopupContentInfo>?
) : Serializable {

    /**
     * Expected claimedState values; the nullable field itself accepts any string.
     */
    companion object {
        const val CLAIM_SUCCESS = "CLAIM_SUCCESS"
        const val CLAIMED = "CLAIMED"
    }
}
