/*
 * The three tag shapes that showTags inflates, each carrying only what its layout displays.
 */
package com.ld.common.ui.view

/**
 * 特殊标签数据类
 */
sealed interface TagItem {
    /**
     * Holds just the image URL, which is loaded at the tag height.
     */
    data class ImageTag(val url: String) : TagItem

    data class TextTag(
        val icon: String? = null, val name: String, val txtColor: String? = null, val bgColor: String? = null
    ) : TagItem

    data class PackageTag(
        val icon: String? = null, val txtColor: String? = null, val bgColor: String? = null, val packageCnt: Int
    ) : TagItem
}
