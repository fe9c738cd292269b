/*
 * Adds increment, decrement and delta helpers to AtomicInteger and AtomicLong. Each one comes down
 * to a single addAndGet or getAndAdd call with a delta of 1, -1 or the given value.
 */
package app.atomic.ext

import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

// ==================== AtomicInteger 扩展 ====================

/**
 * 递增并获取
 */
inline fun AtomicInteger.incrementAndGet(): Int = addAndGet(1)

/**
 * 增加指定值
 */
inline fun AtomicInteger.plusAssign(delta: Int) {
    // The new value from addAndGet is discarded, so plusAssign returns Unit.
    addAndGet(delta)
}

/**
 * 递减并获取
 */
inline fun AtomicInteger.decrementAndGet(): Int = addAndGet(-1)

/**
 * 减少指定值
 */
inline fun AtomicInteger.minusAssign(delta: Int) {
    // Subtracts by adding the negated delta. For Int.MIN_VALUE the negation wraps back to
    // Int.MIN_VALUE.
    addAndGet(-delta)
}

/**
 * 获取并递增
 */
inline fun AtomicInteger.getAndIncrement(): Int = getAndAdd(1)

/**
 * 获取并递减
 */
inline fun AtomicInteger.getAndDecrement(): Int = getAndAdd(-1)

// ==================== AtomicLong 扩展 ====================

/**
 * 递增并获取
 */
inline fun AtomicLong.incrementAndGet(): Long = addAndGet(1)

/**
 * 增加指定值
 */
inline fun AtomicLong.plusAssign(delta: Long) {
    addAndGet(delta)
}

/**
 * 递减并获取
 */
inline fun AtomicLong.decrementAndGet(): Long = addAndGet(-1)

/**
 * 减少指定值
 */
inline fun AtomicLong.minusAssign(delta: Long) {
    addAndGet(-delta)
}

/**
 * 获取并递增
 */
inline fun AtomicLong.getAndIncrement(): Long = getAndAdd(1)

/**
 * 获取并递减
 */
inline fun AtomicLong.getAndDecrement(): Long = getAndAdd(-1)
