/*
 * Caches the first instance its definition builds and returns it on later calls, locking only
 * around the first build.
 */
package inject

/**
 * Simple Single instance holder
 */
class SingleInstanceFactory<T>(definition: Definition<T>) : Factory<T>(definition)  {

    @Volatile
    private var instance: T? = null

    /**
     * Builds without caching while empty; create stores the result.
     */
    override fun createInstance(context: InstanceContext): T {
        return if (instance == null) {
            super.createInstance(context)
        } else {
            getInstance()
        }
    }

    override fun isSingleton(): Boolean = instance != null

    /**
     *
     * 线程安全的单例模式 --- 双重检锁
     */
    override fun create(context: InstanceContext): T {
        // Reads the volatile field once so the cached path skips the lock.
        val _instance = instance
        return _instance ?: synchronized(this) {
            if (!isSingleton()) {
                instance = createInstance(context)
            }
            _instance ?: getInstance()
        }
    }



    fun getInstance(): T {
        return instance ?: throw IllegalStateException("Single instance created couldn't return value")
    }
}
