/*
 * Shows a pull-to-refresh list of arcade games for one list id, which GameListViewModel loads and
 * publishes through getGames. The observer adds an ad placeholder row to each result and hands the
 * list to GameArcadeAdapter. The adapter's two item callbacks open UnlockArcadeDialog, which can
 * start a download, load and show an ad, launch the game through MAME4droid, or begin a purchase
 * that fetches prices, creates an order and checks payment. The fragment is registered as a
 * DownloadManager callback from initView until onDestroyView, and it updates matching rows as
 * progress arrives. Nothing is fetched until listId is set.
 */
package com.ld.game.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.collection.arrayMapOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.common.R
import com.ld.common.ad.AdListener
import com.ld.common.ad.AdManager
import com.ld.common.arch.base.android.ViewBindingFragment
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.game.bean.GameListBean
import com.ld.common.event.LDReportEvent
import com.ld.common.file.DownloadManager
import com.ld.common.ui.dialog.ArcadeBuyDialog
import com.ld.common.ui.dialog.CommonDialog2
import com.ld.common.ui.dialog.LoadingAdsDialog
import com.ld.common.ui.dialog.UnlockArcadeDialog
import com.ld.common.utils.EventReporter
import com.ld.common.utils.FragmentUtils
import app.view2.ToastUtils2
import com.ld.game.R as GameR
import com.ld.game.databinding.FragmentArcadeBinding
import com.ld.game.view.adapter.GameArcadeAdapter
import com.ld.game.viewmodel.GameListViewModel
import com.seleuco.mame4droid.MAME4droid
import eventbus.EventKeys
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.kang.engine.gone
import services.RegionService
import service.ServiceLocator
import session.UserSession
import tracking.EventTracker

class ArcadeFragment :
    ViewBindingFragment<GameListViewModel, FragmentArcadeBinding>(FragmentArcadeBinding::inflate),
    DownloadManager.DownloadCallback {
    /**
     * Id of the game list to fetch; null means loadGameList does nothing.
     */
    private var listId: Int? = null
    /**
     * Loading dialog shown while an ad loads; each ad listener outcome dismisses it.
     */
    private var loadingDialog: LoadingAdsDialog? = null

    private fun loadGameList() {
        // The id is sent to the view model as a string; results arrive through the getGames
        // observer set up in observeData.
        listId?.let { viewModel.getGameList(it.toString()) }
    }

    fun setListId(id: Int) {
        // Before the view exists the call is ignored, so the new id is not stored; initView then
        // reads the id from the arguments instead.
        if (isViewCreated) {
            listId = id
            loadGameList()
        }
    }

    /**
     * Exposes the fragment's view model to callers that hold the fragment.
     */
    fun getGameListViewModel(): GameListViewModel = viewModel

    private var gameListAdapter: GameArcadeAdapter? = null

    private fun initGameList() {
        binding?.contentList?.layoutManager = LinearLayoutManager(activity)
        // The adapter gets two item callbacks. The first opens a retry-capable unlock dialog and
        // starts a download at once; the second opens a dialog that offers an ad, a purchase and a
        // launch.
        gameListAdapter = GameArcadeAdapter(this,
            null, unlock@{ item ->
                val fragmentManager = FragmentUtils.getManager(this@ArcadeFragment) ?: return@unlock
                // The dialog is stored in arcadeDialog, replacing any earlier one. Its retry
                // action launches the downloaded file in MAME4droid using the session uid and
                // token.
                arcadeDialog = UnlockArcadeDialog.create(
                    manager = fragmentManager,
                    gameIcon = item.icon,
                    gameName = item.gameName,
                    price = item.coin,
                    showRetry = true,
                    downloadUrl = item.downloadUrl,
                    ads = null,
                    retry = {
                        MAME4droid.startActivity(
                            activity,
                            DownloadManager.getFileName(item.downloadUrl),
                            UserSession.uid,
                            UserSession.token,
                            item.id, item.packageName
                        )
                    },
                    buy = null
                )
                // The download starts only while the fragment is attached to an activity. The
                // dialog above is created whether or not this happens.
                DownloadManager.startDownload(activity ?: return@unlock, item.downloadUrl, item.icon, item.gameName)
            },
            { item ->
                arcadeDialog = null
                // arcadeDialog is cleared first, so it stays null if no fragment manager can be
                // found.
                FragmentUtils.getManager(this@ArcadeFragment)?.also { fragmentManager ->
                    arcadeDialog = UnlockArcadeDialog.create(
                        manager = fragmentManager,
                        gameIcon = item.cover,
                        gameName = item.gameName,
                        price = item.coin,
                        showRetry = false,
                        downloadUrl = item.downloadUrl,
                        ads = ads@{
                            // The old reference is dropped before showing a new loading dialog, so
                            // a later dismissal only reaches the latest one.
                            loadingDialog = null
                            val manager = FragmentUtils.getManager(this@ArcadeFragment) ?: return@ads
                            loadingDialog = LoadingAdsDialog.show(
                                manager,
                                activity?.getString(R.string.welfare_ads_loading).orEmpty()
                            )
                            val adActivity = activity ?: return@ads
                            // The ad loads with a timeOut of 5. Ready, closed and timeout all
                            // dismiss the loading dialog, so it cannot stay on screen after any of
                            // these outcomes.
                            AdManager.instance.loadAd(
                                activity = adActivity,
                                timeOut = 5,
                                listener = object : AdListener {
                                    override fun onAdsReady() {
                                        loadingDialog?.dismissDialog()
                                        // The loading dialog is dismissed before the ad is shown.
                                        // The completion callback of showAd is left empty.
                                        AdManager.instance.showAd(
                                            activity = activity,
                                            type = "Arcade"
                                        ) {
                                        }
                                    }
                                    override fun onAdClosed() {
                                        loadingDialog?.dismissDialog()
                                    }
                                    override fun onTimeout() {
                                        loadingDialog?.dismissDialog()
                                    }
                                }
                            )
                            // The download starts right after loadAd is called. It does not wait
                            // for the ad to be shown or closed.
                            arcadeDialog?.startDownload(
                                item.downloadUrl,
                                item.icon,
                                item.gameName
                            )
                            // The same download is also passed to DownloadManager directly. This
                            // is what causes updateProgress calls for this URL.
                            DownloadManager.startDownload(
                                activity ?: return@ads,
                                item.downloadUrl,
                                item.icon,
                                item.gameName
                            )
                        },
                        retry = {
                            arcadeDialog = null
                            activity?.let {
                                // Retry launches the emulator with the file name that
                                // DownloadManager derives from the download URL.
                                MAME4droid.startActivity(
                                    it,
                                    DownloadManager.getFileName(item.downloadUrl),
                                    UserSession.uid,
                                    UserSession.token,
                                    item.id, item.packageName
                                )
                            }
                        },
                        buy = {
                            lifecycleScope.launch(Dispatchers.Main) {
                                // The price list is fetched on the IO dispatcher, and the result
                                // is handled back on Main, where dialogs can be shown.
                                val arcadePriceListBean = withContext(Dispatchers.IO) {
                                    viewModel.fetchArcadePriceList()
                                }
                                // If the response or its data is null, both prices below fall back
                                // to 0.
                                val arcadePriceBean = arcadePriceListBean?.data
                                FragmentUtils.getManager(this@ArcadeFragment)?.also { fragmentManager ->
                                    ArcadeBuyDialog.show(
                                        fragmentManager = fragmentManager,
                                        gameIcon = item.icon,
                                        gameName = item.gameName,
                                        price = arcadePriceBean?.originalPrice ?: 0,
                                        promotionPrice = arcadePriceBean?.price ?: 0,
                                        buy = {
                                            lifecycleScope.launch {
                                                // Creating the order and checking payment run one
                                                // after the other in the same coroutine. The order
                                                // id is turned into a string even when it is null.
                                                val orderBean = viewModel.fetchArcadeBuy()
                                                val result = viewModel.queryOrderPaid(
                                                    orderBean?.data?.id.toString()
                                                )
                                                // Outcomes: success shows a confirmation, code -1
                                                // offers the pay screen, and any other result or a
                                                // null result shows the server message, which is
                                                // empty when missing.
                                                if (result?.isSuccess() == true) {
                                                    FragmentUtils.getManager(this@ArcadeFragment)
                                                        ?.also { fragmentManager ->
                                                            CommonDialog2.show(
                                                                fragmentManager = fragmentManager,
                                                                title = getString(R.string.pay_success),
                                                                desc = getString(R.string.pay_success),
                                                                confirmStr = getString(R.string.newbie_award_play_now),
                                                                cancelable = false,
                                                                onConfirm = {}
                                                            )
                                                        }
                                                } else if (result?.code == -1) {
                                                    // This branch covers the case of not enough funds;
                                                    // confirming opens the pay activity.
                                                    FragmentUtils.getManager(this@ArcadeFragment)
                                                        ?.also { fragmentManager ->
                                                            CommonDialog2.show(
                                                                fragmentManager = fragmentManager,
                                                                title = getString(R.string.wallet_no_money_title),
                                                                desc = getString(R.string.wallet_no_money_content),
                                                                confirmStr = getString(R.string.to_pay),
                                                                cancelStr = getString(R.string.game_page_cancel),
                                                                onConfirm = {
                                                                    ActivityARouterHelper.launcherPayActivity()
                                                                }
                                                            )
                                                        }
                                                } else {
                                                    FragmentUtils.getManager(this@ArcadeFragment)
                                                        ?.also { fragmentManager ->
                                                            CommonDialog2.show(
                                                                fragmentManager = fragmentManager,
                                                                title = getString(R.string.tip),
                                                                desc = result?.msg?.toString().orEmpty(),
                                                                confirmStr = getString(R.string.dialog_i_know),
                                                                cancelStr = getString(R.string.game_page_cancel),
                                                                onConfirm = {
                                                                    val region = ServiceLocator.getService(RegionService::class.java).getRegion()
                                                                    ToastUtils2.show(
                                                                        ActivityUtils.getTopActivity(),
                                                                        region
                                                                    )
                                                                }
                                                            )
                                                        }
                                                }
                                            }
                                        })
                                }
                            }
                        }
                    )
                }
            }
        )
        // data also holds the inserted ad placeholder, so tapping it opens details for id 0.
        gameListAdapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val bean = adapter.data[position] as GameListBean
            // Positions here come from the adapter, so the header row does not shift the lookup
            // into data.
            ActivityARouterHelper.launcherGameDetails(bean.id)
        }
        binding.contentList.adapter = gameListAdapter
        // A change duration of 0 lets the frequent notifyItemChanged calls from updateProgress
        // redraw rows without a crossfade.
        binding.contentList.itemAnimator?.changeDuration = 0
        // The empty view appears only when the list is empty; observeData adds the ad row only to
        // non-empty results.
        gameListAdapter?.setEmptyView(GameR.layout.empty_list)
        //推荐
        val view: View =
            LayoutInflater.from(context).inflate(GameR.layout.bottom_game_list, null, false)
        // The header is inflated without a parent because addHeaderView attaches it. Its tell_me
        // view opens the game suggestion screen.
        val tv_advt: TextView = view.findViewById(GameR.id.tell_me)
        // The llAllGame section of the header layout is hidden here.
        view.findViewById<LinearLayout>(GameR.id.llAllGame)?.gone()
        tv_advt.setOnClickListener {
            ActivityARouterHelper.launcherGameCollectSuggestion()
        }
        // Adding the header shifts every data row's adapter position by headerLayoutCount, which
        // updateProgress has to add back.
        gameListAdapter?.addHeaderView(view)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // If the arguments bundle exists but holds no "id", getInt gives 0 rather than null.
        listId = arguments?.getInt("id")
        binding?.refreshLayout?.setOnRefreshListener { loadGameList() }
        // The refresh listener calls loadGameList, so a refresh reuses the same fetch that
        // onResume and observeData also start.
        binding?.refreshLayout?.autoRefresh()
        initGameList()
        // The fragment is registered only after the adapter exists, because updateProgress reads
        // gameListAdapter.
        DownloadManager.addCallback(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering stops DownloadManager from calling updateProgress after the view's
        // bindings are gone.
        DownloadManager.removeCallback(this)
        arcadeDialog = null
        loadingDialog = null
    }

    override fun onResume() {
        super.onResume()
        // The list is fetched again on every resume, so progress and unlock state are refreshed
        // after returning from a game or a purchase.
        loadGameList()
        EventReporter.onEvent(LDReportEvent.EVENT_ARCADE.eventName, null)
        // The same event name is reported twice: once through EventReporter and once through
        // EventTracker under the key operation_event.
        EventTracker.getInstance().track(
            "user_operation",
            arrayMapOf<String, Any>().apply {
                put("operation_event", LDReportEvent.EVENT_ARCADE.eventName)
            }
        )
    }

    /**
     * The most recent unlock dialog. The ad flow uses it to show download progress, and retry and
     * onDestroyView clear it.
     */
    private var arcadeDialog: UnlockArcadeDialog? = null

    /**
     * processMap maps download URL to percent. Each URL that DownloadManager tracks is matched
     * against every row's downloadUrl.
     */
    override fun updateProgress(processMap: HashMap<String, Int>) {
        DownloadManager.getDownloadUrls()?.forEach { downloadUrl ->
            gameListAdapter?.data?.forEach { it as GameListBean
                if (it.downloadUrl == downloadUrl) {
                    // A URL missing from the map sets percent to null.
                    val process = processMap[downloadUrl]
                    // The index is found within data; the ?: 0 applies only when the adapter is
                    // null.
                    val index = gameListAdapter?.data?.indexOf(it) ?: 0
                    it.percent = process
                    // When a download reaches 100, the row is marked unlocked in memory until the
                    // next list load replaces it.
                    if (it.percent == 100){
                        it.unlock = true
                    }
                    // Example: a matching bean at data index 3 with one header row is redrawn at
                    // adapter position 4.
                    gameListAdapter?.notifyItemChanged(index + (gameListAdapter?.headerLayoutCount ?: 0))
                }
            }
        }
    }

    override fun observeData() {
        // Each emission is copied into a new list, so the inserted ad row does not change the list
        // held by the view model.
        viewModel.getGames.observe(this) {
            val gameList: MutableList<GameListBean> = ArrayList<GameListBean>().apply {
                addAll(it)
            }
            // A placeholder whose type is "ads" and whose other fields are empty or zero stands
            // for the ad slot.
            val gameAds = GameListBean(
                gameName = "",
                fileSize = 0,
                downloadUrl = "",
                gameDesc = "",
                packageName = "",
                isMember = "",
                versionName = "",
                versionCode = "",
                publishDate = "",
                trailSwitch = 0,
                alias = "",
                icon = "",
                id = 0,
                tags = "",
                trialTime = 0,
                coin = 0,
                isFullAds = false,
                position = 0,
                type = "ads",
                bgColor = "0",
                category = 0
            )
            //添加广告位
            if (it.size > 2) {
                // Example: with 5 games the ad becomes the third of 6 entries. With exactly 2
                // games the branch below puts it first.
                gameList.add(2, gameAds)
            } else if (it.size > 0) {
                gameList.add(0, gameAds)
            }
            // setList replaces all rows, dropping percent values set by earlier updateProgress
            // calls unless the new data carries them.
            gameListAdapter?.setList(gameList)
            // The pull-to-refresh indicator is stopped only when data arrives. A failed load that
            // never emits leaves it spinning.
            binding.refreshLayout.finishRefresh()
        }

        // This fetch runs as soon as the observer is attached, using the listId that initView
        // read.
        loadGameList()

        // Other screens can post this event to request download permission. If the fragment is
        // detached when the event arrives, it is ignored.
        LiveEventBus.get<Int>(EventKeys.REQUEST_DOWNLOAD_PERMISSION).observe(this) {
            val activity = this.activity ?: return@observe
            DownloadManager.requestPermission(activity)
        }
    }
}
