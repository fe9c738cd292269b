/*
 * Shows a small popup with one delete label. Tapping the label runs the caller's callback and then
 * closes the popup. Touching outside the popup also dismisses it.
 */
package app.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import callback.Callback
import com.dalmeren.auto.R

class DeletePopup(context: Context, delete: Callback<Unit>) : PopupWindow(context) {
    init {
        val view: View = LayoutInflater.from(context).inflate(R.layout.auto_pop_script_item, null)
        // The !! throws at construction if the layout lacks tv_delete.
        val tvDelete: TextView = view.findViewById<TextView>(R.id.tv_delete)!!

        //设置PopupWindow是否能响应外部点击事件
        this.isOutsideTouchable = true
        //设置PopupWindow是否能获取焦点
        this.isFocusable = true
        //设置透明背景
        this.setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))

        //设置view
        this.contentView = view
        //设置宽高
        this.width = ViewGroup.LayoutParams.WRAP_CONTENT
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT

        // 设置点击监听
        tvDelete.setOnClickListener { view2: View ->
            delete.invoke()
            // Dismissal happens after the callback, so the callback runs while the popup is still
            // showing.
            this.dismiss()
        }
    }
}
