/*
 * Runs as one step of the dialog queue. For a logged-in user, it loads the first home banner. It
 * posts the banner on EVENT_GAME_FACE_FLOAT when the banner has an icon. It shows HomeFaceDialog
 * when DialogRecord.check approves this task name and uid. The not-logged-in, no-banner and
 * not-first-show cases call DialogQueue.showNext so the queue continues.
 */
package com.pellevan.cloudphonenet.dialogqueue

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.pellevan.cloudphonenet.MainActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.utils.DialogRecord
import com.ld.home.dialog.HomeFaceDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import session.UserSession

class HomeFacePictureTask(activity: MainActivity?) : IDialogInterceptor {
    private var activity: MainActivity? = activity


    init {
        // Observing the lifecycle lets onDestroy clear the activity, so the task stops holding it
        // once the activity is destroyed.
        activity?.lifecycle?.addObserver(this)
    }
    override fun process() {
        activity?.lifecycleScope?.launch(Dispatchers.Main) {
            if(!UserSession.isLoggedIn()) {
                DialogQueue.showNext()
                return@launch
            }
            val bannerItem = activity?.viewModel?.loadBanners()?.data?.firstOrNull()
            if (bannerItem == null){
                DialogQueue.showNext()
                return@launch
            }
            if(bannerItem.icon.isNotBlank()) {
                LiveEventBus.get("EVENT_GAME_FACE_FLOAT").post(bannerItem)
            }
            val isFirstShow = DialogRecord.check("HomeFacePictureTask",UserSession.uid)
            if(isFirstShow){
                HomeFaceDialog.show(activity?.supportFragmentManager?:return@launch,bannerItem){
                    // The callback passed to HomeFaceDialog advances the queue.
                    DialogQueue.showNext()
                }
            }else{
                DialogQueue.showNext()
            }


        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        activity = null
    }
}
