package account

/** The signed-in user's name, avatar and stored profile. */
interface UserInfoProvider {
    fun avatarUrl(): String?

    fun userInfo(): Any?

    fun userName(): String?
}
