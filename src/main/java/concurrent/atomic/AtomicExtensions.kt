/*
 * Adds compare-and-exchange to the java.util.concurrent.atomic scalar and array types, built from
 * a get followed by compareAndSet in a retry loop. Each function returns the value it saw, and the
 * swap happened only when that value equals expectedValue; otherwise nothing was written. For
 * example, with a stored 5, compareAndExchange(5, 7) stores 7 and returns 5, while
 * compareAndExchange(3, 7) leaves 5 in place and returns 5.
 */
package concurrent.atomic

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicIntegerArray
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicLongArray
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.atomic.AtomicReferenceArray

@SinceKotlin("2.1")
public inline fun AtomicInteger.compareAndExchange(expectedValue: Int, newValue: Int): Int {
	// A failed compareAndSet does not report which value beat it, so the loop reads again; it
	// repeats only when the value matched on read but changed before the write.
	while (true) {
		val currentValue = this.get()
		if (expectedValue != currentValue) return currentValue
		if (compareAndSet(expectedValue, newValue)) return expectedValue
	}
}

@SinceKotlin("2.1")
public inline fun AtomicIntegerArray.compareAndExchangeAt(index: Int, expectedValue: Int, newValue: Int): Int {
	while (true) {
		val currentValue = this.get(index)
		if (expectedValue != currentValue) return currentValue
		if (compareAndSet(index, expectedValue, newValue)) return expectedValue
	}
}

@SinceKotlin("2.1")
public inline fun AtomicLong.compareAndExchange(expectedValue: Long, newValue: Long): Long {
	while (true) {
		val currentValue = this.get()
		if (expectedValue != currentValue) return currentValue
		if (compareAndSet(expectedValue, newValue)) return expectedValue
	}
}

@SinceKotlin("2.1")
public inline fun AtomicLongArray.compareAndExchangeAt(index: Int, expectedValue: Long, newValue: Long): Long {
	while (true) {
		val currentValue = this.get(index)
		if (expectedValue != currentValue) return currentValue
		if (compareAndSet(index, expectedValue, newValue)) return expectedValue
	}
}

@SinceKotlin("2.1")
public inline fun <T> AtomicReference<T>.compareAndExchange(expectedValue: T, newValue: T): T {
	while (true) {
		val currentValue = this.get()
		// References are compared by identity, as compareAndSet does, so an equal but distinct
		// object counts as a mismatch and is returned unchanged.
		if (expectedValue !== currentValue) return currentValue
		if (compareAndSet(expectedValue, newValue)) return expectedValue
	}
}

@SinceKotlin("2.1")
public inline fun <T> AtomicReferenceArray<T>.compareAndExchangeAt(index: Int, expectedValue: T, newValue: T): T {
	while (true) {
		val currentValue = this.get(index)
		if (expectedValue !== currentValue) return currentValue
		if (compareAndSet(index, expectedValue, newValue)) return expectedValue
	}
}

@SinceKotlin("2.1")
public inline fun AtomicBoolean.compareAndExchange(expectedValue: Boolean, newValue: Boolean): Boolean {
	while (true) {
		val currentValue = this.get()
		if (expectedValue != currentValue) return currentValue
		if (compareAndSet(expectedValue, newValue)) return expectedValue
	}
}
