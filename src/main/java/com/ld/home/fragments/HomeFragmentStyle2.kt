/*
 * Shows a grid of game sub-tabs above a grid of games for the selected sub-tab, with the games
 * loaded by HomeGameViewModel. initData reads the "data" and "title" arguments, appends a "more"
 * entry, fills the three-column tab grid and requests the first tab's games. observeData then
 * shows the game grid, or an empty state, whenever gameBeanStore emits. Tapping a tab stores its
 * position, redraws the tab grid and requests that tab's games. Scrolling forwards to
 * HomeFragment's face view.
 */
package com.ld.home.fragments

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.arch.base.android.ViewBindingLazyFragment
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.game.bean.GameListBean
import com.ld.game.bean.GameTabsBean
import com.ld.common.ui.ObservableScrollView
import com.ld.common.utils.FragmentUtils
import com.ld.home.HomeFragment
import com.ld.home.R
import com.ld.home.databinding.FragmentHomeStyle2Binding
import com.ld.home.viewmodel.HomeGameViewModel
import com.ruffian.library.widget.RLinearLayout
import image.ImageLoader
import me.kang.engine.hide
import me.kang.engine.show

@SuppressLint("NotifyDataSetChanged")
class HomeFragmentStyle2 : ViewBindingLazyFragment<HomeGameViewModel, FragmentHomeStyle2Binding>(
  FragmentHomeStyle2Binding::inflate
) {
  /**
   * Resolved on first use by searching the activity's fragments, then cached; it is null if there
   * is no activity at that moment.
   */
  private val homeFragment: Fragment? by lazy {
    if (activity != null) activity?.supportFragmentManager?.fragments?.find { it is HomeFragment } else null
  }
  var data: ArrayList<GameTabsBean>? = null
  var title: GameTabsBean? = null
  private var gridAdapter: GridAdapter? = null
  /**
   * Position of the highlighted tab; it starts at 0 so the first tab is marked, matching the first
   * request made in initData.
   */
  private var currentSelectSecondaryIndex = 0
  override fun initView(savedInstanceState: Bundle?) {
  }

  override fun initData() {
    super.initData()
    // This local list, not the data field, is what feeds the grid and the first request.
    val data = FragmentUtils.getArgument(this, "data", ArrayList::class.java) as ArrayList<GameTabsBean>?
    title = FragmentUtils.getArgument(this, "title", GameTabsBean::class.java)
    // Trailing "more" entry that opens the game store
    data?.add(GameTabsBean(0, "", 0, 0, 0, isMore = true))
    gridAdapter = GridAdapter()
    mBinding.gridRecycler.layoutManager = GridLayoutManager(context, 3)
    mBinding.gridRecycler.adapter = gridAdapter
    gridAdapter?.setNewData(data)
    // With an empty argument list the first item is the appended "more" entry, so "0" is sent;
    // with a null list the id is null and "null" is sent.
    viewModel.getGameListStore(data?.firstOrNull()?.id.toString())
    mBinding.scrollView.setOnScrollStatusListener(object :
      ObservableScrollView.OnScrollStatusListener {
      override fun onScrollDown() {
        // Any exception from the HomeFragment face calls is swallowed here.
        kotlin.runCatching {
          if (homeFragment is HomeFragment) {
            val view = (homeFragment as HomeFragment).getFaceView()
            if (view?.visibility == View.VISIBLE) {
              (homeFragment as HomeFragment).hideFace(view)
            }
          }
        }
      }

      override fun onScrollUp() {
        kotlin.runCatching {
          if (homeFragment is HomeFragment) {
            val view = (homeFragment as HomeFragment).getFaceView()
            if (view?.visibility == View.VISIBLE) {
              (homeFragment as HomeFragment).showFace(view)
            }
          }
        }
      }
    })
  }

  override fun observeData() {
    super.observeData()
    // No observer is registered when gameBeanStore is null; the observer follows this fragment's
    // lifecycle.
    viewModel.gameBeanStore?.observe(this) {
      if (it.isNullOrEmpty()) {
        mBinding.ivNoData.show()
        mBinding.tvNoData.show()
        mBinding.rvGame.hide()
      } else {
        mBinding.ivNoData.hide()
        mBinding.tvNoData.hide()
        mBinding.rvGame.show()
        // Every emission builds a fresh adapter and four-column layout manager rather than reusing
        // the previous ones.
        val adapter = GameAdapter()
        mBinding.rvGame.layoutManager = GridLayoutManager(context, 4)
        mBinding.rvGame.adapter = adapter
        adapter.setNewData(it)
      }
    }
  }

  inner class GridAdapter :
    BaseQuickAdapter<GameTabsBean, BaseViewHolder>(R.layout.item_game_secondary) {

    override fun convert(holder: BaseViewHolder, item: GameTabsBean) {
      val tvGame = holder.getView<TextView>(R.id.tvGame)
      val llRoot = holder.getView<RLinearLayout>(R.id.llRoot)
      // The ivMore icon is visible only on the "more" entry, whose label comes from a string
      // resource.
      tvGame.text = if (item.isMore) {
        holder.setGone(R.id.ivMore, false)
        getString(com.ld.common.R.string.game_more)
      } else {
        holder.setGone(R.id.ivMore, true)
        item.name
      }
      // The highlight is chosen by comparing the holder's current adapter position with the stored
      // index.
      if (currentSelectSecondaryIndex == holder.bindingAdapterPosition) {
        llRoot.helper.setBackgroundColorNormal(Color.parseColor("#0F5131E8"))
        llRoot.helper.setBorderColorNormal(Color.parseColor("#5131E8"))
      } else {
        llRoot.helper.setBackgroundColorNormal(Color.WHITE)
        llRoot.helper.setBorderColorNormal(Color.WHITE)
      }
      llRoot.setOnClickListener {
        // The "more" entry opens the store for the parent title's id and leaves the selection
        // unchanged.
        if (item.isMore) {
          ActivityARouterHelper.launchGameStore(title?.id.toString())
          return@setOnClickListener
        }
        currentSelectSecondaryIndex = holder.bindingAdapterPosition
        // A full refresh is needed so the previously highlighted item is redrawn in white.
        gridAdapter?.notifyDataSetChanged()
        viewModel.getGameListStore(item.id.toString())
      }
    }
  }

  inner class GameAdapter :
    BaseQuickAdapter<GameListBean, BaseViewHolder>(R.layout.item_game_third) {

    override fun convert(holder: BaseViewHolder, item: GameListBean) {
      val tvName = holder.getView<TextView>(R.id.tvName)
      val ivGame = holder.getView<ImageView>(R.id.ivGame)
      tvName.text = item.gameName
      ImageLoader.loadImage(context, item.icon, ivGame)
      // Tapping the name behaves like tapping the icon, which opens the game details.
      tvName.setOnClickListener { ivGame.performClick() }
      ivGame.setOnClickListener {
        ActivityARouterHelper.launcherGameDetails(item.id, item.icon, item.cover, item.gameName)
      }
    }
  }
}
