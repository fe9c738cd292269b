package com.ld.common.bean

/** MyCoinRecord.type: points gained or spent. */
enum class CoinScene(val scene: Int) {
    SCENE_RECHARGE(1),
    SCENE_RESUME(2),
}
