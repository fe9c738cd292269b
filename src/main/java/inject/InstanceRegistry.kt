/*
 * Resolves instances by finding factories under keyOf strings and asking them to create, and
 * separately tracks singleton factories. get and getAll only see factories added through register;
 * closeSingles makes each tracked singleton build before forgetting it.
 */
package inject

import qualifier.Qualifier
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

/**
 * Registry of beans instances
 *
 */
class InstanceRegistry {
    val factories = ConcurrentHashMap<String, Factory<*>>()   // 所有的工厂类存储
    private val singleInstances = HashMap<Int, SingleInstanceFactory<*>>()   // 特定的单例工厂类字典

    fun addSingle(factory:SingleInstanceFactory<*>){
        // Re-adding the same factory object replaces its entry instead of adding another.
        singleInstances[factory.hashCode()] = factory
    }

    fun clearFactories(){
        factories.clear()
    }
    /**
     * Create the instances of all registered singles, then clear them from the registry
     */
    fun closeSingles() {
        closeAll(singleInstances.values)
        singleInstances.clear()
    }

    private fun closeAll(collection: Collection<SingleInstanceFactory<*>>){
        if (collection.isNotEmpty()){
            for (factory in collection){
                factory.create(InstanceContext())
            }
        }
    }

    fun <T> getAll(clazz: KClass<*>) :List<T> {
        // Matches primaryType exactly, and distinct collapses one factory registered under several
        // keys into a single instance.
        return factories.values.filter {
            it.definition.primaryType == clazz
        }.distinct().map {
            it.create(InstanceContext()) as T
        }
    }

    fun<T>get(qualifier: Qualifier?, clazz: KClass<*>, instanceContext: InstanceContext) : T? {
        val key = keyOf(clazz, qualifier)
        val instanceFactory = factories[key]
        // Yields null when nothing is registered for this exact class and qualifier pair.
        return instanceFactory?.create(instanceContext) as T?
    }

    fun register(mapping: String, factory: Factory<*>) {
        // A key already in use makes error throw IllegalStateException, leaving the first factory
        // in place.
        if (factories.containsKey(mapping)) {
            error(
                "A value cannot correspond to multiple types. Please check the following information:\n  ${factory.definition} \n at $mapping"
            )
        }
        factories[mapping] = factory
    }
}
