package com.ld.smile.login;

import android.app.Activity;

import annotation.NonNull2;

/**
 * login takes a non-null LoginConfig, and revokeAccess needs an Activity.
 */
public interface LDLogin {

    void login(@NonNull2 LoginConfig config);

    void logout();

    void revokeAccess(@NonNull2 Activity activity);
}
