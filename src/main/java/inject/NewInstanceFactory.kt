/*
 * Factory that builds a fresh instance from its definition on every create.
 */
package inject

class NewInstanceFactory<T>(definition: Definition<T>) : Factory<T>(definition) {
    override fun create(context: InstanceContext): T = createInstance(context)
    override fun isSingleton(): Boolean = false
}
