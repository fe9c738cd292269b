/*
 * Resumes a cancellable continuation only while it is active, so results arriving after
 * cancellation are ignored; the other two functions are aliases.
 */
package com.ld.common.ext

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

fun <T> CancellableContinuation<T>.resumeIfActive(value: T) {
    if (isActive) resume(value)
}

fun <T> CancellableContinuation<T>.resumeSafely(value: T) = resumeIfActive(value)

fun <T> CancellableContinuation<T>.resumeValue(value: T) = resumeIfActive(value)
