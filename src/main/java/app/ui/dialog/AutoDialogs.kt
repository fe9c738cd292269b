/*
 * Gathers the entry points that open the auto-clicker dialogs, each call building a new dialog and
 * showing it at once. Most functions only forward their arguments to a dialog class. The tips
 * dialog closes the clicker when confirmed. The preview-mode sheet keeps a pending choice locally
 * and hands it to the caller only when the user confirms.
 */
package app.ui.dialog

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.auto.resolveIntDimension
import auto.script.ClickPoint
import auto.script.Script
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.dalmeren.auto.core.AutoClickerService
import com.dalmeren.auto.core.AutoMode
import com.dalmeren.auto.core.ExecuteMode
import com.dalmeren.auto.core.TimeUnit
import com.dalmeren.auto.databinding.AutoDialogSetPreviewModeBinding
import com.dalmeren.auto.ui.dialog.AutoTipsDialog
import com.dalmeren.auto.ui.dialog.ClickerSampleDialog
import com.dalmeren.auto.ui.dialog.EditScriptNameDialog
import com.dalmeren.auto.ui.dialog.GlobalRepeatModeDialog
import com.dalmeren.auto.ui.dialog.PointSetDialog
import com.dalmeren.auto.ui.dialog.ScriptTotalSetDialog
import com.dalmeren.auto.ui.dialog.TimeIntervalDialog
import com.ld.common.R

/**
 * Holds no state of its own, so calls do not affect each other.
 */
object AutoDialogs {

    fun showClickerSample(
        context: FragmentActivity,
        mode: AutoMode
    ) {
        // Shown through the activity's fragment manager, tagged with the dialog class's simple
        // name.
        ClickerSampleDialog(mode).show(
            context.supportFragmentManager,
            ClickerSampleDialog::class.java.simpleName
        )
    }

    /**
     * onDismiss defaults to doing nothing and is attached as the dismiss listener, so it runs
     * whenever the dialog is dismissed.
     */
    fun showAutoTips(context: Context, tips: String, onDismiss: () -> Unit = {}) {
        val dialog = AutoTipsDialog(context)
            .setTitleText(R.string.common_tips)
            .setMessage(tips)
            .setCancelText(R.string.auto_setup_cancel)
            .setSureText(R.string.auto_setup_confirm)
            .setWidth(resolveIntDimension(375))
            .setSureListener {
                // Confirming shuts the clicker down through the service, passing true.
                AutoClickerService.closeClicker(true)
            }
        // Attached to the dialog returned by the builder chain, before it is shown.
        dialog.setOnDismissListener { onDismiss() }
        dialog.show()
    }

    fun showEditScriptName(context: Context, script: Script) {
        EditScriptNameDialog(context, script).show()
    }

    fun showPointSet(context: Context, script: Script, point: ClickPoint) {
        PointSetDialog(context, script, point).show()
    }

    fun showGlobalRepeatMode(
        context: Context,
        globalRepeatCount: Long,
        repeatMode: ExecuteMode,
        onSelect: (Long, ExecuteMode) -> Unit
    ) {
        // onSelect receives the repeat count and the execute mode chosen in the dialog.
        GlobalRepeatModeDialog(context, globalRepeatCount, repeatMode, onSelect).show()
    }

    fun showScriptTotalSet(context: Context, script: Script) {
        ScriptTotalSetDialog(context, script).show()
    }

    fun showTimeInterval(
        context: Context, title: String,
        intervalDuration: Long, unit: TimeUnit, limit0: Boolean,
        onSelect: (Long, TimeUnit) -> Unit
    ) {
        // limit0 is passed through unchanged to the dialog.
        TimeIntervalDialog(
            context,
            title,
            intervalDuration,
            unit,
            limit0,
            onSelect
        ).show()
    }

    fun showPreviewModeDialog(context: Context, mode: AutoMode, onSelect: (AutoMode) -> Unit) {
        val materialDialog = MaterialDialog(context, BottomSheet(LayoutMode.WRAP_CONTENT)).apply {
            customView(com.dalmeren.auto.R.layout.auto_dialog_set_preview_mode, noVerticalPadding = true)
        }
        // Binds to the view inflated by customView above, so it must come after that call.
        val viewBinding = AutoDialogSetPreviewModeBinding.bind(materialDialog.getCustomView())
        // Holds the pending choice, so cancel or any other dismissal leaves the caller's mode
        // untouched.
        var newMode = mode

        // Each item handler sets the pending mode and selects only its own check, keeping a single
        // option marked.
        viewBinding.singleItem.setOnClickListener {
            newMode = AutoMode.SINGLE
            viewBinding.singleCheck.setSelected(true)
            viewBinding.multiCheck.setSelected(false)
            viewBinding.advancedCheck.setSelected(false)
        }
        viewBinding.multiItem.setOnClickListener {
            newMode = AutoMode.MULTI
            viewBinding.singleCheck.setSelected(false)
            viewBinding.multiCheck.setSelected(true)
            viewBinding.advancedCheck.setSelected(false)
        }
        viewBinding.advancedItem.setOnClickListener {
            newMode = AutoMode.ADVANCED
            viewBinding.singleCheck.setSelected(false)
            viewBinding.multiCheck.setSelected(false)
            viewBinding.advancedCheck.setSelected(true)
        }
        // onSelect gets the pending mode before the sheet closes, for example MULTI if the user
        // tapped the multi item last.
        viewBinding.confirm.setOnClickListener {
            onSelect.invoke(newMode)
            materialDialog.dismiss()
        }
        // Cancel closes the sheet without calling onSelect.
        viewBinding.cancel.setOnClickListener { materialDialog.dismiss() }
        // Marks the starting option from the mode passed in; for example, ADVANCED marks only
        // advancedCheck.
        when (newMode) {
            AutoMode.SINGLE -> viewBinding.singleCheck.setSelected(true)
            AutoMode.MULTI -> viewBinding.multiCheck.setSelected(true)
            AutoMode.ADVANCED -> viewBinding.advancedCheck.setSelected(true)
        }
        // 去掉底部弹窗自带的背景色和圆角
        materialDialog.dialogBehavior.setBackgroundColor(materialDialog.view, 0, 0f)
        // Shown only after every listener and the initial selection are in place.
        materialDialog.show()
    }
}
