/*
 * Shows two pages of wallet history, built from two fragments in a ViewPager2, with a
 * MagicIndicator tab strip above them. initView creates the pages and a CommonNavigator whose
 * adapter supplies the tab titles and the indicator bar, then attaches it to the strip. ViewPager2
 * page callbacks are passed on to the strip so it follows swipes. Tab clicks work the other way
 * and move the pager. The starting page comes from the "index" intent extra.
 */
package com.syvitia.android.module_pay

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.syvitia.android.module_pay.databinding.ActivityWalletHistroyBinding
import com.syvitia.android.module_pay.fragment.RechargeFragment
import com.syvitia.android.module_pay.fragment.TransferFragment
import com.syvitia.android.module_pay.view.WalletTabTitleView
import com.syvitia.android.module_pay.viewmodel.PayViewModel
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.common.ui.adapter.CommonFragmentStateAdapter
import com.ld.common.ui.indicator.CommonPagerIndicator
import me.jessyan.autosize.utils.AutoSizeUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import statusbar.StatusBarHelper

@Route(path = "/module_pay/wallet_history")
class WalletHistoryActivity :
	ViewBindingActivity<PayViewModel, ActivityWalletHistroyBinding>(ActivityWalletHistroyBinding::inflate) {
	/**
	 * Stays null until initView creates it, so read it only after initView has run.
	 */
	private var navigator: CommonNavigator? = null

	override fun initView(savedInstanceState: Bundle?) {
		StatusBarHelper.setupStatusBar(this, binding.topBar)
		binding.back.setOnClickListener {
			finish()
		}
		val fragments = arrayListOf<Fragment>()
		fragments.add(RechargeFragment())
		fragments.add(TransferFragment())
		binding.magicIndicator.navigator = navigator
		binding.viewPager.adapter = CommonFragmentStateAdapter(fragments, this)
		navigator = CommonNavigator(this)
		val titles = arrayListOf<String>()
		titles.add(getString(com.ld.common.R.string.bill_history_wallet))
		titles.add(getString(com.ld.common.R.string.transfer_money))
		navigator?.adapter = object : CommonNavigatorAdapter() {
			override fun getCount(): Int {
				// The count comes from fragments, so titles needs one entry per fragment or
				// titles[index] throws.
				return fragments.size
			}

			override fun getIndicator(context: Context?): IPagerIndicator? {
				val indicator = CommonPagerIndicator(context)
				indicator.mode = 2
				// With no Context the drawable lookup and the dp conversion can't run, so no
				// indicator is returned.
				if (context == null) {
					return null
				}
				indicator.setIndicatorDrawable(
					ContextCompat.getDrawable(
						context,
						com.ld.common.R.drawable.ic_home_indicator
					)
				)
				// The dp values are turned into pixels, giving a bar 16dp wide and 4dp high on any
				// screen density.
				indicator.setDrawableHeight(AutoSizeUtils.dp2px(context, 4f).toFloat())
				indicator.setDrawableWidth(AutoSizeUtils.dp2px(context, 16f).toFloat())
				indicator.setYOffset(0f)
				return indicator
			}

			override fun getTitleView(context: Context, index: Int): IPagerTitleView {
				return WalletTabTitleView(context).apply {
					text = titles[index]
					setSelectedColor(Color.parseColor("#121212"))
					setNormalColor(Color.parseColor("#999999"))

					setOnClickListener {
						// Only moves the pager; the strip then updates through onPageListener's
						// onPageSelected.
						binding.viewPager.setCurrentItem(index)
					}
				}
			}
		}
		navigator?.leftPadding = 20
		binding.magicIndicator.navigator = navigator
		// Without this callback the strip would stay on its first tab while the user swipes.
		binding.viewPager.registerOnPageChangeCallback(onPageListener)
		// Falls back to page 0 when there is no intent or no "index" extra.
		val index = intent?.getIntExtra("index", 0)?:0
		// Passing false skips the scroll animation, so the screen opens straight on the requested
		// page.
		binding.viewPager.setCurrentItem(index, false)
	}

	/**
	 * Built when the activity is constructed, but binding is read only inside callbacks, which
	 * fire after registration in initView.
	 */
	private val onPageListener = object : ViewPager2.OnPageChangeCallback() {
		override fun onPageScrollStateChanged(state: Int) {
			super.onPageScrollStateChanged(state)
			binding.magicIndicator.onPageScrollStateChanged(state)
		}

		override fun onPageScrolled(
			position: Int,
			positionOffset: Float,
			positionOffsetPixels: Int
		) {
			super.onPageScrolled(position, positionOffset, positionOffsetPixels)
			binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
		}

		override fun onPageSelected(position: Int) {
			super.onPageSelected(position)
			binding.magicIndicator.onPageSelected(position)
		}
	}
}
