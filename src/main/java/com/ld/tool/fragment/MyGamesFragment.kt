/*
 * Shows the games held in the GameCenterBean passed in the arguments as a horizontal strip, with
 * the selected game's messages listed below it. Clicking a game selects it, refills the message
 * list and the message exposure data, and rebinds the download view to that game. Clicking a
 * message saves its indices and asks the view model to mark it. When markResultFlow emits true,
 * the collector uses those saved indices to set the content's read flag, then recomputes the new
 * badge and the global message flag. Exposure observers report which games and message contents
 * were seen.
 */
package com.ld.tool.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ld.common.appcenter.bean.ContentInfo
import com.ld.common.appcenter.bean.GameCenterBean
import com.ld.common.appcenter.bean.MessageInfo
import com.ld.common.appcenter.bean.MyGamesInfo
import com.ld.common.arch.base.android.ViewBindingFragment
import com.ld.common.download.myGamesToDownloadInfo
import com.ld.common.ext.dpToPxInt
import com.ld.common.ext.launchFlowFragment
import com.ld.common.utils.ChannelHelper
import com.ld.common.utils.track.ListExposureObserver
import com.ld.common.utils.track.MultiListExposureObserver
import com.ld.tool.R
import com.ld.tool.adapter.GameMessageListAdapter
import com.ld.tool.adapter.MyGamesAdapter
import com.ld.tool.databinding.FragmentMyGamesBinding
import com.ld.tool.helper.GameCenterHelper
import com.ld.tool.viewmodel.GameCenterViewModel

class MyGamesFragment : ViewBindingFragment<GameCenterViewModel, FragmentMyGamesBinding>(FragmentMyGamesBinding::inflate) {
    companion object {
        @JvmStatic
        fun newInstance(bean: GameCenterBean?): MyGamesFragment {
            val fragment = MyGamesFragment()
            val bundle = Bundle()
            bundle.putSerializable("param1", bean)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Null when there are no arguments or no bean was stored, so every use below goes through safe
     * calls.
     */
    private val gameCenterBean by lazy {
        arguments?.getSerializable("param1") as GameCenterBean?
    }
    private val gameAdapter by lazy {
        MyGamesAdapter()
    }
    private val messageAdapter by lazy {
        GameMessageListAdapter()
    }
    /**
     * Created in initViewObservable and null until then, so the game click's setData on the
     * message observer is skipped by the safe call if it runs earlier.
     */
    private var gameExposureObserver: ListExposureObserver<MyGamesInfo>? = null
    private var messageExposureObserver: MultiListExposureObserver<MessageInfo, ContentInfo>? = null

    /**
     * Outer and inner indices of the last clicked message; the markResultFlow collector reads them
     * to find which content to flag as read.
     */
    private var messageIndex = 0
    private var contentIndex = 0
    /**
     * Compared with each new click to pick the scroll direction; it starts at 0, so the first
     * click on any item after the first counts as moving forward.
     */
    private var lastClickedPosition = 0
    private var selectedGame: MyGamesInfo? = null

    override fun initView(savedInstanceState: Bundle?) {
        viewModel.setPageName("my_games")
        binding.e.run {
            // The first item gets 12dp on its left and the last gets 8dp on its right; a single
            // item gets both.
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    val position = parent.getChildAdapterPosition(view)
                    val lastPosition = (parent.adapter?.itemCount ?: 0) - 1
                    if (position == 0) {
                        outRect.left = dpToPxInt(12)
                    }
                    if (position == lastPosition) {
                        outRect.right = dpToPxInt(8)
                    }
                }
            })
            layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
            adapter = gameAdapter
            gameAdapter.setOnItemClickListener { adapter, view, position ->
                gameAdapter.setSelectedIndex(position)
                gameAdapter.getItemOrNull(position)?.let {
                    selectedGame = it
                    viewModel.trackClickPackage(it.packageName)
                    messageExposureObserver?.setData(it.messages)
                    selectedGame?.let {
                        it.myGamesToDownloadInfo()?.let {
                            binding.c.setData(this@MyGamesFragment, it, "game_center")
                        }
                    }
                    messageAdapter.setList(it.messages)
                }
                // Keep a couple of neighbouring items visible in the scroll direction
                if (position > lastClickedPosition) {
                    if (position + 2 < gameAdapter.data.size) {
                        binding.e.smoothScrollToPosition(position + 2)
                    } else {
                        binding.e.smoothScrollToPosition(position)
                    }
                } else {
                    if (position - 2 >= 0) {
                        binding.e.smoothScrollToPosition(position - 2)
                    } else {
                        binding.e.smoothScrollToPosition(position)
                    }
                }
                lastClickedPosition = position
                // Runs after the download view has been rebound, because its visibility decides
                // the spacing set here.
                updateDownloadLayout()
            }
        }
        binding.d.run {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = messageAdapter
            // i indexes the message and j indexes its content; the click is tracked only while a
            // game is selected.
            messageAdapter.setMessageClick { messageInfo, i, j ->
                selectedGame?.let {
                    viewModel.trackMyGameItemClick(messageInfo, it, j)
                }
                messageIndex = i
                contentIndex = j
                // The indices are saved before the mark request so the result collector can find
                // this content.
                viewModel.markMessage(messageInfo.key)
            }
        }

        // The initial selection is the first game, matching the message list filled from that
        // game's messages below.
        selectedGame = gameCenterBean?.games?.firstOrNull()
        selectedGame?.let {
            it.myGamesToDownloadInfo()?.let {
                binding.c.setData(this, it, "game_center")
            }
        }

        gameCenterBean?.games?.forEach {
            MyGamesInfo.newEmptyData(it)
        }

        gameAdapter.setList(gameCenterBean?.games)
        messageAdapter.setList(gameCenterBean?.games?.firstOrNull()?.messages)

        // A null or empty games list shows the empty view and hides the content.
        gameCenterBean?.games?.let {
            showEmptyState(it.isNotEmpty())
        } ?: run {
            showEmptyState(false)
        }

        // The list's top margin is 20dp on a market channel and 24dp otherwise.
        if (ChannelHelper.isMarketChannel()) {
            binding.e.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = dpToPxInt(20)
            }
        } else {
            binding.e.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = dpToPxInt(24)
            }
        }

        // Every click in the download view is tracked, and position 2 is also tracked as an app
        // start.
        binding.c.setClickCallback { position, packageName ->
            viewModel.trackOpenClick(packageName, position)
            if (position == 2) {
                viewModel.trackAppStart(packageName)
            }
        }

        updateDownloadLayout()
    }

    /**
     * While the download view is visible, the message list gets 16dp of bottom padding and the
     * download view a 16dp bottom margin; otherwise both are 0.
     */
    private fun updateDownloadLayout() {
        binding.d.setPadding(0, 0, 0, if (binding.c.isVisible()) dpToPxInt(16) else 0)
        binding.c.updateLayoutParams<ConstraintLayout.LayoutParams> {
            bottomMargin = if (binding.c.isVisible()) {
                dpToPxInt(16)
            } else {
                0
            }
        }
    }

    /**
     * isShow true means there is content to show; false sets a 100dp empty image, shows the empty
     * layout and hides b.
     */
    private fun showEmptyState(isShow: Boolean) {
        if (!isShow) {
            binding.f.emptyImage.setImageResource(R.drawable.ic_my_game_empty)
            binding.f.emptyImage.updateLayoutParams<LinearLayout.LayoutParams> {
                height = dpToPxInt(100)
                width = dpToPxInt(100)
            }
        }

        binding.f.root.visibility = if (!isShow) View.VISIBLE else View.GONE
        binding.b.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun initViewObservable() {
        // Becomes false as soon as any content of any game is unread. For example, games whose
        // contents are all read, or a null or empty list, leave it true.
        var isRead = true
        gameCenterBean?.games?.let { games ->
            isRead = true
            for (game in games) {
                var hasUnReadMsg = false
                for (message in game.messages) {
                    hasUnReadMsg = false
                    for (content in message.contents) {
                        if (!content.read) {
                            hasUnReadMsg = true
                            break
                        }
                    }
                    if (hasUnReadMsg) {
                        break
                    }
                }
                if (hasUnReadMsg) {
                    isRead = false
                    break
                }
            }
        }

        GameCenterHelper.updateMessageFlag(isRead)

        // Only a true result changes anything; getOrNull skips the update if the saved indices are
        // outside the current list.
        launchFlowFragment {
            viewModel.markResultFlow.collect {
                if (it) {
                    val data = messageAdapter.data
                    data.getOrNull(messageIndex)?.contents?.getOrNull(contentIndex)?.run {
                        read = true
                    }
                    messageAdapter.setSelectedPosition(contentIndex)

                    // True only while no content of the current game has been read
                    var isAllUnread = true

                    for (item in data) {
                        var hasRead = false
                        for (content in item.contents) {
                            if (content.read) {
                                hasRead = true
                                break
                            }
                        }
                        if (hasRead) {
                            isAllUnread = false
                            break
                        }
                    }

                    // The new badge stays on only while every content in the current message list
                    // is unread.
                    gameAdapter.setShowNewBadge(isAllUnread)

                    // Recomputed over all games with the same rule as the initial check, so the
                    // global flag clears only once every content of every game is read.
                    var isAllGameRead = true

                    for (game in gameAdapter.data) {
                        var hasUnReadMsg = false
                        for (message in game.messages) {
                            hasUnReadMsg = false
                            for (content in message.contents) {
                                if (!content.read) {
                                    hasUnReadMsg = true
                                    break
                                }
                            }
                            if (hasUnReadMsg) {
                                break
                            }
                        }
                        if (hasUnReadMsg) {
                            isAllGameRead = false
                            break
                        }
                    }

                    GameCenterHelper.updateMessageFlag(isAllGameRead)
                }
            }
        }

        // Game exposure is keyed by package name, so each game is identified by its package.
        gameExposureObserver = ListExposureObserver(
            recyclerView = binding.e,
            dataProvider = { gameAdapter.data },
            getItemId = { it.packageName },
            onExpose = { viewModel.trackInstalledExposure(it) },
        )


        // Outer items are the current game's messages and inner items are their contents, keyed by
        // content key. Inner position 1 is reported as "gift_code" and any other position as
        // "game_news", and nothing is reported while no game is selected.
        messageExposureObserver = MultiListExposureObserver(
            recyclerView = binding.d,
            outerDataProvider = {
                messageAdapter.data
            },
            innerDataProvider = { it.contents },
            getInnerItemId = { it.key },
            onInnerExpose = { position, list ->
                val contentID = when (position) {
                    1 -> "gift_code"
                    else -> "game_news"
                }
                selectedGame?.let {
                    viewModel.trackGameListExposure(contentID, list, it)
                }
            },
        )
    }
}
