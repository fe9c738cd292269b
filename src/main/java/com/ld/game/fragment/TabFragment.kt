/*
 * Shows one game list in a three-column grid, chosen by an integer id. The id is kept in a field
 * so that the refresh handler, loadData and loadList all request the same list, passing it to the
 * view model as a string. Results arrive through the observed games data, which replaces the
 * adapter contents. Items open the game detail page, and a footer links to the suggestion screen.
 */
package com.ld.game.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.ld.common.arch.base.android.ViewBindingFragment
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.game.bean.GameListBean
import com.ld.game.R
import com.ld.game.databinding.FragmentTabBinding
import com.ld.game.view.adapter.GameListAdapter
import com.ld.game.viewmodel.GameListViewModel
import me.kang.engine.hide

class TabFragment : ViewBindingFragment<GameListViewModel, FragmentTabBinding>(
    FragmentTabBinding::inflate
) {
    private var listId: Int? = null
    private var gameListAdapter: GameListAdapter? = null

    override fun initView(savedInstanceState: Bundle?) {
        // With no arguments the id stays null, so neither refresh nor loadData requests anything.
        // With arguments but no "id" key, getInt yields 0.
        listId = arguments?.getInt("id")
        binding.refreshLayout.k0 {
            listId?.run {
                viewModel.getGameList("$this")
            }
        }.j()
        setupRecyclerView()
    }

    override fun observeViewModel() {
        viewModel.games.observe(this) {
            // If the adapter has not been created yet, the incoming list is dropped.
            if (gameListAdapter != null) {
                gameListAdapter!!.setNewData(it)
            }
            binding.refreshLayout.d()
        }
    }

    private fun setupRecyclerView() {
        binding.contentList.layoutManager = GridLayoutManager(activity, 3)
        // The adapter starts with null data, so the empty layout shows until a list arrives.
        gameListAdapter = GameListAdapter(null)
        gameListAdapter!!.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as GameListBean
            ActivityARouterHelper.launcherGameDetails(item.id)
        }
        binding.contentList.adapter = gameListAdapter
        gameListAdapter!!.setEmptyView(R.layout.empty_list)
        val view = LayoutInflater.from(context)
            .inflate(R.layout.bottom_game_list, null, false)
        view.findViewById<TextView>(R.id.tell_me).setOnClickListener {
            ActivityARouterHelper.launcherGameCollectSuggestion()
        }
        val llAllGameB = view.findViewById<View>(R.id.llAllGame)
        // Hiding this part leaves only the suggestion link visible in the footer.
        llAllGameB.hide()
        gameListAdapter!!.addFooterView(view)
    }

    fun loadList(id: Int) {
        // Before the view exists the call is ignored entirely and the id is not stored, so a later
        // loadData still uses the previous id.
        if (isViewInitialized()) {
            listId = id
            viewModel.getGameList("$id")
        }
    }

    override fun loadData() {
        listId?.run {
            loadList(this)
        }
    }
}
