/*
 * Shows the current user's transfer records for one month in a list, with a keyword filter and a
 * total amount. initView picks the current year and month, then loadTransferData fetches that
 * month's records from the view model, filters them locally, binds them through BillAdapter and
 * BillBinder, and updates the total. The search button and the date dialog both call
 * loadTransferData again. The year, month and searchWord fields are the state those paths share.
 */
package com.ld.pay.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.base.rvadapter.binder.QuickViewBindingItemBinder
import com.ld.common.arch.base.android.ViewBindingFragment
import com.ld.common.dalmeren.bean.TransferHistoryInfo
import com.ld.common.ext.safeChildFragmentManager
import com.ld.pay.databinding.ItemTransferBillBinding
import com.ld.pay.databinding.LayoutTransferHistoryBinding
import com.ld.pay.dialog.DialogTransferDateSelect
import com.ld.pay.viewmodel.TransferViewModel
import java.util.Calendar
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.kang.engine.gone
import me.kang.engine.hide
import me.kang.engine.show
import session.UserSession

class TransferFragment :
    ViewBindingFragment<TransferViewModel, LayoutTransferHistoryBinding>(LayoutTransferHistoryBinding::inflate) {

    /**
     * Empty by default, and String.contains("") is true, so an empty word keeps every record.
     */
    private var searchWord: String = ""
    private var year: String = ""
    private var month: String = ""
    /**
     * Each load asks for page 1 with up to 200 records, so filtering and the total only see those
     * records.
     */
    private var page: Int = 1
    private var pageSize: Int = 200
    private var loadJob: Job? = null


    override fun initView(savedInstanceState: Bundle?) {
        year = Calendar.getInstance()[Calendar.YEAR].toString()
        // Calendar.MONTH counts from zero, so one is added and the value is padded to two digits:
        // month index 2 becomes "03".
        val monthCode = Calendar.getInstance()[Calendar.MONTH]
        month = if (monthCode + 1 < 10) {
            "0${monthCode + 1}"
        } else {
            (monthCode + 1).toString()
        }
        binding.tvDate.text = "$year-$month"
        loadTransferData("$year-$month", searchWord)
        binding.btnSearch.setOnClickListener {
            searchWord = binding.etSearch.text.toString()
            loadTransferData("$year-$month", searchWord)
        }
        // On focus the field border and the button switch to the highlight color, and they switch
        // back when focus is lost.
        binding.etSearch.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.etSearch.helper.borderColorNormal = Color.parseColor("#5131E8")
                binding.btnSearch.helper.backgroundColorNormal = Color.parseColor("#5131E8")
            } else {
                binding.etSearch.helper.borderColorNormal = Color.parseColor("#121212")
                binding.btnSearch.helper.backgroundColorNormal = Color.parseColor("#E2E2E2")
            }
        }
        binding.tvDate.setOnClickListener {
            // If no child fragment manager is available, the click does nothing.
            val fragmentManager = safeChildFragmentManager() ?: return@setOnClickListener
            // The dialog opens on the current selection. The chosen month is loaded with the
            // current search word and then stored, so later searches use it.
            DialogTransferDateSelect.show(fragmentManager, year, month) { varYear, varMonth ->
                loadTransferData("$varYear-$varMonth", searchWord)
                month = varMonth
                year = varYear
                binding.tvDate.text = "$varYear-$varMonth"
            }
        }
    }


    private fun loadTransferData(month: String, searchWord: String) {
        // Cancelling the previous job stops an earlier, slower request from overwriting the
        // results of a newer search or month.
        loadJob?.cancel()
        loadJob = lifecycleScope.launch {
            // Here month is the parameter, which shadows the field and holds the full "year-month"
            // string.
            val result = viewModel.getTransferHistory(page, pageSize, month)
            // A null result and an empty list both lead to the empty view and a zero total. If
            // records exist but none match the search, the list stays visible and shows no rows.
            if (!result?.data.isNullOrEmpty()) {
                binding.rvBill.show()
                binding.llEmptyView.gone()
                result?.data?.let { resultData ->
                    val searchList = mutableListOf<TransferHistoryInfo>()
                    for (item in resultData) {
                        // Keeps a record when its receiver uid or its remark contains the word,
                        // with case-sensitive matching.
                        if (item.receiveUid.contains(searchWord) || item.remark.contains(
                                searchWord
                            )
                        ) {
                            searchList.add(item)
                        }
                    }
                    // Each load creates a new adapter and layout manager instead of reusing the
                    // old ones.
                    val billAdapter = BillAdapter()
                    binding.rvBill.layoutManager =
                        LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                    binding.rvBill.adapter = billAdapter
                    billAdapter.setList(searchList)
                    // Sum the amounts not received by the current user; amounts are stored in hundredths
                    var totalMoney = 0
                    // Only records where someone else is the receiver are counted. For example,
                    // 1250 and 300 add up to 1550, which is shown as 15.5.
                    for (item in searchList) {
                        if (item.receiveUid != UserSession.uid) {
                            totalMoney += item.money
                        }
                    }
                    val total = getString(com.ld.common.R.string.transfer_money)
                    binding.tvTotal.text = "$total: US$${totalMoney.toFloat() / 100}"
                }
            } else {
                binding.rvBill.hide()
                binding.llEmptyView.show()
                val total = getString(com.ld.common.R.string.transfer_money)
                binding.tvTotal.text = "$total: US$0"
            }
        }
    }


    inner class BillAdapter : BaseBinderAdapter() {

        init {
            // The binder is an inner class, so it can call the fragment's getString.
            addItemBinder(TransferHistoryInfo::class.java, BillBinder(), null)
        }

    }

    inner class BillBinder :
        QuickViewBindingItemBinder<TransferHistoryInfo, ItemTransferBillBinding>() {
        override fun onCreateViewBinding(
            inflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): ItemTransferBillBinding {
            return ItemTransferBillBinding.inflate(inflater, parent, false)
        }

        override fun convert(
            holder: QuickViewBindingItemBinder.BinderVBHolder<ItemTransferBillBinding>,
            data: TransferHistoryInfo
        ) {
            try {
                // Shows the stored integer as it is, without the division by 100 used for the
                // total.
                holder.viewBinding.tvMoney.text = data.money.toString()
            } catch (_: Throwable) {

            }
            // A blank remark is shown as "/".
            holder.viewBinding.tvRemark.text = if (data.remark.isBlank()) "/" else data.remark
            holder.viewBinding.tvTransferId.text = data.transferId.toString()
            // Strip both ASCII and full-width colons from the label
            holder.viewBinding.tvOrderIdLabel.text = getString(com.ld.common.R.string.pay_order_id)
                .replace(Regex(":"), "")
                .replace(Regex("："), "")
            holder.viewBinding.tvCreateTime.text = TimeUtils.millis2String(data.createTime)
            // When the current user is the receiver, the row names the sender; otherwise it names
            // the receiver.
            if (data.receiveUid == UserSession.uid) {
                holder.viewBinding.tvTransferTarget.text = getString(com.ld.common.R.string.transfer_from, data.transferUid)
            } else {
                holder.viewBinding.tvTransferTarget.text = getString(com.ld.common.R.string.transfer_to, data.receiveUid)
            }
        }

    }
}
