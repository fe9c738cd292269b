/*
 * Base for factories that turn a Definition into instances; subclasses decide in create whether to
 * reuse one.
 */
package inject

import router.inject.Core

abstract class Factory<T>(
    val definition: Definition<T>
) {
    open fun createInstance(context: InstanceContext): T {
        return try {
            // Missing parameters become an empty BaseModel; any failure is rethrown naming the
            // definition.
            definition.def.invoke(Core, context.parameters ?: BaseModel())
        } catch (e: Exception) {
            throw RuntimeException("Could not create instance for '$definition'", e)
        }
    }

    /**
     * 定义创建过程
     */
    abstract fun create(context: InstanceContext): T
    abstract fun isSingleton(): Boolean
}
