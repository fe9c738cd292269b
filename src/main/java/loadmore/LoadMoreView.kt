package loadmore

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.ld.base.rvadapter.viewholder.BaseViewHolder

/** Where the load-more row of a list stands: more to load, loading, or nothing more. */
enum class LoadMoreStatus {
    Complete,
    Loading,
    End
}

/**
 * The load-more row at the end of a list: one view per state, of which only the current one shows.
 */
abstract class LoadMoreView {
    abstract fun getRootView(parent: ViewGroup): View

    abstract fun getLoadingView(holder: BaseViewHolder): View

    abstract fun getLoadEndView(holder: BaseViewHolder): View

    abstract fun getLoadFailView(holder: BaseViewHolder): View

    abstract fun getLoadCompleteView(holder: BaseViewHolder): View

    fun convert(holder: BaseViewHolder, status: LoadMoreStatus) {
        getLoadingView(holder).isVisible = status == LoadMoreStatus.Loading
        getLoadCompleteView(holder).isVisible = status == LoadMoreStatus.Complete
        getLoadEndView(holder).isVisible = status == LoadMoreStatus.End
        getLoadFailView(holder).isVisible = false
    }
}
