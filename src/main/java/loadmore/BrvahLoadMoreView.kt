/*
 * Supplies the concrete load-more footer for LoadMoreView: it inflates one layout and hands back
 * the child view for each loading state by resource ID.
 */
package loadmore

import android.view.View
import android.view.ViewGroup
import viewutil.getItemView
import com.ld.base.mui.R
import com.ld.base.rvadapter.viewholder.BaseViewHolder

class BrvahLoadMoreView : LoadMoreView() {

    override fun getRootView(parent: ViewGroup): View {
        // All four state views live in this one inflated layout, so each getter below only looks
        // up an ID inside the holder's view.
        return parent.getItemView(R.layout.brvah_quick_view_load_more)
    }

    override fun getLoadingView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_loading_view)
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_end_view)
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_fail_view)
    }

    override fun getLoadCompleteView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_complete_view)
    }
}
