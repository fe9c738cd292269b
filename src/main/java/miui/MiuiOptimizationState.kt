package miui

/**
 * Whether the user has turned MIUI optimization off (developer options), as session installs need.
 */
object MiuiOptimizationState {
    fun isOptimizationClosed(): Boolean = MiuiDetector.systemProperty("persist.sys.miui_optimization") == "false"
}
