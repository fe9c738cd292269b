package com.ld.phone.viewmodel;

import com.ld.common.arch.base.android.BaseViewModel;
import com.ld.common.bean.ShareDevice;
import com.ld.network.entity.ApiResponse;
import com.ld.phone.model.PhoneModel;

import java.util.List;

import kotlin.coroutines.Continuation;

import xi.k_2;
import xi.l_2;

/**
 * Each method hands its request to PhoneModel and returns what that call returns. If no model is
 * attached, it returns null, so callers must handle null.
 */
public final class ShareHistoryViewModel extends BaseViewModel<PhoneModel> {
    @l_2
    public final Object addShareTime(int shareTime, @k_2 List<Integer> list, @k_2 Continuation<? super ApiResponse<?>> continuation) {
        PhoneModel phoneModel = this.getModel();
        return phoneModel != null? phoneModel.addShareTime(shareTime,list,continuation) : null;
    }

    @l_2
    public final Object getShareDevices(@k_2 Continuation<? super ApiResponse<List<ShareDevice>>> continuation) {
        PhoneModel phoneModel = this.getModel();
        // Share devices come from borrowHistory, while getShareHistory below reads getLendHistory.
        return phoneModel != null ? phoneModel.borrowHistory(continuation) : null;
    }

    @l_2
    public final Object removeShareHistory(@k_2 List<Integer> list, @k_2 Continuation<? super ApiResponse<?>> continuation) {
        PhoneModel phoneModel = this.getModel();
        // The same list of ids is passed straight to cancelShareDevices.
        return phoneModel != null? phoneModel.cancelShareDevices(list,continuation) : null;
    }

    @l_2
    public final Object getShareHistory(@k_2 Continuation<? super ApiResponse<List<ShareDevice>>> continuation){
        PhoneModel phoneModel = this.getModel();
        return phoneModel != null ? phoneModel.getLendHistory(continuation) : null;
    }
}
