/*
 * A bottom-sheet dialog that hosts AutoSetupFragment.newInstance(0) in R.id.container and closes
 * through btnClose. Its peek height is a fixed 550 dp converted to pixels. Its max height returns
 * dialogWidth, which is also 550 dp.
 */
package com.dalmeren.auto.ui

import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.FragmentUtils
import com.dalmeren.auto.R
import com.dalmeren.auto.databinding.AutoDialogAutoSetupBinding
import com.ld.common.arch.base.android.BaseBottomSheetDialogFragment

class AutoSetupDialogFragment : BaseBottomSheetDialogFragment<AutoDialogAutoSetupBinding>() {

    companion object {
        /**
         * Each call creates a fresh instance and shows it through safeShow.
         */
        fun show(
            fragmentManager: FragmentManager
        ) {
            val dialog = AutoSetupDialogFragment()
            dialog.safeShow(fragmentManager)
        }
    }

    private val dialogHeight = com.ld.common.ext.dpToPxInt(550)

    override fun getMaxHeight(): Int {
        return dialogWidth
    }

    override fun getPeekHeight(): Int {
        return dialogHeight
    }

    private val dialogWidth = com.ld.common.ext.dpToPxInt(550)


    override fun initView() {
        super.initView()
        // The fragment is added to childFragmentManager, so its lifecycle follows this dialog.
        FragmentUtils.add(
            this@AutoSetupDialogFragment.childFragmentManager,
            AutoSetupFragment.newInstance(0),
            R.id.container
        )
        binding.btnClose.setOnClickListener {
            this@AutoSetupDialogFragment.safeDismiss()
        }
    }
}
