package recorder.listener

import android.app.Activity

/** Handed to a RecorderListener that asks for a permission; called once it is granted. */
interface PermissionStatus {
    fun onPermissionGranted(act: Activity)
}
