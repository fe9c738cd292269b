package com.ld.phone.viewmodel;

import com.ld.common.arch.base.android.BaseViewModel;
import com.ld.network.entity.ApiResponse;
import com.ld.phone.model.PhoneModel;

import java.util.List;

import kotlin.coroutines.Continuation;

import xi.k_2;
import xi.l_2;

public final class TransferViewModel extends BaseViewModel<PhoneModel> {
    @l_2
    public final Object transferDevices(@k_2 List<Long> deviceIds, @k_2 String type, @k_2 String senderId, @k_2 Continuation<? super ApiResponse<?>> continuation) {
        // The model is read once, so the null check and the call use the same instance. Returns
        // null when no model is attached.
        PhoneModel model = getModel();
        if (model != null) {
            return model.transferDevice(deviceIds,type,senderId,continuation);
        }
        return null;
    }
}
