/*
 * Shows a bottom-anchored dialog with two pages, "my games" and "downloads", paged by a ViewPager2
 * under a tab strip whose tabs carry badges. show() creates the instance, stores the bean, the
 * starting page and the dismiss callback in plain fields, then displays it. initDialogViews builds
 * the pager from the view model's fragment list for that bean after a short delay, then picks the
 * header for the channel and attaches the tabs. initData then ties the read-state flow to the
 * "new" dot on tab 0 and the download statistics to the count badge on tab 1.
 */
package com.ld.tool.dialog

import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.ld.common.appcenter.bean.GameCenterBean
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.common.download.DalmeRenDownloadManager
import com.ld.common.ext.launchFlowFragment
import com.ld.common.ui.adapter.NestedFragmentStateAdapter
import com.ld.common.utils.AreaNameProvider
import com.ld.common.utils.ChannelHelper
import com.ld.common.utils.ResourceUtils
import com.ld.tool.R
import com.ld.tool.databinding.DialogGameCenterBinding
import com.ld.tool.helper.GameCenterHelper
import com.ld.tool.viewmodel.GameCenterViewModel
import com.ruffian.library.widget.RTextView
import kotlinx.coroutines.delay
import me.kang.engine.hide
import me.kang.engine.show

class GameCenterDialogFragment : BaseDialogFragment(true) {
    private var binding: DialogGameCenterBinding? = null
    private var dismissCallback: (() -> Unit)? = null
    private var bean: GameCenterBean? = null
    /**
     * Page index to open on, where 0 is my games and 1 is downloads, the same order as the buttons
     * and the tab titles.
     */
    private var initialTab: Int = 0
    private val viewModelDelegate: GameCenterViewModel by viewModels()

    override fun onConfigureWindow(window: Window) {
        // 清除变暗效果
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // 由窗口绘制系统栏背景
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }

    override fun gravity(): Int = Gravity.BOTTOM

    override fun getWindowHeight(): Int {
        // For a 2000 px screen this gives 1400 px on a long screen and 1660 px otherwise, with
        // toInt dropping any fraction.
        return (if (AreaNameProvider.isLongScreen()) ScreenUtils.getScreenHeight() * 0.7 else ScreenUtils.getScreenHeight() * 0.83).toInt()
    }

    override fun getWindowWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, com.ld.common.R.style.TransparentDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is not attached to container here, because the dialog adds the returned root to
        // its window itself.
        val viewBinding = DialogGameCenterBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onStart() {
        super.onStart()
        // Applies the platform's input-method window animation to this dialog's window each time
        // it starts.
        dialog?.window?.setWindowAnimations(android.R.style.Animation_InputMethod)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, but the callback is skipped when the destroy is caused by
        // recreation. bean, initialTab and this callback are plain fields set only by show(), so a
        // recreated instance has them as null, 0 and null.
        if (activity?.isChangingConfigurations != true) {
            dismissCallback?.invoke()
        }
    }

    /**
     * 创建TAB 在这里可以添加角标 类似 3条下载数据
     */
    private fun createTabView(tabText: String): View {
        // The tab layout is passed as parent only to resolve layout params; TabLayoutMediator
        // attaches the view later as the tab's custom view.
        val tabView = LayoutInflater.from(requireContext())
            .inflate(R.layout.custom_tab_with_game_center, binding?.tabLayout, false)
        val tvTabTitle = tabView.findViewById<RTextView>(R.id.tvTabTitle)
        tvTabTitle?.text = tabText
        return tabView
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    override fun initDialogViews(v: View?) {
        binding?.btnDownloads?.setOnClickListener { setCurrentTab(1) }
        binding?.btnMyGames?.setOnClickListener { setCurrentTab(0) }
        launchFlowFragment {
            // This block runs 50 ms later in a coroutine, while initData below runs at once, so
            // the first badge refresh in initData happens before any tab exists and changes
            // nothing.
            delay(50)
            binding?.viewPager?.adapter =
                NestedFragmentStateAdapter(viewModelDelegate.getGameCenterFragments(bean), this@GameCenterDialogFragment)
            binding?.viewPager?.registerOnPageChangeCallback(PageChangeCallback(this@GameCenterDialogFragment))
            if (ChannelHelper.isMarketChannel()) {
                binding?.llTabs?.hide()
                binding?.tvTitle?.show()
            } else {
                binding?.llTabs?.show()
                binding?.tvTitle?.hide()
                // Only this branch moves to initialTab; on the market channel the pager stays on
                // page 0.
                setCurrentTab(initialTab)
            }
            // The lambda below indexes this list by page position, so the view model must return
            // at most two fragments, in this order.
            val titles = listOf(
                ResourceUtils.getStringRes(com.ld.common.R.string.home_my_games),
                ResourceUtils.getStringRes(com.ld.common.R.string.home_downloads),
            )
            if (binding?.tabLayout!=null&&binding?.viewPager!=null){
                // The mediator makes one tab per adapter page and keeps tab selection and pager
                // position in step.
                TabLayoutMediator(binding?.tabLayout!!, binding?.viewPager!!) { tab, position ->
                    tab.customView = createTabView(titles[position])
                }.attach()
            }

        }
        initData()
    }

    private fun initData() {
        launchFlowFragment {
            // true 表示全部已读，此时隐藏红点
            GameCenterHelper.allReadStateFlow.collect { setNewBadgeVisible(!it) }
        }
        // 监听下载状态和下载数量
        DalmeRenDownloadManager.statsLiveData.observe(this) { refreshDownloadBadge() }
        // Reads the current count once without waiting for the LiveData to emit.
        refreshDownloadBadge()
    }

    private fun refreshDownloadBadge() {
        updateDownloadBadge(DalmeRenDownloadManager.downloadingCount)
    }

    private fun updateDownloadBadge(count: Int) {
        // Nothing happens until the mediator has created tab 1.
        binding?.tabLayout?.getTabAt(1)?.customView?.let {
            val badge = it.findViewById<TextView>(R.id.tvDownloadNum)
            // A count of 3 shows the badge with "3"; a count of 0 hides it.
            badge?.visibility = if (count > 0) View.VISIBLE else View.GONE
            badge?.text = "$count"
        }
    }

    private fun setNewBadgeVisible(visible: Boolean) {
        binding?.tabLayout?.getTabAt(0)?.customView?.let {
            val badge = it.findViewById<ImageView>(R.id.ivNew)
            badge?.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    private fun setCurrentTab(position: Int) {
        // Uses ViewPager2's default setCurrentItem, which animates the change.
        binding?.viewPager?.setCurrentItem(position)
    }


    /**
     * Refreshes the download count on the tabs as the pages change.
     */
    private class PageChangeCallback(private val dialog: GameCenterDialogFragment) : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Reads downloadingCount again on every page selection, so the badge catches up once
            // the tabs exist.
            dialog.refreshDownloadBadge()
        }
    }

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            bean: GameCenterBean?,
            initialTab: Int,
            dismissCallback: (() -> Unit)?
        ): GameCenterDialogFragment {
            // The fields are set before show() so that initDialogViews and onDestroy can read
            // them.
            val dialog = GameCenterDialogFragment()
            dialog.bean = bean
            dialog.dismissCallback = dismissCallback
            dialog.initialTab = initialTab
            dialog.show(fragmentManager)
            return dialog
        }
    }

}
