/*
 * Ties banner fetching to a PhoneFragment's lifecycle so that a face dialog can be shown for a
 * logged-in user. process runs on IO: it reads the token, loads the banner list through the
 * fragment's viewModel, and takes only the first item. If that item has an icon, it is posted to
 * the EVENT_PHONE_FACE_FLOAT channel. Separately, when ShowCheckUtils allows it, the app switches
 * to Main and shows FaceDialog. The init block registers this object as an observer, and onDestroy
 * clears the fragment reference so that any remaining steps stop at their null checks.
 */
package com.ld.module_phone

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.bean.BannerItem
import com.ld.common.utils.FragmentUtils
import com.ld.common.utils.ShowCheckUtils
import com.ld.module_phone.dialog.FaceDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import session.UserSession

/*
*
*  fragment 人脸浮窗弹框
* */
class PhoneFacePictureTask(private var phoneFragment: PhoneFragment?) : DefaultLifecycleObserver {

    /**
     * Creating the task is enough to receive onDestroy; a null fragment means no observer is
     * registered.
     */
    init {
        phoneFragment?.run {
            lifecycle.addObserver(this@PhoneFacePictureTask)
        }
    }

    fun process() {
        phoneFragment?.run {
            // The coroutine is started in the fragment's lifecycleScope, so it is cancelled with
            // the fragment, and the token read and banner request run off the main thread.
            lifecycleScope.launch(Dispatchers.IO) {
                val userToken = UserSession.token
                if (userToken.isBlank()) {
                    return@launch // 未登录不请求数据
                }

                val phoneFragment: PhoneFragment = phoneFragment?:return@launch
                val viewModel = phoneFragment.viewModel ?: return@launch
                val apiData = viewModel.getBannerList()
                // A null response, null data or an empty list ends the work here.
                apiData?.data?.firstOrNull()?.run {
                    if (!icon.isNullOrBlank()) {
                        LiveEventBus.get<BannerItem>("EVENT_PHONE_FACE_FLOAT").post(this)
                    }
                    // This check is independent of the icon check above, so a banner with a blank
                    // icon can still open the dialog.
                    if (ShowCheckUtils.canShow("FacePictureTask", UserSession.uid)) {
                        val banner: BannerItem = this
                        withContext(Dispatchers.Main) {
                            // The property is read again here because onDestroy may have cleared
                            // it while the request was running on IO.
                            val fragment: PhoneFragment = this@PhoneFacePictureTask.phoneFragment ?: return@withContext
                            val manager: FragmentManager = FragmentUtils.getFragmentManagerOrNull(fragment) ?: return@withContext
                            // The completion callback is empty, so nothing follows the dialog
                            // closing.
                            FaceDialog.show(manager,banner) {

                            }
                        }

                    }
                }
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Releasing the fragment lets it be collected and makes later null checks in process bail
        // out.
        phoneFragment = null
    }

}
