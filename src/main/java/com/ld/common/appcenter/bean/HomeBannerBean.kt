/*
 * Holds one home banner entry with its images, jump link and an optional YunGameInfo, and can be
 * passed as Serializable.
 */
package com.ld.common.appcenter.bean

import java.io.Serializable

data class HomeBannerBean(
        var itemType: String,
        var id: Long,
        var bannerImage: String,
        var topAtmosphereImage: String,
        var jumpLink: String,
        var yunGameInfo: YunGameInfo?
) : Serializable {
    /**
     * The no-argument constructor fills in empty strings, a zero id and a null YunGameInfo.
     */
    constructor() : this("", 0, "", "", "", null)
}
