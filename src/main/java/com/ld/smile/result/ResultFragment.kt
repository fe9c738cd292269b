/*
 * Starts a stored Intent once the fragment attaches and routes the matching result back. init must
 * run before the fragment is added, because attaching reads the request code and Intent it stores.
 * An OK result goes to the callback, any other result for that code makes the fragment remove
 * itself, and detaching drops the Intent and callback.
 */
package com.ld.smile.result

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.safedk.android.utils.Logger

class ResultFragment : Fragment() {
    private var callback: ((Intent?) -> Unit)? = null
    private var requestCode = -1
    private var activityStarted = false
    private var intent: Intent? = null

    fun init(requestCode: Int, intent: Intent, callback: (Intent?) -> Unit) {
        this.requestCode = requestCode
        this.intent = intent
        this.callback = callback
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes are ignored. On OK the fragment stays attached until the
        // callback removes it.
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            callback?.invoke( data)
        } else if (requestCode == this.requestCode) {
            fragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Both attach overloads can run for one attach, and this flag keeps the Intent from being
        // started twice.
        if (!activityStarted) {
            activityStarted = true
            intent?.let {
                startFragmentActivityForResult(this, it, requestCode)
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        intent = null
        callback = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!activityStarted) {
            activityStarted = true
            intent?.let {
                startFragmentActivityForResult(this, it, requestCode)
            }
        }
    }

    companion object{
        @JvmStatic
        fun startFragmentActivityForResult(fragment: Fragment, intent: Intent?, requestCode: Int) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V")
            if (intent == null) {
                return
            }
            fragment.startActivityForResult(intent, requestCode)
        }
    }
}
