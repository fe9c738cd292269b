// Stand-in for BannerViewPager's BaseViewHolder (com.zhpan.bannerview): a page's holder with setters by child id.
package com.zhpan.bannerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) { super(itemView); }

    public void setText(int viewId, CharSequence text) { ((TextView) itemView.findViewById(viewId)).setText(text); }
    public void setImageResource(int viewId, int resId) { ((ImageView) itemView.findViewById(viewId)).setImageResource(resId); }
    public void setVisibility(int viewId, int visibility) { itemView.findViewById(viewId).setVisibility(visibility); }
    public void setOnClickListener(int viewId, View.OnClickListener listener) { itemView.findViewById(viewId).setOnClickListener(listener); }
}
