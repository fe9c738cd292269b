/*
 * A lifecycle observer that also receives possibly null update data via onUpdate.
 */
package com.ld.common.interfaces;

import androidx.lifecycle.DefaultLifecycleObserver;

import com.ld.common.bean.UpdateBean;

import org.jetbrains.annotations.Nullable;

public interface IAppUpdate extends DefaultLifecycleObserver {
    public void onUpdate(@Nullable UpdateBean updateBean);
}
