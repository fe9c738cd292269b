/*
 * Shows a full-width purchase sheet anchored at the bottom for a single game. The show method
 * packs the prices, name and icon into the fragment arguments and sets the onBuy callback directly
 * on the instance. onCreateView creates the binding, and bindDialogContent reads the arguments
 * back to fill the price rows, balance, name and icon. Amounts are integers divided by 100 for
 * display. The pay button dismisses the sheet and then runs onBuy, while the close icon only
 * dismisses it.
 */
package com.ld.common.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.common.databinding.DialogArcadeBuyBinding
import image.ImageLoader
import service.PriceConfig
import service.ServiceLocator

class ArcadeBuyDialog : BaseDialogFragment() {

    var mBinding: DialogArcadeBuyBinding? = null
    var onBuy: (() -> Unit)? = null

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            gameIcon: String,
            gameName: String,
            originalPrice: Int,
            price: Int,
            onBuy: (() -> Unit)? = null
        ) {
            ArcadeBuyDialog().apply {
                this.arguments = Bundle().apply {
                    putInt("originalPrice", originalPrice)
                    putInt("price", price)
                    putString("gameName", gameName)
                    putString("gameIcon", gameIcon)
                }
                // The callback is a plain field and is not put in the Bundle; only the four
                // display values travel through the arguments.
                this.onBuy = onBuy
            }.showDialog(fragmentManager)
        }
    }

    override fun bindDialogContent(view: View?) {
        val args = this.arguments
        // Missing arguments fall back to 0. For example, originalPrice 1999 and price 1499 display
        // as US$19.99 for both unit price and subtotal, -US$5.0 as the discount and US$14.99 as
        // the amount paid.
        val originalPrice: Int = args?.getInt("originalPrice", 0) ?: 0
        val price: Int = args?.getInt("price", 0) ?: 0
        // If arguments is null the chain yields null and toString turns it into the text "null"; a
        // Bundle without the key yields "".
        val gameName: String = args?.getString("gameName", "").toString()
        val gameIcon: String = args?.getString("gameIcon", "").toString()

        // 单价
        mBinding?.tvUnitPrice?.text ="US$${originalPrice / 100.0f}"
        // 小计
        mBinding?.tvTotal?.text = "US$${originalPrice / 100.0f}"
        // 优惠
        mBinding?.tvDiscount?.text = "-US$${(originalPrice - price )/ 100.0f}"
        // 实付
        mBinding?.tvActualPay?.text = "US$${price / 100.0f}"

        // 余额
        val balance = ServiceLocator.get(PriceConfig::class.java).getBalance()
        // The balance from the PriceConfig service uses the same divide-by-100 display, whereas
        // the pay total below shows the bare number without the US$ prefix.
        mBinding?.tvMyBalance?.text= "US$${balance / 100.0f}"
        // 支付（商品价格）
        mBinding?.tvTotalPrice?.text = (price / 100.0f).toString()

        mBinding?.tvGameName?.text = gameName

        ImageLoader.loadImage(context, gameIcon, mBinding?.ivAvatar)

        // 支付点击事件
        mBinding?.tvPay?.setOnClickListener { onBuyButtonClick(it) }
        // 取消按钮
        mBinding?.ivClose?.setOnClickListener { onCancelButtonClick(it) }
    }

    private fun onBuyButtonClick(view: View) {
        // The sheet is dismissed before onBuy is invoked; when onBuy is null, pressing pay simply
        // closes it.
        dismissDialog()
        onBuy?.invoke()
    }

    private fun onCancelButtonClick(view: View) {
        dismissDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment places the returned root view itself.
        mBinding = DialogArcadeBuyBinding.inflate(inflater, container, false)
        return mBinding?.root
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }
}
