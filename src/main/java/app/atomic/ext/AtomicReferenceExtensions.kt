package app.atomic.ext

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

// ==================== AtomicBoolean 扩展 ====================

/**
 * AtomicBoolean View
 */
inline val AtomicBoolean.asAtomicBoolean: AtomicBoolean
    get() = this

/**
 * AtomicBoolean View
 */
inline val AtomicBoolean.atomicBooleanView: AtomicBoolean
    get() = this

// ==================== AtomicInteger 扩展 ====================

/**
 * AtomicInteger View
 */
inline val AtomicInteger.asAtomicInteger: AtomicInteger
    get() = this

/**
 * AtomicInteger View
 */
inline val AtomicInteger.atomicIntegerView: AtomicInteger
    get() = this

// ==================== AtomicLong 扩展 ====================

/**
 * AtomicLong View
 */
inline val AtomicLong.asAtomicLong: AtomicLong
    get() = this

/**
 * AtomicLong View
 */
inline val AtomicLong.atomicLongView: AtomicLong
    get() = this

// ==================== AtomicReference 扩展 ====================

/**
 * AtomicReference View
 */
inline val <T> AtomicReference<T>.asAtomicReference: AtomicReference<T>
    get() = this

/**
 * AtomicReference View
 */
inline val <T> AtomicReference<T>.atomicReferenceView: AtomicReference<T>
    get() = this
