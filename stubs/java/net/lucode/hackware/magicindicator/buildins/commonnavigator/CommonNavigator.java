// Stand-in for MagicIndicator's CommonNavigator (net.lucode...commonnavigator): a scrollable row of the adapter's
// title views with its indicator over them; selection, scrolling and the indicator follow the pager's events.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import java.util.ArrayList;
import java.util.List;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public class CommonNavigator extends FrameLayout {
    private CommonNavigatorAdapter adapter;
    private final HorizontalScrollView scroll;
    private final FrameLayout content;
    private final LinearLayout titles;
    private IPagerIndicator indicator;
    private boolean adjustMode, skimOver;
    private int leftPadding, current;
    private final List<PositionData> positions = new ArrayList<>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override public void onChanged() { rebuild(); }
    };

    public CommonNavigator(Context context) {
        super(context);
        scroll = new HorizontalScrollView(context);
        scroll.setHorizontalScrollBarEnabled(false);
        content = new FrameLayout(context);
        titles = new LinearLayout(context);
        content.addView(titles, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        scroll.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public CommonNavigatorAdapter getAdapter() { return adapter; }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (this.adapter == adapter) return;
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        rebuild();
    }

    /** Titles share the whole width instead of scrolling. */
    public void setAdjustMode(boolean adjustMode) { this.adjustMode = adjustMode; rebuild(); }
    public boolean isSkimOver() { return skimOver; }
    /**
     * The flag is only stored here; in the library it also makes titles that the pager passes over
     * receive enter and leave calls.
     */
    public void setSkimOver(boolean skimOver) { this.skimOver = skimOver; }
    public int getLeftPadding() { return leftPadding; }
    public void setLeftPadding(int leftPadding) { this.leftPadding = leftPadding; titles.setPadding(leftPadding, 0, 0, 0); }

    public void notifyDataSetChanged() { if (adapter != null) adapter.notifyDataSetChanged(); }

    private void rebuild() {
        titles.removeAllViews();
        if (indicator != null) content.removeView((View) indicator);
        indicator = null;
        scroll.setFillViewport(adjustMode);
        titles.getLayoutParams().width = adjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
        if (adapter == null) return;
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View title = (View) adapter.getTitleView(getContext(), i);
            titles.addView(title, adjustMode ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator != null) content.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        current = Math.max(0, Math.min(current, count - 1));
        onPageSelected(current);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        positions.clear();
        for (int i = 0; i < titles.getChildCount(); i++) {
            View v = titles.getChildAt(i);
            // Only each title's outer bounds are filled in, whereas the library also records
            // content bounds for measurable titles.
            PositionData p = new PositionData();
            p.mLeft = titles.getLeft() + v.getLeft();
            p.mTop = v.getTop();
            p.mRight = titles.getLeft() + v.getRight();
            p.mBottom = v.getBottom();
            positions.add(p);
        }
        if (indicator != null) {
            indicator.onPositionDataProvide(positions);
            indicator.onPageScrolled(current, 0f, 0);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        if (adjustMode || position < 0 || position >= positions.size()) return;
        // keep the title under the indicator centred while the pager moves
        PositionData from = positions.get(position), to = positions.get(Math.min(position + 1, positions.size() - 1));
        float center = from.horizontalCenter() + (to.horizontalCenter() - from.horizontalCenter()) * positionOffset;
        scroll.scrollTo((int) (center - getWidth() / 2f), 0);
    }

    public void onPageSelected(int position) {
        current = position;
        int count = titles.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titles.getChildAt(i);
            if (i == position) title.onSelected(i, count); else title.onDeselected(i, count);
        }
        if (indicator != null) indicator.onPageSelected(position);
    }

    public void onPageScrollStateChanged(int state) { if (indicator != null) indicator.onPageScrollStateChanged(state); }
}
