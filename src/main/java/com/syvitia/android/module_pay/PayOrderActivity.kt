/*
 * Shows an order summary built from intent extras and runs a Google Pay in-app purchase. initView
 * fills the price labels and creates the pay handler with this activity as its callback. It then
 * loads the payment-method list into the adapter. The pay button creates a business order, fetches
 * a center order by that order's id, and starts payment with the returned payId. Results come back
 * through onSuccess or onError, and both close the loading dialog that the start of payment
 * opened.
 */
package com.syvitia.android.module_pay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.syvitia.android.module_pay.api.CreateBusinessOrderResponse
import com.syvitia.android.module_pay.api.PayBean
import com.syvitia.android.module_pay.databinding.ActivityPayOrderBinding
import com.syvitia.android.module_pay.databinding.ItemPayTypeBinding
import com.syvitia.android.module_pay.viewmodel.PayViewModel
import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.base.rvadapter.binder.QuickViewBindingItemBinder
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.common.event.EventBus
import com.ld.common.event.SpecialEvent
import com.ld.common.ui.dialog.LoadingDialogFragment
import com.ld.common.utils.AnalyticsUtils
import com.ld.common.utils.Logger2
import com.ld.smile.internal.LDException
import com.ld.smile.pay.LDNotifyInfo
import com.ld.smile.pay.LDPayCallback
import com.ld.smile.pay.LDPayFactory
import com.ld.smile.pay.LDPayInfo
import com.ld.smile.pay.PayType
import com.ld.smile.pay.ProductType
import com.ld.smile.pay.cache.IPay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import account.UserManager

@Route(path = "/module_pay/order")
class PayOrderActivity : ViewBindingActivity<PayViewModel, ActivityPayOrderBinding>(ActivityPayOrderBinding::inflate), LDPayCallback {

    /**
     * Built with the activity, but attached to the RecyclerView only after the pay list finishes
     * loading.
     */
    private var payAdapter: PayAdapter = PayAdapter()
    /**
     * Assigned in initView, so every use goes through a safe call.
     */
    private var payHandler: IPay? = null

    override fun initView(savedInstanceState: Bundle?) {
        val intent = intent
        val originalPrice = intent.getIntExtra("originalPrice", 0)
        val price = intent.getIntExtra("price", 0)
        // Read from the "quality" extra and shown as is after "x" on the quantity label.
        val quantity = intent.getStringExtra("quality")
        val skuId=intent.getStringExtra("skuId")
        // The integer subtraction happens before the float division, e.g. originalPrice 999 and
        // price 799 give 200 / 100F = 2.0, shown as "US$ 2.0".
        val discount=(originalPrice-price)/100F
        val pltType=intent?.getStringExtra("pltType")
        // Prices arrive in cents, e.g. 799 becomes "US$ 7.99".
        binding.tvOriginalPrice.text = "US$ " + originalPrice / 100F
        binding.tvPrice.text = "US$ " + price / 100F
        binding.tvDiscountAmount.text = "US$ " + discount
        binding.tvQuantity.text = "x" + quantity
        binding.tvTotalPrice.text = (price / 100F).toString()
        binding.tvDeduction.text = "-US$ " + discount
        payHandler = LDPayFactory.build(PayType.GOOGLE)
        // Passing this activity as the callback is what routes payment results to onSuccess and
        // onError.
        payHandler?.init(this, this)
        //获取支付列表时需要过滤ID
        lifecycleScope.launch(Dispatchers.Main) {
           var tempList= viewModel.getPayList()
            //只保存GooglePay
            tempList=tempList?.filter { it.id==3 }
            payAdapter.setList(tempList)
            binding.rvPayType.layoutManager = LinearLayoutManager(this@PayOrderActivity, RecyclerView.VERTICAL, false)
            binding.rvPayType.adapter = payAdapter

        }
        binding.btnPay.setOnClickListener {
            lifecycleScope.launch(Dispatchers.Main) {
                // skuId and pltType are turned into strings, so a missing extra is sent as "null".
                val  createBusinessOrderResponse = withContext(Dispatchers.IO) {
                  viewModel.createBusinessOrder(skuId.toString(),pltType.toString())
                }
                // Only a non-null failed response shows its message and stops. A null response
                // continues, which leaves centerOrder null and starts no payment.
                if (createBusinessOrderResponse!=null&&!createBusinessOrderResponse.isSuccess){
                    ToastUtils.W(createBusinessOrderResponse.msg)
                    return@launch
                }
                val createBusinessOrder=createBusinessOrderResponse?.data as CreateBusinessOrderResponse?
                val centerOrder = withContext(Dispatchers.IO) {
                    createBusinessOrder?.id?.let { it1 ->
                        viewModel.getCenterOrder(it1)
                    }
                }
                val uid =  UserManager.getUid()
                val payId = centerOrder?.payId
                // Payment starts only when the center order produced a payId.
                if (payId != null) {
                    // The dialog opened here is closed only by onSuccess or onError.
                    LoadingDialogFragment.showLoading(supportFragmentManager)
                    // The amount is the price in cents as a string, e.g. "799", and the product is
                    // a consumable in-app item.
                    val payInfo: LDPayInfo = LDPayInfo.DefaultBuilder(uid, payId,skuId.toString(), ProductType.INAPP_CONSUME)
                        .setAmount(price.toString())
                        .build()
                    Logger2.log("PayOrderActivity", "payInfo: " + payInfo.orderId+", amount: "+payInfo.amount+", productId: "+payInfo.productId+", payCurrency: "+payInfo.payCurrency)
                    payHandler?.startPay(payInfo)
                }

            }
        }
        binding.btnBack.setOnClickListener {
            finish()
        }
    }

    override fun initObserver() {

    }

    override fun initData() {

    }

    inner class PayAdapter : BaseBinderAdapter() {

        init {
            addItemBinder(PayBean::class.java, PayTypeBinder(), null)
        }
    }

    /**
     * Every row is drawn the same way, labelled "Google Pay", checked and given a highlighted
     * border, whatever the PayBean holds.
     */
    inner class PayTypeBinder : QuickViewBindingItemBinder<PayBean, ItemPayTypeBinding>() {
        override fun onCreateViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): ItemPayTypeBinding {
            return ItemPayTypeBinding.inflate(layoutInflater, parent, false)
        }

        override fun convert(
            holder: BinderVBHolder<ItemPayTypeBinding>,
            data: PayBean
        ) {
            holder.binding.payWayNote.text = "Google Pay"
            holder.binding.payCheck.isChecked = true
            holder.binding.layout.helper.borderColorNormal = context.resources.getColor(com.ld.common.R.color.color_FCDC2A)
            // Re-checks the box on every change so the user cannot clear it.
            holder.binding.payCheck.setOnCheckedChangeListener { buttonView, isChecked ->
                holder.binding.payCheck.isChecked = true
            }

        }
    }

    override fun onSuccess(p0: PayType, p1: Any?) {
        if (p1 is LDNotifyInfo) {
            try {
                // The amount is read as cents, e.g. "799" becomes 7.99 USD. Any exception is
                // swallowed so that analytics cannot stop the success handling below.
                AnalyticsUtils.logEvent(SpecialEvent.PURCHASE,"USD",p1.amount.toInt()/100.0,p1?.payInfo?.orderId.toString())
            } catch (e: Throwable) { }
        }
       Logger2.log("PayOrderActivity", "onSuccess")
        ToastUtils.T(com.ld.common.R.string.pay_success)
        LoadingDialogFragment.hideLoading()
        // 59: payment success event
        EventBus.getInstance().post(59, Any())
        // Closes the screen only after the toast, the dialog dismissal and the event post.
        finish()
    }

    /**
     * Only logs the error and closes the dialog; the screen stays open, so the pay button can be
     * pressed again.
     */
    override fun onError(p0: LDException) {
       Logger2.log("PayOrderActivity", "onSuccess LDException: "+p0.toString())
        LoadingDialogFragment.hideLoading()
    }
}
