/*
 * Collects string route paths for activity-level destinations, grouped by feature into nested
 * holder classes. Each group has a private prefix constant, public path constants, an eagerly
 * created INSTANCE and a private constructor, so callers read the paths statically. Mine builds
 * its paths by concatenating its prefix at compile time, while the other groups write full
 * literals. Paths are compared as exact text, so changing a value changes which destination the
 * string names.
 */
package com.ld.common.arouter;

import org.jetbrains.annotations.NotNull;

public final class RouterActivityPath {

    public static final class RouterCommon {
        /**
         * KEY_CONTAINER_PATH is a key name, not a path, and unlike the other constants here it has
         * no leading slash.
         */
        @NotNull private static final String COMMON = "/Common";
        @NotNull public static final String KEY_CONTAINER_PATH = "CONTAINER_PATH";
        /**
         * COMMON_CONTAINER is written out in full and equals COMMON followed by "/Container".
         */
        @NotNull public static final String COMMON_CONTAINER = "/Common/Container";
        /**
         * INSTANCE is created when the class initializes, and the private constructor blocks
         * construction from outside RouterActivityPath.
         */
        @NotNull public static final RouterCommon INSTANCE = new RouterCommon();

        private RouterCommon() {}
    }

    public static final class RouterAuto {
        @NotNull private static final String AUTO = "/auto";
        /**
         * AUTO_MAIN sits under a lowercase "/auto" root rather than a "/module_" root.
         */
        @NotNull public static final String AUTO_MAIN = "/auto/main";
        @NotNull public static final RouterAuto INSTANCE = new RouterAuto();

        private RouterAuto() {}
    }


    public static final class Main {
        @NotNull private static final String MAIN = "/module_main";
        @NotNull public static final String PAGER_MAIN = "/module_main/main";
        @NotNull public static final Main INSTANCE = new Main();

        private Main() {}
    }


    public static final class Login {
        @NotNull  private static final String LOGIN = "/module_login";
        @NotNull public static final String PAGER_LOGIN = "/module_login/login";

        @NotNull public static final String PAGER_EMAIL_LOGIN = "/module_login/email_login";
        @NotNull public static final String PAGER_EMAIL_REGISTER = "/module_login/email_register";
        /**
         * This path drops the email segment, so it ends in "/forget_password" rather than
         * "/email_forget_password".
         */
        @NotNull  public static final String PAGER_EMAIL_FORGET_PASSWORD = "/module_login/forget_password";
        @NotNull public static final Login INSTANCE = new Login();
        private Login() {}
    }

    public static final class Web {
        @NotNull private static final String WEB = "/module_web";
        @NotNull public static final String PAGER_WEB = "/module_web/web";
        /**
         * PAGER_WEB_V2 inserts a "/v2" segment before "/web". The fragment web route in
         * RouterFragmentPath uses "/module_web/fragment/web" instead.
         */
        @NotNull public static final String PAGER_WEB_V2 = "/module_web/v2/web";
        @NotNull public static final Web INSTANCE = new Web();

        private Web() {}
    }

    public static final class Mine {
        /**
         * MINE is the same "/module_mine" root that RouterFragmentPath.Mine uses for its fragment
         * page.
         */
        @NotNull private static final String MINE = "/module_mine";
        /**
         * Concatenation is folded at compile time, so MINE + "/about" becomes the constant
         * "/module_mine/about".
         */
        @NotNull public static final String SECURE_PWD_VERIFICATION = MINE + "/secure_pwd_verification";
        @NotNull public static final String PWD_MANAGER = MINE + "/pwd_manager";
        @NotNull public static final String MODIFY_PASSWORD = MINE + "/modify_password";
        @NotNull public static final String PHONE_SCREEN_LOCK = MINE + "/phone_screen_lock";
        @NotNull public static final String MODIFY_EMAIL = MINE + "/modify_email";
        @NotNull public static final String ADD_GAME_ACCOUNT = MINE + "/add_game_account";
        @NotNull public static final String GAME_ACCOUNT = MINE + "/game_account";
        @NotNull public static final String REVISE_GAME_ACCOUNT = MINE + "/revise_game_account";
        @NotNull public static final String FEEDBACK = MINE + "/feedback";
        @NotNull public static final String ABOUT = MINE + "/about";
        @NotNull public static final String CHANGE_PWD = MINE + "/change_pwd";
        @NotNull public static final String CHANGE_PWD_SUCCESS = MINE + "/change_pwd_success";
        @NotNull
        public static final String MINE_MY_POINT = MINE + "/PointDetailFragment";
        @NotNull
        public static final String MINE_SETTING_FRAGMENT = MINE + "/SettingFragment";
        @NotNull
        public static final String MINE_MESSAGE_FRAGMENT = MINE + "/MessageFragment";

        @NotNull public static final Mine INSTANCE = new Mine();

        private Mine() {}
    }
    public static final class Pay {
        @NotNull
        private static final String PAY = "/module_pay";
        @NotNull
        public static final String PAGER_WALLET = "/module_pay/wallet";
        @NotNull
        public static final String PAGER_WALLET_HISTORY = "/module_pay/wallet_history";
        @NotNull
        public static final String PAGER_BILL = "/module_pay/bill";
        @NotNull
        public static final String PAGER_RECHARGE = "/module_pay/recharge";
        @NotNull
        public static final String PAGER_TRANSFER_ACCOUNTS = "/module_pay/transfer_accounts";
        /**
         * PAGER_TRANSFER_ACCOUNTS_SUCCESS ends in "/transfer_success", not
         * "/transfer_accounts_success".
         */
        @NotNull
        public static final String PAGER_TRANSFER_ACCOUNTS_SUCCESS = "/module_pay/transfer_success";
        @NotNull
        public static final Pay INSTANCE = new Pay();
        private Pay() {}
    }
    public static final class YunPhone{
        @NotNull
        private static final String PHONE = "/phone";
        @NotNull
        public static final String PHONE_MAIN = "/phone/main";
        @NotNull
        public static final String PHONE_SELECT = "/phone/select";
        @NotNull
        public static final String PHONE_PARAMETER_INFO = "/phone/parameter_info";
        @NotNull
        public static final String PHONE_BUY = "/phone/buy";
        @NotNull
        public static final String PHONE_CONTROL = "/phone/control";
        @NotNull
        public static final String PHONE_RENEWAL = "/phone/renewal";
        @NotNull
        public static final String PHONE_SHARE = "/phone/share";
        @NotNull
        public static final String PHONE_REPLACE = "/phone/replace";
        @NotNull
        public static final String PHONE_TRANSFER = "/phone/transfer";
        @NotNull
        public static final String PHONE_INCREASE_SHARE_TIME = "/phone/increase_share_time";
        @NotNull
        public static final String PHONE_SHARE_HISTORY = "/phone/share_history";
        @NotNull public static final YunPhone INSTANCE = new YunPhone();

        private YunPhone() {}
    }
    public static final class PlayGame{
        @NotNull
        private static final String PLAY_GAME = "/play_game";
        @NotNull
        public static final String CLOUD_GAME_MAIN = "/play_game/main";
        @NotNull
        public static final String MOBILE_GAME_DETAIL = "/play_game/game/details";
        /**
         * The cloud detail path adds a "/cloud" segment, so it differs from
         * "/play_game/game/details".
         */
        @NotNull
        public static final String CLOUD_GAME_DETAIL = "/play_game/cloud/game/details";
        @NotNull
        public static final String CLOUD_GAME_BUY = "/play_game/cloud/game_buy";
        /**
         * CLOUD_GAME_CONTROL ends in "/module_game" rather than a control segment.
         */
        @NotNull
        public static final String CLOUD_GAME_CONTROL = "/play_game/module_game";
        @NotNull
        public static final String GAME_SEARCH = "/play_game/game_search";
        @NotNull public static final PlayGame INSTANCE = new PlayGame();

        private PlayGame() {}
    }

}
