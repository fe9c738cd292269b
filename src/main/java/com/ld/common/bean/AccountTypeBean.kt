/*
 * Pairs one of three account kinds with a name and an Int field ic.
 */
package com.ld.common.bean

data class AccountTypeBean(
    val type: AccountType,
    val name: String,
    val ic: Int
) {
    enum class AccountType {
        GOOGLE, FACEBOOOK, TWITTER
    }
}
