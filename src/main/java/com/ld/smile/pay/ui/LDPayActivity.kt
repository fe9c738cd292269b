/*
 * Shows a checkout screen for one order and starts its Google Play purchase. onCreate binds the
 * views, then requestData reads the user, order code, channel and product type from the launching
 * intent and fetches the order from OrderApi behind a loading dialog. When the order arrives,
 * refreshView fills in the product and price views, and initPayType builds the selectable channel
 * list that the pay button later reads to decide whether to pay. The activity is its own
 * LDPayCallback, so each purchase result is forwarded to LDPay.notifyCallBack and the screen
 * finishes. mOrderInfo and mPayTypes are shared state, set after the fetch and cleared in
 * onDestroy.
 */
package com.ld.smile.pay.ui

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ld.smile.LDApi
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.pay.LDGooglePay
import com.ld.smile.pay.LDOrderInfo
import com.ld.smile.pay.LDPay
import com.ld.smile.pay.LDPayCallback
import com.ld.smile.pay.LDPayChannelType
import com.ld.smile.pay.LDPayInfo
import com.ld.smile.pay.PayType
import com.ld.smile.pay.ProductType
import com.ld.smile.pay.R
import com.ld.smile.pay.format.PriceFormatter
import com.ld.smile.pay.internal.OrderApi
import com.ld.smile.pay.ui.adapter.PayTypeAdapter
import com.ld.smile.util.LDLog
import com.ld.smile.util.LDUtil
import com.ld.smile.widget.LDProgressDialog

class LDPayActivity : AppCompatActivity(), LDPayCallback {
    companion object {
        const val KEY_USER_ID = "key_user_id"
        const val KEY_ORDER_CODE = "key_order_code"
        const val KEY_PAY_CODE = "key_pay_code"
        const val KEY_PRODUCT_TYPE = "key_product_type"
    }

    /**
     * Starts as the channel the intent asks for; launchGooglePay replaces it with the checked list
     * entry, or with NONE when no entry is checked.
     */
    private var mCheckType = PayType.GOOGLE
    private var loadingDialog: LDProgressDialog? = null

    private var mOrderInfo: LDOrderInfo? = null
    private var mPayTypes = mutableListOf<LDPayChannelType>()
    private var mUserId: String = ""
    private var mProductType = ProductType.INAPP_CONSUME.code

    private lateinit var ivArrow: ImageView
    private lateinit var ivProduct: ImageView
    private lateinit var tvProductName: TextView
    private lateinit var tvProductNum: TextView
    private lateinit var tvOrderPrice: TextView
    private lateinit var rvPayType: RecyclerView
    private lateinit var tvRealPrice: TextView
    private lateinit var btnPay: TextView

    private fun dismissLoading() {
        loadingDialog?.dismissSafely()
    }

    private fun requestData() {
        mUserId = intent?.getStringExtra(KEY_USER_ID) ?: ""
        val orderCode = intent?.getStringExtra(KEY_ORDER_CODE) ?: ""
        // A missing extra falls back to Google's code. This code is sent to fetchOrder as a string
        // and is later compared with each channel's payChannelCode.
        mCheckType = PayType.parse(intent?.getIntExtra(KEY_PAY_CODE, PayType.GOOGLE.code) ?: PayType.GOOGLE.code)
        mProductType = intent?.getIntExtra(KEY_PRODUCT_TYPE, ProductType.INAPP_CONSUME.code)
            ?: ProductType.INAPP_CONSUME.code
        // The dialog is shown before the request, and done dismisses it before handling either
        // outcome.
        showLoading()
        OrderApi.instance.fetchOrder(
            mUserId,
            orderCode,
            mCheckType.code.toString(),
            object : LDCallback<LDOrderInfo> {
                override fun done(info: LDOrderInfo?, e: LDException?) {
                    dismissLoading()

                    // Both a null error and a non-null order are required. Any other result is
                    // logged, toasted and closes the screen, so the views are never filled without
                    // an order.
                    if (e == null && info != null) {
                        mOrderInfo = info
                        refreshView()
                    } else {
                        LDLog.e("LDPayActivity -> initOrderPage fail: $e")
                        LDUtil.toast("LDPayActivity -> initOrderPage fail:$e")
                        finish()
                    }
                }
            })
    }

    private fun initPayType() {
        // Only reached through refreshView, which has already returned early when mOrderInfo is
        // null. The cast makes no copy, so entries added or checked here belong to the order's own
        // list.
        mOrderInfo!!.let { orderInfo ->
            mPayTypes = orderInfo.payChannelTypeVos as MutableList<LDPayChannelType>

            if (mPayTypes.isEmpty()) {
                // no channel from the server: fall back to Google, pre-selected
                val googleType = LDPayChannelType(
                    "",
                    "",
                    "",
                    getString(LDUtil.getIdentifier(this, "string", "ld_pay_google_type")),
                    PayType.GOOGLE.code.toString(),
                    true,

                    )
                mPayTypes.add(googleType)
            } else {
                // Pre-checks every server channel whose code equals the requested one. If none
                // match, nothing is checked, and pressing pay reports the choose-a-method error.
                mPayTypes.filter { it.payChannelCode == mCheckType.code.toString() }
                    .forEach { it.isChecked = true }
            }
            val adapter = PayTypeAdapter(this, mPayTypes)
            // Keeps a single selection: all checked entries are cleared, the tapped index is
            // checked and the whole list is redrawn.
            adapter.setOnItemSelected { index: Int ->
                mPayTypes.filter { it.isChecked }.forEach { it.isChecked = false }
                mPayTypes[index].isChecked = true
                adapter.notifyDataSetChanged()
            }
            // Scrolling is turned off so the list lays out at full height inside the page instead
            // of scrolling on its own.
            rvPayType.layoutManager = object : LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
                override fun canScrollVertically() = false
            }
            rvPayType.adapter = adapter
        }
    }

    private fun initView() {
        LDUtil.transparentStatusBar(this)
        ivArrow = findViewById(R.id.ld_pay_iv_arrow)
        ivProduct = findViewById(R.id.ld_pay_iv_product)
        tvProductName = findViewById(R.id.ld_pay_tv_product_name)
        tvProductNum = findViewById(R.id.ld_pay_tv_product_num)
        tvOrderPrice = findViewById(R.id.ld_pay_tv_order_price)
        rvPayType = findViewById(R.id.ld_pay_rv_pay_type)
        tvRealPrice = findViewById(R.id.ld_pay_tv_real_price)
        btnPay = findViewById(R.id.ld_pay_btn_pay)

        ivArrow.setOnClickListener {
            finish()
        }
        btnPay.setOnClickListener {
            launchGooglePay()
        }
    }

    private fun launchGooglePay() {
        if (mPayTypes.size > 0) {
            // Before the order loads, the list is empty and the intent's channel stays in effect.
            // Afterwards, the checked entry's code is parsed with toInt, which throws on a
            // non-numeric code.
            mCheckType = mPayTypes.firstOrNull { it.isChecked }
                ?.let { PayType.parse(it.payChannelCode.toInt()) }
                ?: PayType.NONE
        }
        if (mCheckType == PayType.NONE) {
            LDPay.notifyCallBack(
                null, null, LDException("please choose your payment method!")
            )
            return
        }
        // Whichever channel is chosen, payment goes through LDGooglePay with this activity as the
        // callback. If the order has not loaded yet, nothing happens.
        mOrderInfo?.apply {
            LDGooglePay.startPay(
                this@LDPayActivity, LDPayInfo.DefaultBuilder(
                    this.uid ?: "",
                    orderId,
                    productJson.productId,
                    ProductType.parseCode(productJson.productType ?: ProductType.INAPP_CONSUME.code)
                ).build(), this@LDPayActivity
            )
        }
    }

    private fun refreshView() {
        mOrderInfo ?: return
        initPayType()
        // The product image is loaded through LDApi's servicesAvailable loader.
        LDApi.instance.servicesAvailable.loadImage(
            this, mOrderInfo!!.productJson.productLogo, ivProduct
        )
        tvProductName.text = mOrderInfo!!.productJson.productName

        tvProductNum.text = "x1"

        // The order price gets a "$" prefix, while the real price is shown without one.
        tvOrderPrice.text = "$" + PriceFormatter.format(mOrderInfo!!.amount)

        tvRealPrice.text = PriceFormatter.format(mOrderInfo!!.amount)
    }

    private fun showLoading(msg: String? = null) {
        // No dialog is shown for an activity that is already finishing.
        if (isFinishing)
            return

        // The dialog is created once and then reused. Its dismiss listener stops the animation
        // each time it closes.
        if (null == loadingDialog) {
            loadingDialog = LDProgressDialog(this).also {
                it.setCanceledOnTouchOutside(false)
                it.setOnDismissListener {
                    loadingDialog?.stopAnimation()
                }
            }
        }
        loadingDialog!!.showLoading(msg)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ld_pay_layout_pay)
        // LDGooglePay is set up before the order is fetched, so it is ready by the time the pay
        // button can be used.
        LDGooglePay.init(this)
        initView()
        requestData()
    }

    override fun onDestroy() {
        // dismissSafely skips a destroyed activity, so the dialog is dismissed directly here.
        loadingDialog?.dismiss()
        super.onDestroy()
        // After this, a late refreshView returns early because mOrderInfo is null.
        mPayTypes.clear()
        mOrderInfo = null
    }

    /**
     * Success and error (onError below) follow the same path: the dialog is closed, the result
     * goes to LDPay's callback and the screen finishes.
     */
    override fun onSuccess(type: PayType, data: Any?) {
        dismissLoading()
        LDPay.notifyCallBack(type, data, null)
        finish()
    }

    override fun onError(e: LDException) {
        dismissLoading()
        LDPay.notifyCallBack(null, null, e)
        finish()
    }
}
