/*
 * Callback contract for device selection, connection state changes and refresh requests.
 */
package com.ld.tool.view;

import com.ld.common.bean.PhoneDevice;

import androidx.annotation.NonNull;

public interface PhoneDeviceListener {
    void onDeviceSelected(@NonNull PhoneDevice device);
    void onConnectionChanged(boolean connected);

    void onRefresh();
}
