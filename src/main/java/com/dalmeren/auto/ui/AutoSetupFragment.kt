/*
 * Lets the user view and edit the auto-clicker settings held by AutoConfigManager, and mirrors
 * each change in the preview window autoWindow. initView attaches the edit handlers, fills the
 * labels, switches, preview and seek bar from the current config, and only then sets
 * isInitialized. Every handler first calls interceptCloseIfRunning, which refuses the change with
 * a tip dialog once setup is done and the service is running. The seek bar also uses sliderLocked:
 * a refused move locks it at the last accepted progress until the dialog calls resetIntercept.
 */
package com.dalmeren.auto.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.SeekBar
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.dalmeren.auto.AutoMainViewModel
import com.dalmeren.auto.core.AutoClickerService
import com.dalmeren.auto.core.AutoMode
import com.dalmeren.auto.core.DisplayMode
import com.dalmeren.auto.core.ExecuteMode
import com.dalmeren.auto.core.OrientationMode
import com.dalmeren.auto.core.TimeUnit
import com.dalmeren.auto.databinding.AutoFragmentSetupBinding
import com.ld.common.R
import com.ld.common.arch.base.android.ViewBindingFragment
import com.ld.common.ext.debouncingClick
import auto.config.AutoConfigManager
import app.ui.dialog.AutoDialogs

class AutoSetupFragment :
    ViewBindingFragment<AutoMainViewModel, AutoFragmentSetupBinding>(AutoFragmentSetupBinding::inflate) {
    /**
     * Last progress the listener accepted; a refused or locked move snaps the bar back to this
     * value.
     */
    private var progress = 0 // 0-100的进度值
    /**
     * Set when a running service refuses a seek bar move, and cleared only by resetIntercept.
     */
    private var sliderLocked = false // 滑动条锁定状态
    private var isInitialized = false // 初始化完成前不拦截操作

    companion object {
        const val ARG_PADDING_TOP = "padding_top"

        /**
         * Stores the top padding as an argument, which initView applies to binding.layout.
         */
        fun newInstance(paddingTop: Int): AutoSetupFragment {
            val fragment = AutoSetupFragment()
            val args = Bundle()
            args.putInt(ARG_PADDING_TOP, paddingTop)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * 检查服务运行状态，如果已初始化且运行中则弹出提示框并拦截
     * @return true 如果拦截了操作，false 否则
     */
    private fun interceptCloseIfRunning(): Boolean {
        // While isInitialized is false, the writes initView makes to the controls are never
        // refused, even when the service is running.
        if (isInitialized && AutoClickerService.isRunning()) {
            // The dialog gets the service's context rather than the fragment's, and resetIntercept
            // as its callback.
            AutoDialogs.showAutoTips(com.dalmeren.auto.core.AutoClickerService.serviceContext, StringUtils.getString(R.string.auto_clicker_set_close_tips), ::resetIntercept)
            return true
        }
        return false
    }

    @SuppressLint("DefaultLocale")
    private fun formatRepeatMode(mode: ExecuteMode, hold: Long): String {
        return when (mode) {
            ExecuteMode.INFINITE -> StringUtils.getString(R.string.auto_setup_repeat_loop_script_infinite)
            // The number and the label are lowercased as one string; for example, hold 5 gives "5
            // " followed by the lowercased times label.
            ExecuteMode.COUNT -> "$hold ${StringUtils.getString(R.string.auto_setup_repeat_loop_script_times)}".lowercase()
            ExecuteMode.DURATION -> {
                // hold is read as seconds; for example, 3725 gives 1 h, 2 min and 5 s, and prints
                // 01:02:05.
                val h = hold / 3600
                val m = (hold % 3600) / 60
                val s = hold % 60
                String.format("%02d:%02d:%02d", h, m, s)
            }
        }
    }

    /**
     * Returns only the lowercased unit label; the callers put the numeric value in front of it.
     */
    private fun formatTimeUnit(unit: TimeUnit): String {
        return when (unit) {
            TimeUnit.MIN -> StringUtils.getString(R.string.auto_setup_time_unit_min)
            TimeUnit.S -> StringUtils.getString(R.string.auto_setup_time_unit_s)
            TimeUnit.MS -> StringUtils.getString(R.string.auto_setup_time_unit_ms)
        }.lowercase()
    }

    // 解除滑动条锁定状态
    private fun resetIntercept() {
        // Only unlocks the seek bar; the switches revert themselves and need no reset.
        sliderLocked = false
    }

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        // -1 marks a missing argument, in which case the layout keeps its own top padding; only
        // the top side is ever replaced.
        arguments?.getInt(ARG_PADDING_TOP, -1)?.let { paddingTop ->
            if (paddingTop != -1) {
                binding.layout.setPadding(
                    binding.layout.paddingLeft,
                    paddingTop,
                    binding.layout.paddingRight,
                    binding.layout.paddingBottom
                )
            }
        }

        // Each script row follows the same steps: refuse while running, open a dialog seeded from
        // the current config, then save the chosen value and rewrite the row label in the format
        // initView uses.
        binding.setupScript.layoutActionInterval.debouncingClick {
            if (interceptCloseIfRunning()) return@debouncingClick
            val config = AutoConfigManager.config
            AutoDialogs.showTimeInterval(
                requireContext(),
                getString(R.string.auto_setup_script_action_interval),
                config.actionInterval,
                config.actionIntervalUnit,
                true
            ) { value, unit ->
                AutoConfigManager.setActionInterval(value, unit)
                binding.setupScript.actionInterval.text = "$value ${formatTimeUnit(unit)}"
            }
        }
        binding.setupScript.layoutStartDelay.debouncingClick {
            if (interceptCloseIfRunning()) return@debouncingClick
            val config = AutoConfigManager.config
            AutoDialogs.showTimeInterval(
                requireContext(),
                getString(R.string.auto_setup_script_start_delay),
                config.startDelay,
                config.startDelayUnit,
                false
            ) { value, unit ->
                AutoConfigManager.setStartDelay(value, unit)
                binding.setupScript.startDelayValue.text = "$value ${formatTimeUnit(unit)}"
            }
        }
        // The repeat dialog returns the hold value and the mode together, and formatRepeatMode
        // renders them as one label.
        binding.setupScript.layoutRepeatTimes.debouncingClick {
            if (interceptCloseIfRunning()) return@debouncingClick
            val config = AutoConfigManager.config
            AutoDialogs.showGlobalRepeatMode(
                requireContext(),
                config.executeHold,
                config.executeMode
            ) { value, mode ->
                AutoConfigManager.setExecuteMode(mode, value)
                binding.setupScript.repeatModeValue.text = formatRepeatMode(mode, value)
            }
        }

        // 添加滑动条监听器
        binding.setupOverview.pointerSizeSeekbar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress1: Int, fromUser: Boolean) {
                // 检查锁定状态，如果被锁定则阻止任何操作并恢复原始进度
                if (sliderLocked) {
                    // Restoring the progress calls this listener again; the call lands in this
                    // same branch with an unchanged value and stops here.
                    binding.setupOverview.pointerSizeSeekbar.progress = progress
                    return
                }
                // 检查自动点击是否正在运行，运行中则拦截并锁定滑动条
                if (interceptCloseIfRunning()) {
                    // The lock is set before the progress is restored, so the re-entrant call
                    // takes the locked branch and does not open a second dialog.
                    sliderLocked = true
                    binding.setupOverview.pointerSizeSeekbar.progress = progress
                    return
                }
                // progress1 is the new value, while the unqualified progress is the fragment
                // field.
                progress = progress1 // 更新进度值
                // Maps 0..100 linearly onto a scale of 0.8..1.2; for example, progress 50 gives
                // 0.5 × 0.4 + 0.8 = 1.0.
                val scale = (progress1 / 100f) * 0.2f * 2 + 0.8f
                binding.setupOverview.autoWindow.changePointScale(scale)
                AutoConfigManager.setPointScale(scale)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
        // 获取并显示当前配置
        val config = AutoConfigManager.config
        // The switch is checked only for DARK, so any other stored mode shows as unchecked. The
        // state is set before the listener is attached, so it is neither refused nor saved back.
        binding.setupOverview.displayModeSwitch.setChecked(config.displayMode == DisplayMode.DARK)
        binding.setupOverview.displayModeSwitch.setOnCheckedChangeListener { _, checked ->
            // 运行状态检查
            if (interceptCloseIfRunning()) {
                // 恢复开关到之前的状态
                binding.setupOverview.displayModeSwitch.setChecked(!checked)
                return@setOnCheckedChangeListener
            }

            val newMode = if (checked) DisplayMode.DARK else DisplayMode.LIGHT
            AutoConfigManager.setDisplayMode(newMode)
            binding.setupOverview.autoWindow.setDisplayMode(newMode)
        }
        // As with the display switch, only LANDSCAPE shows as checked, and the initial state is
        // set before the listener exists.
        binding.setupOverview.orientationModeSwitch.setChecked(config.orientationMode == OrientationMode.LANDSCAPE)
        binding.setupOverview.orientationModeSwitch.setOnCheckedChangeListener { _, checked ->
            // 运行状态检查
            if (interceptCloseIfRunning()) {
                // 恢复开关到之前的状态
                binding.setupOverview.orientationModeSwitch.setChecked(!checked)
                return@setOnCheckedChangeListener
            }

            val orientationMode = if (checked) OrientationMode.LANDSCAPE else OrientationMode.PORTRAIT
            AutoConfigManager.setOrientationMode(orientationMode)
            binding.setupOverview.autoWindow.setOrientationMode(orientationMode)
        }
        // These labels use the same formats as the dialog callbacks, so a row reads the same
        // before and after an edit.
        binding.setupScript.actionInterval.text =
            "${config.actionInterval} ${formatTimeUnit(config.actionIntervalUnit)}"
        binding.setupScript.startDelayValue.text =
            "${config.startDelay} ${formatTimeUnit(config.startDelayUnit)}"
        binding.setupScript.repeatModeValue.text =
            formatRepeatMode(config.executeMode, config.executeHold)

        // 初始化预览窗口
        binding.setupOverview.autoWindow.setOrientationMode(config.orientationMode)
        // The preview is set directly because the initial setChecked calls ran before any switch
        // listener was attached.
        binding.setupOverview.autoWindow.setDisplayMode(config.displayMode)

        // 同步预览模式
        val previewMode = SPUtils.getInstance().getInt("auto_preview_mode", 0)
        val autoMode = AutoMode.fromInt(previewMode)
        binding.setupOverview.autoWindow.setAutoMode(autoMode)

        // 设置初始进度值（基于当前配置的pointScaleValue）
        // 计算公式：progress = (pointScaleValue + 0.2f - 1) * 100 / 0.4f
        progress = ((config.pointScale + 0.2f - 1) * 100f / 0.4f).toInt()
        // The progress above inverts the listener's formula: scale 1.0 gives (1.0 + 0.2 − 1) × 100
        // / 0.4 = 50, and toInt drops any fraction. Setting it here can run the seek bar listener
        // while isInitialized is still false, so the move is not refused, and the listener applies
        // the scale to the preview and saves it.
        binding.setupOverview.pointerSizeSeekbar.progress = progress

        // 标记初始化完成
        isInitialized = true
    }
}
