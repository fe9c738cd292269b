/*
 * Holds a value together with two integer indexes, outIndex and index.
 */
package app.track

data class InnerExposedItem<R>(
    val outIndex: Int,
    val index: Int,
    val data: R
)
