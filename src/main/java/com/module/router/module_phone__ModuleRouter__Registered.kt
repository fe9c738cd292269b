/*
 * Registers eleven /phone routes with LRouter, each a path paired with a target class name string,
 * while the interceptor, initializer, autowiring and definition hooks do nothing. The top-level
 * class is registered first and the activity package follows in class-name order; childModule
 * reports no child routers.
 */
package com.module.router

import androidx.annotation.Keep
import com.dravevel.router.LRouter
import com.dravevel.router.ModuleRouter
import com.dravevel.router.core.RouteMeta

@Keep
class module_phone__ModuleRouter__Registered : ModuleRouter {

    companion object {
        @JvmStatic
        val INSTANCE = module_phone__ModuleRouter__Registered()
    }

    override fun addInterceptor() {}
    override fun registerInitializer() {}
    /**
     * No autowired fields are injected for this module; the call ignores obj.
     */
    override fun injectAutowired(obj: Any?) {}

    @Keep
    override fun initDefinition() {}

    override fun registerRouter() {
        // The path main leads to YunPhoneFragment, the only target here outside the activity
        // package.
        LRouter.registerRoute(
            RouteMeta(
                "/phone/main",
                "",
                0,
                "com.ld.phone.YunPhoneFragment"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/phone/buy",
                "",
                0,
                "com.ld.phone.activity.BuyPhoneActivity"
            )
        )
        // The path select leads to DeviceSelectActivity; path and class name use different word
        // order.
        LRouter.registerRoute(
            RouteMeta(
                "/phone/select",
                "",
                0,
                "com.ld.phone.activity.DeviceSelectActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/phone/increase_share_time",
                "",
                0,
                "com.ld.phone.activity.IncreaseShareTimeActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/phone/parameter_info",
                "",
                0,
                "com.ld.phone.activity.PhoneParameterInfoActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/phone/renewal",
                "",
                0,
                "com.ld.phone.activity.PhoneRenewalActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/phone/replace",
                "",
                0,
                "com.ld.phone.activity.ReplaceDeviceActivity"
            )
        )
        // share_history and share below are separate paths with separate targets; share_history is
        // registered first because calls follow class-name order.
        LRouter.registerRoute(
            RouteMeta(
                "/phone/share_history",
                "",
                0,
                "com.ld.phone.activity.ShareHistoryActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/phone/share",
                "",
                0,
                "com.ld.phone.activity.SharePhoneActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/phone/transfer",
                "",
                0,
                "com.ld.phone.activity.TransferDeviceActivity"
            )
        )
        // control leads to YunPhoneControlActivity, a different target from the main route above.
        LRouter.registerRoute(
            RouteMeta(
                "/phone/control",
                "",
                0,
                "com.ld.phone.activity.YunPhoneControlActivity"
            )
        )

    }

    /**
     * A new empty list is returned on each call, so nothing is nested under this module.
     */
    override fun childModule(): MutableList<ModuleRouter> {
        val moduleRouters = mutableListOf<ModuleRouter>()
        return moduleRouters
    }

}
