/*
 * Shows a list of reward games, acts on row taps according to each game's status, and keeps rows
 * in step with game status events. initView binds the views, seeds the list from
 * LDGameHelper.gameListLiveData and applies the optional LDGrowing.cpiThemeStyle. setGameList
 * copies games into mGameList and rebuilds the adapter through refreshView. initObserver registers
 * for GameEvents that either update a row's status in place or remove the row, and the empty-state
 * layout is shown when the list ends up empty. initView must run before setGameList or
 * removeIndex, because both use the lateinit views it assigns.
 */
package com.ld.growing.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ld.growing.LDGameInfo
import com.ld.growing.LDGrowing
import com.ld.growing.R
import com.ld.growing.event.GameEvent
import com.ld.growing.event.GameEventManager
import com.ld.growing.event.LDGameHelper
import com.ld.growing.util.isInstalled
import com.ld.growing.ui.adapter.RewardGameAdapter
import com.ld.smile.base.LDBaseFragment
import com.ld.smile.internal.LDValidate
import com.ld.smile.util.LDLog
import com.ld.smile.util.LDUtil

class LDRewardFragment : LDBaseFragment() {

    /**
     * Holds the games passed to refreshView; tap positions index into this list, and removeIndex
     * deletes from it.
     */
    private val mGameList: ArrayList<LDGameInfo> = ArrayList()

    private var ldGameAdapter: RewardGameAdapter? = null

    private lateinit var llGame: LinearLayout
    private lateinit var rvGame: RecyclerView
    private lateinit var flEmpty: FrameLayout
    private lateinit var flHeader: FrameLayout

    override fun createRootView(inflater: LayoutInflater, parent: ViewGroup?): View? =
        LayoutInflater.from(context).inflate(R.layout.ld_growing_fragment_reward, parent, false)

    private fun refreshView(list: List<LDGameInfo>) {
        // A new adapter is built on every call instead of updating the old one; the click handler
        // ignores any position outside mGameList.
        ldGameAdapter = RewardGameAdapter(requireContext(), list).also {
            it.setOnItemClickListener { position ->
                if (position in mGameList.indices) {
                    val ldGameInfo = mGameList[position]
                    LDLog.e("setOnItemClickListener: $ldGameInfo, status: ${ldGameInfo.status}")
                    // Status 0 tries an install, 1 launches the game or sends an event, 2 claims
                    // the award, and any other status does nothing.
                    when (ldGameInfo.status) {
                        0 -> {
                            val growingConfig = LDGrowing.getGrowingConfig()
                            // canDownload is an optional callback, so a missing config or callback
                            // counts as not allowed and leads to the limit message.
                            if (growingConfig != null && growingConfig.canDownload?.invoke() == true) {
                                LDGameHelper.installGame(requireContext(), ldGameInfo)
                            } else {
                                // Download not allowed: show the configured limit message
                                val styleResId =
                                    LDGrowing.cpiThemeStyle?.downloadCountLimitTextResId ?: 0
                                // A resource id of 0 means no message is configured, so only a log
                                // line is written.
                                if (LDValidate.areGreaterThanZero(styleResId)) {
                                    LDUtil.toast(styleResId)
                                } else {
                                    LDLog.e("please set >> downloadCountLimitTextResId << in LDGrowingStyle")
                                }
                            }
                        }
                        1 -> {
                            // If the package is no longer installed, nothing is launched and a
                            // GameEvent with status 0 is sent for that package.
                            if (isInstalled(ldGameInfo.packageName)) {
                                LDGameHelper.startGame(ldGameInfo)
                            } else {
                                LDGameHelper.sendGameEvent(GameEvent(ldGameInfo.packageName, 0))
                            }
                        }
                        2 -> {
                            LDGameHelper.receiveAward(ldGameInfo, true)
                        }
                        else -> {}
                    }
                }
            }
        }
        rvGame.apply {
            layoutManager = object : LinearLayoutManager(context) {}
            adapter = ldGameAdapter
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Each !! throws if the root view is null or lacks the id.
        llGame = mRootView?.findViewById<LinearLayout>(R.id.ll_game)!!
        rvGame = mRootView?.findViewById<RecyclerView>(R.id.rv_game)!!
        flEmpty = mRootView?.findViewById<FrameLayout>(R.id.fl_empty)!!
        flHeader = mRootView?.findViewById<FrameLayout>(R.id.fl_header)!!
        val list = LDGameHelper.gameListLiveData.value
        // A null or empty cached list skips setGameList, so the layout's default visibility stays
        // as it is.
        list?.takeIf { it.isNotEmpty() }?.let {
            setGameList(it)
        }
        val cpiThemeStyle = LDGrowing.cpiThemeStyle
        cpiThemeStyle?.let {
            it.mainLayoutHeaderView?.let { headerView ->
                (headerView.parent as? ViewGroup)?.removeAllViews()
                flHeader.addView(headerView)
            }
            it.mainLayoutEmptyView?.let { emptyView ->
                (emptyView.parent as? ViewGroup)?.removeAllViews()
                flEmpty.addView(emptyView)
            }
            // A nonzero colour wins, and the resource is used only when the colour is 0 and the
            // resource id is positive.
            if (cpiThemeStyle.mainLayoutBackgroundColor != 0) {
                llGame.setBackgroundColor(cpiThemeStyle.mainLayoutBackgroundColor)
            } else if (LDValidate.areGreaterThanZero(cpiThemeStyle.mainLayoutBackgroundResource)) {
                llGame.setBackgroundResource(cpiThemeStyle.mainLayoutBackgroundResource)
            }
        }
    }

    fun setGameList(list: List<LDGameInfo>?) {
        // Empty input leaves mGameList and the adapter unchanged; only visibility changes, and the
        // empty view is shown only if the style provides one.
        if (list.isNullOrEmpty()) {
            val growingConfig = LDGrowing.getGrowingConfig()
            flHeader.visibility =
                if (growingConfig != null && growingConfig.headerViewGoneAfterListEmpty) View.GONE else View.VISIBLE
            rvGame.visibility = View.GONE
            val cpiThemeStyle = LDGrowing.cpiThemeStyle
            if (cpiThemeStyle != null && cpiThemeStyle.mainLayoutEmptyView != null) {
                flEmpty.visibility = View.VISIBLE
            }
        } else {
            mGameList.clear()
            mGameList.addAll(list)
            flHeader.visibility = View.VISIBLE
            rvGame.visibility = View.VISIBLE
            flEmpty.visibility = View.GONE
            refreshView(mGameList)
        }
    }

    private val mGameEventManager = GameEventManager()

    override fun initObserver() {
        super.initObserver()
        // Events are matched to rows by package name; the first match is used and events for
        // unknown packages are ignored.
        mGameEventManager.registerObserver(requireActivity()) { event ->
            val ldGameInfo: LDGameInfo? = ldGameAdapter?.gameList?.firstOrNull {
                it.packageName == event.packageName
            }
            if (ldGameInfo == null) {
                return@registerObserver
            }
            // The fallback of -1 applies only when the adapter or its list is null.
            val index: Int = ldGameAdapter?.gameList?.indexOf(ldGameInfo) ?: -1
            LDLog.e("GameEventManager receive event: $event ,index = $index")
            // Statuses 0 to 2 redraw the row in place, 3 and 4 remove it, and any other value
            // leaves the row unchanged.
            when (event.status) {
                0 -> {
                    ldGameInfo.status = 0
                    ldGameAdapter?.notifyItemChanged(index)
                }
                1 -> {
                    ldGameInfo.status = 1
                    ldGameAdapter?.notifyItemChanged(index)
                }
                2 -> {
                    ldGameInfo.status = 2
                    ldGameAdapter?.notifyItemChanged(index)
                }
                3 -> {
                    ldGameInfo.status = 3
                    removeIndex(index)
                }
                4 -> {
                    ldGameInfo.status = 4
                    removeIndex(index)
                }
            }
        }
    }

    /**
     * With three games, index 1 removes the middle entry and notifies position 1. Once itemCount
     * reaches 0, this applies the same empty state as setGameList.
     */
    private fun removeIndex(index: Int) {
        if (index in 0 until mGameList.size) {
            mGameList.removeAt(index)
        }
        ldGameAdapter?.notifyItemRemoved(index)
        // A null adapter gives a null itemCount, which is not 0, so the empty state is not
        // applied.
        if (ldGameAdapter?.itemCount == 0) {
            val growingConfig = LDGrowing.getGrowingConfig()
            flHeader.visibility =
                if (growingConfig != null && growingConfig.headerViewGoneAfterListEmpty) View.GONE else View.VISIBLE
            rvGame.visibility = View.GONE
            val cpiThemeStyle = LDGrowing.cpiThemeStyle
            if (cpiThemeStyle != null && cpiThemeStyle.mainLayoutEmptyView != null) {
                flEmpty.visibility = View.VISIBLE
            }
        }
    }

}
