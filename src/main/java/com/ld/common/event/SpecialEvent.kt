package com.ld.common.event

/**
 * The events sent to Adjust, each under its event token. The tokens are placeholders, like the
 * app token DataReporter starts Adjust with.
 */
enum class SpecialEvent(val adJustCode: String) {
    ID_CREATED("YOUR_ID_CREATED_TOKEN"),
    CHECK_IN("YOUR_CHECK_IN_TOKEN"),
    PURCHASE("YOUR_PURCHASE_TOKEN"),
    THIRD_PURCHASE("YOUR_THIRD_PURCHASE_TOKEN"),
}
