/*
 * Kotlin extensions that treat a java.util.Optional as a container of zero or one elements, or
 * unwrap it with a fallback; each one branches on isPresent.
 */
package optional.ext

import java.util.Optional

fun <T: Any> Optional<out T>.toList(): List<T> {
    return if (isPresent) listOf(get()) else emptyList()
}

fun <T: Any> Optional<out T>.toSet(): Set<T> {
    return if (isPresent) setOf(get()) else emptySet()
}

fun <T: Any> Optional<out T>.asSequence(): Sequence<T> {
    return if (isPresent) sequenceOf(get()) else emptySequence()
}

/**
 * Adds at most one element and returns the same destination, so the call can be chained.
 */
fun <T: Any, C : MutableCollection<in T>> Optional<T>.toCollection(destination: C): C {
    if (isPresent) destination.add(get())
    return destination
}

fun <T> Optional<out T>.getOrDefault(default: T): T {
    return if (isPresent) get() else default
}

/**
 * The default lambda runs only when the Optional is empty.
 */
fun <T: Any> Optional<out T>.getOrElse(defaultValue: () -> T): T {
    return if (isPresent) get() else defaultValue.invoke()
}

fun <T: Any> Optional<T>.getOrNull(): T? {
    return orElse(null)
}
