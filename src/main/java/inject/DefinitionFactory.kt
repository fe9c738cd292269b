/*
 * Builds Definitions from a reified type and forms registry lookup keys.
 */
package inject

import com.dravevel.router.inject.instance.Kind
import qualifier.Qualifier
import router.inject.Core
import router.inject.classNameOf
import kotlin.reflect.KClass

inline fun <reified T : Any> create(
    kind: Kind = Kind.SINGLETON,
    qualifier: Qualifier? = null,
    noinline definition: Core.(BaseModel) -> T
):Definition<T> {
    return Definition(T::class, qualifier, definition,kind)
}

/**
 * A null qualifier leaves an empty suffix, so the key still ends in a colon.
 */
fun keyOf(clazz: KClass<*>, qualifier: Qualifier?) = "${clazz.classNameOf()}:${qualifier?.value ?: ""}"
