package qualifier

/**
 * Tells apart definitions of the same type.
 */
data class Qualifier(val value: String)
