package com.dalmeren.auto.core

import android.accessibilityservice.AccessibilityService
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auto.AutoServicesUtil
import app.syrenex.FloatMainPanel
import auto.config.AutoConfigManager
import auto.script.AutoScriptManager
import auto.script.ClickPoint
import auto.script.Script
import com.blankj.utilcode.util.Utils
import ui.clickpoint.FloatClickPointView

/**
 * The auto-clicker: shows a script's floating panel and points over other apps, and plays the
 * script through [DalmeRenAccessibilityService], tapping each point's place (or pressing Home or
 * Back, or opening an app) in turn, round after round, until the script's execute mode says stop.
 */
object AutoClickerService {
    private val running = MutableLiveData(false)

    /** True while the clicker's windows are shown. */
    val runningLiveData: LiveData<Boolean> get() = running

    private val timer = MutableLiveData(formatElapsed(0))

    /** How long the script has been playing, as hh:mm:ss. */
    val timerText: LiveData<String> get() = timer

    /** The script whose windows are shown, null while the clicker is closed. */
    var currentScript: Script? = null
        private set

    /** The context the clicker's windows and dialogs use: the accessibility service while it runs. */
    val serviceContext: Context get() = DalmeRenAccessibilityService.instance ?: Utils.getApp()

    private val handler = Handler(Looper.getMainLooper())
    private var panel: FloatMainPanel? = null
    private val pointViews = mutableListOf<FloatClickPointView>()

    /** True while the script is playing. */
    var isPlaying = false
        private set
    private var playStartedAt = 0L
    private var rounds = 0L
    private var pointIndex = 0
    private var tapsOfPoint = 0

    /** Reads the saved settings and scripts. */
    fun init() {
        AutoConfigManager.loadConfig()
        AutoScriptManager.loadScripts()
    }

    fun isRunning(): Boolean = running.value == true

    /** The accessibility service is turned on and running. */
    fun hasPermission(context: Context): Boolean =
        AutoServicesUtil.isServiceEnabled(context, DalmeRenAccessibilityService::class.java) &&
            DalmeRenAccessibilityService.instance != null

    /** Opens a new script of [mode]; a SINGLE script starts with its one point. */
    fun startAuto(mode: AutoMode, callback: (Boolean, String) -> Unit) {
        val script = Script(name = "Script ${AutoScriptManager.getScripts().size + 1}", autoMode = mode)
        if (mode == AutoMode.SINGLE) script.points.add(ClickPoint(script))
        startScript(script, callback)
    }

    /** Shows [script]'s panel and points; callback tells whether the service allowed it. */
    fun startScript(script: Script, callback: (Boolean, String) -> Unit) {
        if (!hasPermission(serviceContext)) {
            callback(false, "the accessibility service is off")
            return
        }
        closeClicker(true)
        currentScript = script
        panel = FloatMainPanel(serviceContext, script).also { it.show() }
        script.points.forEach(::showPoint)
        running.value = true
        callback(true, "")
    }

    /**
     * Stops and hides the clicker. Closed by the user (force false), a script with points is kept
     * in the script list; a forced close (logout, settings change) keeps nothing new.
     */
    fun closeClicker(force: Boolean) {
        stop()
        val script = currentScript
        if (!force && script != null && script.points.isNotEmpty()) AutoScriptManager.updateScript(script)
        panel?.dismiss()
        panel = null
        pointViews.forEach { it.dismiss() }
        pointViews.clear()
        currentScript = null
        if (running.value != false) running.value = false
    }

    /** Adds a point (tap by default) to the shown script. */
    fun addPoint(action: ClickPointAction = ClickPointAction.CLICK): ClickPoint? {
        val script = currentScript ?: return null
        val point = ClickPoint(script).apply {
            this.action = action
            times = script.points.size + 1
        }
        script.points.add(point)
        showPoint(point)
        return point
    }

    /** Adds a point that opens the app [packageName]. */
    fun addLauncherClick(packageName: String) {
        addPoint(ClickPointAction.LAUNCHER)?.note = packageName
    }

    /** Removes the shown script's last point. */
    fun removeLastPoint() {
        val script = currentScript ?: return
        updateClickPoint(script, script.points.lastOrNull() ?: return)
    }

    /**
     * Takes [point] out of [script] (the point dialog's delete): its window goes, the other
     * points are numbered again, and a saved script is kept up to date.
     */
    fun updateClickPoint(script: Script, point: ClickPoint) {
        script.points.remove(point)
        pointViews.filter { it.point === point }.forEach {
            it.dismiss()
            pointViews.remove(it)
        }
        script.points.forEachIndexed { index, each -> each.times = index + 1 }
        pointViews.forEach { it.onConfigChanged() }
        if (AutoScriptManager.findScript(script.id) != null) AutoScriptManager.updateScript(script)
    }

    fun setDisplayMode(displayMode: DisplayMode) = windows().forEach { it.applyDisplayMode(displayMode) }

    fun setOrientationMode(orientationMode: OrientationMode) = windows().forEach { it.applyOrientation(orientationMode) }

    fun setScale(scale: Float) = pointViews.forEach { it.setAlpha(scale) }

    /** The screen turned: windows keep their places on the new screen. */
    fun onScreenChanged(orientation: Int) = windows().forEach { it.syncPosition(orientation) }

    private fun windows() = listOfNotNull(panel) + pointViews

    private fun showPoint(point: ClickPoint) {
        pointViews += FloatClickPointView(serviceContext, currentScript ?: return, point).also { it.show() }
    }

    /** Plays the shown script: its windows let touches through until it stops. */
    fun play() {
        val script = currentScript ?: return
        if (isPlaying || script.points.isEmpty()) return
        isPlaying = true
        rounds = 0
        pointIndex = 0
        tapsOfPoint = 0
        playStartedAt = SystemClock.uptimeMillis()
        windows().forEach { it.setTouchable(true) }
        handler.post(tick)
        handler.postDelayed(step, script.startDelay * script.startDelayUnit.value)
    }

    /** Stops playing; the windows take touches again. */
    fun stop() {
        if (!isPlaying) return
        isPlaying = false
        handler.removeCallbacks(step)
        handler.removeCallbacks(tick)
        windows().forEach { it.setTouchable(false) }
    }

    private val tick = object : Runnable {
        override fun run() {
            timer.value = formatElapsed(SystemClock.uptimeMillis() - playStartedAt)
            handler.postDelayed(this, 1000)
        }
    }

    /** One action of the script, then the wait before the next. */
    private val step = object : Runnable {
        override fun run() {
            val script = currentScript ?: return stop()
            if (pointIndex >= script.points.size) {
                pointIndex = 0
                rounds++
            }
            if (finished(script)) return stop()
            val point = script.points[pointIndex]
            perform(point)
            tapsOfPoint++
            val times = if (script.autoMode == AutoMode.SINGLE) 1 else point.loopCount.coerceAtLeast(1)
            val wait = if (tapsOfPoint < times) {
                point.delay * point.delayUnit.value
            } else {
                tapsOfPoint = 0
                pointIndex++
                point.holdTime * point.holdUnit.value
            }
            handler.postDelayed(this, wait)
        }
    }

    private fun finished(script: Script): Boolean = when (script.executeMode) {
        ExecuteMode.INFINITE -> false
        ExecuteMode.COUNT -> rounds >= script.executeHold
        ExecuteMode.DURATION -> SystemClock.uptimeMillis() - playStartedAt >= script.executeHold * 1000
    }

    private fun perform(point: ClickPoint) {
        val service = DalmeRenAccessibilityService.instance ?: return stop()
        when (point.action) {
            ClickPointAction.CLICK -> service.click(point.centerX, point.centerY, point.interval)
            ClickPointAction.HOME -> service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_HOME)
            ClickPointAction.BACK -> service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK)
            ClickPointAction.LAUNCHER -> service.packageManager.getLaunchIntentForPackage(point.note)?.let {
                service.startActivity(it.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
    }

    private fun formatElapsed(millis: Long): String {
        val seconds = millis / 1000
        return "%02d:%02d:%02d".format(seconds / 3600, seconds % 3600 / 60, seconds % 60)
    }
}
