/*
 * A full-screen purchase dialog anchored at the bottom: it loads payment platforms from
 * PayViewModel on an IO thread, shows the price list of the platform with id 3 in a three-column
 * grid and lists the platforms whose payType is 3, then starts a Google in-app purchase through an
 * IPay handle. Which price and which platform are chosen is kept only in the isSelect flags of
 * PriceItem and PayPlatform objects: the binders' click handlers set them through the adapters,
 * and the pay button reads them back through selectedPriceItem and selectedPlatform. A purchase
 * creates a business order, fetches its center order and passes the resulting payId to the IPay
 * handle, whose result comes back to onSuccess or onError. initViews only wires views if
 * onCreateView has already set binding; otherwise each binding?. call is skipped.
 */
package com.syvitia.android.module_pay

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.syvitia.android.module_pay.api.PayPlatform
import com.syvitia.android.module_pay.api.PriceItem
import com.syvitia.android.module_pay.databinding.DialogPayBinding
import com.syvitia.android.module_pay.databinding.ItemPayMethodBinding
import com.syvitia.android.module_pay.databinding.ItemPriceBinding
import com.syvitia.android.module_pay.viewmodel.PayViewModel
import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.base.rvadapter.binder.QuickViewBindingItemBinder
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.common.event.EventCenter
import com.ld.common.event.SpecialEvent
import com.ld.common.ui.dialog.LoadingDialogFragment
import com.ld.common.utils.ReportUtils
import com.ld.login.GoogleServiceHelper
import com.ld.login.impl.LoginManager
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
import service.InfoService
import service.ServiceManager

/**
 * Implements LDPayCallback so the IPay handle built in initViews reports its result straight to
 * this dialog.
 */
class PayDialog : BaseDialogFragment(), LDPayCallback {
    /**
     * Null until the platform list loads; selectedPriceItem scans it for the entry whose isSelect
     * is set.
     */
    private var priceItems: List<PriceItem>? = null
    private val priceAdapter: PriceAdapter = PriceAdapter()

    private var binding: DialogPayBinding? = null

    /**
     * Stays null if LDPayFactory.build returns null, in which case the pay?.startPay call is
     * skipped.
     */
    private var pay: IPay? = null

    /**
     * After loading, holds only entries whose payType is 3, the only type the pay button acts on.
     */
    private var platforms: List<PayPlatform>? = null
    private val payMethodAdapter = PayMethodAdapter()

    private val viewModel: PayViewModel by lazy {
        ViewModelProvider(this).get(PayViewModel::class.java)
    }

    override fun getThemeRes(): Int {
        return com.ld.common.R.style.BottomInOutAnimation
    }

    override fun initViews(view: View?) {
        // Passing this dialog as the callback routes purchase results to onSuccess and onError.
        pay = LDPayFactory.build(PayType.GOOGLE)?.apply {
            init(requireActivity(), this@PayDialog)
        }

        binding?.rootLayout?.setOnClickListener {
            dismissDialog()
        }
        // An empty listener consumes taps on the content area so they do not fall through to
        // rootLayout and close the dialog.
        binding?.contentLayout?.setOnClickListener { }
        binding?.ivClose?.setOnClickListener {
            dismissDialog()
        }

        // The network call runs on IO and the RecyclerViews are then filled back on Main.
        lifecycleScope.launch(Dispatchers.Main) {
            val platformList = withContext(Dispatchers.IO) {
                viewModel.getPayList()
            }
            // Only the platform with id 3 supplies prices; if none exists, priceItems stays null
            // and the grid stays empty.
            val googlePlatform = platformList?.firstOrNull { it.id == 3 }
            priceItems = googlePlatform?.priceList
            // Preselects the first price so a user can pay without tapping; with three items, only
            // the first gets isSelect true.
            priceItems?.firstOrNull()?.isSelect = true
            binding?.rvPrice?.layoutManager =
                GridLayoutManager(requireActivity(), 3)
            priceAdapter.setList(priceItems)
            binding?.rvPrice?.adapter = priceAdapter

            // Rebuilds each platform from its id and payCenterType; the third argument is true
            // only for the entry with id 3.
            platforms = platformList?.map {
                PayPlatform(
                    it.id,
                    it.payCenterType,
                    it.id == 3
                )
            }
            binding?.rvPayMethod?.layoutManager =
                LinearLayoutManager(
                    requireActivity(),
                    RecyclerView.VERTICAL, false
                )
            platforms = platforms?.filter { it.payType == 3 }
            payMethodAdapter.setList(platforms)
            binding?.rvPayMethod?.adapter = payMethodAdapter
        }

        binding?.tvPay?.setOnClickListener {
            // Google services are checked first; without them a toast is shown and no order is
            // created.
            if (!GoogleServiceHelper.isAvailable(requireActivity())) {
                ToastUtils.T(com.ld.login.R.string.google_service)
                return@setOnClickListener
            }
            lifecycleScope.launch(Dispatchers.Main) {
                // A missing selection ends the coroutine before the loading dialog appears, so
                // there is nothing to dismiss.
                val priceItem = selectedPriceItem ?: return@launch
                val platform = selectedPlatform ?: return@launch
                LoadingDialogFragment.showLoading(childFragmentManager)
                // The business order is created from the price id and the platform's
                // centerPlatform, and its id is then used to fetch the center order; a null at
                // either step leaves orderInfo null.
                val orderPlayResp = withContext(Dispatchers.IO) {
                    viewModel.createBusinessOrder(
                        priceItem.id,
                        platform.centerPlatform
                    )
                }
                val orderInfo = withContext(Dispatchers.IO) {
                    orderPlayResp?.id?.let { viewModel.getCenterOrder(it) }
                }
                if (platform.payType == 3) {
                    LDPayInfo.DefaultBuilder(
                        LoginManager.uid,
                        orderInfo?.payId ?: run {
                            LoadingDialogFragment.dismissLoading()
                            return@launch
                        },
                        priceItem.id,
                        ProductType.INAPP_CONSUME
                    )
                        .setAmount((priceItem.price.toFloat() / 100).toString())
                        .setPayCurrency(priceItem.currency)
                        .build().run {
                            pay?.startPay(this)
                        }
                }
            }
        }
        binding?.tvInfo?.text = "${ServiceManager.getService(InfoService::class.java).getInfo()}"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept for initViews, and rootLayout becomes the dialog's root view, acting
        // as the tappable backdrop.
        binding = DialogPayBinding.inflate(inflater, container, false)
        return binding?.rootLayout
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * Computed on every access, so it always reflects the latest clicks.
     */
    private val selectedPlatform: PayPlatform?
        get() = platforms?.firstOrNull { it.isSelect }

    private val selectedPriceItem: PriceItem?
        get() = priceItems?.firstOrNull { it.isSelect }

    /**
     * Reporting is wrapped in runCatching so an exception while converting the amount or sending
     * the event does not stop the toast, event and dismissal below.
     */
    override fun onSuccess(type: PayType, data: Any?) {
        if (data is LDNotifyInfo) {
            runCatching {
                ReportUtils.reportSpecialEvent(
                    SpecialEvent.PURCHASE,
                    data.payCurrency,
                    data.amount.toDouble(),
                    "${data.payInfo?.orderId}"
                )
            }
        }
        ToastUtils.T(com.ld.common.R.string.pay_success)
        LoadingDialogFragment.dismissLoading()
        // Notifies EventCenter listeners with an empty payload before the dialog closes.
        EventCenter.getInstance().post(59, Any())
        dismissDialog()

    }

    /**
     * On failure only the loading dialog closes; the pay dialog stays open so the user can try
     * again.
     */
    override fun onError(exception: LDException) {
        LoadingDialogFragment.dismissLoading()
    }

    inner class PriceAdapter : BaseBinderAdapter() {

        init {
            addItemBinder(PriceItem::class.java, PriceBinder(), null)

        }

        /**
         * Marks only the given position as selected and clears every other item, then redraws the
         * whole list so both the old and new cell repaint; for position 2 of three items the flags
         * become false, false, true. If the data is not an ArrayList, the cast throws inside
         * runCatching and nothing changes.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun selectPrice(position: Int) {
            runCatching {
                val data = this.data
                if (data.isNullOrEmpty()) return
                val dataIn = data as ArrayList<PriceItem>
                dataIn.forEachIndexed { index, item ->
                    item.isSelect = index == position
                }
                priceAdapter.notifyDataSetChanged()
            }
        }
    }

    inner class PayMethodAdapter : BaseBinderAdapter() {

        init {
            addItemBinder(PayPlatform::class.java, PayMethodBinder(), null)

        }

        /**
         * Same single-selection rule as selectPrice, applied to the payment method list.
         */
        fun selectPayMethod(position: Int) {
            runCatching {
                val data = this.data
                if (data.isNullOrEmpty()) return
                val dataIn = data as ArrayList<PayPlatform>
                dataIn.forEachIndexed { index, item ->
                    item.isSelect = index == position
                }
                payMethodAdapter.notifyDataSetChanged()
            }
        }
    }

    inner class PriceBinder : QuickViewBindingItemBinder<PriceItem, ItemPriceBinding>() {
        override fun convert(
            holder: BinderVBHolder<ItemPriceBinding>,
            data: PriceItem
        ) {
            // The selected state drives the cell's highlighted appearance.
            holder.viewBinding.rootLayout.isSelected = data.isSelect
            holder.viewBinding.tvCoin.text = data.quantity
            // Shows the price with a dollar sign; 199 is shown as "$1.99".
            holder.viewBinding.tvPrice.text = "$" + (data.price.toFloat() / 100)
            // The tip text and discount icon appear together, only when cornerMarker is not blank.
            holder.viewBinding.tvTips.visibility =
                if (!data.cornerMarker.isNullOrBlank()) View.VISIBLE else View.GONE
            holder.viewBinding.ivDiscount.visibility =
                if (!data.cornerMarker.isNullOrBlank()) View.VISIBLE else View.GONE
            holder.viewBinding.tvTips.text = data.cornerMarker
            val rootLayout = holder.viewBinding.rootLayout
            rootLayout.setOnClickListener {
                // bindingAdapterPosition is read at click time rather than bind time, so it stays
                // correct if items shift.
                priceAdapter.selectPrice(holder.bindingAdapterPosition)
            }
        }

        override fun onCreateViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): ItemPriceBinding {
            return ItemPriceBinding.inflate(
                layoutInflater,
                parent,
                false
            )
        }

    }

    inner class PayMethodBinder :
        QuickViewBindingItemBinder<PayPlatform, ItemPayMethodBinding>() {
        override fun convert(
            holder: BinderVBHolder<ItemPayMethodBinding>,
            data: PayPlatform
        ) {
            // Highlights the row when its platform is the selected one.
            holder.viewBinding.root.isSelected = data.isSelect
            holder.viewBinding.root.setOnClickListener {
                payMethodAdapter.selectPayMethod(holder.bindingAdapterPosition)
            }


        }

        override fun onCreateViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): ItemPayMethodBinding {
            return ItemPayMethodBinding.inflate(
                layoutInflater,
                parent,
                false
            )
        }

    }

    companion object {
        /**
         * Creates a new dialog instance on every call, so no state carries over between shows.
         */
        fun show(fragmentManager: FragmentManager) {
            PayDialog().showDialog(fragmentManager)
        }
    }
}
