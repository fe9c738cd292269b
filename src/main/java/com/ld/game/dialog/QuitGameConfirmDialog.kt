/*
 * Asks the user to confirm quitting a game, showing the name, avatar and minutes passed as
 * arguments. showDialog keeps the two listeners in companion fields outside the Bundle and tags
 * each dialog with a rising generation number. The buttons call whatever the fields hold and then
 * dismiss, and onDismiss clears the fields only when its generation is the latest.
 */
package com.ld.game.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.image.GlideUtils
import com.ld.common.R
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.common.utils.LogUtils
import com.ld.game.databinding.DialogQuitGameConfirmBinding
import me.jessyan.autosize.internal.CancelAdapt

class QuitGameConfirmDialog : BaseDialogFragment(), CancelAdapt {

    var binding: DialogQuitGameConfirmBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogQuitGameConfirmBinding.inflate(inflater, container, false)
        val minutes = arguments?.getInt("minutes")
        val avatar = arguments?.getString("avatar")
        val gameName = arguments?.getString("gameName")
        val coin = arguments?.getInt("coin")
        binding?.f?.text = gameName
        binding?.d?.text = String.format(getString(R.string.game_page_quit_game), minutes)
        GlideUtils.loadUrl(context, avatar, binding?.b)
        // Listeners are read at click time, so they are the ones stored by the most recent
        // showDialog call.
        binding?.e?.setOnClickListener {
            onConfirmCallback?.invoke()
            safeDismiss()
        }
        binding?.c?.setOnClickListener {
            onCancelCallback?.invoke()
            safeDismiss()
        }
        return binding?.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Both callbacks are cleared when the most recently shown dialog is dismissed, including by
        // an outside tap, which invokes neither of them.
        if (arguments?.getInt("generation") == generation) {
            onCancelCallback = null
            onConfirmCallback = null
        }
    }

    override fun isOutsideTouchCancelable(): Boolean {
        return true
    }

    override fun initDialogViews(view: View?) {
        LogUtils.info("QuitGameConfirmDialog", "initViews")
    }

    override fun getWindowWidth(): Int {
        // Falls back to 0 when the fragment has no activity.
        return activity?.resources?.getDimensionPixelSize(com.ld.base.mui.R.dimen.dp_295) ?: 0
    }

    companion object {
        private var onConfirmCallback: (() -> Unit)? = null
        private var onCancelCallback: (() -> Unit)? = null
        /**
         * Shared by all instances and never reset.
         */
        private var generation = 0

        fun showDialog(
            fm: FragmentManager,
            avatar: String,
            gameName: String,
            minutes: Int,
            coin: Int,
            cancelListener: (() -> Unit)? = null,
            confirmListener: (() -> Unit)? = null
        ): QuitGameConfirmDialog {
            val dialog = QuitGameConfirmDialog()
            val args = Bundle().apply {
                putString("avatar", avatar)
                putString("gameName", gameName)
                putInt("minutes", minutes)
                putInt("coin", coin)
                // Pre-increment, so the first dialog gets 1 and this value matches the companion
                // field until another dialog is shown.
                putInt("generation", ++generation)
            }
            // Listeners are stored before show so they are in place before any click.
            onCancelCallback = cancelListener
            onConfirmCallback = confirmListener
            dialog.arguments = args
            dialog.show(fm)
            return dialog
        }
    }
}
