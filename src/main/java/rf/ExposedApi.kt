package rf

/**
 * Marks a member that is kept public for callers outside its module (reflection, Java, other
 * modules), so that it is not inlined away or made internal.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
annotation class ExposedApi
