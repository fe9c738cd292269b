package callback

/** A callback that takes nothing and gives back a [T]. */
typealias Callback<T> = () -> T
