package ads.link

import com.ld.common.appcenter.bean.AdsInfo

/** Turns an ad's link template into the link to open, its placeholders filled for this ad. */
interface AdLinkProcessor {
    fun buildLink(link: String, adInfo: AdsInfo): String
}
