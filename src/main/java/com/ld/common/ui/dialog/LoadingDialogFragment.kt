/*
 * Shows a fragment-based loading dialog that plays a frame animation from its image view. A
 * companion field keeps at most one tracked instance: showLoading dismisses the previous one
 * before showing a new one, and dismissLoading clears it. The animation starts once the base class
 * hands over the views and stops when the view is destroyed.
 */
package com.ld.common.ui.dialog

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.common.databinding.DialogFragmentLoadingBinding

class LoadingDialogFragment : BaseDialogFragment() {
    var binding: DialogFragmentLoadingBinding? = null

    companion object {
        // Single shared loading instance
        var instance: LoadingDialogFragment? = null
        fun showLoading(fragmentManager: FragmentManager) {
            dismissLoading()
            instance = LoadingDialogFragment()
            instance?.show(fragmentManager)
        }

        fun dismissLoading() {
            instance?.safeDismiss()
            instance = null
        }
    }

    private var animationDrawable: AnimationDrawable? = null

    fun startAnimation() {
        // isRunning is null when no drawable is set, so comparing to false skips both the null
        // case and the already-running case.
        val animate = animationDrawable?.isRunning
        if (animate == false) {
            animationDrawable?.start()
        }
    }

    fun stopAnimation() {
        val animate = animationDrawable?.isRunning
        if (animate == true) {
            animationDrawable?.stop()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogFragmentLoadingBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun initDialogViews(view: View?) {
        // The ivLoading image must hold an AnimationDrawable here.
        animationDrawable = binding?.ivLoading?.drawable as AnimationDrawable
        startAnimation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        stopAnimation()
    }
}
