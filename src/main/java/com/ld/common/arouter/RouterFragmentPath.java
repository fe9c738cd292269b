/*
 * Holds string route paths for fragment destinations, grouped like RouterActivityPath into nested
 * classes with a private prefix and an INSTANCE singleton. Every path here is concatenated from
 * its group's prefix.
 */
package com.ld.common.arouter;

import org.jetbrains.annotations.NotNull;

public final class RouterFragmentPath {

    /** Home 模块 */
    public static final class Home {
        @NotNull private static final String HOME = "/module_home";
        @NotNull public static final String PAGER_HOME = HOME + "/home";
        @NotNull public static final Home INSTANCE = new Home();

        private Home() {}
    }

    public static final class Mine {
        @NotNull private static final String MINE = "/module_mine";
        @NotNull public static final String PAGER_MINE = MINE + "/mine";
        @NotNull public static final Mine INSTANCE = new Mine();

        private Mine() {}
    }

    public static final class Web {
        @NotNull private static final String WEB = "/module_web";
        /**
         * Fragment web paths sit under "/fragment", for example "/module_web/fragment/web", which
         * keeps them apart from the activity path "/module_web/web".
         */
        @NotNull public static final String PAGER_WEB = WEB + "/fragment/web";
        @NotNull public static final String PAGER_GIFT_WEB = WEB + "/fragment/gift/web";
        @NotNull public static final Web INSTANCE = new Web();

        private Web() {}
    }

}
