/*
 * Shows a full-width purchase dialog anchored to the bottom of the screen, which lets the user
 * pick a device quantity and then pay. The companion show method packs the device data and prices
 * into the arguments Bundle, attaches the onPay callback and displays the dialog. initViews reads
 * those arguments back, fills the views and wires the buttons. The quantity lives only in the
 * tvCount text: the plus and minus buttons rewrite it and call updatePrices, and the pay button
 * parses it. mBinding must be inflated before initViews runs, because every view update is
 * null-safe and does nothing without it.
 */
package com.ld.module_phone.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.ld.common.R
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.common.utils.ClipboardUtils
import com.ld.phone.databinding.DialogPhonePayBinding
import service.PriceConfig
import service.ServiceLocator

/**
 * 支付弹窗
 */
class PayPhoneDialog : BaseDialogFragment() {
  /**
   * Per-unit price in cents, copied from the arguments in initViews so that updatePrices can scale
   * it by the quantity.
   */
  private var unitPrice: Int = 0
  var onPay: ((Int) -> Unit)? = null

  private var mBinding: DialogPhonePayBinding? = null

  /**
   * Prices are in cents and are scaled by num; for example, unitPrice 499 with num 3 gives
   * 1497/100, shown as "US$14.97". discountPrice and actualPay are per-unit amounts multiplied by
   * num in the same way.
   */
  fun updatePrices(num: Int) {
    val discountPrice = arguments?.getInt("discountPrice") ?: 0
    val actualPay = arguments?.getInt("actualPay") ?: 0
    mBinding?.tvPrice?.text = "US$" + String.format("%.2f", unitPrice * num / 100f)
    mBinding?.tvOriginalTotal?.text = "US$" + String.format("%.2f", unitPrice * num / 100f)

    mBinding?.tvDiscount?.text = "-US$" + String.format("%.2f", discountPrice / 100f * num)
    mBinding?.tvActualPay?.text = "US$" + String.format("%.2f", actualPay / 100f * num)
    mBinding?.tvTotalPay?.text = String.format("%.2f", actualPay / 100f * num)

    mBinding?.tvTotalItems?.text = ClipboardUtils.highlightText(
      Color.parseColor("#333333"), context?.getString(R.string.pay_total_items, num.toString()), num.toString()
    )
  }

  override fun initViews(view: View) {
    val androidVersion: String? = arguments?.getString("androidVersion")
    // This is null only when arguments is null, which is why the checks below compare it with
    // true.
    val lockNumber: Boolean? = arguments?.getBoolean("lockNumber", false)
    val count = arguments?.getInt("count")
    val deviceType: String? = arguments?.getString("deviceType")
    val area: String? = arguments?.getString("area")
    if (lockNumber == true) {
      mBinding?.ivReduce?.setImageResource(R.drawable.ic_reduce_gray)
      mBinding?.ivPlus?.setImageResource(R.drawable.ic_plus_gray)
    }
    mBinding?.tvAndroidVersion?.text = androidVersion
    mBinding?.tvArea?.text = area?.uppercase()
    mBinding?.tvCount?.text = count.toString()
    mBinding?.tvTitle?.text = getString(R.string.phone_device_buying) + " \"" + deviceType + "\""
    mBinding?.tvDeviceType?.text = deviceType
    // If arguments is null, initViews returns here, so the listeners and prices below are never
    // set up.
    mBinding?.ivDevice?.setImageResource(arguments?.getInt("deviceImage") ?: return)
    mBinding?.tvName?.text = arguments?.getString("name")
    mBinding?.btnPay?.setOnClickListener {
      // If tvCount does not parse as an Int or onPay throws, the error is swallowed and
      // dismissDialog is skipped, so the dialog stays open.
      kotlin.runCatching {
        onPay?.invoke(mBinding?.tvCount?.text.toString().toInt())
        dismissDialog()
      }
    }
    mBinding?.btnClose?.setOnClickListener {
      dismissDialog()
    }
    unitPrice = arguments?.getInt("unitPrice") ?: 0
    mBinding?.tvPrice?.text = "US$" + unitPrice / 100f
    val p = ServiceLocator.get(PriceConfig::class.java)
    val screenShare = p.screenShare
    mBinding?.tvScreenSharePrice?.text = "US$" + screenShare / 100f
    mBinding?.ivPlus?.setOnClickListener {
      if (lockNumber == true) return@setOnClickListener
      val num: Int = mBinding?.tvCount?.text.toString().toInt() + 1
      mBinding?.tvCount?.text = num.toString()
      updatePrices(num)
      // Any increase leaves at least 2, so the minus icon is switched back to its active look.
      mBinding?.ivReduce?.setImageResource(R.drawable.ic_reduce_black)
    }
    mBinding?.ivReduce?.setOnClickListener {
      if (lockNumber == true) return@setOnClickListener
      val num: Int = mBinding?.tvCount?.text.toString().toInt()
      // The quantity never drops below 1.
      if (num == 1) return@setOnClickListener
      mBinding?.tvCount?.text = (num - 1).toString()
      updatePrices(num - 1)
      // Going from 2 to 1 reaches the minimum, so the minus icon turns gray.
      if (num == 2) {
        mBinding?.ivReduce?.setImageResource(R.drawable.ic_reduce_gray)
      }
    }
    // This runs last, so its formatted prices replace the unformatted tvPrice set above; count
    // falls back to 1 only when arguments is null.
    updatePrices(count ?: 1)
  }

  override fun getWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT

  override fun gravity(): Int = Gravity.BOTTOM

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    mBinding = DialogPhonePayBinding.inflate(inflater, container, false)
    return mBinding?.root
  }

  companion object {
    fun show(
      fragmentManager: FragmentManager,
      name: String,
      deviceType: String,
      deviceImage: Int,
      unitPrice: Int, //单价
      discountPrice: Int, //折扣
      actualPay: Int, //实际支付
      androidVersion: String,
      area: String,
      count: Int = 1,
      lockNumber: Boolean = false,
      onPay: (Int) -> Unit,
    ) {
      val phonePayDialog = PayPhoneDialog()
      val bundle = Bundle()
      bundle.putString("deviceType", deviceType)
      bundle.putString("name", name)
      bundle.putString("androidVersion", androidVersion)
      bundle.putString("area", area)
      bundle.putInt("deviceImage", deviceImage)
      bundle.putInt("unitPrice", unitPrice)
      bundle.putInt("discountPrice", discountPrice)
      bundle.putInt("actualPay", actualPay)
      bundle.putInt("count", count)
      bundle.putBoolean("lockNumber", lockNumber)
      phonePayDialog.arguments = bundle
      phonePayDialog.onPay = onPay
      phonePayDialog.showDialog(fragmentManager)
    }
  }
}
