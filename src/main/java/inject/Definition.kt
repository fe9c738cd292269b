package inject

import com.dravevel.router.inject.instance.Kind
import qualifier.Qualifier
import router.inject.Core
import kotlin.reflect.KClass

/**
 * define an object through a lambda syntax
 */
data class Definition<T>(
    val primaryType: KClass<*>, //定义对象类型
    var qualifier: Qualifier? = null, // 定义对象限定符
    val def: Core.(BaseModel) -> T, // lambda 语法
    val kind: Kind
) {
    override fun toString(): String = "Definition(primaryType=$primaryType, qualifier=$qualifier, def=$def, kind=$kind)"
}
