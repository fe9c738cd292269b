package com.ld.common.dalmeren.bean

import androidx.annotation.Keep

/**
 * 问题类型
 */
@Keep
class FeedbackType(
        /**
         * 问题类型编号
         */
        val type: String,
        /**
         * 问题类型描述
         */
        val description: String
)
