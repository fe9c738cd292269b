/*
 * Shows a reward dialog with a plus-prefixed number and one button that only dismisses it; show()
 * passes the number through the fragment arguments, and setupViews fills the binding created in
 * onCreateView.
 */
package com.ld.common.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.common.databinding.DialogDiamondsRewardBinding

class DiamondsRewardDialog : BaseDialogFragment() {
    var mBinding: DialogDiamondsRewardBinding? = null

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            number: String
        ) {
            val dialog = DiamondsRewardDialog()
            val bundle = Bundle()
            bundle.putString("number", number)
            dialog.arguments = bundle
            dialog.show(fragmentManager)
        }
    }

    private fun onConfirmClick(view: View) {
        this.dismissDialog()
    }

    override fun setupViews(view: View?) {
        val number = arguments?.getString("number")

        // A string template prints null as text, so a missing number shows "+null", while "50"
        // shows "+50".
        this.mBinding?.tvNumber?.text = "+$number"

        // The click only dismisses; nothing reports the confirmation back to the caller.
        this.mBinding?.tvPositive?.setOnClickListener { view -> onConfirmClick(view) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.mBinding = DialogDiamondsRewardBinding.inflate(inflater, container, false)
        return mBinding?.root
    }
}
