/*
 * A horizontal bottom bar of three tabs that inflates its own layout, keeps the current tab and
 * restyles icons and titles when the tab changes. The icon, title and drawable lists are built in
 * HomeTab order, so a tab's ordinal indexes all four lists. Tab clicks lead to switchTab, which
 * records the tab, tells the listener, then repaints through changeUiStatus. The home tab instead
 * reports a reselect on a quick second click, and the mine tab first asks for a login when no
 * token is stored. Attaching to a window always selects the home tab.
 */
package com.pellevan.cloudphonenet.view;

import service.LoginHelper;
import service.ServiceLocator;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.pellevan.cloudphonenet.R;
import com.ld.common.event.LDReportEvent;
import com.ld.common.utils.DataReporter;

import app.image.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页底部的若干个按钮放置的组合条
 */
@Keep
public class BottomGroupBar extends LinearLayout {

    /**
     * Treats two clicks 500 ms or less apart as a reselect, where the second click skips switchTab
     * and only calls onTabReselected. Because lastClickTime starts at 0, the first click always
     * switches. For example, clicks at 1000 and 1300 ms switch and then reselect, and a third
     * click at 1900 ms switches again because the gap is 600 ms. The time is updated on every
     * click, so a run of quick taps keeps reselecting.
     */
    private final View.OnClickListener mHomeClick = new View.OnClickListener() {
        public long lastClickTime = 0;

        @Override
        public void onClick(View view) {
            long now = System.currentTimeMillis();
            if (now - lastClickTime > 500) {
                DataReporter.reportWithFirebase(LDReportEvent.EVENT_HOME.getEventName(), null);
                switchTab(HomeTab.TAB_HOME);
            } else {
                if (onTabClickListener != null) {
                    onTabClickListener.onTabReselected();
                }
            }
            lastClickTime = now;
        }
    };
    private final View.OnClickListener mPhoneClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switchTab(HomeTab.TAB_TOOLS);
        }
    };
    private List<Integer> selectIconResIds;
    private List<Integer> unSelectIconResIds;
    private List<ImageView> iconList;
    private List<TextView> titleList;
    private HomeTab preTab;
    /**
     * Reads TAB_TOOLS only until switchTab first runs, which onAttachedToWindow ensures.
     */
    private HomeTab curTab = HomeTab.TAB_TOOLS;
    private OnTabClickListener onTabClickListener;
    private int unSelectColor;
    private int selectColor;
    private ImageView ivGiftView;

    public BottomGroupBar(Context context) {
        this(context, null);
    }

    public BottomGroupBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomGroupBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Passing this as root attaches the layout's views to the bar, so the findViewById calls
        // below can reach them.
        LayoutInflater.from(context).inflate(R.layout.bottom_navigation_view_layout, this);

        ImageView ivRecommend = findViewById(R.id.iv_tab_recommend);
        ImageView ivTab = findViewById(R.id.iv_tab_tools);
        ImageView ivMine = findViewById(R.id.iv_tab_mine);
        // Filled in HomeTab order (home, tools, mine) so that ordinal() indexes this list and the
        // three lists below; reordering either side breaks the mapping.
        iconList = new ArrayList<>(3);
        iconList.add(ivRecommend);
        iconList.add(ivTab);
        iconList.add(ivMine);

        TextView tvRecommend = findViewById(R.id.tv_tab_recommend);
        TextView tvTools = findViewById(R.id.tv_tab_tools);
        TextView tvMine = findViewById(R.id.tv_tab_mine);
        titleList = new ArrayList<>(3);
        titleList.add(tvRecommend);
        titleList.add(tvTools);
        titleList.add(tvMine);

        selectIconResIds = new ArrayList<>(3);
        selectIconResIds.add(R.drawable.tabbar_icon_tools_s);
        selectIconResIds.add(R.drawable.tabbar_icon_game_s);
        selectIconResIds.add(R.drawable.tabbar_icon_vip_s);

        unSelectIconResIds = new ArrayList<>(3);
        unSelectIconResIds.add(R.drawable.tabbar_icon_tools_n);
        unSelectIconResIds.add(R.drawable.tabbar_icon_game_n);
        unSelectIconResIds.add(R.drawable.tabbar_icon_vip_n);

        selectColor = getResources().getColor(com.teldavia.pellevan.R.color.color_text_black_2);
        unSelectColor = getResources().getColor(com.teldavia.pellevan.R.color.color_text_black_5);

        findViewById(R.id.ll_tab_recommend).setOnClickListener(mHomeClick);

        findViewById(R.id.ll_tab_tools).setOnClickListener(mPhoneClick);

        // Selects the mine tab only when a token exists. With a null or empty token it starts
        // login and leaves the current tab and styling unchanged.
        findViewById(R.id.ll_tab_mine).setOnClickListener(v -> {
            LoginHelper loginHelper = ServiceLocator.INSTANCE.get(LoginHelper.class);
            if (TextUtils.isEmpty(loginHelper.getToken())) {
                loginHelper.login();
            } else {
                switchTab(HomeTab.TAB_MINE);
            }
        });

        ivGiftView = findViewById(R.id.ivGiftView);
    }

    private TransitionDrawable initAnimation(Bitmap currentBm, Bitmap nextBm) {
        Drawable[] arrayDrawable = new Drawable[2];
        arrayDrawable[0] = new BitmapDrawable(getResources(), currentBm);
        arrayDrawable[1] = new BitmapDrawable(getResources(), nextBm);

        TransitionDrawable transitionDrawable = new TransitionDrawable(arrayDrawable);
        transitionDrawable.setCrossFadeEnabled(true);
        transitionDrawable.startTransition(500);

        return transitionDrawable;
    }

    private void startAlphaAnimation(HomeTab tab) {
        if (tab != null && tab.ordinal() < iconList.size()) {
            iconList.get(tab.ordinal()).setImageDrawable(initAnimation(getBitmap(selectIconResIds.get(tab.ordinal())),
                    getBitmap(unSelectIconResIds.get(tab.ordinal()))));
        }
    }

    /**
     * Gives the tab at index the selected icon, the select colour and the font_sans_700 font, and
     * gives every other tab the unselected set. An index outside 0 to 2 leaves all tabs
     * unselected. The loop stops at the first position whose icon or title is null, leaving that
     * tab and later ones as they were.
     */
    public void changeUiStatus(int index) {
        for (int i = 0; i < iconList.size(); i++) {
            ImageView iv = iconList.get(i);
            TextView tv = titleList.get(i);
            if (iv != null && tv != null) {
                if (i == index) {
                    iv.setImageResource(selectIconResIds.get(i));
                    tv.setTextColor(selectColor);
                    tv.setTypeface(ResourcesCompat.getFont(getContext(), com.teldavia.pellevan.R.font.font_sans_700));
                } else {
                    iv.setImageResource(unSelectIconResIds.get(i));
                    tv.setTextColor(unSelectColor);
                    tv.setTypeface(ResourcesCompat.getFont(getContext(), com.teldavia.pellevan.R.font.font_sans_400));
                }
            } else {
                break;
            }
        }
    }

    /**
     * Decodes the resource through BitmapFactory, which yields null when the resource cannot be
     * decoded as a bitmap.
     */
    public Bitmap getBitmap(int vectorDrawableId) {
        return BitmapFactory.decodeResource(getResources(), vectorDrawableId);
    }

    public HomeTab getCurrentTab() {
        return curTab;
    }

    /**
     * Runs on every attach, so reattaching the bar resets it to the home tab and notifies the
     * listener again.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        switchTab(HomeTab.TAB_HOME);
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        onTabClickListener = listener;
    }

    /**
     * Loads the GIF resource into the gift view through GlideUtils each time showVal is true;
     * false only hides the view.
     */
    public void setToolsGiftShow(boolean showVal) {
        ivGiftView.setVisibility(showVal ? View.VISIBLE : View.GONE);
        if (showVal) {
            GlideUtils.INSTANCE.loadResId(R.drawable.gif_benefit, ivGiftView);
        }
    }

    /**
     * Looks the badge view up on each call; null or empty tips hide it and any other text shows
     * it.
     */
    public void setToolsRedTips(String tips) {
        TextView tv = findViewById(R.id.tv_tools_red_tips);
        tv.setText(tips);
        tv.setVisibility(TextUtils.isEmpty(tips) ? GONE : VISIBLE);
    }

    /**
     * Sets curTab before the listener runs, so onTabSwitched already sees the new tab from
     * getCurrentTab. The icons and titles are repainted only after the listener returns.
     */
    public void switchTab(HomeTab tab) {
        curTab = tab;
        if (onTabClickListener != null) {
            onTabClickListener.onTabSwitched(curTab);
        }
        changeUiStatus(tab.ordinal());
        preTab = curTab;
    }

    /**
     * Set through setOnTabClickListener; onTabSwitched fires on each switchTab call and
     * onTabReselected on a quick second home click.
     */
    public interface OnTabClickListener {
        void onTabCreated();

        void onTabReselected();

        void onTabSwitched(HomeTab tab);
    }

    /**
     * Declaration order is the index into the bar's icon, title and drawable lists.
     */
    public enum HomeTab {
        TAB_HOME, TAB_TOOLS, TAB_MINE
    }
}
