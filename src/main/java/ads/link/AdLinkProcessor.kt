package ads.link

import com.ld.common.appcenter.bean.AdsInfo

/**
 * Turns an ad's link into the one to open or report, its placeholders filled in.
 */
interface AdLinkProcessor {
    fun buildLink(link: String, adInfo: AdsInfo): String
}
