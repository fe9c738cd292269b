/*
 * Thin wrapper that forwards nickname and portrait edits, profile file upload, account
 * cancellation and logout to LDUser.
 */
package app.user

import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.login.LDUser
import java.io.File

class UserAccount {
    fun updateBasicInfo(
        nickname: String?,
        headPortraitUrl: String?,
        onCompletion: (LDException?) -> Unit = ::ignoreUpdateError,
    ) = LDUser.updateUserBasicInfo(nickname, headPortraitUrl, onCompletion)

    fun uploadProfile(profile: File, callback: LDCallback<String>) = LDUser.uploadProfile(profile, callback)

    fun cancelAccount(onCompletion: (LDException?) -> Unit = ::ignoreCancelError) =
        LDUser.cancelOut(onCompletion, "")

    /**
     * Logout always passes a no-op handler, so its error is never reported to callers.
     */
    fun logout() =
        LDUser.logout(::ignoreLogoutError)

    companion object {
        private fun ignoreUpdateError(err: LDException?) {}

        private fun ignoreCancelError(err: LDException?) {}

        private fun ignoreLogoutError(err: LDException?) {}
    }
}
