/*
 * Gives a list adapter one fixed item layout: every view holder wraps the view that inflate2
 * builds on the parent from getLayoutRes(), and viewType is ignored.
 */
package adapter

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import app.view.inflate2
import com.ld.base.rvadapter.viewholder.BaseViewHolder

/**
 *
 * @Description:     数据绑定 数据结构固定 只是绑定不同
 */
abstract class LayoutAdapter<T> : RecyclerBaseAdapter<T, BaseViewHolder>() {
    /**
     * 获取使用的LayoutId
     */
    @LayoutRes
    abstract fun getLayoutRes(): Int

    override fun createViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(parent.inflate2(getLayoutRes()))
    }
}
