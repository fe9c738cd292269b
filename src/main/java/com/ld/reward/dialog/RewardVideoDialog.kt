/*
 * Shows a reward summary with two rows of title, avatar and coin text, a close icon and a "view
 * more" entry. show puts the six strings into the arguments Bundle and keeps the view-more
 * callback in the companion object. bindViews reads the strings back into the binding that
 * onCreateView inflated.
 */
package com.ld.reward.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.reward.databinding.DialogRewardVideoBinding
import image.ImageLoader

class RewardVideoDialog : BaseDialogFragment() {
    private var mBinding: DialogRewardVideoBinding? = null

    companion object {
        /**
         * Shared by every instance of the dialog. Each call to show replaces it, so a dialog still
         * open would run the newest callback.
         */
        private var viewMoreAction: (() -> Unit)? = null
        fun show(
            fragmentManager: FragmentManager,
            title1: String,
            avatar1: String,
            title2: String,
            avatar2: String,
            coin1: String,
            coin2: String,
            viewMore: () -> Unit
        ) {
            RewardVideoDialog().apply {
                arguments = Bundle().apply {
                    putString("title1", title1)
                    putString("avatar1", avatar1)
                    putString("title2", title2)
                    putString("avatar2", avatar2)
                    putString("coin1", coin1)
                    putString("coin2", coin2)
                }
                // This assigns the companion's property, since the class has no instance field of
                // that name.
                viewMoreAction = viewMore
            }.showDialog(fragmentManager)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        mBinding = DialogRewardVideoBinding.inflate(inflater, container, false)
        return mBinding?.root
    }

    override fun bindViews(view: View?) {
        val title1 = arguments?.getString("title1")
        val title2 = arguments?.getString("title2")
        val avatar1 = arguments?.getString("avatar1")
        val avatar2 = arguments?.getString("avatar2")
        val coin1 = arguments?.getString("coin1")
        val coin2 = arguments?.getString("coin2")
        // Only hidden here, never shown again. A blank or missing second title hides the divider,
        // yet tvTitle2 is still given that text below.
        if (title2.isNullOrBlank()) {
            mBinding?.viewDivider?.isVisible = false
        }
        mBinding?.tvTitle1?.text = title1
        mBinding?.tvTitle2?.text = title2
        ImageLoader.load(activity, avatar1, mBinding?.ivAvatar1)
        ImageLoader.load(activity, avatar2, mBinding?.ivAvatar2)
        mBinding?.tvCoin1?.text = coin1 + ""
        mBinding?.tvCoin2?.text = coin2 + ""

        mBinding?.ivClose?.setOnClickListener { dismissDialog() }
        // Runs the callback first, then dismissDialog. The close icon above only dismisses.
        mBinding?.llViewMore?.setOnClickListener {
            viewMoreAction?.invoke()
            dismissDialog()
        }
    }
}
