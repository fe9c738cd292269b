/*
 * Holds a single on/off flag behind the OrderRefreshAction interface, read and written through two
 * methods.
 */
package com.pellevan.cloudphonenet.impl;

import service.OrderRefreshAction;

/**
 * 开关实现
 */
public final class ToggleState implements OrderRefreshAction {
    public boolean enabled;

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }
}
