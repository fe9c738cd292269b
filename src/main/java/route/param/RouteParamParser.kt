/*
 * Reads route parameters from an Activity's intent extras or a Fragment's arguments. getParam
 * decodes non-blank strings as JSON into T and otherwise asks LRouter. getTypedParam converts
 * strings for primitive types.
 */
package route.param

import android.app.Activity
import androidx.fragment.app.Fragment
import com.dravevel.router.LRouter
import routing.RouteKeyFormatter
import url.GsonProvider

internal object RouteParamParser {

    fun getExtra(target: Any?, key: String): Any? {
        // Any other target yields null, so both getters fall through to their fallbacks.
        val bundle = when (target) {
            is Activity -> target.intent?.extras
            is Fragment -> target.arguments
            else -> null
        }

        return bundle?.get(key)
    }

    inline fun <reified T : Any> getParam(
        target: Any?,
        key: String,
        fieldName: String
    ): T? {
        val resolvedKey = if (key.isBlank()) fieldName else key
        val value = getExtra(target, resolvedKey)

        if (value is String && value.isNotBlank()) {
            // If JSON parsing fails the result is null, with no fallback to LRouter.
            return runCatching { GsonProvider.get().fromJson(value, T::class.java) }.getOrNull()
        }

        // When the key is blank, LRouter is queried without a qualifier, even though the extra was
        // looked up by fieldName.
        return if (key.isBlank()) {
            LRouter.get(T::class)
        } else {
            val qualifier = RouteKeyFormatter.format(key)
            LRouter.get(T::class, qualifier)
        }
    }

    fun <T> getTypedParam(target: Any?, key: String, type: Class<T>): T? {
        val value = getExtra(target, key)

        // isPrimitive is true only for primitive classes such as Int::class.javaPrimitiveType.
        // Boxed classes skip conversion.
        if (value is String && type.isPrimitive) {
            return (StringValueConverter.convert(value, type) ?: return null) as T
        }

        return value as? T
    }
}
