package module

import com.ld.common.dalmeren.bean.PhonePriceInfo

/** The device groups (tiers) offered, for BuyPhoneDeviceInfoView. */
class PhonePriceModule(val phonePriceInfos: List<PhonePriceInfo>) : StyleModule()
