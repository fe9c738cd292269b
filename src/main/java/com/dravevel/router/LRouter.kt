package com.dravevel.router

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.dravevel.router.core.RouteMeta
import log.RouterLog
import qualifier.Qualifier
import router.inject.Core
import java.io.Serializable
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

/**
 * The app's router: paths to activity and fragment classes, registered by the generated module
 * tables in com.module.router, plus their autowired injection and definitions.
 */
object LRouter {
    /**
     * The module tables the build joins into the router, by module name.
     */
    private val moduleNames = listOf(
        "app", "common_module", "module_auto", "module_game",
        "module_login", "module_mine", "module_pay", "module_phone",
    )

    private val routes = ConcurrentHashMap<String, RouteMeta>()
    private val modules = mutableListOf<ModuleRouter>()
    private var app: Context? = null

    /**
     * When true, the router's content provider calls [init] as the process starts.
     */
    @JvmStatic
    var enabledAutoInit = true

    /**
     * Loads every module table once, and injects autowired fields of each activity as it is
     * created. A new Application (each test of a run has its own) becomes the one routes start from.
     */
    @JvmStatic
    @Synchronized
    fun init(context: Context?) {
        if (context == null || app === context.applicationContext) return
        val first = app == null
        app = context.applicationContext
        if (first) for (name in moduleNames) {
            val module = runCatching {
                Class.forName("com.module.router.${name}__ModuleRouter__Registered").getDeclaredConstructor().newInstance() as ModuleRouter
            }.getOrNull()
            if (module == null) {
                RouterLog.log("module $name is not in the build")
            } else {
                register(module)
            }
        }
        (app as? Application)?.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = inject(activity)
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    private fun register(module: ModuleRouter) {
        modules.add(module)
        module.registerRouter()
        module.initDefinition()
        module.registerInitializer()
        module.addInterceptor()
        module.childModule().forEach { register(it) }
    }

    @JvmStatic
    fun registerRoute(routeMeta: RouteMeta) {
        routes[routeMeta.path] = routeMeta
    }

    /**
     * Sets the autowired fields of [target] from its intent extras or arguments.
     */
    @JvmStatic
    fun inject(target: Any) {
        modules.forEach { it.injectAutowired(target) }
    }

    @JvmStatic
    fun build(path: String) = Navigator(path)

    /**
     * The instance defined for [clazz] (and [qualifier]), or null.
     */
    @JvmStatic
    fun <T : Any> get(clazz: KClass<T>, qualifier: Qualifier? = null): T? = Core.getOrNull(clazz, qualifier)

    private fun routeClass(path: String): Class<*>? {
        val meta = routes[path]
        if (meta == null) {
            RouterLog.log("no route for $path")
            return null
        }
        return runCatching { Class.forName(meta.className) }
            .onFailure { RouterLog.log("route $path: ${meta.className} is not in the build") }
            .getOrNull()
    }

    /**
     * One navigation: the path, its extras and flags.
     */
    class Navigator(val path: String) {
        val extras = Bundle()
        private var flags = 0
        private var launcher: ActivityResultLauncher<Intent>? = null

        fun withString(key: String, value: String?) = apply { extras.putString(key, value) }

        fun withInt(key: String, value: Int) = apply { extras.putInt(key, value) }

        fun withBoolean(key: String, value: Boolean) = apply { extras.putBoolean(key, value) }

        fun withDouble(key: String, value: Double) = apply { extras.putDouble(key, value) }

        fun withSerializable(key: String, value: Serializable?) = apply { extras.putSerializable(key, value) }

        fun withParcelable(key: String, value: Parcelable?) = apply { extras.putParcelable(key, value) }

        fun withBundle(key: String, value: Bundle?) = apply { extras.putBundle(key, value) }

        fun with(bundle: Bundle) = apply { extras.putAll(bundle) }

        /**
         * Adds intent flags.
         */
        fun addFlags(flags: Int) = apply { this.flags = this.flags or flags }

        /**
         * Starts the activity through [launcher], for a result.
         */
        fun withResultLauncher(launcher: ActivityResultLauncher<Intent>) = apply { this.launcher = launcher }

        /**
         * Opens the route: starts its activity from [context] (else the top activity, else the
         * application), or returns its fragment. Returns null when the route is not found.
         */
        @JvmOverloads
        fun navigation(context: Context? = null): Any? {
            val target = routeClass(path) ?: return null
            if (Fragment::class.java.isAssignableFrom(target)) return getFragment()
            val from = context ?: ActivityUtils.getTopActivity() ?: app ?: return null
            val intent = Intent(from, target).putExtras(extras).addFlags(flags)
            val resultLauncher = launcher
            if (resultLauncher != null) {
                resultLauncher.launch(intent)
            } else {
                if (from !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                from.startActivity(intent)
            }
            return null
        }

        /**
         * A new instance of the route's fragment with the extras as arguments, or null.
         */
        fun getFragment(): Fragment? {
            val target = routeClass(path) ?: return null
            if (!Fragment::class.java.isAssignableFrom(target)) return null
            return (target.getDeclaredConstructor().newInstance() as Fragment).also { it.arguments = Bundle(extras) }
        }
    }
}
