package com.ld.common.arch.base.android;

import android.os.Bundle;
import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Page setup contract. Only getLayoutId and initView lack a default body.
 */
public interface PageLifecycle {
    int getLayoutId();

    void initView(@Nullable Bundle savedInstanceState);


    void loadData();

    void releaseResources();

    void initData();

    void initListener();

    @Nullable
    View getRootView();

    /**
     * Default bodies for Java implementers, who must call them explicitly. Each default does
     * nothing, and getRootView returns null.
     */
    final class DefaultImpls {
        public static void loadData(@NotNull PageLifecycle $this) {}

        public static void initListener(@NotNull PageLifecycle $this) {
        }

        public static void initData(@NotNull PageLifecycle $this) {
        }

        public static void releaseResources(@NotNull PageLifecycle $this) {
        }

        @Nullable
        public static View getRootView(@NotNull PageLifecycle $this) {
            return null;
        }
    }
}
