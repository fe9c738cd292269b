/*
 * Confirms a password change, then either sends the user on to add a game account or, when started
 * with type 3, relabels the button to confirm and just closes.
 */
package com.ld.mine.activity

import android.os.Bundle
import com.ld.common.R
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.mine.databinding.ActivityChangePwdSuccessBinding
import com.ld.mine.viewmodel.ChangePwdViewModel

class ChangePwdSuccessActivity :
    ViewBindingActivity<ChangePwdViewModel, ActivityChangePwdSuccessBinding>(ActivityChangePwdSuccessBinding::inflate) {
    override fun initView(savedInstanceState: Bundle?) {

        binding.backImage.setOnClickListener {
            finish()
        }
        // A missing extra gives 0 and a null intent gives null; both are treated as not 3.
        val type = intent?.getIntExtra("type",0)
        if (type == 3){
            binding.button.text = getString(R.string.common_confirm)
        }
        binding.button.setOnClickListener {
            // Only types other than 3 open the add-game-account screen; finish runs in both cases.
            if (type != 3){
                ActivityARouterHelper.launcherAddGameAccount()
            }
            finish()
        }
    }
}
