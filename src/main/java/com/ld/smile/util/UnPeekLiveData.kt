/*
 * Each observer is wrapped with the version count at subscribe time and is called only after a
 * later setValue.
 */
package com.ld.smile.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A LiveData for events: an observer gets only the values set after it started observing, never
 * the last one replayed. Null values are dropped unless the builder allows them.
 */
open class UnPeekLiveData<T> : MutableLiveData<T>() {
    private var version = 0
    private var allowNullValue = false
    private val foreverWrappers = HashMap<Observer<in T>, Observer<T>>()

    override fun setValue(value: T?) {
        // A rejected null returns before the count moves, so it wakes no observer.
        if (value == null && !allowNullValue) return
        version++
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, wrap(observer))
    }

    override fun observeForever(observer: Observer<in T>) {
        val wrapper = wrap(observer)
        foreverWrappers[observer] = wrapper
        super.observeForever(wrapper)
    }

    override fun removeObserver(observer: Observer<in T>) {
        // Forever observers are registered as wrappers, so the map turns the caller's observer
        // back into the one LiveData holds.
        val wrapper: Observer<in T> = foreverWrappers.remove(observer) ?: observer
        super.removeObserver(wrapper)
    }

    private fun wrap(observer: Observer<in T>): Observer<T> {
        val start = version
        // Example: subscribe at version 3; the replayed value sees 3, which is not above 3, and is
        // skipped; the next setValue makes 4 and is delivered.
        return Observer { if (version > start) observer.onChanged(it) }
    }

    class Builder<T> {
        private var allowNullValue = false

        fun setAllowNullValue(allowNullValue: Boolean) = apply { this.allowNullValue = allowNullValue }

        fun create(): UnPeekLiveData<T> = UnPeekLiveData<T>().also { it.allowNullValue = allowNullValue }
    }
}
