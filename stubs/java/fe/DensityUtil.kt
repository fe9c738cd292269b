// Stand-in for MagicIndicator's density helper under its short name fe.DensityUtil: dp to whole pixels.
package fe

import android.content.Context

object DensityUtil {
    @JvmStatic
    fun dp2px(context: Context, dp: Double) = (dp * context.resources.displayMetrics.density + 0.5).toInt()
}
