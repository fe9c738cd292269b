/*
 * Presents a bottom-anchored list of six report reasons, lets the user pick one and hands the
 * choice to the caller. show() stores the onSelect callback, onCreateView inflates the layout, and
 * onViewCreated then fills the list and wires cancel, close and submit. currentSelectIndex is
 * shared by the dialog, its adapter and the item binder. A row tap stores that row's position and
 * redraws the whole list, so convert() moves the check mark. Submit sends the index plus one, so
 * reasons are numbered from 1 and 0 means nothing was picked.
 */
package com.ld.home.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.base.rvadapter.binder.QuickViewBindingItemBinder
import com.ld.common.R
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.home.databinding.DialogCommentReportBinding
import com.ld.home.databinding.ItemReportBinding

class ReportDialog : BaseDialogFragment() {

    override fun width(): Int {
        return -1
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            l: ((Int) -> Unit)? = null
        ) {
            ReportDialog().apply {
                onSelect = l
            }.showDialog(fragmentManager)

        }
    }

    private var binding: DialogCommentReportBinding? = null
    var onSelect: ((Int) -> Unit)? = null
    /**
     * -1 means no row is picked, and submitting in that state sends 0.
     */
    private var currentSelectIndex = -1

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View?) {
        val reportAdapter = ReportAdapter()
        binding?.rvReport?.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding?.rvReport?.adapter = reportAdapter
        // The row-level listener in convert() sets the same index, and either path refreshes every
        // row so the old check mark is cleared.
        reportAdapter.setOnItemClickListener { _, view, position ->
            currentSelectIndex = position
            reportAdapter.notifyDataSetChanged()
        }
        // The order of this list fixes the numbers sent on submit: cause1 becomes 1 and cause6
        // becomes 6.
        reportAdapter.setList(mutableListOf(
            getString(R.string.comment_feedback_cause1),
            getString(R.string.comment_feedback_cause2),
            getString(R.string.comment_feedback_cause3),
            getString(R.string.comment_feedback_cause4),
            getString(R.string.comment_feedback_cause5),
            getString(R.string.comment_feedback_cause6),
        ))

        binding?.tvCancel?.setOnClickListener {
            dismissDialog()
        }
        binding?.tvSubmit?.setOnClickListener {
            // For example, picking the third row stores 2 and calls onSelect(3). Cancel and close
            // dismiss the dialog without calling onSelect at all.
            onSelect?.invoke(currentSelectIndex + 1)
            dismissDialog()
        }
        binding?.ivClose?.setOnClickListener {
            dismissDialog()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogCommentReportBinding.inflate(inflater, container, false)
        return binding?.root
    }

    inner class ReportAdapter : BaseBinderAdapter() {
        init {
            // Only String items have a binder, so the list must hold plain strings.
            addItemBinder(String::class.java, ReportItemBinder())
        }
    }

    inner class ReportItemBinder : QuickViewBindingItemBinder<String, ItemReportBinding>() {

        override fun inflateBinding(layoutInflater: LayoutInflater, parent: ViewGroup, i: Int): ItemReportBinding {
            return ItemReportBinding.inflate(layoutInflater, parent, false)
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun convert(holder: BinderVBHolder<ItemReportBinding>, data: String) {
            // The current adapter position is compared, so after a full refresh exactly the picked
            // row shows the checked icon and every other row shows the unchecked one.
            if (currentSelectIndex == holder.bindingAdapterPosition) {
                holder.viewBinding.ivCheck.setImageResource(com.ld.home.R.drawable.ic_report_check)
            } else {
                holder.viewBinding.ivCheck.setImageResource(com.ld.home.R.drawable.ic_report_uncheck)
            }

            holder.viewBinding.tvReportContent.text = data
            // This replaces the row's click handling, storing the tapped position directly on the
            // shared dialog field.
            holder.viewBinding.root.setOnClickListener {
                currentSelectIndex = holder.bindingAdapterPosition
                // The refresh goes through the dialog's binding, so nothing is redrawn once that
                // binding is null.
                binding?.rvReport?.adapter?.notifyDataSetChanged()
            }
        }

    }
}
