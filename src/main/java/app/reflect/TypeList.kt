/*
 * Builds TypeList wrappers that carry a List's full generic KType. Also compares a KType with an
 * object, and for a TypeList the type arguments must match too.
 */
package app.reflect

import com.drake.brv.reflect.TypeList
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.typeOf

/**
 * 创建 [TypeList] 泛型 List
 */
inline fun <reified T> List<T>.toTypeList(): TypeList<T> {
  val type = typeOf<TypeList<T>>()
  return TypeList(type, this)
}

/**
 * Requires exact class equality, while isInstanceOfType also accepts subclasses. Both cast the
 * classifier to KClass, which throws for any other classifier.
 */
fun KType.isSameTypeAs(other: Any): Boolean {
  val kClass = this.classifier as KClass<*>
  val clazz: Class<*> = kClass.java
  if (other is TypeList<*>) {
    return clazz == other.javaClass && this.arguments == other.type.arguments
  }
  return clazz == other.javaClass
}

fun KType.isInstanceOfType(other: Any): Boolean {
  val kClass = this.classifier as KClass<*>
  val clazz: Class<*> = kClass.java
  if (other is TypeList<*>) {
    return clazz.isInstance(other) && this.arguments == other.type.arguments
  }
  return clazz.isInstance(other)
}
