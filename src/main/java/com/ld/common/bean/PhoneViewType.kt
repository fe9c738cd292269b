package com.ld.common.bean

/** The two kinds of entries of the phone list: a phone, and the "add a device" entry. */
enum class PhoneViewType {
    PHONE,
    ADD,
}
