/*
 * The login contract: start a login from a config, log out, or revoke access for an activity.
 */
package com.ld.smile.login;

import android.app.Activity;

import androidx.annotation.NonNull;

public interface LDLogin {

    void login(@NonNull LoginConfig config);

    void logout();

    void revokeAccess(@NonNull Activity activity);
}
