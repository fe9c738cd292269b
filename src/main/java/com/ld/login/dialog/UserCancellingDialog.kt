/*
 * Shows a full-width dialog at the bottom of the screen with R.string.account_cancel_content
 * formatted with a cancelTime string. show keeps the giveUpCancel callback in a field and the time
 * in the arguments Bundle before showing. Clicking c runs the callback and then dismisses;
 * clicking d only dismisses. Touching outside does not close it.
 */
package com.ld.login.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.ld.common.R
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.login.databinding.DialogUserCancellingBinding

class UserCancellingDialog : BaseDialogFragment() {

    companion object {
        fun show(fragmentManager: FragmentManager, cancelTime:String,giveUpCancel: () -> Unit) {
            val dialog = UserCancellingDialog()
            // Held only in a field, not in the Bundle, so an instance the system recreates has no
            // callback and c then only dismisses.
            dialog.giveUpCancel = giveUpCancel
            val bundle = Bundle().apply {
                putString("cancelTime",cancelTime)
            }
            dialog.arguments = bundle
            dialog.show(fragmentManager)
        }
    }

    var binding:DialogUserCancellingBinding?=null
    private var giveUpCancel: (() -> Unit)?=null

    override fun isOutsideTouchCancelable(): Boolean = false

    override fun getWindowWidth(): Int {
        // -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT.
        return  -1
    }

    override fun gravity(): Int {
        return  Gravity.BOTTOM
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogUserCancellingBinding.inflate(inflater,container,false)
        return  binding?.root
    }

    override fun initDialogViews(contentView: View?) {
        binding?.c?.setOnClickListener {
            giveUpCancel?.invoke()
            safeDismiss()
        }
        binding?.d?.setOnClickListener {
            safeDismiss()
        }
        val cancelTime = arguments?.getString("cancelTime")
        binding?.b?.text = String.format(getString(R.string.account_cancel_content),cancelTime)
    }

}
