/*
 * Holds integer level constants; the values skip 2.
 */
package app.levels

class Levels {
    companion object {
        const val LEVEL_NONE = 0
        const val LEVEL_BASIC = 1
        const val LEVEL_FULL = 3
    }
}
