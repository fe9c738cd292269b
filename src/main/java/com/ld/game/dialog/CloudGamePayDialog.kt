/*
 * Bottom-aligned, full-width purchase dialog that lets the user pick a quantity of one GamePrice
 * item and pay with either LB coins or points. Launcher.show sets the pay type, price and pay
 * callback before the fragment is shown, and initDialogViews reads them to choose icons, labels
 * and the wallet balance. refreshPrices recomputes the totals from the quantity and redraws every
 * amount after each plus or minus tap. On buy, a balance that covers the total calls onPay with
 * the item and quantity, then closes. Otherwise a recharge prompt or an insufficient-points dialog
 * appears, depending on the pay type.
 */
package com.ld.game.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ColorUtils
import com.ld.common.R
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.ext.showCommonTipsInDialog
import com.ld.common.ui.dialog.PointInsufficientDialog
import com.ld.common.utils.AmountFormatUtils
import com.ld.common.utils.ResourceUtils
import com.ld.common.utils.ClipboardHelper
import com.ld.game.bean.GamePrice
import com.ld.game.constant.CloudGamePayType
import com.ld.game.databinding.DialogCloudGamePayBinding
import config.UrlConfig
import service.CoinWallet
import service.LoginLauncher
import service.ServiceLocator

class CloudGamePayDialog : BaseDialogFragment(true) {

    /**
     * Set in onCreateView and null before then, so every UI write goes through a safe call.
     */
    private var binding: DialogCloudGamePayBinding? = null
    private var gamePrice: GamePrice? = null
    /**
     * Called with the item and the chosen quantity only when the balance covers the paid total.
     */
    private var onPay: ((gamePrice: GamePrice, num: Int) -> Unit)? = null
    /**
     * Totals in the price's own units for the current quantity; savings is the original total
     * minus the paid total and can be zero or negative.
     */
    private var totalPrice = 0
    private var totalPayPrice = 0
    private var savings = 0
    private var payType = CloudGamePayType.LD_PAY
    /**
     * Starts at 1; the minus button never lowers it below 1, and nothing here caps the plus
     * button.
     */
    private var quantity = 1

    private fun refreshPrices() {
        // A missing price counts as 0. Example: originalPrice 100, price 80 and quantity 3 give
        // totalPrice 300, totalPayPrice 240 and savings 60, which is shown as a minus sign before
        // the formatted 60.
        totalPrice = (gamePrice?.originalPrice ?: 0) * quantity
        totalPayPrice = (gamePrice?.price ?: 0) * quantity
        savings = totalPrice - totalPayPrice

        binding?.apply {
            tvQuantity.text = quantity.toString()
            tvTotalPrice.text = AmountFormatUtils.formatAmount(totalPrice)
            // Zero or negative savings are shown as formatted, with no minus sign added.
            tvDiscount.text = if (savings <= 0) {
                AmountFormatUtils.formatAmount(savings)
            } else {
                "-${AmountFormatUtils.formatAmount(savings)}"
            }
            tvPayPrice.text = AmountFormatUtils.formatAmount(totalPayPrice)
            tvTotalPay.text = AmountFormatUtils.formatAmount(totalPayPrice)
            // The quantity inside the localized item-count text is highlighted in the given color;
            // if the context is gone, the text passed in is null.
            tvTotalItems.text = ClipboardHelper.highlightKeyword(
                ColorUtils.getColor(R.color.color_text_black_4),
                context?.getString(R.string.common_pay_total_items, "$quantity"),
                "$quantity"
            )
        }
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getWindowWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogCloudGamePayBinding.inflate(inflater, container, false)
        return binding?.root
    }

    @SuppressLint("SetTextI18n")
    override fun initDialogViews(view: View?) {
        binding?.apply {
            // All of these depend on payType, which Launcher sets before the dialog is shown; any
            // type other than LD_PAY takes the points branch.
            val iconResId: Int
            val payTypeStr: String
            val balanceStr: String
            val balanceChangeStr: String
            val balance: Number
            if (payType == CloudGamePayType.LD_PAY) {
                iconResId = R.drawable.common_ic_lb_coin_2x
                payTypeStr = ResourceUtils.getStringRes(R.string.game_time_buy_lb_pay_title)
                balanceStr = ResourceUtils.getStringRes(R.string.common_pay_lb_balance)
                balanceChangeStr = ResourceUtils.getStringRes(R.string.common_buy_text)
                // The balance is read once here, and the buy check below compares against this
                // value rather than a fresh read.
                balance = ServiceLocator.manager.getService(CoinWallet::class.java).getLbCoin()
            } else {
                iconResId = R.drawable.common_ic_points_2x
                payTypeStr = ResourceUtils.getStringRes(R.string.game_time_buy_points_pay_title)
                balanceStr = ResourceUtils.getStringRes(R.string.common_pay_points_balance)
                balanceChangeStr = ResourceUtils.getStringRes(R.string.game_time_buy_points_buy)
                balance = ServiceLocator.manager.getService(CoinWallet::class.java).getBonusPoints()
            }

            tvName.text = gamePrice?.getName()
            // The unit price shows the original price, not the discounted one.
            tvUnitPrice.text = AmountFormatUtils.formatAmount(gamePrice?.originalPrice ?: 0)

            tvTitle.text = payTypeStr
            tvBuy.text = balanceChangeStr
            tvBalanceLabel.text = balanceStr
            tvBalance.text = AmountFormatUtils.formatAmount(balance)

            ivUnitPriceCoin.setImageResource(iconResId)
            ivTotalPriceCoin.setImageResource(iconResId)
            ivDiscountCoin.setImageResource(iconResId)
            ivPayPriceCoin.setImageResource(iconResId)
            ivTotalPayCoin.setImageResource(iconResId)
            ivBalanceCoin.setImageResource(iconResId)

            refreshPrices()

            btnAdd?.setOnClickListener {
                quantity++
                refreshPrices()
            }

            btnReduce?.setOnClickListener {
                // Quantity 1 is the floor, so the tap is ignored.
                if (quantity == 1) return@setOnClickListener

                quantity--
                refreshPrices()
            }

            ivClose?.let {
                // Debounced so that repeated quick taps are dropped.
                ClickUtils.applySingleDebouncing(it) {
                    safeDismiss()
                }
            }

            tvBuy?.let {
                ClickUtils.applySingleDebouncing(it) {
                    gamePrice?.apply {
                        // Number.toLong truncates a fractional balance before it is compared with
                        // the paid total; if the balance covers it, the dialog pays and closes,
                        // otherwise it falls through to the shortfall prompt.
                        if (balance.toLong() >= totalPayPrice) {
                            onPay?.invoke(this, quantity)
                            safeDismiss()
                            return@applySingleDebouncing
                        }
                        // LB coins offer a recharge prompt whose confirm launches LoginLauncher
                        // and closes this dialog. Points open an insufficient-points dialog whose
                        // confirm opens the points web page, and this dialog stays open.
                        when (payType) {
                            CloudGamePayType.LD_PAY -> {
                                val title = ResourceUtils.getStringRes(R.string.phone_wallet_no_money_title)
                                val content = ResourceUtils.getStringRes(R.string.common_no_lb_coin_tips)
                                val cancel = ResourceUtils.getStringRes(R.string.common_cancel)
                                val sure = ResourceUtils.getStringRes(R.string.common_go_recharge)
                                this@CloudGamePayDialog.showCommonTipsInDialog(title, content, sure, leftText = cancel, rightCallback = {
                                    ServiceLocator.manager.getService(LoginLauncher::class.java).launch(requireActivity())
                                    safeDismiss()
                                })
                            }

                            CloudGamePayType.POINTS_PAY -> {
                                PointInsufficientDialog(requireActivity()).apply {
                                    setSureCallback {
                                        ActivityARouterHelper.launchWebV2(null, UrlConfig.pointsUrl(), false)
                                    }
                                }.show()
                            }
                        }
                    }
                }
            }
        }
    }

    companion object Launcher {
        fun show(
            fm: FragmentManager,
            type: CloudGamePayType,
            price: GamePrice,
            onPay: (gamePrice: GamePrice, num: Int) -> Unit
        ) {
            // The fields are assigned before show, so initDialogViews sees the chosen type, price
            // and callback.
            val dialog = CloudGamePayDialog().also {
                it.payType = type
                it.gamePrice = price
                it.onPay = onPay
            }
            dialog.show(fm)
        }
    }
}
