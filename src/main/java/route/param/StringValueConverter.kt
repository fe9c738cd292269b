/*
 * Parses a string into the Kotlin type named by a Class and returns null when parsing fails.
 */
package route.param

internal object StringValueConverter {
    fun convert(value: String, type: Class<*>): Any? {
        return parseToType(value, type)
    }

    fun parseToType(value: String, type: Class<*>): Any? {
        return runCatching {
            // A primitive int class maps to kotlin.Int, so "12" gives 12 and "abc" gives null.
            // Boolean gives true only for "true" in any case. Char needs exactly one character.
            // Unmatched types return the string itself.
            when (type.kotlin.qualifiedName) {
                "kotlin.Int" -> value.toInt()
                "kotlin.Long" -> value.toLong()
                "kotlin.Float" -> value.toFloat()
                "kotlin.Double" -> value.toDouble()
                "kotlin.Boolean" -> value.toBoolean()
                "kotlin.Short" -> value.toShort()
                "kotlin.Byte" -> value.toByte()
                "kotlin.Char" -> value.single()
                else -> value
            }
        }.getOrNull()
    }
}
