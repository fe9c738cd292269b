/*
 * Runs the search screen: it takes a keyword, asks the view model for results, and shows them in
 * either a regular app list or a cloud game list, chosen once from an intent extra. The search
 * button, the keyboard search action and taps on history items all go through performSearch. That
 * method saves the keyword to history, shows a loading dialog and requests results. The collected
 * GetSearchList event then closes the dialog and fills whichever adapter exists. Each text edit
 * runs updateViewState, which switches between the history panel and the result panel and enables
 * the search button.
 */
package com.ld.game

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.AppUtils
import com.ld.common.appcenter.bean.CollectionAppData
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.ext.dpToPxInt
import com.ld.common.ext.hide
import com.ld.common.ext.launchFlowActivity
import com.ld.common.ext.show
import com.ld.common.ext.showCommonTips
import com.ld.common.ui.widget.TransparentDecoration
import com.ld.common.utils.SystemBarUtil
import com.ld.common.utils.track.ListExposureObserver
import com.ld.game.adapter.CloudGameSearchResultAdapter
import com.ld.game.adapter.SearchResultAdapter
import com.ld.game.databinding.ActivitySearchBinding
import com.ld.game.viewmodel.GameSearchListViewModel
import search.history.SearchHistory
import service.CloudGameService
import service.ServiceLocator
import java.util.UUID

class SearchActivity :
    ViewBindingActivity<GameSearchListViewModel, ActivitySearchBinding>(ActivitySearchBinding::inflate) {

    /**
     * Only one of these two adapters is created in initView, depending on isCloudSearch; the other
     * stays null, so every use goes through a safe call.
     */
    private var searchResultAdapter: SearchResultAdapter? = null
    private var cloudGameSearchResultAdapter: CloudGameSearchResultAdapter? = null

    // Whether this screen searches cloud games instead of regular apps
    private val isCloudSearch by lazy { intent.getBooleanExtra("isSearchCloudGame", false) }

    /**
     * Built at the end of initView, and its data provider reads only searchResultAdapter, so in
     * cloud search it always gets an empty list.
     */
    private var exposureObserver: ListExposureObserver<CollectionAppData>? = null

    override fun initViewObservable() {
        // Only GetSearchList is handled; every other event falls into the empty else branch.
        launchFlowActivity {
            viewModel.searchEvents.collect {
                when (it) {
                    is GameSearchListViewModel.SearchEvent.GetSearchList -> {
                        dismissLoadingDialog()
                        binding.llSearchHistory.setVisibility(View.GONE)
                        binding.llSearchResult.setVisibility(View.VISIBLE)
                        // The result goes to the adapter that was created; the safe call on the
                        // null one does nothing.
                        if (isCloudSearch) {
                            cloudGameSearchResultAdapter?.setList(it.result)
                        } else {
                            searchResultAdapter?.setList(it.result)
                        }
                        // Returns to the top so a new result list does not open at the previous
                        // list's scroll offset.
                        binding.rcySearchResult.smoothScrollToPosition(0)
                    }

                    else -> {}
                }
            }
        }
    }

    override fun initData() {
        showSearchHistory()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Sets the view model's mode before any listener can trigger a search; performSearch also
        // passes isCloudSearch directly to getSearchList.
        viewModel.isCloudGameSearch = isCloudSearch
        SystemBarUtil.setLightStatusBar(this, true)

        binding.ivBack.setOnClickListener { finish() }

        binding.ivCancel.setOnClickListener {
            binding.etSearch.setText("")
        }

        binding.tvSearch.setOnClickListener {
            val keyword = binding.etSearch.text.toString()
            // Blank input is ignored; only this button path also tracks a "search" view click, the
            // keyboard path does not.
            if (!TextUtils.isEmpty(keyword)) {
                viewModel.trackViewClick("search")
                performSearch(keyword)
                viewModel.trackSearchClick("click", keyword)
            }
        }

        // Returns true for the search action even when the field is empty, so that action is
        // always consumed; other actions return false and keep their default handling.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val keyword = binding.etSearch.text.toString()
                if (!TextUtils.isEmpty(keyword)) {
                    performSearch(keyword)
                    viewModel.trackSearchClick("click", keyword)
                }
                true
            } else {
                false
            }
        }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Runs on every edit, including the setText calls from the cancel icon and from
            // history clicks.
            override fun afterTextChanged(s: Editable?) {
                updateViewState()
            }
        })

        binding.ivClearHistory.setOnClickListener {
            // Confirming clears the stored history for the current mode and the visible list, then
            // hides the history panel.
            showCommonTips(
                getString(com.ld.common.R.string.common_tips),
                getString(com.ld.common.R.string.game_note_clear_history),
                getString(com.ld.common.R.string.common_confirm),
                rightCallback = {
                    SearchHistory.clearHistory(isCloudSearch)
                    binding.searchHistoryView.clearHistory()
                    binding.llSearchHistory.hide()
                    viewModel.trackViewClick("delete")
                }
            )
        }

        binding.rcySearchResult.layoutManager = LinearLayoutManager(this)
        if (isCloudSearch) {
            cloudGameSearchResultAdapter = CloudGameSearchResultAdapter()
            binding.rcySearchResult.adapter = cloudGameSearchResultAdapter
            cloudGameSearchResultAdapter?.addChildClickViewIds(R.id.tv_play_now)
            // A tap on a row opens details, while a tap on the tv_play_now child registered above
            // starts the cloud game.
            cloudGameSearchResultAdapter?.setOnItemClickListener { adapter, _, position ->
                val collectionAppData = adapter.getItem(position) as CollectionAppData
                // Details open with the package name from dalmerenGame, which may be null. Play now
                // uses the item's own packageName instead.
                ActivityARouterHelper.launcherCloudGameDetails(collectionAppData.dalmerenGame?.packageName)
                viewModel.trackAppClick("app_click_site", "search_result", collectionAppData, position)
            }
            cloudGameSearchResultAdapter?.setOnItemChildClickListener { adapter, _, position ->
                val collectionAppData = adapter.getItem(position) as CollectionAppData
                ServiceLocator.getService(CloudGameService::class.java)
                    .playCloudGame(collectionAppData.packageName)
                viewModel.trackAppClick("app_click_install", "results", collectionAppData, position)
            }
            cloudGameSearchResultAdapter?.setEmptyView(R.layout.view_search_empty)
        } else {
            searchResultAdapter = SearchResultAdapter(this)
            binding.rcySearchResult.addItemDecoration(
                TransparentDecoration(
                    0,
                    0,
                    24.dpToPxInt()
                )
            )
            binding.rcySearchResult.adapter = searchResultAdapter
            searchResultAdapter?.setEmptyView(R.layout.view_search_empty)
            // The callback gets a string tag: "item_click" counts as a row tap, any other tag as
            // the install or open button. Position is looked up from the item and falls back to -1
            // if it is not found.
            searchResultAdapter?.setOnClickCallback { clickPosition, collectionAppData ->
                collectionAppData?.let {
                    if (clickPosition == "item_click") {
                        viewModel.trackAppClick("app_click_site", "search_result", it, searchResultAdapter?.getItemPosition(it) ?: -1)
                    } else {
                        viewModel.trackAppClick("app_click_install", "results", it, searchResultAdapter?.getItemPosition(it) ?: -1)
                        // An app start is tracked only when the package is already installed.
                        if (AppUtils.isAppInstalled(it.packageName)) {
                            viewModel.trackAppStart(it.packageName)
                        }
                    }
                }
            }
        }

        // After 100 ms the field takes focus and the soft keyboard is requested, so the user can
        // type at once.
        binding.etSearch.postDelayed({
            binding.etSearch.requestFocus()
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.etSearch, InputMethodManager.SHOW_IMPLICIT)
        }, 100)

        // A history tap fills the field, which runs updateViewState, then puts the cursor at the
        // end and searches.
        binding.searchHistoryView.setOnSearchHistoryClick(
            searchHistoryClick = {
                binding.etSearch.setText(it)
                binding.etSearch.setSelection(it.length)
                performSearch(it)
                viewModel.trackSearchClick("history", it)
            },
            expandClick = {
                viewModel.trackViewClick("more")
            }
        )

        exposureObserver = ListExposureObserver(
            recyclerView = binding.rcySearchResult,
            dataProvider = { searchResultAdapter?.data ?: emptyList() },
            getItemId = {
                val id = it.appInfo?.id ?: -1
                (id).toString()
            },
            onExpose = {
                viewModel.trackResultExposure(it)
            }
        )
    }

    private fun performSearch(keyword: String) {
        // Each search gets a fresh random id in the view model.
        viewModel.searchId = UUID.randomUUID().toString()
        binding.etSearch.clearFocus()
        showLoadingDialog(true)
        // The keyword is stored for the current mode, and the history view is then refreshed from
        // SearchHistory.getHistory().
        SearchHistory.addHistory(keyword, isCloudSearch)
        binding.searchHistoryView.setData(SearchHistory.getHistory())
        // The history panel is hidden now; the result panel is shown only when the GetSearchList
        // event arrives.
        binding.llSearchHistory.hide()
        viewModel.getSearchList(keyword, isCloudSearch)
    }

    private fun showSearchHistory() {
        val history = SearchHistory.loadHistory(isCloudSearch)
        // If there is no history, the panel keeps its layout visibility and the view gets no data.
        if (history.isNotEmpty()) {
            binding.llSearchHistory.show()
            binding.searchHistoryView.setData(history)
        }
    }

    private fun updateViewState() {
        // Resetting the observer lets results be reported as exposed again after the text changes.
        exposureObserver?.reset()
        val isEmpty = binding.etSearch.text.toString().isEmpty()
        // The second setting of ivCancel below overrides this one, so the cancel icon ends up
        // shown only when the field has text.
        binding.ivCancel.setVisibility(if (isEmpty) View.VISIBLE else View.GONE)
        binding.llSearchHistory.setVisibility(if (isEmpty) View.VISIBLE else View.GONE)
        // Results are hidden only when the field is empty; while the user types, the old results
        // stay until the next search returns.
        if (isEmpty) {
            binding.llSearchResult.setVisibility(View.GONE)
        }
        binding.tvSearch.isEnabled = !isEmpty
        binding.ivCancel.setVisibility(if (isEmpty) View.GONE else View.VISIBLE)
        // An empty field gives a disabled button in color_text_black_5; any text enables it and
        // uses color_text_black_2.
        binding.tvSearch
            .setTextColor(
                getColor(
                    if (isEmpty) {
                        com.ld.common.R.color.color_text_black_5
                    } else {
                        com.ld.common.R.color.color_text_black_2
                    }
                )
            )
    }


}
