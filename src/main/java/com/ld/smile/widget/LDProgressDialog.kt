/*
 * Shows a themed loading dialog with an animated image and an optional message, with the theme,
 * layout and views looked up by name through LDUtil.getIdentifier. showLoading sets the message,
 * starts the frame animation and shows the dialog. dismissSafely and stopAnimation close the
 * dialog and halt the animation separately, so a caller needs both.
 */
package com.ld.smile.widget

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ld.smile.util.LDUtil

class LDProgressDialog(ctx: Context) :
    Dialog(ctx, LDUtil.getIdentifier(ctx, "style", "LD_LoadingDialogTheme")) {
    private val mMessage: TextView
    private val animationDrawable: AnimationDrawable?

    init {
        val view = LayoutInflater.from(ctx)
            .inflate(LDUtil.getIdentifier(ctx, "layout", "ld_dialog_loading"), null)
        // requireViewById throws if the inflated layout has no view with this id.
        mMessage = view.requireViewById(LDUtil.getIdentifier(ctx, "id", "ld_base_tv_msg"))
        // The cast requires the image's drawable to be an AnimationDrawable; anything else makes
        // construction throw.
        animationDrawable =
            (view.findViewById<View>(LDUtil.getIdentifier(ctx, "id", "ld_base_iv_loading")) as ImageView).drawable as AnimationDrawable
        setContentView(view)
    }

    private fun startAnimation() {
        if (animationDrawable != null && !animationDrawable.isRunning) {
            animationDrawable.start()
        }
    }

    fun showLoading(message: String?) {
        // A null message leaves the previous text as it was, and a blank or whitespace-only one
        // hides the text view.
        if (message != null) {
            val isBlank = message.isBlank()
            mMessage.visibility = if (isBlank) View.GONE else View.VISIBLE
            if (!isBlank) {
                mMessage.text = message
            }
        }
        startAnimation()
        super.show()
    }

    fun dismissSafely() {
        if (isShowing) {
            // Looks one level under the dialog's context wrapper and skips dismissing when that
            // base is an Activity that is finishing or destroyed.
            val activity = context as? ContextWrapper
            if (activity?.baseContext?.let {
                    it is Activity && (it.isFinishing || it.isDestroyed)
                } == true) {
                return
            }
            dismiss()
        }
    }

    fun stopAnimation() {
        if (animationDrawable != null && animationDrawable.isRunning) {
            animationDrawable.stop()
        }
    }
}
