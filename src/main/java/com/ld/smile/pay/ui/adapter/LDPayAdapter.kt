/*
 * Shows a nullable list of pay channels as RecyclerView rows, inflating one item layout per row
 * and painting it as checked or normal from each entry's isChecked flag. Row taps go, by position,
 * to the single listener set through setOnItemClickListener. The adapter never changes isChecked
 * itself, so a highlight moves only after the caller updates the entries and the rows are bound
 * again.
 */
package com.ld.smile.pay.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ld.smile.pay.LDPayChannelType
import com.ld.smile.pay.PayType
import com.ld.smile.pay.R
import com.ld.smile.util.LDUtil

class LDPayAdapter(private val mContext: Context,
                       private val payTypeList: List<LDPayChannelType>?) :
    RecyclerView.Adapter<LDPayAdapter.LdPayViewHolder>() {

    /**
     * A null list and an empty list both give zero rows.
     */
    override fun getItemCount(): Int {
        return if (payTypeList == null || payTypeList.isEmpty()) {
            0
        } else payTypeList.size
    }
    /**
     * Receives the position of the tapped row; while null, taps do nothing.
     */
    private var mOnItemClickListener: ((Int) -> Unit)? = null



    fun setOnItemClickListener(mOnItemClickListener: ((Int) -> Unit)?) {
        this.mOnItemClickListener = mOnItemClickListener
    }

        override fun onBindViewHolder(holder: LdPayViewHolder, position: Int) {
            // A position past the end of the list is skipped, so the row keeps whatever it showed
            // before instead of throwing.
            if (payTypeList != null && position < payTypeList.size) {
                // Any exception while binding is only printed, so the row may be left partly
                // bound.
                try {
                    val data = payTypeList[position]
                    // The position is captured when the row is bound, so the listener gets that
                    // value and not a position looked up at tap time.
                    holder.llItemRoot.setOnClickListener {
                        mOnItemClickListener?.invoke(position)
                    }
                    // Both branches set a background because holders are recycled; a reused row
                    // would otherwise keep the previous row's checked look.
                    if (data.isChecked) {
                        holder.llItemLayout.background =
                            ContextCompat.getDrawable(mContext, R.drawable.ld_pay_bg_item_pay_checked)
                    } else {
                        holder.llItemLayout.background =
                            ContextCompat.getDrawable(mContext, R.drawable.ld_pay_bg_item_pay_normal)
                    }
                    // Enabled state and visibility are reset on every bind, whatever the entry
                    // holds.
                    holder.llItemLayout.isEnabled = true
                    holder.llItemLayout.visibility = View.VISIBLE
                    holder.tvPayName.text = data.payChannelType
                    // The channel code is matched as a string, and only the Google code sets an
                    // icon; other codes clear the image view.
                    when (data.payChannelCode) {
                        PayType.GOOGLE.code.toString() ->
                            holder.ivPayIcon.setImageResource(
                                LDUtil.getIdentifier(
                                    mContext, "mipmap",
                                    "ld_pay_google_icon"
                                )
                            )
                        else -> holder.ivPayIcon.setImageDrawable(null)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LdPayViewHolder {
            val view = LayoutInflater.from(mContext).inflate(R.layout.ld_pay_layout_item_pay, parent, false)
            return LdPayViewHolder(view)
        }
        inner class LdPayViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            /**
             * Each lookup uses !!, so creating a holder throws if the inflated layout lacks any of
             * these ids.
             */
            var llItemRoot: LinearLayout = itemView.findViewById<LinearLayout>(R.id.ld_pay_item_root)!!
            var llItemLayout: LinearLayout = itemView.findViewById<LinearLayout>(R.id.ld_pay_item_layout)!!
            var tvPayName: TextView = itemView.findViewById<TextView>(R.id.ld_pay_tv_pay_name)!!
            var ivPayIcon: ImageView = itemView.findViewById<ImageView>(R.id.ld_pay_iv_pay_icon)!!
        }

}
