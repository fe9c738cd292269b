/*
 * Describes one download: its source url, where the file is saved, and display and extra fields.
 * Two params are equal when their uniqueKey() values match, and that key is the url unless a
 * subclass overrides it. fillFromModel copies a stored DownloadModel back into an existing param.
 */
package app.download2

import app.download3.isPackageEnabled
import com.ld.ldownload.database.DownloadModel

//下载参数
open class DownloadParam(
    var url: String,
    var saveName: String = "",
    var savePath: String = "",
    var packageName: String = "",
    var name: String? = null,
    var avatar: String? = null,
    var versionName: String? = null,
    var extra1: String? = null,
    var extra2: String? = null,
    var downloadId: String = "",
) {
    //用于 equals 和 hashCode 的标识，默认是 url
    open fun uniqueKey(): String {
        return url
    }

    /**
     * Drops only the last extension: "app.v2.apk" gives "app.v2". A name with no dot gives "".
     */
    fun getFileNameNoDot(): String {
        return this.saveName.substringBeforeLast('.', "")
    }

    fun hasPackageName(): Boolean {
        return packageName.isPackageEnabled()
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (this === other) return true
        // Any two DownloadParam instances, subclasses included, compare by key alone, so params
        // with the same url but different paths are equal. Since url is mutable, changing it after
        // the param goes into a hash set changes its hash.
        if (other is DownloadParam) {
            return this.uniqueKey() == other.uniqueKey()
        }
        return false
    }

    override fun hashCode(): Int {
        return uniqueKey().hashCode()
    }
}

fun DownloadParam.fillFromModel(downloadModel: DownloadModel) {
    url = downloadModel.url
    saveName = downloadModel.fileName
    savePath = downloadModel.filePath
    // A null packageName in the model keeps the current value rather than clearing it.
    downloadModel.packageName?.let { packageName = it }
    name = downloadModel.name
    avatar = downloadModel.avatar
    versionName = downloadModel.versionName
    extra1 = downloadModel.extra1
    extra2 = downloadModel.extra2
    // A missing id becomes "".
    downloadId = downloadModel.downloadId ?: ""
}
