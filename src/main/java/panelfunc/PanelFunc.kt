package panelfunc

import androidx.annotation.DrawableRes
import com.dalmeren.auto.core.DisplayMode

/**
 * One function of the clicker's floating panel: its icon for each display mode and what a tap on
 * it does.
 */
class PanelFunc(
    @DrawableRes private val darkIcon: Int,
    @DrawableRes private val lightIcon: Int,
    private val action: () -> Unit,
) {
    fun execute() = action()

    @DrawableRes
    fun getIconRes(displayMode: DisplayMode): Int = if (displayMode == DisplayMode.DARK) darkIcon else lightIcon
}
