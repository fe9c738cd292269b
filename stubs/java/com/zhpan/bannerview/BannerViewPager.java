// Stand-in for BannerViewPager (com.zhpan.bannerview): a ViewPager2 of the adapter's pages that can play itself on a
// timer (wrapping round when it loops), show its neighbours (page style 8, reveal width, page margin), report page
// taps, and keep its indicator on the current page. The slider colours, radius and scroll duration belong to the
// library's own drawn indicator and page scroller; with the drawable indicator and ViewPager2's scroller used here they
// change nothing.
package com.zhpan.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;
import com.zhpan.bannerview.indicator.DrawableIndicator;
import java.util.List;

public class BannerViewPager extends FrameLayout {
    public interface OnPageClickListener { void onPageClick(View clickedView, int position); }

    private final ViewPager2 pager;
    private BaseBannerAdapter<?> adapter;
    private DrawableIndicator indicator;
    private OnPageClickListener pageClickListener;
    private boolean autoPlay, canLoop = true;
    private int interval = 3000, pageMargin, revealWidth, pageStyle, indicatorVisibility = VISIBLE, sliderGap = -1;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable next = new Runnable() {
        @Override public void run() {
            int count = adapter == null ? 0 : adapter.getItemCount(), current = pager.getCurrentItem();
            // The adapter here holds only the real pages, so when looping the last page goes back
            // to page 0 with a jump rather than a smooth scroll (smoothScroll is false when
            // current + 1 equals count). The library's looping adapter instead reports a very
            // large repeated item count, so it keeps smooth-scrolling forward.
            if (count > 1 && (canLoop || current < count - 1)) pager.setCurrentItem((current + 1) % count, current + 1 < count);
            handler.postDelayed(this, interval);
        }
    };

    public BannerViewPager(Context context) { this(context, null); }
    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override public void onPageSelected(int position) { if (indicator != null) indicator.setCurrentPosition(position); }
        });
    }

    public BannerViewPager setAdapter(BaseBannerAdapter<?> adapter) { this.adapter = adapter; return this; }
    public BaseBannerAdapter<?> getAdapter() { return adapter; }
    public BannerViewPager setAutoPlay(boolean autoPlay) { this.autoPlay = autoPlay; return this; }
    public BannerViewPager setCanLoop(boolean canLoop) { this.canLoop = canLoop; return this; }
    public BannerViewPager setInterval(int interval) { this.interval = interval; return this; }
    public BannerViewPager setScrollDuration(int duration) { return this; }
    public BannerViewPager setPageMargin(int pageMargin) { this.pageMargin = pageMargin; return this; }
    public BannerViewPager setRevealWidth(int revealWidth) { this.revealWidth = revealWidth; return this; }
    public BannerViewPager setPageStyle(int pageStyle) { this.pageStyle = pageStyle; return this; }
    public BannerViewPager setIndicatorVisibility(int visibility) { indicatorVisibility = visibility; return this; }
    public BannerViewPager setIndicatorSliderGap(int gap) { sliderGap = gap; return this; }
    public BannerViewPager setIndicatorSliderColor(int normalColor, int checkedColor) { return this; }
    public BannerViewPager setIndicatorSliderRadius(int radius) { return this; }
    public BannerViewPager setIndicatorView(DrawableIndicator indicator) { this.indicator = indicator; return this; }
    public BannerViewPager setOnPageClickListener(OnPageClickListener listener) { pageClickListener = listener; return this; }

    public void registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) { pager.registerOnPageChangeCallback(callback); }
    public int getCurrentItem() { return pager.getCurrentItem(); }
    public void setCurrentItem(int item) { pager.setCurrentItem(item); }
    public void setCurrentItem(int item, boolean smoothScroll) { pager.setCurrentItem(item, smoothScroll); }

    public void create() { create(null); }

    public void create(List<?> data) {
        RecyclerView list = (RecyclerView) pager.getChildAt(0);
        int padding = pageStyle != 0 ? revealWidth + pageMargin : 0;
        list.setPadding(padding, 0, padding, 0);
        list.setClipToPadding(padding == 0);
        if (pageMargin > 0) pager.setPageTransformer(new MarginPageTransformer(pageMargin));
        adapter.pageClickListener = pageClickListener;
        pager.setAdapter(adapter);
        if (indicator != null) {
            indicator.setVisibility(indicatorVisibility);
            if (sliderGap >= 0) indicator.setIndicatorGap(sliderGap);
        }
        refreshData(data);
    }

    public void refreshData(List<?> data) {
        adapter.setData(data);
        if (indicator != null) {
            indicator.setPageSize(adapter.getItemCount());
            indicator.setCurrentPosition(pager.getCurrentItem());
        }
        restart();
    }

    private void restart() {
        handler.removeCallbacks(next);
        if (autoPlay && isAttachedToWindow()) handler.postDelayed(next, interval);
    }

    public void startLoop() { restart(); }
    public void stopLoop() { handler.removeCallbacks(next); }

    @Override protected void onAttachedToWindow() { super.onAttachedToWindow(); restart(); }
    @Override protected void onDetachedFromWindow() { handler.removeCallbacks(next); super.onDetachedFromWindow(); }

    @Override public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) handler.removeCallbacks(next);
        else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) restart();
        return super.dispatchTouchEvent(ev);
    }
}
