package com.ld.smile.internal

import com.ld.smile.bean.LDErrorBean

/**
 * A failed API result that carries how the server wants it shown (toast, popup or link).
 */
class LDErrorException(code: Int, private val errorBean: LDErrorBean) : LDException(code, errorBean.message) {
    fun getErrorBean(): LDErrorBean = errorBean
}
