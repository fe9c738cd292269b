// Stand-in for BannerViewPager's BaseBannerAdapter (com.zhpan.bannerview): pages from a list, each page's layout by
// its view type; a tap on a page goes to the banner's page click listener. Subclasses override bindData and getLayoutId,
// and getViewType where pages differ.
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {
    protected List<T> mList = new ArrayList<>();
    BannerViewPager.OnPageClickListener pageClickListener;

    protected abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);
    public abstract int getLayoutId(int viewType);
    public int getViewType(int position) { return 0; }

    @SuppressWarnings("unchecked")
    void setData(List<?> list) {
        mList = list == null ? new ArrayList<>() : new ArrayList<>((List<T>) list);
        notifyDataSetChanged();
    }

    @Override public int getItemCount() { return mList.size(); }
    @Override public int getItemViewType(int position) { return getViewType(position); }

    @Override public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<>(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false));
    }

    @Override public void onBindViewHolder(BaseViewHolder<T> holder, int position) {
        holder.itemView.setOnClickListener(v -> {
            int at = holder.getBindingAdapterPosition();
            if (pageClickListener != null && at != RecyclerView.NO_POSITION) pageClickListener.onPageClick(v, at);
        });
        bindData(holder, mList.get(position), position, mList.size());
    }
}
