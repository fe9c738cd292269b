/*
 * Registers sixteen /module_mine routes with LRouter, each a path paired with a target class name
 * string, and leaves the interceptor, initializer, autowiring and definition hooks empty. The
 * calls run in the order of the full class names, so the top-level class comes first, then the
 * activity package, then the fragment package. childModule reports no child routers.
 */
package com.module.router

import androidx.annotation.Keep
import com.dravevel.router.LRouter
import com.dravevel.router.ModuleRouter
import com.dravevel.router.core.RouteMeta

@Keep
class module_mine__ModuleRouter__Registered : ModuleRouter {

    companion object {
        @JvmStatic
        val INSTANCE = module_mine__ModuleRouter__Registered()
    }

    override fun addInterceptor() {}
    override fun registerInitializer() {}
    override fun injectAutowired(obj: Any?) {}

    @Keep
    override fun initDefinition() {}

    override fun registerRouter() {
        // The path segment mine leads to the class named NewMineFragment, so the path does not
        // follow the class name.
        LRouter.registerRoute(
            RouteMeta(
                "/module_mine/mine",
                "",
                0,
                "com.ld.mine.NewMineFragment"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/module_mine/about",
                "",
                0,
                "com.ld.mine.activity.AboutAppActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/module_mine/add_game_account",
                "",
                0,
                "com.ld.mine.activity.AddGameAccountActivity"
            )
        )
        // change_pwd and the later modify_password are separate paths to separate classes; one
        // does not stand in for the other.
        LRouter.registerRoute(
            RouteMeta(
                "/module_mine/change_pwd",
                "",
                0,
                "com.ld.mine.activity.ChangePwdActivity"
            )
        )
        // change_pwd_success is a separate path and target from change_pwd above.
        LRouter.registerRoute(
            RouteMeta(
                "/module_mine/change_pwd_success",
                "",
                0,
                "com.ld.mine.activity.ChangePwdSuccessActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/module_mine/feedback",
                "",
                0,
                "com.ld.mine.activity.FeedbackActivity"
            )
        )
        // The path game_account leads to the list class, while add_game_account and
        // revise_game_account, above and below, lead elsewhere.
        LRouter.registerRoute(
            RouteMeta(
                "/module_mine/game_account",
                "",
                0,
                "com.ld.mine.activity.GameAccountListActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/module_mine/modify_email",
                "",
                0,
                "com.ld.mine.activity.ModifyEmailActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/module_mine/modify_password",
                "",
                0,
                "com.ld.mine.activity.ModifyPasswordActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/module_mine/phone_screen_lock",
                "",
                0,
                "com.ld.mine.activity.PhoneScreenLockActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/module_mine/pwd_manager",
                "",
                0,
                "com.ld.mine.activity.PwdManagerActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/module_mine/revise_game_account",
                "",
                0,
                "com.ld.mine.activity.ReviseGameAccountActivity"
            )
        )
        // This is the last route in the activity package; the fragment routes follow.
        LRouter.registerRoute(
            RouteMeta(
                "/module_mine/secure_pwd_verification",
                "",
                0,
                "com.ld.mine.activity.SecurePwdVerificationActivity"
            )
        )
        // From here the last path segment repeats the target class name, in mixed case, unlike the
        // lower-case snake paths above.
        LRouter.registerRoute(
            RouteMeta(
                "/module_mine/MessageFragment",
                "",
                0,
                "com.ld.mine.fragment.MessageFragment"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/module_mine/PointDetailFragment",
                "",
                0,
                "com.ld.mine.fragment.PointDetailFragment"
            )
        )
        // A new route for this module goes in this method as one more registerRoute call.
        LRouter.registerRoute(
            RouteMeta(
                "/module_mine/SettingFragment",
                "",
                0,
                "com.ld.mine.fragment.SettingFragment"
            )
        )

    }

    /**
     * A new empty list is returned on each call, so no child routers are nested under this module.
     */
    override fun childModule(): MutableList<ModuleRouter> {
        val moduleRouters = mutableListOf<ModuleRouter>()
        return moduleRouters
    }

}
