package com.ld.common.bean

/**
 * The states of [PhoneDevice.status]. Running, resetting and restarting keep the codes of the
 * device records (2, 3, 4); an error is any negative code, of which -1 is the one named.
 */
enum class PhoneStatus(val value: Int) {
    OFFLINE(1),
    ONLINE(2),
    RESETTING(3),
    RESTART(4),
    MAINTAIN(5),
    ERROR(-1),
}
