package module

import com.ld.common.dalmeren.bean.PriceDetailInfo

/** The Android versions one server offers, and the version to keep selected, for BuyPhoneSystemView. */
class SystemModule(currentVersion: String, prices: List<PriceDetailInfo>) : StyleModule(currentVersion, prices)
