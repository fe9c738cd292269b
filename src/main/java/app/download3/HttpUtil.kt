/*
 * Helpers that read an OkHttp Response to find its content length, chunk count, range support and
 * a file name for saving. The file name comes from the Content-Disposition header, or else from
 * the URL's last path segment. It is then sanitized, and a timestamped name is the last fallback.
 * Extensions are taken from the text after the first dot of a name.
 */
package app.download3

import android.util.Log
import java.io.Closeable
import java.net.URLDecoder
import java.util.Locale
import java.util.regex.Pattern
import okhttp3.Response

/**
 * 获取 ChunkCount
 *
 * @return 向上圆整后的分块数量
 */
internal fun Response.getChunkCount(defaultIfUnknown: Long): Long {
  // Example: length 10 with chunk size 4 gives floor 2 and remainder 2, so 3 chunks. An unknown
  // length of -1 with size 4 gives floor 0 and remainder -1, so 1. A size of 0 throws
  // ArithmeticException.
  val contentLength = getContentLength()
  val floorCount = contentLength / defaultIfUnknown
  return if (contentLength % defaultIfUnknown == 0L) {
    floorCount
  } else {
    floorCount.plus(1)
  }
}

/**
 * Closes this [Closeable], ignoring any checked exceptions.
 *
 * Unchecked exceptions thrown while closing are rethrown.
 */
fun Closeable.closeQuietly() {
  try {
    close()
  } catch (rethrown: RuntimeException) {
    throw rethrown
  } catch (ignored: Exception) {
  }
}

/**
 * 关闭Response
 */
internal fun Response.closeResponseBody() {
  this.body?.closeQuietly()
}

/**
 * 获取返回的 文件大小，未知返回 -1
 *
 * @return Long
 */
internal fun Response.getContentLength(): Long {
  // A missing header is passed on as an empty string, with -1 as the fallback.
  return (headers.get("Content-Length") ?: "").parseLongOrDefault(-1L)
}

/**
 * 解析上下文的 文件名称
 *
 * @return 获取response里面的文件名.会将文件名非法字符替换清除
 */
internal fun Response.getFileName(): String {
  var filename = ""
  val disposition = headers.get("Content-Disposition")
  val dispositionSafe = disposition ?: ""//处理Content-Disposition
  if (dispositionSafe.isNotEmpty()) {
    // The whole header is lowercased before matching, so a name taken from it is lowercase too.
    val disposition = dispositionSafe.lowercase(Locale.getDefault())
    val strResp = disposition
    // The leading greedy .* makes the group start after the last "filename=" and run to the end.
    // For example, attachment; filename="a.apk" yields "a.apk" with quotes, which are stripped
    // below. Any parameters after the name stay in it.
    val pattern = Pattern.compile(".*filename=(.*)")//正则表达式 ”.*“表示匹配零个或更多字符
    val matcher = pattern.matcher(strResp)
    if (matcher.find()) {
      filename = matcher.group(1)//group(1) ：返回捕获组的第一个子序列的表示形式
      if (filename.startsWith("\"")) {
        filename = filename.substring(1)
      }
      if (filename.endsWith("\"")) {
        filename = filename.substring(0, filename.length - 1)
      }
      filename = filename.replace("/", "_")
    }
  }

  // The URL is used only when the header is absent or gives no name.
  if (filename.isEmpty()) {//处理下载链接里面的文件名
    val url = getUrl()
    filename = getFileNameFromUrl(url)
  }
  //替换字符
  filename = sanitizeFileName(filename)

  //最终处理，使用时间戳生成文件名
  if (filename.isEmpty()) {
    // Sanitizing can empty a name made only of dots or spaces, so a timestamped name is generated
    // last.
    val url = getUrl()
    filename = generateFileName(url)
  }
  return filename
}

/**
 * generate file name in "download_${timestamp_and_extension}" format
 */
internal fun generateFileName(url: String): String {
  val extension = getUrlExtension(url)//处理下载链接后缀名
  val currentMoment = System.currentTimeMillis()
  return if (extension.isNotEmpty()) {
    """download_$currentMoment$extension"""
  } else {
    """download_$currentMoment"""
  }
}

/**
 * 获取文件名的扩展名,无扩展名时返回空值
 *
 * @param fileName String 文件名 --> text.apk
 * @return String 后缀名 --> .apk
 */
internal fun getExtension(fileName: String): String {
  if (fileName.isEmpty()) return ""
  // indexOf takes the first dot, so a.tar.gz yields .tar.gz and .bashrc yields .bashrc. A name
  // ending in its first dot yields an empty string.
  val index = fileName.indexOf('.')
  return if (index == -1 || index == fileName.length - 1) {
    ""
  } else {
    "." + fileName.substring(index + 1)
  }
}

/**
 * 根据传回来的文件名获取文件后缀名
 *
 * @return 获取response的文件后缀名
 */
internal fun Response.getResponseExtension(): String {
  val fileName = getFileName()
  return if (fileName.isNotEmpty()) {
    getExtension(fileName)
  } else {
    getUrlExtension(getUrl())
  }
}

/**
 * 获取url的扩展名
 */
internal fun getUrlExtension(url: String): String = getExtension(getFileNameFromUrl(url))

/**
 * 从url中获取文件名
 */
internal fun getFileNameFromUrl(url: String): String {
  if (url.isEmpty()) return ""
  var urlPath = url
  try {
    val fragmentIndex = urlPath.indexOf('#')
    if (fragmentIndex > 0) {
      urlPath = urlPath.substring(0, fragmentIndex)
    }
    val queryIndex = urlPath.indexOf('?')
    if (queryIndex > 0) {
      urlPath = urlPath.substring(0, queryIndex)
    }
    val filenameIndex = urlPath.lastIndexOf('/')
    if (filenameIndex >= 0) {
      urlPath = urlPath.substring(filenameIndex + 1)
    }
  } catch (e: Exception) {
    Log.w("HttpUtil", "Error extracting filename from URL: $url", e)
    return ""
  }

  // A URL ending in a slash leaves nothing after it, so the name is empty.
  if (urlPath.isEmpty()) {
    return ""
  }

  // If decoding fails, for example on a malformed percent escape, the still-encoded segment is
  // returned.
  return try {
    URLDecoder.decode(urlPath, "UTF-8")
  } catch (e: Exception) {
    urlPath
  }
}

internal fun String.hasExtension(): Boolean = getExtension(this).isNotEmpty()

/**
 * If the response result is chunked ,it will return true
 *
 * @return whether is chunking or not
 */
internal fun Response.isChunked(): Boolean = header("Transfer-Encoding") == "chunked"

/**
 * If the response supports range requests, it will return true
 *
 * @return whether range requests are supported or not
 */
internal fun Response.supportsRange() =
        (this.code == 206) ||
                (this.headers.get("Content-Range").orEmpty().isNotEmpty()) ||
                (this.headers.get("Accept-Ranges").orEmpty() == "bytes")


/**
 * 创建文件名安全的字符
 */
internal fun sanitizeFileName(filename: String): String {
  if (filename.isEmpty()) return ""
  val illegalChars = arrayOf('/', '\\', ':', '*', '?', '"', '<', '>', '|')
  var sanitized = filename
  for (c in illegalChars) {
    sanitized = sanitized.replace(c, '_')
  }

  // Control characters, spaces and dots are trimmed from both ends, leading ones first, then
  // trailing ones once a valid start is found. Example: "..a b. " keeps "a b". An all-invalid name
  // moves start past end, so the result is empty.
  var start = 0
  var end = sanitized.length - 1
  var trimStart = true
  while (start <= end) {
    val char = if (trimStart) sanitized[start] else sanitized[end]
    val isInvalid = char <= ' ' || char == '.'
    if (trimStart) {
      if (isInvalid) {
        start++
      } else {
        trimStart = false
      }
    } else {
      if (isInvalid) {
        end--
      } else {
        break
      }
    }
  }
  sanitized = sanitized.subSequence(start, end + 1).toString()

  // Example: a 300-character name whose only dot starts .apk keeps 251 base characters plus .apk,
  // 255 in all.
  if (sanitized.length > 255) {
    val ext = getExtension(sanitized)
    val base = sanitized.substring(0, sanitized.length - ext.length)
    sanitized = base.take(255 - ext.length) + ext
  }
  return sanitized
}

internal fun Response.getUrl(): String = request.url.toString()
