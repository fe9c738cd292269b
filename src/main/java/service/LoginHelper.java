package service;

import androidx.lifecycle.LiveData;

/**
 * The signed-in user as the screens ask for it, and the way to the login screen. The screens
 * ask for the login screen and the token under several names; each leads to the same member.
 */
public interface LoginHelper {
    void login();

    default void showLogin() {
        login();
    }

    default void goLogin() {
        login();
    }

    default void startLogin() {
        login();
    }

    default void toLogin() {
        login();
    }

    String getToken();

    default String token() {
        return getToken();
    }

    String getUid();

    default String getUserId() {
        return getUid();
    }

    String getAccount();

    String getNickname();

    String getAvatarUrl();

    String getPhone();

    String getEmail();

    /** True while a user is signed in; changes on login and logout. */
    LiveData<Boolean> getLoginState();

    default LiveData<Boolean> loginState() {
        return getLoginState();
    }
}
