/*
 * Shows the message list loaded by the view model, switching between the list and an empty
 * placeholder. initView requests the load. initViewObservable wires the back button and reacts to
 * each list the LiveData emits, filling the shared adapter and saving the list size in settings.
 */
package com.ld.home.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.home.adapter.OfficialAdapter
import com.ld.home.databinding.ActivityMessageBinding
import com.ld.home.viewmodel.MessageViewModel
import me.kang.engine.hide
import me.kang.engine.show
import constants.SpKeys
import settings.AppSettings as SpUtils
import statusbar.StatusBarHelper

@Route(path = "/module_message/message")
class MessageActivity : ViewBindingActivity<MessageViewModel, ActivityMessageBinding>(
    ActivityMessageBinding::inflate
) {
    /**
     * A single adapter is kept for the activity, so each non-empty emission replaces the earlier
     * items through setList.
     */
    private var adapter = OfficialAdapter()

    override fun isTitleBarShown(): Boolean = false

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setup(this, mBinding.clTopBar)
        mViewModel.loadMsgList()
    }

    override fun initViewObservable() {
        mBinding.ivBack.setOnClickListener { finish() }
        mViewModel.msgLiveData.observe(this) {
            if (it.isNullOrEmpty()) {
                // No messages: show the empty placeholder instead of the list
                mBinding.recyclerView.hide()
                mBinding.ivEmptyView.show()
            } else {
                // The layout manager and adapter are attached only when there is data, so an empty
                // result never attaches them.
                mBinding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                mBinding.recyclerView.adapter = adapter
                adapter.setList(it)
                // Saves the size of the list just shown: 3 messages stores 3 under MSG_COUNT, and
                // empty results leave the stored value unchanged.
                SpUtils.getInstance().put(SpKeys.MSG_COUNT, it.size)
            }
        }
    }
}
