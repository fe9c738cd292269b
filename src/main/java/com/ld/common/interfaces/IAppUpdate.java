package com.ld.common.interfaces;

import androidx.lifecycle.DefaultLifecycleObserver;

import com.ld.common.bean.UpdateBean;

import xi.l_2;

/**
 * Also a lifecycle observer, so implementers can react to their owner's lifecycle events.
 */
public interface IAppUpdate extends DefaultLifecycleObserver {
    public void onUpdate(@l_2 UpdateBean updateBean);
}
