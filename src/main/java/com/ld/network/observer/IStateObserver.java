/*
 * Turns each ApiResponse delivered to this LiveData observer into one callback for its kind:
 * success with its payload, empty, failed with a code and message, or error with its throwable.
 * onChanged wraps that dispatch between onStart, a no-op hook subclasses may override, and the
 * abstract onFinally, so subclasses can prepare and tidy up around every result.
 */
package com.ld.network.observer;

import androidx.lifecycle.Observer;

import com.ld.network.entity.ApiEmptyResponse;
import com.ld.network.entity.ApiErrorResponse;
import com.ld.network.entity.ApiFailedResponse;
import com.ld.network.entity.ApiResponse;
import com.ld.network.entity.ApiSuccessResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class IStateObserver<T> implements Observer<ApiResponse<T>> {

    @Override
    public void onChanged(@Nullable ApiResponse<T> response) {
        onStart();
        // The checks run in this order and at most one branch fires; a null response matches none
        // of them.
        if (response instanceof ApiSuccessResponse) {
            onSuccess(((ApiSuccessResponse<T>) response).getResponse());
        } else if (response instanceof ApiEmptyResponse) {
            onEmpty();
        } else if (response instanceof ApiFailedResponse) {
            ApiFailedResponse failedResponse = ((ApiFailedResponse<T>) response);
            // The code and message are passed through as they are, and either may be null.
            onFailed(failedResponse.getCode(), failedResponse.getMsg());
        } else if (response instanceof ApiErrorResponse) {
            onError(((ApiErrorResponse<T>) response).getThrowable());
        }
        // Runs after every change, including null or unmatched responses; onStart runs before them.
        onFinally();
    }

    public void onStart() {
    }

    public abstract void onSuccess(T data);

    public abstract void onEmpty();

    public abstract void onFailed(@Nullable Integer code, @Nullable String msg);

    public abstract void onError(@NotNull Throwable throwable);

    public abstract void onFinally();
}
