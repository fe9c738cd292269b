package com.ld.smile.bean

/**
 * An API result that can tell whether it succeeded.
 */
interface IResult {
    fun isSuccess(): Boolean
}
