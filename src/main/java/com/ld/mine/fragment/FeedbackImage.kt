/*
 * Holds one picked feedback image, or marks the add-button slot, which carries no media.
 */
package com.ld.mine.fragment

import com.luck.picture.lib.entity.LocalMedia

/**
 * 反馈图片数据类
 */
data class FeedbackImage(
    var media: LocalMedia? = null,
    val isAddButton: Boolean = false
) {
    companion object {
        val addButtonInstance = FeedbackImage(isAddButton = true)
    }
}
