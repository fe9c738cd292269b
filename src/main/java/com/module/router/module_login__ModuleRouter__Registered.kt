/*
 * Registers the four /module_login routes with LRouter, each a path paired with a target class
 * name, and leaves the other ModuleRouter hooks empty; childModule reports no child routers.
 */
package com.module.router

import androidx.annotation.Keep
import com.dravevel.router.LRouter
import com.dravevel.router.ModuleRouter
import com.dravevel.router.core.RouteMeta

@Keep
class module_login__ModuleRouter__Registered : ModuleRouter {

    companion object {
        @JvmStatic
        val INSTANCE = module_login__ModuleRouter__Registered()
    }

    /**
     * No interceptors, initializers or autowired fields are set up here.
     */
    override fun addInterceptor() {}
    override fun registerInitializer() {}
    override fun injectAutowired(obj: Any?) {}

    @Keep
    override fun initDefinition() {}

    override fun registerRouter() {
        // The target is a class name held in a string, so renaming or moving that class without
        // editing this string leaves the route naming a class that no longer exists there.
        LRouter.registerRoute(
            RouteMeta(
                "/module_login/email_login",
                "",
                0,
                "com.ld.login.EmailLoginActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/module_login/email_register",
                "",
                0,
                "com.ld.login.EmailRegisterActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/module_login/forget_password",
                "",
                0,
                "com.ld.login.ForgetPasswordActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/module_login/login",
                "",
                0,
                "com.ld.login.LoginActivity"
            )
        )

    }

    override fun childModule(): MutableList<ModuleRouter> {
        val moduleRouters = mutableListOf<ModuleRouter>()
        return moduleRouters
    }

}
