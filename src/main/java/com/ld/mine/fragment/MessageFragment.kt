/*
 * Shows the user's messages as a paged list, driven by events that MineViewModel emits on
 * eventFlow. Load-more callbacks raise page and request the next page. The collector then appends,
 * replaces or ends paging, depending on whether the adapter's load-more module is still loading.
 * Tapping an item opens its detail dialog and reports it, and the later result clears that row's
 * unread flag; a successful mark-all result clears every loaded item.
 */
package com.ld.mine.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.ld.common.R
import com.ld.common.arch.base.android.ViewBindingFragment
import com.ld.common.bean.MessageBean
import com.ld.common.ext.launchFlowFragment
import com.ld.common.ext.show
import com.ld.common.manager.RedDotManager
import com.ld.common.utils.SystemBarUtil
import com.ld.mine.adapter.MessageAdapter
import com.ld.mine.databinding.MineFragmentMessageBinding
import com.ld.mine.dialog.MessageDetailDialog
import com.ld.mine.viewmodel.MineEvent
import com.ld.mine.viewmodel.MineViewModel
import toast.showSuccessToast

class MessageFragment : ViewBindingFragment<MineViewModel, MineFragmentMessageBinding>(MineFragmentMessageBinding::inflate) {
    /**
     * Holds all loaded messages across pages; its loadMoreModule.isLoading flag is what separates
     * a load-more response from a first or retried load.
     */
    private val adapter = MessageAdapter()

    /**
     * One-based page number; raised before each load-more request and lowered again when that
     * request fails, so the next attempt asks for the same page.
     */
    private var page = 1

    /**
     * Also the last-page threshold: a response with fewer items than this ends paging.
     */
    private var pageSize = 20

    override fun initViewObservable() {
        launchFlowFragment {
            viewModel.eventFlow.collect { state ->
                when (state) {
                    is MineEvent.MessageListLoaded -> {
                        // A failure during load-more rolls back the page increment and stops
                        // paging; any other failure shows the error state on binding.f.
                        if (!state.success) {
                            if (adapter.loadMoreModule.isLoading) {
                                page--
                                adapter.loadMoreModule.loadMoreEnd()
                            } else {
                                binding.f.showError()
                            }
                            return@collect
                        }
                        val list = state.list
                        // Null or empty data ends paging if a load-more was running, otherwise
                        // shows the empty state.
                        if (list.isNullOrEmpty()) {
                            if (adapter.loadMoreModule.isLoading) {
                                adapter.loadMoreModule.loadMoreEnd()
                            } else {
                                binding.f.showEmpty()
                            }
                            return@collect
                        }

                        binding.f.showContent()
                        // Load-more results are appended; any other result replaces the whole
                        // list.
                        if (adapter.loadMoreModule.isLoading) {
                            adapter.addData(list)
                        } else {
                            binding.e.show()
                            adapter.setList(list)
                        }

                        // With pageSize 20, a page of 13 items ends paging, while exactly 20 keeps
                        // load-more enabled, and the next request may then come back empty.
                        if (list.size < pageSize) {
                            adapter.loadMoreModule.loadMoreEnd()
                        } else {
                            adapter.loadMoreModule.loadMoreComplete()
                        }
                    }

                    is MineEvent.ReportMessageResult -> {
                        // Relies on position still pointing at the item that was clicked; the row
                        // is updated in place rather than reloaded.
                        adapter.getItem(state.position).unread = false
                        adapter.notifyItemChanged(state.position)

                        RedDotManager.checkMsgRedDot()
                    }

                    is MineEvent.OneClickReadResult -> {
                        if (state.success) {
                            // Only items already loaded are cleared locally.
                            adapter.data.forEach {
                                it.unread = false
                            }
                            adapter.notifyDataSetChanged()
                            showSuccessToast(getString(R.string.mine_all_message_read))
                            RedDotManager.checkMsgRedDot()
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    override fun initData() {
        binding.f.showLoading()
    }

    @SuppressLint("ClickableViewAccessibility", "NotifyDataSetChanged")
    override fun initView(savedInstanceState: Bundle?) {
        val lp = binding.b.layoutParams as ViewGroup.MarginLayoutParams
        lp.setMargins(0, SystemBarUtil.getStatusBarHeight(requireActivity()), 0, 0)

        binding.f.apply {
            setEmptyLayout(R.layout.state_page_empty)
            setErrorLayout(R.layout.state_page_error)
            setLoadingLayout(R.layout.state_page_loading)
            setRetryIds(R.id.tv_state_refresh)
            // Swaps the empty layout's icon for the no-message image; runCatching keeps a missing
            // or differently typed view from crashing.
            onEmpty {
                runCatching {
                    findViewById<ImageView>(R.id.iv_icon)?.setImageResource(R.drawable.common_ic_no_message)
                }
            }
            onRefresh {
                // Requests the current page value, which is 1 unless load-more has advanced it.
                viewModel.getMessageList(page = page, size = pageSize)
            }
        }

        binding.e.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@MessageFragment.adapter
            this@MessageFragment.adapter.setEmptyView(R.layout.state_page_empty)

            // The dialog opens at once while the report is sent; the click position goes with it
            // so the result can update that row.
            this@MessageFragment.adapter.setOnItemClickListener { quickAdapter, _, position ->
                val data = quickAdapter.getItem(position) as MessageBean
                MessageDetailDialog(requireContext(), data).show()
                viewModel.reportMessage(data.id, position)
            }
        }

        binding.c.setOnClickListener {
            requireActivity().finish()
        }

        // Increments before requesting; a failed response decrements it again in the collector.
        adapter.loadMoreModule.setOnLoadMoreListener {
            page++
            viewModel.getMessageList(page = page, size = pageSize)
        }

        binding.d.setOnClickListener {
            // Any loaded unread item sends the request. An empty list, or one with no unread item,
            // shows the toast without sending a request.
            if (adapter.data.any { it.unread == true }) {
                viewModel.oneClickRead()
            } else {
                showSuccessToast(getString(R.string.mine_all_message_read))
            }
        }
    }
}
