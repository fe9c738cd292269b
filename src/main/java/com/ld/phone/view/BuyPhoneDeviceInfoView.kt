/*
 * Shows a phone's device tiers as a three-column selectable grid, a horizontal strip of
 * supported-game icons and a tap target that opens a parameter-details screen. Data comes in
 * through onBind, which stores the module's price infos and fills the grid, and through
 * updateDevices and updateGameSupports. The host can register one listener that receives the price
 * info of each newly chosen tier. The selection is held in currentSelectDeviceIndex, and a tap on
 * a tier rebinds the whole grid so only that cell is highlighted. Both onBind and a tap rebuild
 * area from currentPriceInfo and systemName, and the details screen reads area, systemName and
 * gameSupports when it opens.
 */
package com.ld.phone.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.bean.SupportGame
import com.ld.common.dalmeren.bean.DeviceInfo
import com.ld.common.dalmeren.bean.PhonePriceInfo
import com.ld.common.ext.dpToPxInt
import com.ld.common.ext.loadImageWithBuilder
import com.ld.common.ext.setupCustomBind
import com.ld.common.ui.widget.GridSpacingItemDecoration
import com.ld.common.ui.widget.TransparentDecoration
import com.ld.phone.R
import com.ld.phone.databinding.ItemGameSupportBinding
import com.ld.phone.databinding.LayoutBuyPhoneDeviceInfoBinding
import com.ld.phone.databinding.LayoutBuyPhoneHeaderBinding
import module.PhonePriceModule

class BuyPhoneDeviceInfoView(context: Context, attrs: AttributeSet? = null) :
    BaseBuyView<LayoutBuyPhoneDeviceInfoBinding, PhonePriceModule>(context, attrs) {

    /**
     * Price info of the chosen tier; updatePriceInfo reads it to rebuild area and does nothing
     * while it is null.
     */
    private var currentPriceInfo: PhonePriceInfo? = null

    /**
     * System version set by updateDevices; updatePriceInfo keeps only areas with an entry whose
     * version equals it exactly, and the details screen receives an empty string while it is null.
     */
    private var systemName: String? = null

    /**
     * Holds at most one listener, which setOnDeviceChange replaces; it is called on a tier tap and
     * from onBind, and it can receive null when a tapped tier's tag has no matching price info.
     */
    private var mDeviceChangeListener: ((PhonePriceInfo?) -> Unit)? = null

    /**
     * Grid position of the highlighted tier, starting at 0; the bind block compares each cell's
     * position to it, and onBind resets it to 0 when it is out of range for the new price infos.
     */
    private var currentSelectDeviceIndex: Int = 0

    /**
     * Full game list kept for the details screen, while the strip shows only its first two
     * entries.
     */
    private var gameSupports = ArrayList<SupportGame>()

    /**
     * Reused buffer that updatePriceInfo clears and refills; it becomes a string only when the
     * details screen opens.
     */
    private var area = StringBuilder()

    /**
     * Price infos from the last onBind; getPhonePriceInfoForTag returns null until this is set.
     */
    private var phonePriceInfos: List<PhonePriceInfo>? = null

    override fun onViewCreated() {
        // The spacing decoration is built for three columns and grid(3) gives three spans, so the
        // two counts must change together.
        mBinding.rvPhoneHeader.apply {
            addItemDecoration(GridSpacingItemDecoration(3, 8.dpToPxInt(), 6.dpToPxInt(), true))
        }.grid(3).setupCustomBind {
            addType<DeviceInfo>(R.layout.layout_buy_phone_header)  // 定义普通的item类型
            onBind {
                with(getBinding<LayoutBuyPhoneHeaderBinding>()) {
                    val deviceInfo = getModel<DeviceInfo>()
                    // The group tag labels the cell, picks its price info and picks its highlight
                    // style; a null tag is looked up as an empty string.
                    val c = deviceInfo.groupTag
                    val currentPriceInfo = getPhonePriceInfoForTag(c ?: "")
                    val priceIcon = currentPriceInfo?.priceIcon
                    ivIcon.loadImageWithBuilder(priceIcon)
                    tvName.text = c
                    tvCore.text = "${deviceInfo.core}Cores"
                    tvRam.text = "${deviceInfo.ram}GB"
                    // ramExtra is compared as text, so only the exact string "0" hides the
                    // extra-RAM label; for "4" the label reads "+4".
                    if (deviceInfo.ramExtra != "0") {
                        tvRamExtra.visibility = View.VISIBLE
                        tvRamExtra.text = "+" +deviceInfo.ramExtra
                    } else {
                        tvRamExtra.visibility = View.GONE
                    }
                    tvRom.text = "${deviceInfo.rom}GB"
                    // Only the cell whose adapter position equals currentSelectDeviceIndex gets
                    // the heavier font, dark text and tier colours, and every other cell gets the
                    // grey default look. Each branch must set every styled property so that
                    // recycled cells do not keep the other state.
                    if (currentSelectDeviceIndex == bindingAdapterPosition) {
                        tvCore.setTextColor(resources.getColor(com.ld.common.R.color.color_text_black_1))
                        tvRam.setTextColor(resources.getColor(com.ld.common.R.color.color_text_black_1))
                        tvRom.setTextColor(resources.getColor(com.ld.common.R.color.color_text_black_1))
                        val font800 = ResourcesCompat.getFont(context, com.ld.common.R.font.font_sans_800)
                        tvName.typeface = font800
                        tvName.setTypeface(null, Typeface.BOLD)
                        tvCore.typeface = font800
                        tvRam.typeface = font800
                        tvRamExtra.typeface = font800
                        tvRom.typeface = font800
                        // "Pro" and "Premium" have their own colours and drawables; any other tag,
                        // including null, falls to the blue style.
                        when (c) {
                            "Pro" -> {
                                tvName.updateGradientColor(
                                    Color.parseColor("#561CAC"),
                                    Color.parseColor("#9D5BFF"),
                                    Color.parseColor("#561CAC")
                                )
                                // updateBgColor writes to the outer view's llBg and tvName, not to
                                // this cell's, so the highlighted cell's tier also restyles the
                                // enclosing view.
                                updateBgColor(
                                    R.drawable.bg_buy_phone_header_white_pro,
                                    R.drawable.bg_buy_phone_header_black_pro
                                )
                                ivCheck.setImageResource(R.drawable.ic_buy_phone_pro_check)
                                llBg.setBackgroundResource(R.drawable.bg_buy_phone_pro)
                                clCheck.setBackgroundResource(R.drawable.bg_item_buy_phone_pro_check)
                            }

                            "Premium" -> {
                                tvName.updateGradientColor(
                                    Color.parseColor("#36230F"),
                                    Color.parseColor("#8B5721"),
                                    Color.parseColor("#36230F")
                                )
                                updateBgColor(
                                    R.drawable.bg_buy_phone_header_white_premium,
                                    R.drawable.bg_buy_phone_header_black_premium
                                )
                                ivCheck.setImageResource(R.drawable.ic_buy_phone_premium_check)
                                llBg.setBackgroundResource(R.drawable.bg_buy_phone_premium)
                                clCheck.setBackgroundResource(R.drawable.bg_item_buy_phone_premium_check)
                            }

                            else -> {
                                tvName.updateGradientColor(
                                    resources.getColor(com.ld.common.R.color.color_0066FE),
                                    resources.getColor(com.ld.common.R.color.color_1B91FF),
                                    resources.getColor(com.ld.common.R.color.color_0066FE)
                                )
                                updateBgColor(
                                    R.drawable.bg_buy_phone_header_white,
                                    R.drawable.bg_buy_phone_header_black
                                )
                                ivCheck.setImageResource(R.drawable.ic_buy_phone_basic_check)
                                llBg.setBackgroundResource(R.drawable.bg_buy_phone_basic)
                                clCheck.setBackgroundResource(R.drawable.bg_item_buy_phone_basic_check)
                            }
                        }

                    } else {
                        tvName.updateGradientColor(
                            resources.getColor(com.ld.common.R.color.color_464646),
                            resources.getColor(com.ld.common.R.color.color_222222),
                            resources.getColor(com.ld.common.R.color.color_464646)
                        )
                        tvCore.setTextColor(resources.getColor(com.ld.common.R.color.color_text_black_3))
                        tvRam.setTextColor(resources.getColor(com.ld.common.R.color.color_text_black_3))
                        tvRom.setTextColor(resources.getColor(com.ld.common.R.color.color_text_black_3))
                        val font700 = ResourcesCompat.getFont(context, com.ld.common.R.font.font_sans_700)
                        tvName.typeface = font700
                        tvName.setTypeface(null, Typeface.BOLD)
                        tvCore.typeface = font700
                        tvRam.typeface = font700
                        tvRamExtra.typeface = font700
                        tvRom.typeface = font700
                        ivCheck.setImageResource(R.drawable.ic_buy_phone_unchecked)

                        llBg.setBackgroundResource(R.drawable.bg_buy_phone_default)
                        clCheck.setBackgroundResource(R.drawable.bg_item_buy_phone_default)
                    }
                    tvName.text = c
                }
            }

            // Order matters here: the index is stored before notifyDataSetChanged so the rebind
            // highlights the new cell, and currentPriceInfo is set before updatePriceInfo so area
            // is built from the tapped tier.
            onClick(R.id.item) {
                currentSelectDeviceIndex = bindingAdapterPosition
                this@setupCustomBind.notifyDataSetChanged()
                val groupTag = getModel<DeviceInfo>().groupTag
                val phonePriceInfo = getPhonePriceInfoForTag(groupTag ?: "")
                mDeviceChangeListener?.invoke(phonePriceInfo)
                currentPriceInfo = phonePriceInfo
                updatePriceInfo()
            }
        }
        mBinding.clParameterInfo.setOnClickListener {
            // Looks up the highlighted cell by its index; if the grid is empty or the index is
            // past its end, the tap is ignored.
            val deviceInfo =
                mBinding.rvPhoneHeader.bindingAdapter.getModelOrNull<DeviceInfo>(currentSelectDeviceIndex)
            if (deviceInfo == null) return@setOnClickListener
            val c = deviceInfo.groupTag
            val currentPriceInfo = getPhonePriceInfoForTag(c ?: "")
            val priceIcon = currentPriceInfo?.priceIcon
            ActivityARouterHelper.launcherPhoneParameterInfo(
                area.toString(),
                systemName ?: "", priceIcon ?: "", deviceInfo, gameSupports
            )
        }

        mBinding.rvGamesSupport.apply {
            addItemDecoration(TransparentDecoration(5.dpToPxInt(), 5.dpToPxInt()))
        }.linear(RecyclerView.HORIZONTAL).setupCustomBind {
            addType<SupportGame>(R.layout.item_game_support)  // 定义普通的item类型
            onBind {
                val binding = getBinding<ItemGameSupportBinding>()
                val supportGame = getModel<SupportGame>()
                binding.ivIcon.loadImageWithBuilder(supportGame.icon)

            }
        }
    }

    /**
     * Takes drawable resource ids; the black one goes behind the outer container and the white one
     * behind its name label.
     */
    private fun updateBgColor(whiteBg: Int, blackBg: Int) {
        mBinding.llBg.setBackgroundResource(blackBg)
        mBinding.tvName.setBackgroundResource(whiteBg)
    }

    // Collects the areas that offer the current system version into "area"
    private fun updatePriceInfo() {
        // Example: with systemName "13" and price titles for areas US, EU and JP where only US and
        // JP list version "13", the loop builds " US / JP /" and the last character is dropped,
        // giving " US / JP ". With no match, area stays empty and nothing is removed.
        currentPriceInfo?.let {
            area.clear()
            it.list.forEachIndexed { _, priceTitle ->
                val find = priceTitle.list.find { info ->
                    info.version == (systemName)
                }
                if (find != null) {
                    area.append(" " + priceTitle.area + " /")
                }
            }
            if (area.isNotEmpty()) {
                area.deleteRange(area.length - 1, area.length)
            }

        }
    }

    /**
     * Linear search over the stored price infos that returns the first one with an equal tag, or
     * null when none matches or onBind has not run.
     */
    fun getPhonePriceInfoForTag(groupTag: String): PhonePriceInfo? {
        return phonePriceInfos?.find { it.groupTag == groupTag }
    }

    fun setOnDeviceChange(listener: (PhonePriceInfo?) -> Unit) {
        this.mDeviceChangeListener = listener
    }

    /**
     * Replaces the grid's models without resetting currentSelectDeviceIndex, then rebuilds area
     * for the new system name against the current price info.
     */
    fun updateDevices(systemName: String, list: List<DeviceInfo>?) {
        this.systemName = systemName
        mBinding.rvPhoneHeader.models = list
        updatePriceInfo()
    }

    /**
     * Copies the elements, so later additions or removals on the caller's list do not reach the
     * stored games; null clears both the stored games and the strip.
     */
    fun updateGameSupports(list: List<SupportGame>?) {
        gameSupports.clear()
        list?.let {
            gameSupports.addAll(it)
        }
        mBinding.rvGamesSupport.models = gameSupports.take(2)
    }

    /**
     * Fills the tip from a string resource formatted with the group tag as its argument.
     */
    fun updateTvTipText(groupTag: String) {
        mBinding.tvTip.text =
            resources.getString(com.ld.common.R.string.phone_supported_mini_games_apps, groupTag)
    }

    override fun getBinding(inflater: LayoutInflater): LayoutBuyPhoneDeviceInfoBinding {
        return LayoutBuyPhoneDeviceInfoBinding.inflate(inflater)
    }

    /**
     * Always sets phonePriceInfos, but an empty list leaves the grid, the selection and the
     * listener untouched.
     */
    override fun onBind(styleModule: PhonePriceModule) {
        phonePriceInfos = styleModule.phonePriceInfos
        if (styleModule.phonePriceInfos.isNotEmpty()) {
            // Here currentSelectDeviceIndex indexes the price infos. Example: with index 2 and
            // only two infos, getOrNull yields null, so the index drops to 0 and the first info is
            // used.
            val priceInfo =
                styleModule.phonePriceInfos.getOrNull(currentSelectDeviceIndex)
            val phonePriceInfo =
                priceInfo ?: let {
                    currentSelectDeviceIndex = 0
                    styleModule.phonePriceInfos.firstOrNull()
                }
            if (phonePriceInfo != null) {
                // The grid models come from the devices of the first entry of the first price
                // title; if any step is missing, the grid is given null.
                val priceTitle = phonePriceInfo.list.firstOrNull()
                val priceInfoX = priceTitle?.list?.firstOrNull()
                val list = priceInfoX?.devices
                mBinding.rvPhoneHeader.models = list
                mDeviceChangeListener?.invoke(phonePriceInfo)
                currentPriceInfo = phonePriceInfo
                updatePriceInfo()
            }
        }
    }
}
