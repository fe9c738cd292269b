package com.ld.smile.internal

/**
 * A value given at once, or computed by [init] on the first read (under a lock).
 */
class LDLockOnGetVariable<T> private constructor(private var init: (() -> T)?, private var held: T?) {
    constructor(value: T) : this(null, value)
    constructor(init: () -> T) : this(init, null)

    val value: T?
        @Synchronized get() {
            init?.let {
                held = it()
                init = null
            }
            return held
        }
}
