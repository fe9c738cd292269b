/*
 * Lets the user exchange bonus points for cloud game time. A three-column grid lists price options
 * that the view model loads, and the first option is checked when the list arrives. initData
 * requests the list and shows the balance and remaining minutes. initViewObservable collects three
 * flows (wallet point events, the price list and purchase results) and wires up the top-up and buy
 * buttons. Buying opens a pay dialog whose callback calls pay, which shows a loading dialog; the
 * purchase-result collector dismisses it and sends success, insufficient balance, account limit
 * and other codes to separate dialogs or a toast.
 */
package com.ld.game.fragment

import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.blankj.utilcode.util.ColorUtils
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.ld.common.R
import com.ld.common.arch.base.android.ViewBindingFragment
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.dalmeren.CurrencyType
import com.ld.common.dalmeren.ErrorCode
import com.ld.common.dalmeren.ErrorCodeToMessage
import com.ld.common.ext.debouncingClick
import com.ld.common.ext.dpToPxInt
import com.ld.common.ext.launchFlowFragment
import com.ld.common.ext.safeChildFragmentManager
import com.ld.common.ext.showCommonTipsInFragment
import com.ld.common.ui.dialog.CommonDialog3
import com.ld.common.ui.dialog.PointInsufficientDialog
import com.ld.common.utils.ResourceUtils
import com.ld.game.bean.GamePrice
import com.ld.game.constant.CloudGamePayType
import com.ld.game.databinding.FragmentCloudGameBuyBinding
import com.ld.game.databinding.ItemGameBuyBinding
import com.ld.game.dialog.CloudGamePayDialog
import com.ld.game.model.GamePriceListHolder
import com.ld.game.viewmodel.CloudGameBuyViewModel
import config.UrlConfig
import crypto.ToastUtil
import kotlin.NoWhenBranchMatchedException
import service.CloudGameService
import service.CoinWallet
import service.ServiceLocator
import spannable.setSpannableText
import event.WalletEvent

class CloudGamePointsBuyFragment :
    ViewBindingFragment<CloudGameBuyViewModel, FragmentCloudGameBuyBinding>(
        FragmentCloudGameBuyBinding::inflate
    ) {

    /**
     * Holds the last loaded options. selectPrice checks its indexes against this list, not against
     * the adapter's models.
     */
    private var prices: List<GamePrice>? = null
    /**
     * The option handed to the pay dialog. It stays null until a non-empty list arrives, so the
     * buy button does nothing before then.
     */
    private var selectedPrice: GamePrice? = null

    override fun initViewObservable() {
        launchFlowFragment {
            // Keeps the balance label in step with the wallet. Only PointsUpdated events change
            // the text; every other event is ignored.
            ServiceLocator.get(CoinWallet::class.java).eventStateFlow.collect { change ->
                if (change is WalletEvent.PointsUpdated) {
                    binding.tvBalance.text = getString(R.string.game_time_buy_points_balance, change.points.toString())
                }
            }
        }

        launchFlowFragment {
            // Each emission closes the loading dialog opened in initData.
            viewModel.priceList.collect { result ->
                dismissLoadingDialog()
                when (result) {
                    is GamePriceListHolder.GamePriceList -> {
                        // prices must be set before selectPrice(0) runs, because selectPrice
                        // bounds-checks against this field. An empty list leaves nothing selected.
                        prices = result.items
                        binding.recyclerView.bindingAdapter.models = result.items
                        selectPrice(0)
                    }
                }
            }
        }

        // 积分余额不足时，不显示通用 error 弹窗，改弹 "积分不足" 对话框
        launchFlowFragment {
            // Closes the loading dialog that pay opened before the order was created.
            viewModel.purchaseResults.collect { result ->
                dismissLoadingDialog()
                if (result == null) throw NoWhenBranchMatchedException()
                when {
                    result.isSuccess -> {
                        showSuccessDialog()
                        // The wallet is queried again after a success, so the collector above
                        // receives the new point total.
                        refreshRemainTime()
                    }

                    result.code == ErrorCode.INSUFFICIENT_BALANCE.errorCode -> {
                        PointInsufficientDialog(requireActivity(), true)
                            .apply {
                                // Confirming opens the same points page as the top-up link.
                                setSureCallback {
                                    ActivityARouterHelper.launchWebV2(
                                        url = UrlConfig.pointsUrl(),
                                        showTitleBar = false,
                                    )
                                }
                            }
                            .show()
                    }

                    result.code == ErrorCode.USER_ACCOUNT_LIMIT.errorCode -> {
                        ToastUtil.show(ResourceUtils.getStringRes(R.string.common_account_limit_tip))
                    }

                    else -> {
                        // Any other failure passes its code and message to ErrorCodeToMessage and
                        // shows the resulting text in a tips dialog with one confirm button.
                        val message =
                            ErrorCodeToMessage.getErrorMessage(result.code, result.msg)
                        showCommonTipsInFragment(
                            title = ResourceUtils.getStringRes(R.string.common_tips),
                            message = message,
                            rightText = ResourceUtils.getStringRes(R.string.common_confirm),
                            leftButtonVisible = false,
                        )
                    }
                }
            }
        }

        binding.tvTopUp.debouncingClick {
            ActivityARouterHelper.launchWebV2(
                url = UrlConfig.pointsUrl(),
                showTitleBar = false,
            )
        }

        binding.tvBuy.debouncingClick {
            selectedPrice?.let {
                // The dialog calls back into pay with the chosen option and a pay channel; nothing
                // opens while no option is selected.
                CloudGamePayDialog.show(childFragmentManager, CloudGamePayType.POINTS_PAY, it, ::pay)
            }
        }
    }

    private fun pay(price: GamePrice, payChannel: Int) {
        showLoadingDialog()
        // The result of this call arrives later through purchaseResults, not as a return value.
        viewModel.createOrderAndPay(price, payChannel, true)
    }

    override fun initData() {
        // The initial balance is read directly with getBonusPoints. Later changes arrive through
        // the wallet event flow, which onResume triggers with a fresh query.
        showRemainPoints()
        binding.tvBalance.text =
            getString(R.string.game_time_buy_points_balance, ServiceLocator.get(CoinWallet::class.java).getBonusPoints().toString())
        binding.tvDesc.text = ResourceUtils.getStringRes(R.string.game_time_buy_points_desc)
        binding.tvTopUp.text = ResourceUtils.getStringRes(R.string.game_time_buy_points_gain)
        showLoadingDialog()
        // Prices are requested in bonus points. The priceList collector closes this loading
        // dialog.
        viewModel.getGamePriceList(CurrencyType.COIN_CODE_BONUS_POINTS)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.tvBuy.text = ResourceUtils.getStringRes(R.string.game_time_buy_tab_exchange)
        binding.recyclerView.grid(3)
            .divider {
                orientation = DividerOrientation.GRID
                setDivider(8.dpToPxInt(), false)
                setColor(Color.TRANSPARENT)
            }
            .setup {
                // With singleMode, checking one item unchecks the previous one, so checkedPosition
                // holds at most one position.
                singleMode = true
                addType<GamePrice>(com.ld.game.R.layout.item_game_buy)

                onBind {
                    val vb = getBinding<ItemGameBuyBinding>()
                    val data = getModel<GamePrice>()
                    vb.tvName.text = data.getName()
                    vb.tvPrice.text = data.price.toString()
                    vb.ivIcon.setImageResource(R.drawable.common_ic_points_2x)
                    vb.tvDiscounts.visibility =
                        if (data.originalPrice != null) View.VISIBLE else View.GONE
                    // Formats the original price for the struck-through label. The label is only
                    // visible when originalPrice is non-null.
                    vb.tvDiscounts.text =
                        String.format(
                            ResourceUtils.getStringRes(R.string.game_time_buy_points_price),
                            data.originalPrice.toString()
                        )
                    // The strike-through flag is OR-ed into the paint on every bind, so rebinding
                    // a recycled view leaves it set instead of toggling it.
                    vb.tvDiscounts.paint.flags = vb.tvDiscounts.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG

                    vb.tvCorner.visibility =
                        if (data.getCornerMarker().isNotEmpty()) View.VISIBLE else View.GONE
                    vb.tvCorner.text = data.getCornerMarker()

                    // Selected state is recomputed from checkedPosition on every bind, so
                    // redrawing a row is enough to show a selection change.
                    vb.tvName.isSelected = checkedPosition.contains(layoutPosition)
                    vb.item.isSelected = checkedPosition.contains(layoutPosition)
                }

                // Rebinding the changed row lets onBind re-read checkedPosition and update its
                // highlight.
                onChecked { position, _, _ ->
                    binding.recyclerView.bindingAdapter.notifyItemChanged(position)
                }

                onClick(com.ld.game.R.id.item) {
                    selectPrice(layoutPosition)
                }
            }
        // Turning off the item animator means notifyItemChanged redraws the selection without a
        // change animation.
        binding.recyclerView.itemAnimator = null
    }

    override fun onResume() {
        super.onResume()
        // Querying points on every resume refreshes the balance through the event flow, for
        // example after returning from the top-up web page.
        ServiceLocator.get(CoinWallet::class.java).queryPoints()
    }

    private fun refreshRemainTime() {
        ServiceLocator.get(CoinWallet::class.java).queryPoints()
        ServiceLocator.get(CloudGameService::class.java).queryCloudGameRemainTime {
            onRemainTime(it)
        }
    }

    private fun onRemainTime(time: Long) {

    }

    private fun selectPrice(index: Int) {
        // Returns without changing the selection when the list is null or empty, or when the index
        // is past the end; for example, selectPrice(3) on a three-item list does nothing.
        if (prices.isNullOrEmpty() || index >= prices!!.size) {
            return
        }
        // Checking goes through the adapter so that its checkedPosition, the onChecked redraw and
        // selectedPrice all point to the same option.
        binding.recyclerView.bindingAdapter.setChecked(index, true)
        selectedPrice = prices?.get(index)
    }

    private fun showRemainPoints() {
        // The remaining minutes from the view model become plain text; for example, 30 becomes
        // "30". replaceSpan then finds that text inside the formatted sentence and colors it
        // green, using the bold font when it loads.
        val text = viewModel.cloudGameRemainMinutes.toString()
        val content = getString(R.string.game_time_buy_points_remain, text)
        binding.tvTimeRemain.setSpannableText {
            append(content)
            replaceSpan(text) {
                applyColor(ColorUtils.getColor(R.color.color_auxiliary_green))
                ResourcesCompat.getFont(requireActivity(), R.font.font_sans_700)?.let {
                    applyTypeface(it)
                }
            }
        }
    }

    private fun showSuccessDialog() {
        // When safeChildFragmentManager gives null, no dialog is shown.
        val manager = safeChildFragmentManager() ?: return
        CommonDialog3.show(
            fragmentManager = manager,
            title = ResourceUtils.getStringRes(R.string.game_time_buy_succeed_points_title),
            content = ResourceUtils.getStringRes(R.string.game_time_buy_succeed_tips),
            resourceId = R.drawable.ic_cancel_successfully,
            positiveButton = ResourceUtils.getStringRes(R.string.game_time_buy_succeed_play),
            negativeButton = ResourceUtils.getStringRes(R.string.common_dialog_i_know),
            positiveAction = {
                requireActivity().finish()
            },
        )
    }
}
