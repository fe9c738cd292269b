/*
 * Blocks repeated clicks by comparing the current time with the time of the last accepted click.
 * That time is kept in a static field shared by every instance. getInstance returns one instance,
 * created when the holder class is first loaded.
 */
package com.ld.common.utils;

public class ClickThrottle {

    /**
     * 获取单例。
     */
    public static final ClickThrottle getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 单例持有类（懒加载）。
     */
    public static class InstanceHolder {
        public static final ClickThrottle INSTANCE = new ClickThrottle(null);

        public static ClickThrottle getInstance() {
            return INSTANCE;
        }
    }

    /** 上一次点击时间 */
    public static long lastClickTime = 0L;

    public ClickThrottle(ConstructorMarker marker) {
        this();
    }

    /**
     * 是否为重复点击（使用默认间隔 500ms）
     *
     * @return true 表示重复点击，应该拦截
     */
    public boolean isRepeatClick() {
        return isRepeatClickWithin(500L);
    }

    /**
     * 是否为重复点击
     *
     * @param timeout 时间间隔（毫秒）
     * @return true 表示重复点击，应该拦截
     */
    public boolean isRepeatClickWithin(long timeout) {
        // Blocked clicks leave lastClickTime unchanged, so the window runs from the last accepted
        // click: with 500 ms, clicks at 1000, 1300 and 1600 are accepted, blocked, accepted.
        long currentTime = System.currentTimeMillis();
        long spaceTime = currentTime - lastClickTime;

        if (spaceTime < timeout) {
            return true;
        }

        lastClickTime = currentTime;
        return false;
    }

    public ClickThrottle() {}
}
