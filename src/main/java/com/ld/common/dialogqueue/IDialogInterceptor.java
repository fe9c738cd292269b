/*
 * Declares one intercept action for types that also serve as DefaultLifecycleObserver lifecycle
 * observers.
 */
package com.ld.common.dialogqueue;

import androidx.lifecycle.DefaultLifecycleObserver;

public interface IDialogInterceptor extends DefaultLifecycleObserver {
    void intercept();
}
