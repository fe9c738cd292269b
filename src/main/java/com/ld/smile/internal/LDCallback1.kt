package com.ld.smile.internal

/**
 * A callback with one result.
 */
fun interface LDCallback1<T> {
    fun done(result: T?)
}
