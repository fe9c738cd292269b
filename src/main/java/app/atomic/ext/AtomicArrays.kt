/*
 * Builds atomic int, long and reference arrays from an index-based initializer, and adds
 * index-keyed increment and decrement helpers. Each helper is one getAndAdd or addAndGet call on
 * the array with a delta of 1 or -1, so no extra locking or call order is needed.
 */
package app.atomic.ext

import java.util.concurrent.atomic.AtomicIntegerArray
import java.util.concurrent.atomic.AtomicLongArray
import java.util.concurrent.atomic.AtomicReferenceArray

// ==================== Atomic Arrays 扩展 ====================

/**
 * 创建 AtomicReferenceArray
 */
inline fun <reified T> newAtomicReferenceArray(size: Int, init: (index: Int) -> T): AtomicReferenceArray<T> {
    // T is reified because building a typed Array needs the element class at runtime. init runs
    // once per index, from 0 up to size - 1, so size 3 calls init(0), init(1) and init(2).
    val array = Array(size) { init(it) }
    return AtomicReferenceArray(array)
}

/**
 * 创建 AtomicIntegerArray
 */
inline fun newAtomicIntegerArray(size: Int, init: (index: Int) -> Int): AtomicIntegerArray {
    // Example: size 3 with init { it * 2 } yields 0, 2, 4. Size 0 yields an empty array and never
    // calls init.
    return AtomicIntegerArray(IntArray(size) { init(it) })
}

/**
 * 创建 AtomicLongArray
 */
inline fun newAtomicLongArray(size: Int, init: (index: Int) -> Long): AtomicLongArray {
    return AtomicLongArray(LongArray(size) { init(it) })
}

/**
 * AtomicIntegerArray 递减并获取
 */
inline fun AtomicIntegerArray.decrementAndGet(index: Int): Int = addAndGet(index, -1)

/**
 * AtomicLongArray 递减并获取
 */
inline fun AtomicLongArray.decrementAndGet(index: Int): Long = addAndGet(index, -1)

/**
 * AtomicIntegerArray 获取并递减
 */
inline fun AtomicIntegerArray.getAndDecrement(index: Int): Int = getAndAdd(index, -1)

/**
 * AtomicLongArray 获取并递减
 */
inline fun AtomicLongArray.getAndDecrement(index: Int): Long = getAndAdd(index, -1)

/**
 * AtomicIntegerArray 获取并递增
 */
inline fun AtomicIntegerArray.getAndIncrement(index: Int): Int = getAndAdd(index, 1)

/**
 * AtomicLongArray 获取并递增
 */
inline fun AtomicLongArray.getAndIncrement(index: Int): Long = getAndAdd(index, 1)

/**
 * AtomicIntegerArray 递增并获取
 */
inline fun AtomicIntegerArray.incrementAndGet(index: Int): Int = addAndGet(index, 1)

/**
 * AtomicLongArray 递增并获取
 */
inline fun AtomicLongArray.incrementAndGet(index: Int): Long = addAndGet(index, 1)
