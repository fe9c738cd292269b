/*
 * Lets the user buy cloud-game time with their coin balance from a three-column grid of prices.
 * initData requests the price list and shows the balance and remaining time. The price-list
 * collector fills the grid and preselects the first entry. The buy button passes selectedPrice to
 * CloudGamePayDialog, whose callback pay starts the order. The purchase-result collector then
 * shows a success dialog and refreshes the balance and time, or shows the error message. priceList
 * and selectedPrice are the shared state, and the buy button does nothing until a price list has
 * arrived.
 */
package com.ld.game.fragment

import android.graphics.Paint
import android.os.Bundle
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ClickUtils
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.ld.common.R
import com.ld.common.arch.base.android.ViewBindingFragment
import com.ld.common.dalmeren.CurrencyType
import com.ld.common.ext.dpToPxInt
import com.ld.common.ext.launchFlowFragment
import com.ld.common.ext.safeChildFragmentManager
import com.ld.common.ext.showCommonTipsInFragment
import com.ld.common.ui.dialog.CommonDialog3
import com.ld.common.utils.ResourceUtils
import com.ld.game.bean.GamePrice
import com.ld.game.constant.CloudGamePayType
import com.ld.game.databinding.FragmentCloudGameBuyBinding
import com.ld.game.databinding.ItemGameBuyBinding
import com.ld.game.dialog.CloudGamePayDialog
import com.ld.game.model.GamePriceListHolder
import com.ld.game.viewmodel.CloudGameBuyViewModel
import purchase.PurchaseResult
import service.CloudGameService
import service.CoinWallet
import service.LoginLauncher
import service.ServiceLocator
import spannable.setSpannableText
import event.WalletEvent

class CloudGameLbBuyFragment :
    ViewBindingFragment<CloudGameBuyViewModel, FragmentCloudGameBuyBinding>(FragmentCloudGameBuyBinding::inflate) {
    /**
     * Same list and order as the adapter models, so selectPrice can use an adapter position as an
     * index into it.
     */
    private var priceList: List<GamePrice>? = null
    /**
     * Null until the first price list is selected, which keeps the buy click inert.
     */
    private var selectedPrice: GamePrice? = null

    override fun initView(savedInstanceState: Bundle?) {
        // Sets up three columns with 8dp gaps, and color 0 makes the dividers plain transparent
        // spacing.
        binding.recyclerView.grid(3).divider {
            orientation = DividerOrientation.GRID
            setDivider(8.dpToPxInt(), false)
            setColor(0)
        }.setup {
            // Checking one item unchecks the previously checked one, so at most one price is
            // selected.
            singleMode = true
            addType<GamePrice>(com.ld.game.R.layout.item_game_buy)
            onBind {
                val itemBinding = getBinding<ItemGameBuyBinding>()
                itemBinding.tvName.text = getModel<GamePrice>().getName()
                itemBinding.tvPrice.text = "${getModel<GamePrice>().price}"
                itemBinding.ivIcon.setImageResource(R.drawable.common_ic_lb_coin_2x)
                // The struck-through original price is shown only for discounted items, those with
                // a non-null originalPrice.
                itemBinding.tvDiscounts.isVisible = getModel<GamePrice>().originalPrice != null
                itemBinding.tvDiscounts.text =
                    String.format(
                        ResourceUtils.getStringRes(R.string.game_time_buy_lb_price),
                        "${getModel<GamePrice>().originalPrice}",
                    )
                // The flag is OR-ed in, so the other paint flags survive and repeated binds of
                // recycled views leave it unchanged.
                itemBinding.tvDiscounts.paint.flags = itemBinding.tvDiscounts.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                itemBinding.tvCorner.isVisible = getModel<GamePrice>().getCornerMarker().isNotEmpty()
                itemBinding.tvCorner.text = getModel<GamePrice>().getCornerMarker()

                // Selection is recomputed from checkedPosition on every bind, so recycled rows
                // never keep a stale highlight.
                itemBinding.tvName.isSelected = checkedPosition.contains(layoutPosition)
                itemBinding.item.isSelected = checkedPosition.contains(layoutPosition)
            }
            // Rebinding the position whose checked state changed lets onBind redraw its selected
            // look.
            onChecked { position, isChecked, _ ->
                binding.recyclerView.bindingAdapter.notifyItemChanged(position)
            }
            com.ld.game.R.id.item.onClick {
                selectPrice(layoutPosition)
            }
        }
        // With no animator, the notifyItemChanged calls from onChecked redraw immediately instead
        // of cross-fading.
        binding.recyclerView.itemAnimator = null
    }

    override fun initData() {
        // The price-list collector dismisses this dialog.
        showLoadingDialog()
        viewModel.getGamePriceList(CurrencyType.LDP_PAY)
        // Shows the view model's current minutes at once, before timeState emits.
        showRemainTime()
        binding.tvBalance.text = getString(R.string.game_time_buy_lb_balance, ServiceLocator.get(CoinWallet::class.java).getLbCoin().toString())
        binding.tvDesc.text = ResourceUtils.getStringRes(R.string.game_time_buy_lb_desc)
        binding.tvTopUp.text = ResourceUtils.getStringRes(R.string.game_time_buy_lb_top_up)
    }

    override fun initViewObservable() {
        launchFlowFragment {
            // The emitted value is ignored, and showRemainTime re-reads cloudGameRemainMinutes.
            ServiceLocator.get(CloudGameService::class.java).timeState.collect {
                showRemainTime()
            }
        }

        launchFlowFragment {
            ServiceLocator.get(CoinWallet::class.java).eventStateFlow.collect { event ->
                if (event is WalletEvent.LbCoinUpdated) { // 更新余额
                    // Uses the amount carried by the event instead of querying the wallet again.
                    binding.tvBalance.text = getString(R.string.game_time_buy_lb_balance, "${event.amount}")
                }
            }
        }

        launchFlowFragment {
            viewModel.priceList.collect {
                dismissLoadingDialog()
                // Only the GamePriceList state fills the grid, and other holder states just
                // dismiss the loading dialog.
                when (it) {
                    is GamePriceListHolder.GamePriceList -> {
                        priceList = it.items
                        binding.recyclerView.bindingAdapter.models = it.items
                        // Preselects the first price so buying works without a tap, and
                        // selectPrice ignores an empty list.
                        selectPrice(0)
                    }
                }
            }
        }

        launchFlowFragment {
            viewModel.purchaseResults.collect { result ->
                dismissLoadingDialog()
                // On failure, result.msg is shown in a tip with only a confirm button.
                if (result.isSuccess) {
                    showSuccessDialog()
                    refreshRemainTime()
                } else {
                    showCommonTipsInFragment(
                        rightText = ResourceUtils.getStringRes(R.string.common_confirm),
                        leftButtonVisible = false,
                        title = ResourceUtils.getStringRes(R.string.common_tips),
                        message = result.msg,
                    )
                }
            }
        }

        ClickUtils.applySingleDebouncing(binding.tvTopUp) {
            ServiceLocator.get(LoginLauncher::class.java).launch(requireActivity())
        }

        ClickUtils.applySingleDebouncing(binding.tvBuy) {
            // Does nothing until a price has been selected.
            selectedPrice?.let { price ->
                CloudGamePayDialog.show(childFragmentManager, CloudGamePayType.LD_PAY, price, ::pay)
            }
        }
    }

    /**
     * Callback from CloudGamePayDialog, where sdkRequestCode is passed through unchanged and the
     * purchaseResults collector dismisses the loading dialog.
     */
    private fun pay(price: GamePrice, sdkRequestCode: Int) {
        showLoadingDialog()
        viewModel.createOrderAndPay(price, sdkRequestCode)
    }

    private fun refreshRemainTime() {
        // The new balance comes back through the LbCoinUpdated event, and the new time comes back
        // through timeState, whose collector redraws the text.
        ServiceLocator.get(CoinWallet::class.java).queryLbCoin() //刷新余额
        ServiceLocator.get(CloudGameService::class.java).queryCloudGameRemainTime { }
    }

    private fun selectPrice(position: Int) {
        // With three prices, position 3 returns here and leaves the selection unchanged.
        if (priceList.isNullOrEmpty() || position >= priceList!!.size) return
        binding.recyclerView.bindingAdapter.setChecked(position, true)
        selectedPrice = priceList?.get(position)
    }

    private fun showRemainTime() {
        // The same string is used as the span target, so with 120 minutes the "120" inside
        // remainText becomes green and bold.
        val time = viewModel.cloudGameRemainMinutes.toString()
        val remainText = getString(R.string.game_time_buy_lb_remain, time)
        binding.tvTimeRemain.setSpannableText {
            append(remainText)
            replaceSpan(time) {
                applyColor(ColorUtils.getColor(R.color.color_auxiliary_green))
                ResourcesCompat.getFont(requireActivity(), R.font.font_sans_700)?.let { applyTypeface(it) }
            }
        }
    }

    private fun showSuccessDialog() {
        // Nothing is shown if the child fragment manager is unavailable.
        CommonDialog3.show(
            fragmentManager = safeChildFragmentManager ?: return,
            title = ResourceUtils.getStringRes(R.string.game_time_buy_succeed_lb_title),
            content = ResourceUtils.getStringRes(R.string.game_time_buy_succeed_tips),
            resourceId = R.drawable.ic_cancel_successfully,
            positiveButton = ResourceUtils.getStringRes(R.string.game_time_buy_succeed_play),
            negativeButton = ResourceUtils.getStringRes(R.string.common_dialog_i_know),
            positiveAction = fun() {
                // The play button closes the hosting activity.
                requireActivity().finish()
            },
        )
    }
}
