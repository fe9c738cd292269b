package com.ld.smile.pay

/**
 *
 * @param productId 商品id
 * @param productName 商品名称
 * @param productLogo 商品图片
 * @param productType 商品类型
 */
data class LDProductVo(
    val productId: String,
    val productName: String,
    val productLogo: String?,
    val productType: Int? = 1
)
