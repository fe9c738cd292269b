/*
 * Shows the user's game accounts in a list and lets them add or manage one. The view model's
 * accounts LiveData feeds a single AccountAdapter built in setupRecyclerView, and loadAccounts
 * runs on initData and again whenever EVENT_REFRESH_GAME_ACCOUNT_LIST is posted. An empty list
 * shows a layout with its own add button, a footer offers adding otherwise, and tapping a row
 * opens AccountManagerDialog for that account. The Discord and privacy buttons open web pages with
 * URLs from AppConfig and UrlConfig.
 */
package com.ld.mine.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import appconfig.AppConfig
import service.ServiceLocator
import config.UrlConfig
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.bean.GameAccountBean
import com.ld.mine.R
import com.ld.mine.databinding.ActivityGameAccountListBinding
import com.ld.mine.view.AccountManagerDialog
import com.ld.mine.view.adapter.AccountAdapter
import com.ld.mine.viewmodel.GameAccountListViewModel
import com.ruffian.library.widget.RTextView
import listener.ItemClickListener

class GameAccountListActivity :
    ViewBindingActivity<GameAccountListViewModel, ActivityGameAccountListBinding>(ActivityGameAccountListBinding::inflate) {

    /**
     * Set once by setupRecyclerView; while it is still null, list updates are dropped.
     */
    private var adapter: AccountAdapter? = null

    override fun initListener() {
        // Copies into a mutable list for onAccountListChanged; a null emission passes through as
        // null.
        viewModel.accounts.observe(this) { accounts -> onAccountListChanged(accounts?.toMutableList()) }
    }

    override fun initData() {
        viewModel.loadAccounts(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.backImage.setOnClickListener(::onBackClick)
        setupRecyclerView()
        binding.discordButton.setOnClickListener(::onDiscordClick)
        binding.privacyPolicyButton.setOnClickListener(::onPrivacyClick)
    }

    override fun releaseResources() {
        super.releaseResources()
        // Observes with this activity as lifecycle owner, and any posted value triggers a full
        // reload.
        LiveEventBus.get<Int>("EVENT_REFRESH_GAME_ACCOUNT_LIST").observe(
            this
        ) { refresh -> onRefreshEvent(refresh) }
    }

    private fun onRefreshEvent(refresh: Int?) {
        viewModel.loadAccounts(this)
    }

    private fun onAccountListChanged(accounts: MutableList<GameAccountBean>?) {
        adapter?.let {
            // Replaces the adapter's whole data set and then redraws every row, since no per-item
            // diff is computed.
            it.setNewInstance(accounts)
            it.notifyDataSetChanged()
        }
    }

    private fun setupRecyclerView() {
        binding.accountRecyclerView.layoutManager = LinearLayoutManager(this)
        // Starts with no data until the first accounts emission fills it.
        val accountAdapter = AccountAdapter(null)
        // Inflated without a parent because the adapter attaches it; the add button is looked up
        // with a safe call, so a layout without it simply has no click action.
        LayoutInflater.from(this).inflate(R.layout.empty_account_list, null).also {
            it.findViewById<RTextView>(R.id.add_account)
                ?.setOnClickListener(::onEmptyAddClick)
            accountAdapter.setEmptyView(it)
        }
        LayoutInflater.from(this).inflate(R.layout.footer_account_list, null).also {
            it.setOnClickListener(::onFooterAddClick)
            accountAdapter.setFooterView(it)
        }
        binding.accountRecyclerView.adapter = accountAdapter
        accountAdapter.setOnItemClickListener(object : ItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Ignores positions past the data rows, such as the footer, so only real accounts
                // are cast and shown in the dialog.
                if (position < adapter.data.size) {
                    val account = adapter.data[position] as GameAccountBean
                    showAccountManagerDialog(account)
                }
            }
        })
        this.adapter = accountAdapter
    }

    private fun onEmptyAddClick(view: View) {
        ActivityARouterHelper.launcherAddGameAccount()
    }

    private fun onFooterAddClick(view: View) {
        ActivityARouterHelper.launcherAddGameAccount()
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onDiscordClick(view: View) {
        // Looks up the AppConfig service on each click instead of keeping a reference.
        val discordUrl = ServiceLocator.getService(AppConfig::class.java).getDiscordUrl()
        ActivityARouterHelper.launchWebV2("Discord", discordUrl)
    }

    private fun onPrivacyClick(view: View) {
        ActivityARouterHelper.launchWebV2(
            getString(com.ld.common.R.string.privacy_policy_title),
            UrlConfig.getPrivacyPolicyUrl()
        )
    }

    private fun showAccountManagerDialog(account: GameAccountBean) {
        AccountManagerDialog.newInstance(account).show(supportFragmentManager)
    }
}
