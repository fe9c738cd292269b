package com.ld.smile.login;

import annotation.NonNull2;

/**
 * onSuccess reports which LoginMode succeeded. Failures arrive as a non-null Exception.
 */
public interface LoginCallback {
    void onSuccess(@NonNull2 LoginMode mode, @NonNull2 LDLoginResult loginResult);

    void onError(@NonNull2 Exception e);
}
