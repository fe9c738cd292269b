// Stand-in for MagicIndicator's CommonNavigatorAdapter (net.lucode...commonnavigator.abs): the tab count, each title
// view and the indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * Has no per-title weight hook like the library's getTitleWeight, so in adjust mode this navigator
 * always gives every title weight 1.
 */
public abstract class CommonNavigatorAdapter {
    private final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();
    public abstract IPagerTitleView getTitleView(Context context, int index);
    public abstract IPagerIndicator getIndicator(Context context);

    public void registerDataSetObserver(DataSetObserver observer) { observable.registerObserver(observer); }
    public void unregisterDataSetObserver(DataSetObserver observer) { observable.unregisterObserver(observer); }
    public void notifyDataSetChanged() { observable.notifyChanged(); }
}
