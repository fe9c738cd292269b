/*
 * Exposes four phone-lending requests to the UI by passing each call and its Continuation straight
 * to the PhoneModel, in the Java form of a Kotlin suspend call.
 */
package com.ld.module_phone.viewmodel;

import com.ld.common.arch.base.android.BaseViewModel;
import com.ld.module_phone.api.LendHistory;
import com.ld.module_phone.model.PhoneModel;
import com.ld.network.entity.ApiResponse;

import java.util.List;

import kotlin.coroutines.Continuation;

public final class ShareHistoryViewModel extends BaseViewModel<PhoneModel> {


    /**
     * Returns the model's result or the coroutine suspension marker, or null without calling
     * anything when getModel() gives no model.
     */
    public final Object setShareHours(int hours, String deviceIds, Continuation<? super ApiResponse<Boolean>> $completion) {
        PhoneModel model = getModel();
        return model != null ? model.addLendTime(hours, deviceIds, $completion) : null;
    }

    /**
     * Delegates to borrowHistory, while getShareHistory below delegates to lendHistory.
     */
    public final Object getLendHistory(Continuation<? super ApiResponse<List<LendHistory>>> $completion) {
        PhoneModel model = getModel();
        return model != null ? model.borrowHistory($completion) : null;
    }

    public final Object unlendDevices(String lendId, String deviceIds, Continuation<? super ApiResponse<?>> $completion) {
        PhoneModel model = getModel();
        return model != null ? model.cancelLend(lendId, deviceIds, $completion) : null;
    }

    public final Object getShareHistory(Continuation<? super ApiResponse<List<LendHistory>>> $completion) {
        PhoneModel model = getModel();
        return model != null ? model.lendHistory($completion) : null;
    }

}
