/*
 * Provides the top-level DSL for the Core locator: factory and single wrap a definition lambda in
 * a Definition and register the matching instance factory with Core, while get and inject let any
 * ComponentCallbacks resolve instances eagerly or lazily. parametersOf packs its arguments into a
 * BaseModel, and classNameOf caches each KClass's Java name in a concurrent map.
 */
package router.inject

import android.content.ComponentCallbacks
import com.dravevel.router.inject.instance.Kind
import qualifier.Qualifier
import inject.BaseModel
import inject.Definition
import inject.NewInstanceFactory
import inject.SingleInstanceFactory
import kotlin.LazyThreadSafetyMode
import kotlin.reflect.KClass
import java.util.concurrent.ConcurrentHashMap

/**
 * KClass 到类名的缓存
 */
val classNames: MutableMap<KClass<*>, String> = ConcurrentHashMap()

inline fun <reified T : Any> ComponentCallbacks.get(qualifier: Qualifier? = null, parameters: BaseModel? = null): T {
    return Core.resolve(T::class, qualifier, parameters)
}

/**
 * The default NONE mode does no locking, so the Lazy should be read from one thread unless a
 * synchronized mode is passed.
 */
inline fun <reified T : Any> ComponentCallbacks.inject(
    qualifier: Qualifier? = null,
    parameters: BaseModel? = null,
    mode: LazyThreadSafetyMode = LazyThreadSafetyMode.NONE
): Lazy<T> = lazy(mode) { get(qualifier, parameters) }


/**
 * On a cache miss, cacheName stores kClass.java.name; two threads missing at once both compute and
 * store the same string.
 */
fun KClass<*>.classNameOf(): String = classNames[this] ?: cacheName(this)

inline fun <reified T : Any> factory(qualifier: Qualifier? = null, noinline definition: Core.(BaseModel) -> T) {
    val def = Definition(T::class, qualifier, definition, Kind.FACTORY)
    val factory = NewInstanceFactory(def)
    Core.register(factory)
}

inline fun <reified T : Any> single(
    qualifier: Qualifier? = null,
    createdAtStart: Boolean = true,
    noinline definition: Core.(BaseModel) -> T
) {
    val def = Definition(T::class, qualifier, definition, Kind.SINGLETON)
    val factory = SingleInstanceFactory(def)
    Core.register(factory)
    if (!createdAtStart) {
        Core.getRegistry().addSingle(factory)
    }
}

fun parametersOf(vararg params: Any): BaseModel {
    return BaseModel(params.asList())
}

internal fun cacheName(kClass: KClass<*>): String {
    return kClass.java.name.also {
        classNames[kClass] = it
    }
}
