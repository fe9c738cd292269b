/*
 * Shows a VIP purchase screen: it loads the user's VIP status, picks one of two headers, then
 * loads packages into a two-tab pager whose activate button opens an order screen. Data runs in a
 * fixed chain: initData asks for VIP info, and the vipInfo observer builds the header and only
 * then asks for packages. The vipPackages observer fills the pager adapter and copies its data
 * into packages, which the activate button reads. Event 67 restarts the chain from VIP info. The
 * second tab shows a PC VIP image dialog instead of opening its page.
 */
package com.syvitia.android.module_pay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.widget.NestedScrollView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.syvitia.android.module_pay.adapter.VipPackagePagerAdapter
import com.syvitia.android.module_pay.bean.VipPackageBean
import com.syvitia.android.module_pay.databinding.ActivityVipPackageBinding
import com.syvitia.android.module_pay.view.VipTabTitleView
import com.syvitia.android.module_pay.viewmodel.VipPackageViewModel
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.event.EventHelper
import com.ld.common.ui.dialog.CommonDialog1
import com.ld.common.ui.dialog.SingleImageDialog
import com.ld.common.ui.indicator.CommonPagerIndicator
import com.ld.common.utils.DimensionUtils
import com.ld.common.utils.TimeUtils
import com.ld.common.utils.ViewPager2Helper
import config.UserConfig
import image.ImageLoader
import me.jessyan.autosize.utils.AutoSizeUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

@Route(path = "/module_pay/vip")
class VipPackageActivity :
    ViewBindingActivity<VipPackageViewModel, ActivityVipPackageBinding>({ ActivityVipPackageBinding.inflate(it) }) {

    // Set true only when VIP info arrives as null; an expired membership sets it false even though
    // the not-activated header is shown.
    private var notActivated = false

    // One inner list per pager page, copied from the adapter's data; null until the first
    // non-empty package list arrives, and the activate button does nothing while it is null.
    private var packages: List<List<VipPackageBean>>? = null
    // Index into packages that the activate button reads.
    private var currentTab = 0
    private val tabTitles = listOf("Mobile game VIP", "PC game VIP")

    // remainTime is in minutes; it is turned into milliseconds and split into days, hours and
    // minutes, leaving out zero parts. Example: 1500 gives 90,000,000 ms, so 1 day with 3,600,000
    // left, which is 1 hour and 0 min, giving "1 days 1 hours ". An input of 0 gives empty text.
    private fun updateCountdown(remainTime: Long) {
        var remain = remainTime * 1000 * 60
        val expireDays = (remain / (1000 * 60 * 60 * 24)).toLong()
        remain %= (1000 * 60 * 60 * 24)
        val expireHours = (remain / (1000 * 60 * 60)).toLong()
        remain %= (1000 * 60 * 60)
        val expireMinute = (remain / (1000 * 60)).toLong()
        val countdownBuilder = StringBuilder()
        if (expireDays > 0) {
            countdownBuilder.append(expireDays).append(" days ")
        }
        if (expireHours > 0) {
            countdownBuilder.append(expireHours.toString() + " hours ")
        }
        if (expireMinute > 0) {
            countdownBuilder.append(expireMinute.toString() + " min")
        }
        // The time view lives in the inflated header, so this only finds it after
        // showActivatedHeader has run.
        findViewById<TextView>(R.id.time)?.text = countdownBuilder.toString()
    }

    // Swaps in the activated header, sets the renewal button image and moves the content down
    // 241dp to sit below it. The back, image and name lookups find views in the header just added,
    // so they must follow addView.
    private fun showActivatedHeader() {
        // Clearing first stops repeated vipInfo emissions from stacking headers, and keeps the id
        // lookups below from finding views in an older header.
        mBinding.headerContainer.removeAllViews()
        mBinding.headerContainer.addView(layoutInflater.inflate(R.layout.head_activated_vip, mBinding.headerContainer, false))
        findViewById<ImageView>(R.id.img)?.let {
            ImageLoader.load(R.drawable.ic_vip_activated_diamond, it)
        }
        mBinding.btnActivate.setImageResource(R.drawable.bg_renewal)
        (mBinding.contentLayout.layoutParams as FrameLayout.LayoutParams).setMargins(
            0, DimensionUtils.dp2px(241f).toInt(), 0, 0
        )
        findViewById<ImageView>(R.id.back)?.setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.name)?.text = UserConfig.nickname
    }

    // Same steps as showActivatedHeader, but with the not-activated layout, the activate image and
    // a 331dp content offset. It also runs for an expired membership.
    private fun showNotActivatedHeader() {
        mBinding.headerContainer.removeAllViews()
        mBinding.headerContainer.addView(layoutInflater.inflate(R.layout.head_not_activated_vip, mBinding.headerContainer, false))
        findViewById<ImageView>(R.id.img)?.let {
            ImageLoader.load(R.drawable.ic_not_activated_renewal, it)
        }
        mBinding.btnActivate.setImageResource(R.drawable.bg_activate_vip)
        (mBinding.contentLayout.layoutParams as FrameLayout.LayoutParams).setMargins(
            0, DimensionUtils.dp2px(331f).toInt(), 0, 0
        )
        findViewById<ImageView>(R.id.back)?.setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.name)?.text = UserConfig.nickname
    }

    // Builds a new dialog on each call; its one action only dismisses it.
    private fun showPcVipDialog() {
        val dialog = SingleImageDialog.newInstance(R.drawable.dialog_pc_vip)
        dialog.setOnActionListener(object : SingleImageDialog.OnActionListener {
            override fun onAction() {
                dialog.dismiss()
            }
        })
        dialog.show(supportFragmentManager)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.vipTab.apply {
            val commonNavigator = CommonNavigator(this@VipPackageActivity)
            commonNavigator.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return tabTitles.size
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val titleView = VipTabTitleView(context)
                    titleView.apply {
                        textSize = 18f
                        paint.isFakeBoldText = true
                        text = tabTitles[index]
                    }.setOnClickListener {
                        if (index == 1) {
                            showPcVipDialog()
                        } else {
                            mBinding.viewPager.setCurrentItem(index, false)
                        }
                    }
                    return titleView
                }

                override fun getIndicator(context: Context?): IPagerIndicator {
                    return CommonPagerIndicator(context).apply {
                        mode = 2
                        indicatorDrawable = ContextCompat.getDrawable(
                            this@VipPackageActivity, R.drawable.indicator_vip_tab
                        )
                        drawableHeight = AutoSizeUtils.dp2px(context, 8f)
                        drawableWidth = AutoSizeUtils.dp2px(context, 45f)
                    }
                }
            }
            setNavigator(commonNavigator)
        }
        mBinding.viewPager.apply {
            // Starts empty; the vipPackages observer casts the adapter to VipPackagePagerAdapter,
            // so the adapter type must stay the same.
            adapter = VipPackagePagerAdapter(mutableListOf())
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // A swipe onto page 1 also shows the PC dialog, so both a swipe and a tab tap
                    // reach it.
                    if (position == 1) {
                        showPcVipDialog()
                    }
                }
            })
        }
        // Ties the tab indicator's position to the pager's scrolling.
        ViewPager2Helper.bind(mBinding.vipTab, mBinding.viewPager)

        mBinding.btnActivate.setOnClickListener {
            // Opens an order screen for every selected package in the current page's list, always
            // as VipType.MOBILE; the observer marks the first package, so one is chosen by
            // default.
            packages?.get(currentTab)?.forEach {
                if (it.isSelected) {
                    VipOrderActivity.start(this, VipType.MOBILE, it)
                }
            }
        }

        // Fade the title bar in while the header scrolls out of view
        mBinding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY < mBinding.titleBar.height) {
                // Example: with a 100px title bar, scrollY 40 gives 0.4, so the bar is black at
                // 40% alpha and the title white at 40% alpha, blended from fully transparent.
                val fraction = scrollY.toFloat() / mBinding.titleBar.height.toFloat()
                mBinding.titleBar.setBackgroundColor(ColorUtils.blendARGB(0x0, Color.BLACK, fraction))
                mBinding.tvTitle.setTextColor(ColorUtils.blendARGB(0x0, Color.WHITE, fraction))
            } else {
                // Past the bar's height the colours are fully opaque, so a fast fling cannot leave
                // them partly faded.
                mBinding.titleBar.setBackgroundColor(Color.BLACK)
                mBinding.tvTitle.setTextColor(Color.WHITE)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a request of 100 that returns RESULT_OK shows the success dialog; the "name" extra
        // fills the message, and with null data String.format prints "null". The negative button
        // opens the group invite web page.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            CommonDialog1.show(
                supportFragmentManager,
                R.drawable.ic_vip_title,
                getString(com.ld.common.R.string.vip_recharge_success),
                String.format(getString(com.ld.common.R.string.vip_recharge_success_content), data?.getStringExtra("name")),
                getString(com.ld.common.R.string.newbie_award_play_now),
                getString(com.ld.common.R.string.vip_recharge_vip_group),
                icRes = com.ld.common.R.mipmap.ic_discord,
                negativeClickCallback = {
                    ActivityARouterHelper.launchWeb("Discord", "https://chat.example/invite", null)
                }
            )
        }
    }

    // Both headers' back buttons also exit through here.
    override fun finish() {
        // RESULT_OK is set here on every exit, before finish delivers the result.
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    override fun initViewObservable() {
        // An empty list leaves the pager, packages and content view unchanged. Otherwise the first
        // package is marked selected and the whole list becomes one pager page.
        mViewModel.vipPackages.observe(this) {
            val adapter = mBinding.viewPager.adapter as VipPackagePagerAdapter
            if (it.size > 0) {
                it[0].isSelected = true
                adapter.setList(mutableListOf(it))
                packages = adapter.data
                adapter.notifyDataSetChanged()
                showContent()
            }
        }

        // Null info gives the not-activated header, an endTime already passed gives the same
        // header, and otherwise the activated header with a countdown. Packages are requested
        // after each emission, so the header is always in place before content shows.
        mViewModel.vipInfo.observe(this) {
            if (it == null) {
                showNotActivatedHeader()
                notActivated = true
            } else {
                notActivated = false
                // endTime is parsed to epoch milliseconds by TimeUtils and compared with the
                // device clock.
                if (System.currentTimeMillis() > TimeUtils.stringToMillis(it.endTime)) {
                    showNotActivatedHeader()
                } else {
                    showActivatedHeader()
                    updateCountdown(it.remainTime)
                }
            }
            mViewModel.loadVipPackages()
        }

        // Each event 67 reloads VIP info, which rebuilds the header and reloads the packages; the
        // subscription is added as a disposable of the activity.
        addDisposable(EventHelper.observe(67).onEvent {
            mViewModel.loadVipInfo()
        }.subscribe())
    }

    override fun initData() {
        // Starts the load chain; nothing else triggers the first VIP info request.
        mViewModel.loadVipInfo()
    }
}
