package com.ld.tool.view;

import com.ld.common.bean.PhoneDevice;

import annotation.NonNull2;

public interface PhoneDeviceListener {
    /**
     * The device passed in is annotated non-null.
     */
    void onDeviceSelected(@NonNull2 PhoneDevice device);
    void onConnectionChanged(boolean connected);

    void onRefresh();
}
