/*
 * Builds a JSON format on top of BaseSerialFormat and, as part of construction, writes the
 * non-empty serializers module into a collector created from the configuration's collector
 * settings.
 */
package app.serialization

import kotlinx.serialization.json.internal.c1_2
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule

/**
 * JSON序列化格式实现
 *
 * 创建时会把序列化器模块的内容交给收集器处理。
 */
class JsonFormat(
    configuration: BaseModel,  // JSON序列化配置
    module: SerializersModule  // 序列化器模块
) : BaseSerialFormat(configuration, module) {

    /**
     * Runs after the BaseSerialFormat constructor, so the configuration and serializersModule it
     * reads are already set.
     */
    init {
        registerSerializers()
    }

    /**
     * 把序列化器模块中的内容写入按配置创建的收集器
     */
    fun registerSerializers() {
        // 空模块无需处理，直接返回
        if (serializersModule == EmptySerializersModule()) return

        // 按当前配置创建收集器
        val collector = c1_2(configuration.collectorMode, configuration.collectorKey)

        // 将模块内容写入收集器
        serializersModule.a(collector)
    }
}
