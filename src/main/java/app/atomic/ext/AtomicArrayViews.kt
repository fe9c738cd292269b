package app.atomic.ext

import java.util.concurrent.atomic.AtomicIntegerArray
import java.util.concurrent.atomic.AtomicLongArray
import java.util.concurrent.atomic.AtomicReferenceArray

/**
 * AtomicIntegerArray View
 */
inline val AtomicIntegerArray.asIntegerArray: AtomicIntegerArray
    get() = this

/**
 * AtomicLongArray View
 */
inline val AtomicLongArray.asLongArray: AtomicLongArray
    get() = this

/**
 * AtomicReferenceArray View
 */
inline fun <T> AtomicReferenceArray<T>.asReferenceArray(): AtomicReferenceArray<T> = this

/**
 * AtomicIntegerArray View
 */
inline val AtomicIntegerArray.integerArrayView: AtomicIntegerArray
    get() = this

/**
 * AtomicLongArray View
 */
inline val AtomicLongArray.longArrayView: AtomicLongArray
    get() = this

/**
 * AtomicReferenceArray View
 */
inline fun <T> AtomicReferenceArray<T>.referenceArrayView(): AtomicReferenceArray<T> = this
