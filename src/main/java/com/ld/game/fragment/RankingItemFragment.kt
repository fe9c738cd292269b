/*
 * Shows a ranking of games with the first three in a single header row and the rest as numbered
 * rows below it, and reports clicks, plays and row exposure to RankingViewModel. Arguments from
 * newInstance are copied into fields by loadData, and the fields decide the page size, the crop
 * and the tracking tag. Each gameItems emission goes through setupList, which rebuilds the adapter
 * models. For the first group, that result is also cached so a later initView can show it at once.
 * Exposure reports that arrive while the fragment is not resumed are held until onResume.
 */
package com.ld.game.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import app.track.ExposedItem
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.ld.common.appcenter.bean.YunGameInfo
import com.ld.common.arch.base.android.ViewBindingFragment
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.ext.loadImageWithBuilder
import com.ld.common.ext.show
import com.ld.common.utils.CountFormatter
import com.ld.common.utils.track.ListExposureObserver
import com.ld.game.R
import com.ld.game.databinding.FragmentRankingItemBinding
import com.ld.game.databinding.ItemHeaderRankingBinding
import com.ld.game.databinding.ItemRankingBinding
import com.ld.game.service.PlayGameService
import com.ld.game.viewmodel.RankingViewModel
import constants.CacheKeys
import settings.AppSettings
import model.HeaderItem

class RankingItemFragment :
    ViewBindingFragment<RankingViewModel, FragmentRankingItemBinding>(FragmentRankingItemBinding::inflate) {

    private var groupCode: String = ""
    private var styleCode: String = ""
    private var collections:List<String>? = null
    /**
     * Zero means no limit on the rows below the header; any other value caps them and shrinks the
     * request to 8 items.
     */
    private var cropSize: Int = 0
    private var firstGroupCode:String = ""
    private var exposureObserver: ListExposureObserver<*>? = null
    /**
     * Holds only the latest unsent exposure batch, because each call to onExposureItems while
     * paused overwrites it.
     */
    private var pendingItems: List<ExposedItem<*>>? = null

    companion object {
        /**
         * The header row sits at adapter position 0 and holds the top three games. That offset is
         * why a row's rank is its layoutPosition plus this value.
         */
        const val HEADER_COUNT = 3
        const val ARG_KEY_CODE = "key_code"
        const val ARG_STYLE_CODE = "style_code"
        const val ARG_KEY_CROP_SIZE = "key_crop_size"
        const val ARG_FIRST_CODE = "ket_first_code"
        const val ARG_COLLECTIONS = "ket_collections"
        /**
         * cropSize defaults to 0 (uncropped). The collections list is copied into an ArrayList
         * because Bundle.putStringArrayList only accepts that type.
         */
        fun newInstance(
            groupCode: String,
            cropSize: Int = 0,
            styleCode:String,
            firstGroupCode:String,
            collections:List<String>
        ): RankingItemFragment {
            val fragment = RankingItemFragment()
            val bundle = Bundle()
            bundle.putString(ARG_KEY_CODE, groupCode)
            bundle.putInt(ARG_KEY_CROP_SIZE, cropSize)
            bundle.putString(ARG_STYLE_CODE, styleCode)
            bundle.putString(ARG_FIRST_CODE, firstGroupCode)
            bundle.putStringArrayList(ARG_COLLECTIONS, ArrayList(collections))
            fragment.arguments = bundle
            return fragment
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        binding.rvRanking.linear().setup {
            addType<HeaderItem>(R.layout.item_header_ranking)
            addType<YunGameInfo>(R.layout.item_ranking)
            onBind{
                when (itemViewType) {
                    R.layout.item_header_ranking -> {
                        val binding = getBinding<ItemHeaderRankingBinding>()
                        // Holds at most three games, since setupList builds it with
                        // take(HEADER_COUNT). It can be shorter when fewer games arrived.
                        val headers = getModel<HeaderItem>().list
                        // Only the slots that have a game are made visible; the others are hidden
                        // first.
                        binding.rankFirst.visibility = View.GONE
                        binding.rankSecond.visibility = View.GONE
                        binding.rankThird.visibility = View.GONE
                        // Each index maps to one fixed slot, so a list of two leaves the third
                        // slot hidden by the resets above.
                        headers.forEachIndexed { idx, item ->
                            when (idx) {
                                0 -> {
                                    binding.rankFirst.show()
                                    binding.rankFirst.setData(idx,"${styleCode}_$groupCode", item)
                                }
                                1 -> {
                                    binding.rankSecond.show()
                                    binding.rankSecond.setData(idx,"${styleCode}_$groupCode", item)
                                }
                                2 -> {
                                    binding.rankThird.show()
                                    binding.rankThird.setData(idx,"${styleCode}_$groupCode", item)
                                }
                            }
                        }
                    }                    
                    R.layout.item_ranking -> {
                        val binding = getBinding<ItemRankingBinding>()
                        val yunGameInfo = getModel<YunGameInfo>()
                        binding.ivGameIcon.loadImageWithBuilder(yunGameInfo.gameIcon)
                        binding.tvGameName.text = yunGameInfo.gameName
                        binding.tvCategory.text = yunGameInfo.categoryList.firstOrNull() ?: ""
                        binding.tvStar.text = CountFormatter.INSTANCE.versionOrDefault(yunGameInfo.star)
                        // Position 9 shows rank 12, so ranks from 12 onward use the smaller text,
                        // while ranks 4 to 11 use 12f.
                        if (layoutPosition >= 9) {
                            binding.tvRank.textSize = 10f
                        } else {
                            binding.tvRank.textSize = 12f
                        }
                        // 前三项为 header，从 4 开始显示
                        binding.tvRank.text = (layoutPosition + HEADER_COUNT).toString()
                    }
                }
            }
            // The tracked rank is computed the same way as the shown one. For example, the row at
            // position 1 is reported as rank 4.
            onClick(R.id.item) {
                if (itemViewType == R.layout.item_ranking) {
                    val model = getModel<YunGameInfo>()
                    ActivityARouterHelper.launcherCloudGameDetails(model.packageName)
                    viewModel.trackGameClick(layoutPosition + HEADER_COUNT, "${styleCode}_$groupCode", model)
                }
            }
            // Play taps start the game directly by package name instead of opening the details
            // screen.
            onClick(R.id.tv_play) {
                if (itemViewType == R.layout.item_ranking) {
                    PlayGameService.playCloudGame(getModel<YunGameInfo>().packageName)
                    viewModel.trackPage("play", "${styleCode}_$groupCode", getModel())
                }
            }
        }
        // For the first group, cached rows are shown at once. They are replaced when gameItems emits.
        var localData = AppSettings.get().get(CacheKeys.RANKING_LIST) as List<YunGameInfo>?
        if (localData != null && arguments?.getString(ARG_KEY_CODE, "") == arguments?.getString(ARG_FIRST_CODE, "")) {
            setupList(localData)
        }
    }

    override fun loadData() {
        groupCode = arguments?.getString(ARG_KEY_CODE, "") ?: ""
        styleCode = arguments?.getString(ARG_STYLE_CODE, "") ?: ""
        cropSize = arguments?.getInt(ARG_KEY_CROP_SIZE, 0) ?: 0
        firstGroupCode = arguments?.getString(ARG_FIRST_CODE, "") ?: ""
        collections = arguments?.getStringArrayList(ARG_COLLECTIONS)
    }

    override fun initData() {
        // An uncropped list asks for 50 games. A cropped one asks for 8, which covers the three
        // header games plus up to five rows.
        val pageSize = if (cropSize == 0) 50 else 8
        // The safe call skips the reset while no observer has been created yet. Otherwise exposure
        // state from the previous load is cleared before new data arrives.
        exposureObserver?.reset()
        viewModel.getCollectionItemsByGroupCode(groupCode, size = pageSize, collections = collections)
    }

    override fun initListener() {
        viewModel.gameItems.observe(this) { games -> onRankingLoaded(games) }
        // Row identity for exposure is the item's hashCode string. The whole header row is
        // therefore one exposable item, not three.
        exposureObserver = ListExposureObserver(
            recyclerView = binding.rvRanking,
            dataProvider = { getExposureList() },
            getItemId = { item -> hashKey(item) },
            onExpose = { exposed -> onExposureItems(exposed) }
        )
    }

    private fun onRankingLoaded(games: List<YunGameInfo>) {
        setupList(games)
        // Only the first group's list is cached, matching the condition under which initView reads
        // the cache back.
        if (groupCode == firstGroupCode){
            AppSettings.get().put(CacheKeys.RANKING_LIST, games)
        }
    }

    private fun getExposureList(): List<Any?> {
        return binding.rvRanking.models ?: emptyList()
    }

    private fun hashKey(item: Any?): String {
        // A null item yields an empty string instead of a null key.
        return item?.hashCode()?.toString().orEmpty()
    }

    private fun onExposureItems(items: List<ExposedItem<*>>) {
        // Reporting waits for the resumed state so exposure seen while in the background is
        // deferred to onResume rather than sent at once.
        if (isResumed) {
            viewModel.trackExposure(groupCode, items)
        } else {
            this.pendingItems = items
        }
    }

    private fun setupList(games: List<YunGameInfo>) {
        val items = mutableListOf<Any>()
        // The header is always added, even for an empty list. In that case it holds no games and
        // all three slots stay hidden.
        val headerItems = games.take(HEADER_COUNT)
        items.add(HeaderItem(headerItems))

        // With 10 games and cropSize 5, the three header games are taken, seven remain, and five
        // are kept, giving six models in total.
        if (games.size > HEADER_COUNT) {
            var remainingItems = games.drop(HEADER_COUNT)
            if (cropSize != 0) {
                remainingItems = remainingItems.take(cropSize)
            }
            items.addAll(remainingItems)
        }

        binding.rvRanking.models = items
    }

    override fun onResume() {
        super.onResume()
        // Sends the held batch once and clears it, so a later resume does not report it again.
        pendingItems?.let {
            viewModel.trackExposure(groupCode, it)
            pendingItems = null
        }
    }
}
