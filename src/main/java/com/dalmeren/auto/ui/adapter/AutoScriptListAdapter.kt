/*
 * Lists saved scripts with their name, click mode and a start or stop button. For each row,
 * bindItem reads the running script from AutoClickerService and shows the stop icon only when its
 * id equals the row's id. Taps go to the two constructor callbacks, so starting, stopping and
 * deleting happen in the caller. The caller must rebind the list after the running script changes
 * for the icons to follow.
 */
package com.dalmeren.auto.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.util.StringUtils
import com.dalmeren.auto.core.AutoClickerService
import com.dalmeren.auto.core.AutoMode
import com.dalmeren.auto.databinding.AutoScriptListItemBinding
import com.ld.common.R
import com.ld.common.ui.adapter.BaseVbRecyclerAdapter
import app.ui.DeletePopup
import auto.script.Script

/**
 * deleteScript runs when the user picks delete in the row's popup; onStartScript receives the
 * row's script for a start tap and a stop tap alike.
 */
class AutoScriptListAdapter(
    private val deleteScript: (Script) -> Unit,
    private val onStartScript: (Script) -> Unit
) : BaseVbRecyclerAdapter<Script, AutoScriptListItemBinding>() {

    override fun createBinding(
        parent: ViewGroup,
        viewType: Int
    ): AutoScriptListItemBinding = AutoScriptListItemBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )

    override fun bindItem(
        binding: AutoScriptListItemBinding,
        data: Script,
        position: Int
    ) {
        // Read once per bind, so the icon is only as fresh as the last time this row was bound.
        val currentScript: Script? = AutoClickerService.currentScript
        binding.tvScriptName.text = data.name
        when (data.autoMode) {
            AutoMode.SINGLE -> {
                binding.tvScriptMode.text = StringUtils.getString(R.string.auto_mode_single_click)
                binding.tvScriptMode.setCompoundDrawablesWithIntrinsicBounds(
                    com.dalmeren.auto.R.drawable.auto_ic_script_single, 0, 0, 0
                )
            }

            AutoMode.MULTI -> {
                binding.tvScriptMode.text = StringUtils.getString(R.string.auto_mode_multi_click)
                binding.tvScriptMode.setCompoundDrawablesWithIntrinsicBounds(
                    com.dalmeren.auto.R.drawable.auto_ic_script_multi, 0, 0, 0
                )
            }

            AutoMode.ADVANCED -> {
                binding.tvScriptMode.text = StringUtils.getString(R.string.auto_mode_advanced)
                binding.tvScriptMode.setCompoundDrawablesWithIntrinsicBounds(
                    com.dalmeren.auto.R.drawable.auto_ic_script_advanced, 0, 0, 0
                )
            }
        }
        if (currentScript != null && currentScript.id == data.id) {
            binding.ivStartStop.setImageResource(com.dalmeren.auto.R.drawable.auto_ic_script_stop)
        } else {
            binding.ivStartStop.setImageResource(com.dalmeren.auto.R.drawable.auto_ic_script_start)
        }

        // The callback gets the script, not a start or stop choice; the caller decides which one
        // applies.
        binding.ivStartStop.setOnClickListener {
            onStartScript(data)
        }

        binding.btnMore.setOnClickListener {
            DeletePopup(binding.btnMore.context, { deleteScript(data) }).showAsDropDown(binding.btnMore)
        }
    }
}
