/*
 * Receives either the login mode with its result, or an exception.
 */
package com.ld.smile.login;

import androidx.annotation.NonNull;

public interface LoginCallback {
    void onSuccess(@NonNull LoginMode mode, @NonNull LDLoginResult loginResult);

    void onError(@NonNull Exception e);
}
