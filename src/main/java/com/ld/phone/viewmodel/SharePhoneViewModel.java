package com.ld.phone.viewmodel;

import com.ld.common.arch.base.android.BaseViewModel;
import com.ld.network.entity.ApiResponse;
import com.ld.phone.model.PhoneModel;

import java.util.List;

import kotlin.coroutines.Continuation;

import xi.k_2;
import xi.l_2;

public final class SharePhoneViewModel extends BaseViewModel<PhoneModel> {
    @l_2
    public final Object sharePhone(@k_2 List<Long> list, int i, @k_2 String account, @k_2 Continuation<? super ApiResponse<?>> continuation) {
        PhoneModel phoneModel= this.getModel();
        // The arguments go to deviceShare in the same order. Returns null when no model is
        // attached.
        return phoneModel!=null?phoneModel.deviceShare(list, i, account, continuation):null;
    }
}
