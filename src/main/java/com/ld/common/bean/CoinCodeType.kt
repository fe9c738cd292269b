package com.ld.common.bean

/** The coin codes of the wallet's balances and records (MyCoinInfo.coinCode, MyCoinRecord.coinCode). */
enum class CoinCodeType(val type: String) {
    COIN_CODE_BONUS_POINTS("COIN_CODE_BONUS_POINTS"),

    /** The points' records: the same coin as the points balance. */
    EASY_SCORE("COIN_CODE_BONUS_POINTS"),
}
