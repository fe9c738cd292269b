package com.ld.track

/**
 * 用于保存预制事件的配置
 * 包含事件 key 和 event 中允许的属性有哪些
 */
internal data class LDEventConfig(
    val eventKey: String,
    val eventAttributes: List<String>
) {
    /**
     * eventAttributes are the only property keys CoreHelper.isPropertiesValid accepts for this
     * eventKey.
     */
    override fun toString(): String {
        return "LDEventConfig(eventKey=$eventKey, eventAttributes=$eventAttributes)"
    }

}
