/*
 * Shows a phone's parameters (group tag, system version, RAM, ROM, area and icon) together with a
 * four-column grid of supported games, all read from intent extras. initView sizes the title bar,
 * wires the back and link clicks, and registers how each SupportGame row is bound. initData only
 * hands the game list to the grid as its models. A scroll listener switches the title bar between
 * a transparent and a solid background.
 */
package com.ld.phone.activity

import android.os.Bundle
import androidx.core.widget.NestedScrollView
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.bean.SupportGame
import com.ld.common.dalmeren.bean.DeviceInfo
import com.ld.common.ext.dpToPxInt
import com.ld.common.ext.loadImageWithBuilder
import com.ld.common.ext.setupCustomBind
import com.ld.common.ui.widget.GridSpacingItemDecoration
import com.ld.common.utils.SystemBarUtil
import com.ld.phone.R
import com.ld.phone.databinding.ActivityPhoneParameterInfoBinding
import com.ld.phone.databinding.ItemPhoneParameterBinding
import com.ld.phone.viewmodel.PhoneParameterInfoViewModel
import me.kang.engine.getStringRes
import appconfig.AppConfig
import service.ServiceLocator

class PhoneParameterInfoActivity :
    ViewBindingActivity<PhoneParameterInfoViewModel, ActivityPhoneParameterInfoBinding>(
        ActivityPhoneParameterInfoBinding::inflate
    ) {
    override fun isTopInsetSkipped() = true

    override fun initData() {
        // The game list is nested in a Bundle stored under "gameSupports" and read back under the
        // same key; if either is absent the grid gets null models.
        val bundle = intent.getBundleExtra("gameSupports")
        val gameList = bundle?.getParcelableArrayList<SupportGame>("gameSupports")
        binding.recyclerView.models = gameList
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The bar spans the status bar plus 44dp, so at density 3 with a 72px status bar it is 72
        // + 132 = 204px tall.
        binding.titleBar.layoutParams.height =
            SystemBarUtil.getStatusBarHeight(this) + 44.dpToPxInt()
        binding.tvTitle.text = com.ld.common.R.string.phone_parameter_info.getStringRes()

        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.tvLink.setOnClickListener {
            // The URL is read from AppConfig on every click, not once when the screen opens.
            val appConfig = ServiceLocator.get(AppConfig::class.java)
            val webUrl = appConfig.getUrl()
            ActivityARouterHelper.launchWebV2(url = webUrl)
        }

        // When deviceInfo is null, every text field stays unset, even version and area, which come
        // from their own extras.
        val deviceInfo = intent.getSerializableExtra("deviceInfo") as DeviceInfo?
        val systemVersion = intent.getStringExtra("version")
        val area = intent.getStringExtra("area")
        val iconUrl = intent.getStringExtra("iconUrl")
        deviceInfo?.let {
            binding.tvGroupTag.text = it.groupTag
            binding.tvVersion.text = systemVersion
            // RAM and ROM get a "GB" suffix, so a ram of 8 shows "8GB".
            binding.tvRam.text = "${it.ram}GB"
            binding.tvRom.text = "${it.rom}GB"
            binding.tvArea.text = area
        }
        binding.ivIcon.loadImageWithBuilder(iconUrl)
        binding.recyclerView.apply {
            // The decoration's first argument 4 matches the span count passed to grid(4).
            addItemDecoration(
                GridSpacingItemDecoration(4, 13.dpToPxInt(), 0, true)
            )
        }.grid(4).setupCustomBind {
            // Each SupportGame model is shown with item_phone_parameter, and onBind fills in that
            // row's icon and game name.
            addType<SupportGame>(R.layout.item_phone_parameter)
            onBind {
                val binding = getBinding<ItemPhoneParameterBinding>()
                val model = getModel<SupportGame>()
                binding.ivGameIcon.loadImageWithBuilder(model.icon)
                binding.tvGameName.text = model.gameName
            }
        }

        // The title bar gets a solid background once the content scrolls beneath it
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY > 50) {
                // The check is strict, so a scrollY of 51 pixels gives the solid color and 50
                // stays transparent; each color resource is loaded as a drawable.
                binding.titleBar.background = getDrawable(com.ld.common.R.color.color_bg_white_2)
            } else {
                binding.titleBar.background = getDrawable(com.ld.common.R.color.transparent)
            }
        })
    }
}
