/*
 * Backs the account screen: each public method launches a coroutine with launchMainInViewModel,
 * calls MineModel and reports the outcome as a MineEvent on eventFlow. A null mModel or missing
 * response data turns into null payloads or false success flags instead of an error. Some calls
 * also have side effects: they refresh the IM user profile, show an error toast, or store update
 * info in AppConfig. The tracking methods forward straight to BaseViewModel helpers.
 */
package com.ld.mine.viewmodel

import com.ld.common.R
import com.ld.common.arch.base.android.BaseViewModel
import com.ld.common.ext.launchMainInViewModel
import com.ld.common.manager.vip.VipManager
import com.ld.mine.model.MineModel
import io.rong.imkit.IMManager
import java.io.File
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import appconfig.AppConfig
import service.ServiceLocator
import app.view2.ToastUtils2

class MineViewModel : BaseViewModel<MineModel>() {

    /**
     * Created with no replay or buffer, so an event emitted while nothing is collecting is lost,
     * and a late subscriber never sees earlier results.
     */
    private val events = MutableSharedFlow<MineEvent>()
    val eventFlow: SharedFlow<MineEvent> = events.asSharedFlow()

    override var pageName: String = "account"

    fun getUserSetting() {
        launchMainInViewModel {
            val setting = mModel?.getUserSetting()?.data
            events.emit(MineEvent.UserSettingLoaded(setting))
        }
    }

    fun getMessageList(page: Int, size: Int) {
        launchMainInViewModel {
            val response = mModel?.getMessageList(page, size)
            // Success is reported as false when the model is null or the response is missing.
            events.emit(
                MineEvent.MessageListLoaded(
                    response?.data,
                    response?.isSuccess() ?: false
                )
            )
        }
    }

    fun oneClickRead() {
        launchMainInViewModel {
            val response = mModel?.oneClickRead()
            events.emit(MineEvent.OneClickReadResult(response?.isSuccess() ?: false))
        }
    }

    fun reportMessage(messageId: Int, position: Int) {
        launchMainInViewModel {
            // The single id is wrapped in a list, and position is echoed back so the UI can update
            // that row.
            val response = mModel?.reportMessage(arrayListOf(messageId))
            events.emit(MineEvent.ReportMessageResult(response?.isSuccess() ?: false, position))
        }
    }

    fun updateUserBasicInfo(headPortraitUrl: String?, nickname: String?) {
        launchMainInViewModel {
            // The flow wraps one call, so collect runs exactly once.
            flow {
                emit(mModel?.updateUserInfo(avatar = headPortraitUrl, nickname = nickname))
            }.collect {
                // Only a literal true counts as success; null or false shows the generic error
                // toast and emits nothing.
                if (it == true) {
                    events.emit(MineEvent.UpdateUserInfoResult(true))
                    // Only the nickname is sent to IM; the avatar URL is not.
                    IMManager.updateUserInfo(nickName = nickname)
                    return@collect
                }
                ToastUtils2.show(R.string.common_error_tips)
            }
        }
    }

    fun uploadProfile(profile: File) {
        launchMainInViewModel {
            flow {
                emit(mModel?.uploadFile(profile))
            }.collect {
                // A null or empty URL is treated as a failed upload.
                if (it.isNullOrEmpty()) {
                    ToastUtils2.show(R.string.common_error_tips)
                    return@collect
                }
                events.emit(MineEvent.ProfileUploaded(it))
                IMManager.updateUserInfo(portraitUrl = it)
            }
        }
    }

    fun checkUpdate() {
        launchMainInViewModel {
            val updateBean = mModel?.checkUpdate()?.data
            // The result is stored even when null, which replaces any bean stored earlier.
            ServiceLocator.get(AppConfig::class.java).setUpdateBean(updateBean)
            events.emit(MineEvent.CheckUpdateResult(updateBean))
        }
    }

    fun getCoinRecord(coinCode: String, type: Int, current: Int, size: Int) {
        launchMainInViewModel {
            val records = mModel?.getCoinRecord(coinCode, type, current, size)?.data
            events.emit(MineEvent.CoinRecordsLoaded(records))
        }
    }

    fun cancelAccount() {
        launchMainInViewModel {
            // An exception thrown by requestPermission is handled by catch below, so the UI always
            // gets a CancelAccountResult.
            flow {
                emit(mModel?.requestPermission())
            }.catch {
                // Any failure is reported as an unsuccessful cancellation
                events.emit(MineEvent.CancelAccountResult(false))
            }.collect {
                // A null result from a missing model becomes false.
                events.emit(MineEvent.CancelAccountResult(it == true))
            }
        }
    }

    fun reportClickSite(viewId: String) {
        this.trackClickSite(mapOf("view_id" to viewId))
    }

    fun reportPageView() {
        this.trackViewPage()
    }

    fun reportClick(viewId: String) {
        this.trackClick(mapOf("view_id" to viewId))
    }

    fun getVipInfo() {
        launchMainInViewModel {
            events.emit(MineEvent.VipInfoLoaded(VipManager.getVipInfoSuspend()))
        }
    }
}
