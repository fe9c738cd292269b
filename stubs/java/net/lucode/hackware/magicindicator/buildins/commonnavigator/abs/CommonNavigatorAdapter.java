// Stand-in for MagicIndicator's CommonNavigatorAdapter (net.lucode...commonnavigator.abs; je.a_2, ch.a_2 and s8.a_2
// name it too): the tab count, each title view and the indicator. Subclasses override either getCount/getTitleView/
// getIndicator or their short forms a/c/b.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

public abstract class CommonNavigatorAdapter {
    private final DataSetObservable observable = new DataSetObservable();

    public int getCount() { return a(); }
    public IPagerTitleView getTitleView(Context context, int index) { return c(context, index); }
    public IPagerIndicator getIndicator(Context context) { return b(context); }

    public int a() { return 0; }
    public IPagerIndicator b(Context context) { return null; }
    public IPagerTitleView c(Context context, int index) { throw new UnsupportedOperationException("getTitleView"); }

    public void registerDataSetObserver(DataSetObserver observer) { observable.registerObserver(observer); }
    public void unregisterDataSetObserver(DataSetObserver observer) { observable.unregisterObserver(observer); }
    public void notifyDataSetChanged() { observable.notifyChanged(); }
}
