package sf

/**
 * A callback that takes nothing and returns a value.
 */
typealias Callback2<R> = () -> R
