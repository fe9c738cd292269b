/*
 * A bottom-anchored purchase dialog for a phone device. It shows a quantity stepper, a price
 * breakdown and the buyer's balance, and can charge either bonus points or coin balance. show()
 * packs every display and pricing value into the fragment arguments and sets onPay.
 * initDialogViews then reads those values and the two balances, wires the buttons, and renders
 * totals through updateTotals. The current quantity lives only in the tvCount text, which the
 * stepper and pay handlers parse back each time.
 */
package com.ld.phone.dialog

import service.CoinWallet
import service.LoginLauncher
import service.ServiceLocator
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.view2.ToastUtils2
import config.UrlConfig
import com.blankj.utilcode.util.ClickUtils
import com.ld.common.R
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.ext.loadImage
import com.ld.common.ext.showCommonTipsInDialog
import com.ld.common.ui.dialog.PointInsufficientDialog
import com.ld.common.utils.formatAmount
import com.ld.common.utils.ClipboardHelper.highlightKeyword
import com.ld.common.utils.ResourceUtils
import com.ld.phone.databinding.DialogPhonePayBinding

/**
 * The base class is constructed with true, and view setup happens in initDialogViews rather than
 * onCreateView.
 */
class PayPhoneDialog : com.ld.common.arch.base.android.BaseDialogFragment(true) {
    private var binding: DialogPhonePayBinding? = null

    /**
     * Per-unit discount, read from the arguments. updateTotals multiplies it by the quantity.
     */
    private var discountPrice: Int = 0
    /**
     * Per-unit amount actually charged. Times the quantity, it is checked against the balance and
     * shown as the amount to pay.
     */
    private  var actualPay: Int = 0

    private var unitPrice: Int = 0

    /**
     * Receives the chosen quantity after the balance check passes. show() assigns it directly on
     * the instance, not through the arguments.
     */
    var onPay: ((Int) -> Unit)? = null

    /**
     * Together with the MATCH_PARENT width below, this makes the dialog a full-width bottom sheet.
     */
    override fun gravity(): Int = Gravity.BOTTOM
    override fun getWindowWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding stays nullable, and every use goes through safe calls, so view updates do
        // nothing when it is null.
        binding=DialogPhonePayBinding.inflate(inflater,container,false)
        return binding?.root
    }

    override fun initDialogViews(view: View?) {
        // 初始化视图
        val serviceLocator = ServiceLocator.instance
        // Both balances are read once here. The pay check compares against these snapshots, not
        // values refreshed while the dialog is open.
        val lbBalance = serviceLocator.get(CoinWallet::class.java).getLbCoin()
        val pointsBalance = serviceLocator.get(CoinWallet::class.java).getBonusPoints()

        // A missing argument falls back to 0 for the price fields.
        discountPrice = arguments?.getInt("discountPrice") ?: 0
        actualPay = arguments?.getInt("actualPay") ?: 0
        val androidVersion = arguments?.getString("androidVersion")
        // lockNumber is a nullable Boolean, so the checks compare it with == true.
        val lockNumber = arguments?.getBoolean("lockNumber", false)
        val isPointBuy = arguments?.getBoolean("isPointBuy", false) ?: false
        val count = arguments?.getInt("count")
        val deviceType = arguments?.getString("deviceType")
        val area = arguments?.getString("area" )
        val stock = arguments?.getInt("stock", 0) ?: 0
        // When the quantity is locked, both stepper labels are greyed here, and their click
        // handlers return early.
        if(lockNumber == true){
            binding?.tvMinus?.setTextColor(resources.getColor(R.color.color_50_black))
            binding?.tvPlus?.setTextColor(resources.getColor(R.color.color_50_black))
        }

        binding?.tvAndroidVersion?.text = androidVersion
        binding?.tvArea?.text = area?.uppercase()
        binding?.tvCount?.text =  count.toString()
        binding?.tvDeviceType?.text = deviceType
        // If deviceImage is absent, the ?: return leaves initDialogViews here. The pay button,
        // close button, stepper, totals and icons are then never set up.
        binding?.ivDevice?.loadImage(arguments?.getString("deviceImage") ?: return)
        binding?.tvName?.text = arguments?.getString("name")
        // Clicks are debounced, and runCatching absorbs any exception, such as a parse failure on
        // the count text.
        binding?.tvPay?.let { payButton -> ClickUtils.applySingleDebouncing(payButton) { runCatching {
            val quantity = binding?.tvCount?.text.toString().toInt()
            // Example: quantity 3 with actualPay 500 gives a total of 1500. That is compared with
            // the points balance in point mode, otherwise with the coin balance.
            val total = quantity * actualPay
            if ((isPointBuy && pointsBalance >= total) || (!isPointBuy && lbBalance >= total)) {
                // The count is parsed again from the text, so onPay receives the quantity shown at
                // the moment of the click.
                onPay?.invoke(binding?.tvCount?.text.toString().toInt())
                safeDismiss()
            } else if (isPointBuy) {
                // Points are short: the confirm action of this dialog opens the points web page
                // from UrlConfig.
                val insufficientDialog =
                    PointInsufficientDialog(
                        requireActivity(),
                        false
                    )
                insufficientDialog.setSureCallback {
                    ActivityARouterHelper.launchWebV2(
                        url =
                        UrlConfig.pointsUrl()
                    )
                }
                insufficientDialog.show()
            } else {
                // Coins are short: the right button of the tips dialog calls LoginLauncher.launch
                // with the current activity.
                showCommonTipsInDialog(
                    title = ResourceUtils.getStringRes(R.string.phone_wallet_no_money_title),
                    message = ResourceUtils.getStringRes(R.string.phone_wallet_no_money_content),
                    rightText = ResourceUtils.getStringRes(R.string.phone_to_charge),
                    leftText = ResourceUtils.getStringRes(R.string.common_cancel),
                    rightCallback = {
                        ServiceLocator.instance.get(LoginLauncher::class.java)
                            .launch(requireActivity())
                    })
            }
        }}}
        binding?.ivClose?.setOnClickListener {
            safeDismiss()
        }
        // unitPrice is set after the pay handler is wired but before updateTotals runs below, so
        // totals always use it.
        unitPrice = arguments?.getInt("unitPrice") ?: 0
        binding?.tvUnitPrice?.text = unitPrice.formatAmount()
        // The payment mode selects the title, the balance label and value, and the pay button
        // text.
        if (isPointBuy) {
            binding?.tvTitle?.text = ResourceUtils.getStringRes(R.string.phone_buy_from_point)
            binding?.tvBalanceLabel?.text =
                ResourceUtils.getStringRes(R.string.common_pay_points_balance)
            binding?.tvBalance?.text = pointsBalance.formatAmount()
            binding?.tvPay?.text=ResourceUtils.getStringRes(R.string.game_time_buy_tab_exchange)

        } else {
            binding?.tvTitle?.text=getString(R.string.phone_device_buying)+" "+deviceType

            binding?.tvBalanceLabel?.text = ResourceUtils.getStringRes(R.string.common_pay_lb_balance)
            binding?.tvBalance?.text = lbBalance.formatAmount()

            binding?.tvPay?.text=ResourceUtils.getStringRes(R.string.common_buy_text)
        }
        // Plus stops at stock. Example: with stock 2 and quantity 2, only the toast shows. The
        // default stock of Int.MAX_VALUE from show() effectively removes the cap.
        binding?.tvPlus?.setOnClickListener {
            if(lockNumber==true)return@setOnClickListener
            val quantity = binding?.tvCount?.text.toString().toInt()
            if(quantity>=stock){
                ToastUtils2.show(ResourceUtils.getStringRes(R.string.phone_no_stock_msg))
            }else{
                val newQuantity = quantity + 1
                binding?.tvCount?.text = newQuantity.toString()
                updateTotals(newQuantity)
            }
        }
        // Minus never goes below 1. At 1 it returns without touching the text or totals.
        binding?.tvMinus?.setOnClickListener {
            if(lockNumber==true)return@setOnClickListener
            val quantity = binding?.tvCount?.text.toString().toInt()
            if(quantity==1){
                return@setOnClickListener
            }else{
                val newQuantity = quantity - 1
                binding?.tvCount?.text = newQuantity.toString()
                updateTotals(newQuantity)
            }
        }
        // The first render uses the count argument, or 1 if it is absent.
        updateTotals(count?:1)
        updateIcons(isPointBuy)
    }
    /**
     * All six price-related icons get the same drawable: points for point purchases, coin
     * otherwise.
     */
    fun updateIcons(isPointBuy: Boolean) {
        val iconRes = if (isPointBuy) R.drawable.common_ic_points_2x else R.drawable.icon_ldcoin
        binding?.let {
            it.ivUnitPriceIcon.setImageResource(iconRes)
            it.ivTotalPriceIcon.setImageResource(iconRes)
            it.ivDiscountIcon.setImageResource(iconRes)
            it.ivActualPayIcon.setImageResource(iconRes)
            it.ivBalanceIcon.setImageResource(iconRes)
            it.ivPayAmountIcon.setImageResource(iconRes)
        }
    }

    /**
     * Each displayed amount is recomputed as a per-unit field times count. Example: unitPrice
     * 1000, discountPrice 200, actualPay 800 and count 2 show 2000, -400 and 1600.
     */
    fun updateTotals(count: Int) {
        // Minus is greyed at 1 or when the quantity is locked, to match the guards in its click handler.
        if(count==1 || arguments?.getBoolean("lockNumber", false) == true){
            binding?.tvMinus?.setTextColor(resources.getColor(R.color.color_50_black))
        }else{
            binding?.tvMinus?.setTextColor(resources.getColor(R.color.color_text_black_2))
        }
        binding?.tvUnitPrice?.text = unitPrice.formatAmount()
        binding?.tvTotalPrice?.text = (unitPrice * count).formatAmount()
        // The minus sign is added only for a positive discount. Zero or negative values are
        // formatted as they are.
        val discountStr = if (discountPrice > 0) {
            "-" + (discountPrice * count).formatAmount()
        } else {
            (discountPrice * count).formatAmount()
        }
        binding?.tvDiscount?.text = discountStr
        binding?.tvActualPay?.text = (actualPay * count).formatAmount()
        binding?.tvPayAmount?.text = (actualPay * count).formatAmount()
        // The count is coloured inside the localized total-items sentence, which has the count
        // inserted into it.
        binding?.tvTotalItems?.text = highlightKeyword(
            Color.parseColor("#333333"),
            context?.getString(R.string.common_pay_total_items, count.toString()),
            count.toString()
        )
    }

    /**
     * show() creates the dialog, stores all values under the keys that initDialogViews reads, sets
     * onPay on the instance and shows it.
     */
    companion object {
        /**
         * @param unitPrice 单价（余额为标准）
         * @param discountPrice 折扣价（余额为标准）
         * @param actualPay 实际支付（余额为标准）
         * @param androidVersion 安卓版本
         * @param area 支持区域
         * @param count 数量
         * @param lockNumber 是否锁定数量
         * @param stock 库存
         * @param isPointBuy 是否积分兑换
         * @param onPay 支付回调
         */
        fun show(
            fragmentManager: FragmentManager,
            name: String,
            deviceType: String,
            deviceImage: String,
            unitPrice: Int,
            discountPrice: Int,
            actualPay: Int,
            androidVersion: String,
            area: String,
            count: Int = 1,
            lockNumber: Boolean = false,
            stock:Int=Int.MAX_VALUE,
            isPointBuy: Boolean = false,
            onPay: (Int) -> Unit
        ) {
            val dialog = PayPhoneDialog()
            dialog.arguments = Bundle().apply {
                putString("deviceType", deviceType)
                putString("name", name)
                putString("androidVersion", androidVersion)
                putString("area", area)
                putString("deviceImage", deviceImage)
                putInt("unitPrice", unitPrice)
                putInt("discountPrice", discountPrice)
                putInt("actualPay", actualPay)
                putInt("count", count)
                putBoolean("lockNumber", lockNumber)
                putBoolean("isPointBuy", isPointBuy)
                putInt("stock", stock)
            }
            // onPay is kept on the instance rather than in the Bundle, because a lambda is not put
            // into the arguments.
            dialog.onPay = onPay
            dialog.show(fragmentManager)

        }
    }

}
