/*
 * One cell of a feedback image grid: either a picked media item or the single shared add-button
 * marker.
 */
package com.ld.mine.activity

import com.luck.picture.lib.entity.LocalMedia

data class FeedbackImage(
    var media: LocalMedia? = null,
    val isAddButton: Boolean = false
) {
    companion object {
        val addButton = FeedbackImage(isAddButton = true)
    }
}
