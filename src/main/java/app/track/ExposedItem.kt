/*
 * Pairs a value of any type with an integer index.
 */
package app.track

data class ExposedItem<T>(
    val index: Int,
    val data: T
)
