/*
 * Asks whether to leave a game, showing the game name, an avatar image and a play-time text built
 * from a minute count. show packs those values and a fresh generation number into the fragment
 * arguments, and keeps the two callbacks in companion fields shared by every instance. Each button
 * runs its callback and then dismisses the dialog. onDismiss clears the shared callbacks only if
 * this dialog's generation is still the latest one issued.
 */
package com.ld.playgame.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.ld.common.R
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.common.utils.AppLog
import com.ld.playgame.databinding.DialogQuitGameConfirmBinding
import image.ImageLoader
import me.jessyan.autosize.internal.CancelAdapt

class QuitGameConfirmDialog : BaseDialogFragment(), CancelAdapt {
    var binding: DialogQuitGameConfirmBinding? = null

    private fun onConfirmClick(view: View) {
        // The callback is invoked before dismissDialog because onDismiss may set the shared field
        // to null.
        confirmCallback?.invoke()
        dismissDialog()
    }

    private fun onCancelClick(view: View) {
        cancelCallback?.invoke()
        dismissDialog()
    }

    override fun initViews(view: View?) {
        AppLog.log("QuitGameConfirmDialog", "initViews")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogQuitGameConfirmBinding.inflate(inflater, container, false)
        // These values come from the bundle written by show, so a dialog created without show gets
        // null for each of them.
        val minutes = arguments?.getInt("minutes")
        val avatar = arguments?.getString("avatar")
        val gameName = arguments?.getString("gameName")
        val coin = arguments?.getInt("coin")
        binding?.tvTitle?.text = gameName
        binding?.tvContent?.let {
            it.text = String.format(
                getString(R.string.game_page_quit_game), minutes
            )
        }
        ImageLoader.load(context, avatar, binding?.ivImage)
        binding?.tvQuit?.setOnClickListener { onConfirmClick(it) }
        binding?.tvBack?.setOnClickListener { onCancelClick(it) }

        return binding?.root
    }

    override fun dialogWidth(): Int {
        // The width is in pixels and comes from a dimension resource. It falls back to 0 when the
        // fragment has no activity.
        return activity?.getResources()?.getDimensionPixelSize(com.ld.playgame.R.dimen.yun_dp_295) ?: 0;
    }

    override fun cancelable(): Boolean {
        return true
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clearing when the latest dialog is dismissed stops the static fields from keeping the caller's lambdas
        // alive after the dialog closes.
        if (arguments?.getInt("generation") == generation) {
            cancelCallback = null
            confirmCallback = null
        }
    }

    companion object {
        private var cancelCallback: (() -> Unit)? = null
        private var confirmCallback: (() -> Unit)? = null
        private var generation = 0

        fun show(
            fm: FragmentManager,
            avatar: String,
            gameName: String,
            minutes: Int,
            coin: Int,
            onCancel: (() -> Unit)? = null,
            onConfirm: (() -> Unit)? = null
        ): QuitGameConfirmDialog {
            val dialog = QuitGameConfirmDialog()
            val bundle = Bundle()
            bundle.putString("avatar", avatar)
            bundle.putString("gameName", gameName)
            bundle.putInt("minutes", minutes)
            bundle.putInt("coin", coin)
            // The pre-increment gives the first dialog 1. If a second show runs before the first
            // dialog closes, the second gets 2. Dismissing dialog 1 then compares 1 with 2 and
            // leaves the newer callbacks in place, while dismissing dialog 2 clears them.
            bundle.putInt("generation", ++generation)
            cancelCallback = onCancel
            confirmCallback = onConfirm
            dialog.arguments = bundle
            dialog.showDialog(fm)
            return dialog
        }
    }
}
