package com.ld.common.web.jsbridge.bean

import androidx.annotation.Keep

/**
 * 高度参数
 */
@Keep
data class GetHeightParams(val height: Int?)
