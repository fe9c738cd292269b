/*
 * Shows a non-cancellable, centered notice that the user lacks coins. It shows a message from the
 * caller and a price read from CoinService. The factory puts the message into the fragment
 * arguments and shows the dialog, and initView later reads it back and wires the buttons. The earn
 * button opens the main screen with "REWARD" and dismisses, while the close and cancel buttons
 * both just dismiss.
 */
package com.ld.common.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.databinding.DialogCoinNotEnoughBinding
import service.CoinService
import service.ServiceManager

class CoinNotEnoughDialog : BaseDialogFragment() {

    var binding: DialogCoinNotEnoughBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogCoinNotEnoughBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun isTouchOutsideCancelable() = false
    override fun gravity() = Gravity.CENTER

    override fun initView(view: View?) {
        // Reads the "content" key written by show(); with no arguments the text is set to null and
        // shows empty.
        binding?.tvContent?.text = arguments?.getString("content")
        binding?.tvPrice?.text =
            ServiceManager.getService(CoinService::class.java).getPrice().toString()

        binding?.tvMakeCoin?.setOnClickListener {
            ActivityARouterHelper.launcherMain("REWARD")
            dismissDialog()
        }
        // Closing behaves like pressing cancel
        binding?.ivClose?.setOnClickListener {
            // The forwarding happens at click time, so the cancel listener set below is already in
            // place.
            binding?.tvCancel?.performClick()
        }
        binding?.tvCancel?.setOnClickListener {
            dismissDialog()
        }
    }


    companion object CoinNotEnoughDialogFactory {
        fun show(fm: FragmentManager, content: String): CoinNotEnoughDialog {
            return CoinNotEnoughDialog().apply {
                arguments = Bundle().apply {
                    putString("content", content)
                }
                showDialog(fm)
            }
        }
    }
}
