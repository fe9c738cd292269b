package callback

/** A callback with no arguments that answers a T: a popup's delete tap, an image load's outcome. */
typealias Callback<T> = () -> T
