package app.serialization

import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Encoder

/**
 * 带配置的编码器接口，扩展Encoder和CompositeEncoder，提供配置访问和插件支持
 *
 * @see Encoder 继承的标准编码器接口
 * @see CompositeEncoder 复合编码器，处理复杂对象的编码
 * @see BaseSerialFormat 编码器所属的序列化格式
 * @see SerialPlugin 交给编码器的序列化插件
 */
interface ConfigurableEncoder : Encoder, CompositeEncoder {

    /**
     * 编码器所属的序列化格式
     */
    val config: BaseSerialFormat

    /**
     * 安装序列化插件
     *
     * @param plugin 要安装的序列化插件
     */
    fun install(plugin: SerialPlugin)
}
