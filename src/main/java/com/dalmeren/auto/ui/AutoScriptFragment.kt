/*
 * Shows the saved scripts and lets the user delete one, start one or create a new one. Each action
 * first checks AutoClickerService's current script or running flag, and shows a tip instead of
 * acting when something is active. When the service's start callback reports missing permission, a
 * shared permission dialog is shown. The list reloads through viewModel.loadScriptList on resume,
 * on every running-state change and after a delete.
 */
package com.dalmeren.auto.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.auto.ClickerBootstrap
import app.ui.dialog.AutoDialogs
import auto.config.AutoConfigManager
import auto.script.AutoScriptManager
import auto.script.Script
import com.blankj.utilcode.util.StringUtils
import com.dalmeren.auto.core.AutoClickerService
import com.dalmeren.auto.databinding.AutoFragmentScriptBinding
import com.dalmeren.auto.ui.adapter.AutoScriptListAdapter
import com.dalmeren.auto.ui.dialog.AutoRequestPermissionDialog
import com.dalmeren.auto.ui.mode.AutoScriptViewModel
import com.ld.common.R
import com.ld.common.arch.base.android.ViewBindingFragment
import com.ld.common.ui.widget.TransparentDecoration
import com.ld.smile.util.LDLog

class AutoScriptFragment :
    ViewBindingFragment<AutoScriptViewModel, AutoFragmentScriptBinding>(
        AutoFragmentScriptBinding::inflate
    ) {

    /**
     * Built on the first permission denial and then reused. The lambda passed when it is built
     * stays with it, so whichever of createScript or showPermissionDialog creates it first decides
     * what the dialog's action does.
     */
    private var permissionDialog: AutoRequestPermissionDialog? = null


    /**
     * The adapter gets the delete and start handlers as method references.
     */
    private val adapter = AutoScriptListAdapter(this::deleteScript, this::handleStartOrStop)

    private fun deleteScript(script: Script) {
        // The script the service currently holds is never removed; a tip is shown instead. Any
        // other script is removed by id, and the list is reloaded so its row disappears.
        val currentScript = AutoClickerService.currentScript
        if (currentScript != null && currentScript.id == script.id) {
            AutoDialogs.showAutoTips(AutoClickerService.serviceContext, StringUtils.getString(R.string.auto_clicker_self_close_tips))
        } else {
            AutoScriptManager.removeScript(script.id)
            viewModel.loadScriptList()
        }
    }

    /**
     * 开始指定的脚本
     */
    private fun handleStartOrStop(script: Script) {
        // While any script is active, starting is refused. The same-id and different-id cases both
        // show the normal-close tip.
        val currentScript = AutoClickerService.currentScript
        if (currentScript != null) {
            if (currentScript.id == script.id) {
                AutoDialogs.showAutoTips(AutoClickerService.serviceContext, StringUtils.getString(R.string.auto_clicker_normal_close_tips))
            } else {
                AutoDialogs.showAutoTips(AutoClickerService.serviceContext, StringUtils.getString(R.string.auto_clicker_normal_close_tips))
            }
        } else {
            // Only a denial is handled here. The message is ignored, and a granted start adds no
            // UI from this callback.
            AutoClickerService.startScript(script) { isGranted, message ->
                if (!isGranted) {
                    showPermissionDialog()
                }
            }
        }
    }

    /**
     * 创建脚本
     */
    fun createScript() {
        // Creation is refused while the service reports that it is running.
        if (AutoClickerService.isRunning()) {
            AutoDialogs.showAutoTips(AutoClickerService.serviceContext, StringUtils.getString(R.string.auto_clicker_create_close_tips))
        } else {
            // Starts in the auto mode stored in the config. On denial it logs msg and shows the
            // dialog, whose action calls createScript again, so isRunning is checked again before
            // the retry.
            AutoClickerService.startAuto(
                AutoConfigManager.config.autoMode
            ) { isGranted, msg ->
                if (!isGranted) {
                    LDLog.w(msg)
                    if (permissionDialog == null) {
                        permissionDialog = AutoRequestPermissionDialog(requireActivity()) {
                            createScript()
                        }
                    }
                    permissionDialog?.show()
                }
            }
        }
    }

    /**
     * Reuses the same dialog; if this call builds it, its action is empty.
     */
    private fun showPermissionDialog() {
        if (permissionDialog == null) {
            permissionDialog = AutoRequestPermissionDialog(requireActivity()) {
            }
        }
        permissionDialog?.show()
    }


    override fun initListener() {
        super.initListener()
        // Bound to the fragment lifecycle. This and viewModel.scripts both
        // replace the adapter items, so the latest emission wins.
        AutoScriptManager.scriptsLiveData.observe(this) {
            adapter.replaceItems(it)
        }
        // Any change in running state reloads the list so each row's state matches the service.
        AutoClickerService.runningLiveData.observe(this) {
            // 刷新界面的状态显示
            viewModel.loadScriptList()
        }
        viewModel.scripts.observe(this) {
            // 更新待使用的列表
            adapter.replaceItems(it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addItemDecoration(
            TransparentDecoration(
                ClickerBootstrap.spacing(12),
                0,
            )
        )
        binding.recyclerView.adapter = adapter

        binding.btnCreate.setOnClickListener { createScript() }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume so that scripts changed while the fragment was hidden appear.
        viewModel.loadScriptList()
    }
}
