/*
 * Shows one month's transfer records as a list with a search box and a month picker. initView
 * fills year and a zero-padded month from the current date and makes the first load.
 * loadTransferData fetches the records for the "year-month" string through the view model, then
 * filters them by searchWord and totals them. The year, month and searchWord fields are shared: a
 * search reuses the stored month, and a month change reuses the stored search word. Each load
 * cancels the one before it, so only the newest query writes to the views.
 */
package com.ld.pay

import session.UserSession
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.TimeUtils
import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.base.rvadapter.binder.QuickViewBindingItemBinder
import com.ld.common.R
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.common.dalmeren.bean.TransferHistoryInfo
import com.ld.pay.databinding.ActivityWalletHistroyBinding
import com.ld.pay.databinding.ItemTransferBillBinding
import com.ld.pay.dialog.DialogTransferDateSelect
import com.ld.pay.viewmodel.TransferViewModel
import java.util.Calendar
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.kang.engine.hide
import me.kang.engine.makeInvisible
import me.kang.engine.show

class WalletHistoryActivity: ViewBindingActivity<TransferViewModel, ActivityWalletHistroyBinding>(
    ActivityWalletHistroyBinding::inflate
) {

  private var pageNum = 1
  /**
   * Neither pageNum nor pageSize changes anywhere in this class, so every load asks for page 1
   * with up to 200 records.
   */
  private var pageSize = 200

  var year = ""
  var month = ""

  var searchWord = ""
  private var loadJob: Job? = null

  fun onBackClick(view: View?) {
    finish()
  }

  /**
   * The search word is kept in the field so that a later month change filters with it too.
   */
  fun onSearchClick(view: View) {
    searchWord = binding.etSearch.text.toString()
    loadTransferData("$year-$month", searchWord)
  }

  fun onSearchFocusChanged(view: View, focus: Boolean) {
    if (focus) {
      // Focus turns the box border and the button to the accent color, and losing focus puts back
      // the neutral colors.
      binding.etSearch.helper.borderColorNormal = Color.parseColor("#5131E8")
      binding.btnSearch.helper.backgroundColorNormal = Color.parseColor("#5131E8")
    } else {
      binding.etSearch.helper.borderColorNormal = Color.parseColor("#121212")
      binding.btnSearch.helper.backgroundColorNormal = Color.parseColor("#E2E2E2")
    }
  }

  fun onDateClick(view: View) {
    val supportFragmentManager = supportFragmentManager ?: return
    DialogTransferDateSelect.show(supportFragmentManager, year, month) { year, month -> onDateSelected(year, month) }
  }

  /**
   * The month is passed straight into the load, so updating the fields after the launch does not
   * change which month is queried.
   */
  fun onDateSelected(year: String, month: String) {
    loadTransferData("$year-$month", searchWord)
    this.month = month
    this.year = year
    binding.tvDate.text = "${year}-${month}"
  }

  override fun initView(savedInstanceState: Bundle?) {
    binding.ivBack.setOnClickListener(::onBackClick)

    val year = Calendar.getInstance().get(Calendar.YEAR)
    val month = Calendar.getInstance().get(Calendar.MONTH)
    this.year = "${year}"
    // Calendar.MONTH counts from zero, so March (2) becomes "03" and November (10) becomes "11".
    this.month = if (month+1 < 10) "0${month+1}" else "${month+1}"
    binding.tvDate.text = "${this.year}-${this.month}"

    loadTransferData("${this.year}-${this.month}", searchWord)

    binding.btnSearch.setOnClickListener(::onSearchClick)

    binding.etSearch.setOnFocusChangeListener(::onSearchFocusChanged)

    binding.tvDate.setOnClickListener(::onDateClick)

  }

  private fun loadTransferData(date: String, searchWord: String) {
    // Cancelling first means a slow earlier request cannot overwrite the list or total of a newer
    // search or month.
    loadJob?.cancel()
    loadJob = lifecycleScope.launch {
      val result = viewModel.getTransferHistory(pageNum, pageSize, date)
      val list = result?.data
      // A null result and an empty list both show the empty view. A list that the search filters
      // down to nothing still goes to the else branch, showing an empty list with a total of 0.
      if (list.isNullOrEmpty()) {
        binding.rvBill.makeInvisible()
        binding.llEmptyView.show()
        binding.tvTotal.text = getString(R.string.transfer_money)+": 0"
      } else {
        binding.rvBill.show()
        binding.llEmptyView.hide()

        val data = mutableListOf<TransferHistoryInfo>()
        list.forEach {
          // An empty search word is contained in every string, so an empty search keeps all
          // records.
          if (it.receiveUid.contains(searchWord) || it.remark.contains(searchWord)) {
            data.add(it)
          }
        }

        // A new adapter and layout manager are set on every successful load, so the list always
        // shows just the latest filtered data.
        val adapter = BillAdapter()
        binding.rvBill.layoutManager = LinearLayoutManager(this@WalletHistoryActivity, LinearLayoutManager.VERTICAL, false)
        binding.rvBill.adapter = adapter
        adapter.setList(data)

        // Total only counts transfers whose receiver is not the current user
        var sum = 0
        // For example, filtered records of 50 sent and 30 received by the current user give a
        // total of 50.
        data.forEach {
          if (it.receiveUid != UserSession.uid) {
            sum += it.money
          }
        }

        binding.tvTotal.text = getString(R.string.transfer_money)+": $sum"
      }
    }

  }

  inner class BillBinder : QuickViewBindingItemBinder<TransferHistoryInfo, ItemTransferBillBinding>() {
    override fun convert(
      holder: BinderVBHolder<ItemTransferBillBinding>,
      data: TransferHistoryInfo
    ) {
      try {
        holder.getViewBinding().tvMoney.text = data.money.toString()
      } catch (e: Throwable) {
      }
      holder.getViewBinding().tvRemark.text = data.remark.ifBlank { "/" }
      holder.getViewBinding().tvTransferId.text = data.transferId.toString()
      // Both the ASCII colon and the full-width colon are removed from the label text.
      holder.getViewBinding().tvOrderIdLabel.text = getString(R.string.pay_order_id).replace(Regex(":"), "").replace(Regex("："), "")
      holder.getViewBinding().tvCreateTime.text = TimeUtils.millis2String(data.createTime)
      // A record received by the current user names its sender; every other record names its
      // receiver.
      if (data.receiveUid == UserSession.uid) {
        holder.getViewBinding().tvTransferTarget.text = getString(R.string.transfer_from, data.transferUid)
      } else {
        holder.getViewBinding().tvTransferTarget.text = getString(R.string.transfer_to, data.receiveUid)
      }
    }

    override fun onCreateViewBinding(
      layoutInflater: LayoutInflater,
      parent: ViewGroup,
      viewType: Int
    ): ItemTransferBillBinding {
      return ItemTransferBillBinding.inflate(layoutInflater, parent, false)
    }
  }

  inner class BillAdapter : BaseBinderAdapter() {
    init {
      // Registering the binder for TransferHistoryInfo lets the items given to setList be drawn
      // through BillBinder.convert.
      addItemBinder(TransferHistoryInfo::class.java, BillBinder())
    }
  }
}
