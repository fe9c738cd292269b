package download2

import com.ld.common.appcenter.bean.AdsInfo

/**
 * 游戏下载信息类
 *
 * @property name 应用名称
 * @property packageName 应用程序包名称
 * @property iconUrl 图标URL
 * @property adsInfo 广告信息，可空
 * @property appDownloadUrl 应用下载链接
 * @property appVersion 应用程序版本
 */
data class GameDownloadInfo(
    val name: String?,
    val packageName: String?,
    val icon: String?,
    val adsInfo: AdsInfo?,
    val downloadUrl: String?,
    val version: String?,
    val appPage: String
) {
    /**
     * 获取广告信息
     *
     * @return 广告信息对象，可能为空
     */
    val adsInfoValue get() = adsInfo

    /**
     * 获取应用下载链接
     *
     * @return 应用下载链接字符串，可能为空
     */
    val downloadUrlValue get() = downloadUrl

    /**
     * 获取应用程序版本
     *
     * @return 应用程序版本字符串，可能为空
     */
    val versionValue get() = version

    /**
     * 获取图标链接
     *
     * @return 图标链接字符串，可能为空
     */
    val iconValue get() = icon

    /**
     * 获取应用名称
     *
     * @return 应用名称字符串，可能为空
     */
    val nameValue get() = name

    /**
     * 获取应用包名
     *
     * @return 应用包名字符串，可能为空
     */
    val packageNameValue get() = packageName

    /**
     * Unlike the other fields, page is non-null, so this never returns null. Being in a data class
     * constructor, it also counts in equals and hashCode.
     */
    val pageValue get() = appPage

}
