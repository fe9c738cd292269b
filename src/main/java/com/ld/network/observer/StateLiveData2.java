/*
 * Lets callers observe API responses through a plain callback instead of subclassing
 * IStateObserver. observeState registers an anonymous IStateObserver on this single-event LiveData
 * and forwards each branch to the matching StateCallback method, with onFinally reported as
 * onComplete.
 */
package com.ld.network.observer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.ld.base.arch.event.SingleLiveEvent;
import com.ld.network.entity.ApiResponse;

public class StateLiveData2<T> extends SingleLiveEvent<ApiResponse<T>> {

    public void observeState(LifecycleOwner owner,
                             StateCallback<T> callback) {
        // A null callback registers no observer at all, so nothing is delivered for that owner.
        if (callback == null)
            return;

        super.observe(owner, new IStateObserver<T>() {
            @Override
            public void onFinally() {
                callback.onComplete();
            }

            @Override
            public void onEmpty() {
               callback.onEmpty();
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
              callback.onError(throwable);
            }

            @Override
            public void onFailed(@Nullable Integer code, @Nullable String msg) {
               callback.onFailed(code,msg);
            }

            @Override
            public void onSuccess(T data) {
                callback.onSuccess(data);
            }
        });
    }

    /**
     * onComplete follows whichever of the other four methods fired for a response, or comes alone
     * when the response matched none.
     */
    public interface StateCallback<T> {
        void onSuccess(T data);

        void onFailed(Integer code, String msg);

        void onEmpty();

        void onError(Throwable throwable);

        void onComplete();
    }
}
