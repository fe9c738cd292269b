package app.auto

/**
 * Sizes of the auto-clicker's screens.
 */
object ClickerBootstrap {
    /** A spacing of [dp] in pixels. */
    fun spacing(dp: Int): Int = resolveIntDimension(dp)
}
