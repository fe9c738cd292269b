/*
 * Turns a device-list response into the phone page's visible state. It refreshes the
 * borrowed-device list on the view model and stores the account's device count. It then shows
 * either the empty experience view or the container picked by banner mode, the banner pager or the
 * grid. Each view comes from a stub that is inflated on first use and cached on the fragment. The
 * same record list, with a more-devices entry added at its end, feeds whichever container exists.
 */
package com.ld.module_phone

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ld.common.bean.PhoneResponse
import com.ld.common.bean.Records
import com.ld.common.utils.activityOf
import com.ld.module_phone.adapter.PhoneAdapter
import com.ld.module_phone.adapter.PhoneGridAdapter
import com.ld.network.entity.ApiResponse
import com.ld.phone.R
import com.ruffian.library.widget.RTextView
import com.zhpan.bannerview.BannerViewPager
import me.jessyan.autosize.utils.AutoSizeUtils
import me.kang.engine.gone
import me.kang.engine.invisible
import me.kang.engine.visible
import settings.AppSettings as SpUtils
import session.UserSession

// 加载设备列表，并在空视图、轮播和宫格之间切换显示
internal suspend fun loadPhoneData(apiResponse: ApiResponse<PhoneResponse>, fragment: PhoneFragment) {
    // A failed response leaves the current views and lists untouched.
    if (!apiResponse.isSuccess()) return
    val viewModel = PhoneFragment.viewModel(fragment)
    // 获取借用设备列表
    viewModel.borrowDeviceList = viewModel.fetchBorrowDevice()?.records
    // 获取自己账号的设备
    val records = apiResponse.data?.records
    // 保存设备总数
    SpUtils.getInstance().put("KEY_MY_DEVICE_COUNT${UserSession.uid}", records?.size ?: 0)
    if (viewModel.myDeviceList.isNullOrEmpty() && viewModel.borrowDeviceList.isNullOrEmpty()) {
        fragment.mBinding.clTopBar.invisible()
        PhoneFragment.bannerPager(fragment)?.gone()
        PhoneFragment.gridRecyclerView(fragment)?.gone()
        // A ViewStub can be inflated only once, so the inflated view is cached and reused on later
        // loads.
        if (PhoneFragment.experienceView(fragment) == null) {
            PhoneFragment.setExperienceView(fragment, fragment.mBinding.experienceStub.inflate())
            PhoneFragment.experienceView(fragment)
                ?.findViewById<RTextView>(R.id.tvExperience)
                ?.setOnClickListener {
                    // 触发文本按钮的点击事件
                    fragment.mBinding.experienceButton.performClick()
                }
        }
        PhoneFragment.experienceView(fragment)?.visible()
    } else {
        fragment.mBinding.clTopBar.visible()
        // Banner and grid modes exclude each other: the active mode inflates its container once
        // and hides the other one.
        if (PhoneFragment.isBannerMode(fragment)) {
            if (PhoneFragment.bannerPager(fragment) == null) {
                PhoneFragment.setBannerPager(
                    fragment,
                    fragment.mBinding.bannerStub.inflate() as? BannerViewPager
                )
            }
            PhoneFragment.bannerPager(fragment)?.visible()
            PhoneFragment.gridRecyclerView(fragment)?.gone()
        }
        if (!PhoneFragment.isBannerMode(fragment)) {
            if (PhoneFragment.gridRecyclerView(fragment) == null) {
                PhoneFragment.setGridRecyclerView(
                    fragment,
                    fragment.mBinding.gridStub.inflate() as? RecyclerView
                )
            }
            PhoneFragment.bannerPager(fragment)?.gone()
            PhoneFragment.gridRecyclerView(fragment)?.visible()
        }
        if (PhoneFragment.experienceView(fragment) != null) {
            PhoneFragment.experienceView(fragment)?.gone()
        }
    }
    // Adds a record flagged showMoreDevices, so both containers end with it. Nothing is added when
    // records is null.
    records?.add(Records(showMoreDevices = true))
    // If the fragment has no activity, the return inside the builder chain leaves the whole
    // function before the banner is created.
    PhoneFragment.bannerPager(fragment)?.apply {
        this.setAdapter(PhoneAdapter(fragment, records))
            .setAutoPlay(false)
            .setCanLoop(false)
            .setPageMargin(AutoSizeUtils.dp2px(fragment.activityOf ?: return, 16f))
            .setRevealWidth(AutoSizeUtils.dp2px(fragment.activityOf ?: return, 26f))
            .setPageStyle(8)
            .setIndicatorVisibility(4)
            .create(records)
        val total = adapter?.itemCount ?: 0
        // Clamps the saved position to the last page. For example, a saved position of 5 with 3
        // items becomes 2.
        if (PhoneFragment.currentPosition(fragment) + 1 > total) {
            PhoneFragment.setCurrentPosition(fragment, total - 1)
        }
        // Jumps without animation, so a reload lands directly on the page that was selected
        // before.
        this.setCurrentItem(PhoneFragment.currentPosition(fragment), false)
        this.registerOnPageChangeCallback(PhoneFragmentInitViewObservablePageListener(fragment))
    }
    PhoneFragment.gridRecyclerView(fragment)?.let { recyclerView ->
        val gridAdapter = PhoneGridAdapter(fragment)
        val gridLayoutManager = GridLayoutManager(recyclerView.context, 3)
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.adapter = gridAdapter
        gridAdapter.s1(records)
    }
}
