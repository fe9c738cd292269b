/*
 * Rewrites image URLs so the server returns an image sized for the requested width. transform
 * tries the WebP processing suffix first. It falls back to the configurable =w rewrite only when
 * buildWebpUrl reports that it changed nothing. Widths of zero or less leave the URL as it is.
 */
package image.compress

import com.ld.common.manager.config.ConfigManager

object ImageUrlTransformer {
    const val CDN_DOMAIN = "assets.example"

    /**
     * 构建 CDN WebP 处理 URL
     * @return first = 是否已处理, second = 处理后的 URL
     */
    fun buildWebpUrl(sourceUrl: String, width: Int): Pair<Boolean, String> {
        // The test runs on the whole string, so only URLs whose final characters are gif are
        // skipped here.
        if (sourceUrl.endsWith("gif")) {
            return Pair(false, sourceUrl)
        }
        if (!sourceUrl.contains(CDN_DOMAIN)) {
            return Pair(false, sourceUrl)
        }

        // 已经有 x-oss-process 参数不再重复添加
        if (sourceUrl.contains("x-oss-process")) {
            return Pair(false, sourceUrl)
        }

        // "&" is used when a query string is already present; otherwise "?".
        val separator = if (sourceUrl.contains("?")) "&" else "?"
        val url = buildString {
            append(sourceUrl)
            append(separator)
            append("x-oss-process=image/format,webp/quality,Q_80/resize,w_")
            append(width)
        }
        return Pair(true, url)
    }

    /**
     * Applies only when the compress config exists and is enabled, and one of its domain entries
     * is a substring of the URL. A null domain list counts as no match.
     */
    fun replaceWidth(sourceUrl: String, width: Int): String {
        val info = ConfigManager.getImgCompress()
        // 检查是否启用URL压缩
        if (info?.enabled == true) {
            val isHitDomain = info.domain?.any { sourceUrl.contains(it) } == true
            if (isHitDomain) {
                // 正则匹配 =w 开头，后面跟着数字的模式
                val regex = Regex("=w(\\d+)")
                // Every =w<digits> match is replaced, so ...=w100 with width 400 becomes ...=w400.
                // Without a match, =w400 is appended directly, with no ? or & in front.
                return if (regex.containsMatchIn(sourceUrl)) {
                    // 替换已存在的宽度参数
                    sourceUrl.replace(regex, "=w$width")
                } else {
                    // 添加新的宽度参数
                    "$sourceUrl=w$width"
                }
            }
        }
        return sourceUrl
    }


    /**
     * 统一入口
     */
    fun transform(sourceUrl: String, width: Int): String {
        // Zero or negative widths mean the target size is unknown, so the URL is not rewritten.
        if (width <= 0) {
            return sourceUrl
        }

        val (handled, webpUrl) = buildWebpUrl(sourceUrl, width)
        if (handled) {
            return webpUrl
        }

        return replaceWidth(sourceUrl, width)
    }
}
