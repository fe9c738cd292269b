/*
 * Builds the ordered buttons of the floating panel for one script and mode. Each PanelFunc pairs a
 * dark and a light icon with an action that runs only when the button is tapped, and most actions
 * call AutoClickerService statically. The settings and save buttons capture the script they were
 * built with, so a different script needs a new list. count builds a throwaway list with an empty
 * Script only to measure it.
 */
package panelfunc

import app.ui.dialog.AutoDialogs
import auto.script.Script
import com.dalmeren.auto.R
import com.dalmeren.auto.core.AutoClickerService
import com.dalmeren.auto.core.AutoMode
import com.dalmeren.auto.core.ClickPointAction
import com.dalmeren.auto.ui.AutoLaunchPickerActivity

/**
 * The floating panel's functions for a script: while the script plays (the windows let touches
 * through) only Stop; otherwise Play, the point editing of the mode, the script's settings, Save
 * (naming the script) and Close.
 */
object PanelFuncBuilder {

    fun build(mode: AutoMode, script: Script, touchEnabled: Boolean): List<PanelFunc> {
        // A lambda rather than a value, so the service context is read when a button is tapped,
        // not when the list is built.
        val context = { AutoClickerService.serviceContext }
        // The touch-through state ends the list here, so the panel holds exactly one button.
        if (touchEnabled) return listOf(PanelFunc(R.drawable.auto_ic_func_stop_dark, R.drawable.auto_ic_func_stop_light) { AutoClickerService.stop() })
        val funcs = mutableListOf(PanelFunc(R.drawable.auto_ic_func_play_dark, R.drawable.auto_ic_func_play_light) { AutoClickerService.play() })
        // Point counts: SINGLE gives play, settings, save, close (4); ADVANCED gives 9; a mode
        // that is neither gives 6.
        if (mode != AutoMode.SINGLE) {
            funcs += PanelFunc(R.drawable.auto_ic_func_add_dark, R.drawable.auto_ic_func_add_light) { AutoClickerService.addPoint() }
            funcs += PanelFunc(R.drawable.auto_ic_func_remove_dark, R.drawable.auto_ic_func_remove_light) { AutoClickerService.removeLastPoint() }
        }
        // These three come after add and remove, so ADVANCED keeps their order and appends home,
        // back and launcher.
        if (mode == AutoMode.ADVANCED) {
            funcs += PanelFunc(R.drawable.auto_ic_func_home_dark, R.drawable.auto_ic_func_home_light) { AutoClickerService.addPoint(ClickPointAction.HOME) }
            funcs += PanelFunc(R.drawable.auto_ic_func_back_dark, R.drawable.auto_ic_func_back_light) { AutoClickerService.addPoint(ClickPointAction.BACK) }
            funcs += PanelFunc(R.drawable.auto_ic_func_launcher_dark, R.drawable.auto_ic_func_launcher_light) { AutoLaunchPickerActivity.start(context()) }
        }
        funcs += PanelFunc(R.drawable.auto_ic_func_settings_dark, R.drawable.auto_ic_func_settings_light) { AutoDialogs.showScriptTotalSet(context(), script) }
        funcs += PanelFunc(R.drawable.auto_ic_func_save_dark, R.drawable.auto_ic_func_save_light) { AutoDialogs.showEditScriptName(context(), script) }
        // Close is always the last button whenever touchEnabled is false.
        funcs += PanelFunc(R.drawable.auto_ic_func_close_dark, R.drawable.auto_ic_func_close_light) { AutoClickerService.closeClicker(false) }
        return funcs
    }

    /** How many functions [build] gives, for the panel's size. */
    fun count(mode: AutoMode, touchEnabled: Boolean): Int = build(mode, Script(), touchEnabled).size
}
