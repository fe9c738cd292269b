/*
 * Acts as one global service locator over a single InstanceRegistry: factories are registered
 * under a key built from their definition's primary type and qualifier, and lookups pass the type,
 * qualifier and optional parameters on to that registry. Every typed get goes through resolve and
 * resolveInstance, which throw when nothing matches, while getOrNull turns any such failure into
 * null.
 */
package router.inject

import qualifier.Qualifier
import inject.BaseModel
import inject.Factory
import inject.InstanceContext
import inject.InstanceRegistry
import inject.keyOf
import kotlin.reflect.KClass

object Core {
    @JvmField
    val registry: InstanceRegistry = InstanceRegistry()

    /**
     * 创建的依赖丢弃
     */
    fun stopScope() {
        registry.clearFactories()
    }

    /**
     * 销毁注入的依赖
     */
    fun closeScope() {
        registry.closeSingles()
    }

    /**
     * 通过泛型 获取实例
     */
    inline fun <reified T : Any> get(qualifier: Qualifier? = null, parameters: BaseModel? = null): T {
        return resolve(T::class, qualifier, parameters)
    }

    /**
     * 根据类型 获取实例
     */
    fun <T> resolve(clazz: KClass<*>, qualifier: Qualifier? = null, parameters: BaseModel? = null): T {
        return resolveInstance(qualifier, clazz, InstanceContext(parameters = parameters))
    }

    /**
     * 获取所有实例
     */
    inline fun <reified T : Any> getAll(): List<T> {
        return getAllOf(T::class)
    }

    /**
     * 获取所有实例
     */
    fun <T> getAllOf(clazz: KClass<*>): List<T> {
        return registry.getAll(clazz)
    }

    /**
     * 注册表
     */
    fun getRegistry(): InstanceRegistry {
        return registry
    }

    /**
     * 通过泛型 获取实例，失败时返回 null
     */
    inline fun <reified T : Any> getOrNull(qualifier: Qualifier? = null, parameters: BaseModel? = null): T? {
        return getOrNull(T::class, qualifier, parameters)
    }

    /**
     * 根据类型 获取实例，失败时返回 null
     */
    fun <T> getOrNull(clazz: KClass<*>, qualifier: Qualifier? = null, parameters: BaseModel? = null): T? {
        // Any Exception raised during resolution yields null, not only the missing-registration
        // IllegalStateException, so null does not prove the type is unregistered.
        return try {
            resolve(clazz, qualifier, parameters)
        }catch (e:Exception){
            null
        }
    }

    /**
     * 获取实例
     */
    fun <T> resolveInstance(qualifier: Qualifier?, clazz: KClass<*>, context: InstanceContext): T {
        // Parameters reach the definition only through this InstanceContext; a null from the
        // registry becomes an IllegalStateException naming the class.
        return registry.get(qualifier, clazz, context)
            ?: throw IllegalStateException("${clazz.qualifiedName} not found ")
    }
    /**
     * 注册实例工厂
     */
    fun register(instanceFactory: Factory<*>) {
        val definition = instanceFactory.definition
        // Two factories with the same primary type and qualifier map to the same key.
        val mapping = keyOf(definition.primaryType, definition.qualifier)
        registry.register(mapping, instanceFactory)
    }
}
