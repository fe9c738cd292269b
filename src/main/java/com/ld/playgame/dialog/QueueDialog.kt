/*
 * Shows a full-width bottom dialog with the user's position in a game queue and updates that
 * position as websocket messages arrive. The companion object keeps one static instance and flags.
 * show stores the dialog and sets isShowing, and a second show while one is visible closes the
 * current dialog instead. On dismissal the dialog stops observing the websocket client and, unless
 * notifyOnDismiss was cleared, passes the last order to onShowFloat. The server picker loads game
 * details, fills each line's IP from region data, and restarts the queue on the chosen area.
 */
package com.ld.playgame.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ThreadUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.R
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.databinding.DialogQueueBinding
import com.ld.common.ui.dialog.CommonDialog1
import com.ld.common.utils.FragmentUtils
import com.ld.network.entity.QueueSuccess
import com.ld.playgame.api.GameDetails
import com.ld.playgame.view.floating.FloatingHelper
import com.ld.playgame.websocket.GameWebSocketClient
import com.ld.playgame.websocket.GameWebSocketListener
import appstate.AppStateChecker
import image.ImageLoader
import api.GameApi
import service.ServiceCreator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.kang.engine.safeApiCall
import session.UserSession
import locator.RegionService
import service.ServiceLocator

@SuppressLint("ObjectAnimatorBinding")
class QueueDialog: BaseDialogFragment(), GameWebSocketListener {
    companion object {
        /**
         * The single tracked dialog, shared across calls so resetSafely can close it from
         * anywhere.
         */
        private var instance: QueueDialog? = null
        private var isShowing = false
        /**
         * When false, onDismiss skips onShowFloat; reset paths and queue cancellation clear it.
         */
        private var notifyOnDismiss = true
        /**
         * Posts the reset to the UI thread and swallows any exception, so callers on any thread
         * can use it.
         */
        fun resetSafely() {
            try {
                ThreadUtils.runOnUiThread {
                    dismissAndReset()
                }
            } catch (e: Throwable) {
                // ignored
            }
        }

        private fun dismissAndReset() {
            // Cleared before dismissing so the onDismiss this triggers does not show the floating
            // view.
            notifyOnDismiss = false
            instance?.dismissAllowingStateLoss()
            instance = null
            isShowing = false
        }

        fun newInstance(): QueueDialog {
            return QueueDialog()
        }

        fun show(
            fm: FragmentManager,
            gameId: Int,
            gameName: String,
            order: Int,
            icon: String,
            status: String,
            onShowFloat: (order: Int) -> Unit
        ): QueueDialog? {
            // Acts as a toggle: a call while a dialog is showing closes it and returns null
            // without opening a new one.
            if (isShowing) {
                resetSafely()
                return null
            }
            val dialog = newInstance()
            val args = Bundle()
            args.putString("gameName", gameName)
            args.putString("iconUrl", icon)
            args.putString("status", status)
            args.putInt("order", order)
            args.putInt("gameId", gameId)
            // The callback is kept as a field because a lambda cannot be put in the Bundle.
            dialog.onShowFloat = onShowFloat
            dialog.setArguments(args)
            dialog.showDialog(fm)
            instance = dialog
            isShowing = true
            // Re-armed here because an earlier reset or cancel may have left it false.
            notifyOnDismiss = true
            return dialog
        }
    }

    private val service by lazy {
        ServiceCreator.getInstance().create(GameApi::class.java)
    }
    var binding: DialogQueueBinding? = null
    private var onShowFloat: ((Int)->Unit)? = null
    private var order: Int = 0

    override fun getDialogWidth() = -1

    override fun gravity() = Gravity.BOTTOM

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogQueueBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun initViews(root: View?) {
        binding?.btnClose?.setOnClickListener { onCloseClick(it) }
        binding?.tvGameName?.text = arguments?.getString("gameName")
        binding?.btnCancelQueue?.setOnClickListener {
            onCancelQueueClick(it)
        }

        val order = arguments?.getInt("order")
        // Kept in a field so onDismiss can report the latest order, defaulting to 0 when the
        // argument is absent.
        this.order = order ?: 0
        binding?.tvOrder?.text = "$order"
        // Registration is undone in onDismiss, which calls removeObserver.
        GameWebSocketClient.addObserver(this)
        LiveEventBus.get("EVENT_APP_BACKGROUND").observe(this) {
            onAppBackground(it)
        }

        val iconUrl = arguments?.getString("iconUrl").toString()
        ImageLoader.load(context, iconUrl, binding?.ivIcon)
        // Any status other than FULL or CROWDING, including null, shows the idle text.
        val status = when (arguments?.getString("status")) {
            "FULL" -> getString(R.string.server_full)
            "CROWDING" -> getString(R.string.server_crowded)
            else -> getString(R.string.server_idle)
        }
        binding?.tvStatus?.text = status
        binding?.btnVip?.setOnClickListener { onVipClick(it) }
        binding?.btnSelectServer?.setOnClickListener { onServerSelectClick(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onCloseClick(v: View) {
        dismissDialog()
    }

    private fun onAppBackground(v: Any?) {
        // Dismisses only when the app really is in the background; notifyOnDismiss stays true, so
        // onShowFloat still receives the order.
        if (AppStateChecker.isInBackground(context ?: return)) {
            dismiss()
        }
    }

    private fun onCancelQueueClick(v: View) {
        CommonDialog1.show(
            FragmentUtils.getFragmentManagerOrNull(this) ?: return,
            R.drawable.ic_reward_vip_fail,
            getString(R.string.tip),
            getString(R.string.queue_cancel_ads),
            getString(R.string.queue_go_on),
            getString(R.string.dialog_cancel_queue),
            onCancel = {
                notifyOnDismiss = false
                GameWebSocketClient.closeLongConnection()
                FloatingHelper.close()
                dismissDialog()
            }
        )
    }

    private fun onVipClick(v: View) {
        ActivityARouterHelper.launcherNewVipPage()
    }

    private fun onServerSelectClick(v: View) {
        lifecycleScope.launch(Dispatchers.Main) {
            // Falls back to 0 when the arguments are missing.
            val gameId = arguments?.getInt("gameId", 0) ?: 0
            val regionService = ServiceLocator.get(
                RegionService::class.java
            )
            val region = regionService.getRegionInfo()
            // If the details request fails, the picker is not shown.
            val details = gameDetails(gameId) ?: return@launch
            if (details.lines != null) {
                // Attach the matching region IP to each line, empty when unknown
                details.lines?.forEach {
                    // For a line with area A, the IP comes from the first regionEip entry whose
                    // area is A; with no match or no region info, it is set to an empty string.
                    it.ip = region?.regionEip?.firstOrNull { region -> region.area == it.area }?.ip
                        ?: ""
                }
                ServerSelectDialog.show(FragmentUtils.getFragmentManagerOrNull(this@QueueDialog) ?: return@launch, details.lines?: return@launch) {
                    // Closes this dialog without calling onShowFloat, then reconnects the queue on
                    // the selected area.
                    resetSafely()
                    GameWebSocketClient.start(gameId, area = it)
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isShowing = false
        if(notifyOnDismiss) {
            onShowFloat?.invoke(order)
        }
        GameWebSocketClient.removeObserver(this)
    }

    override fun onMessageArrive(type: Int, data: QueueSuccess) {
        lifecycleScope.launch(Dispatchers.Main) {
            // A message without data resets the order to 0; the update runs on Main so the view is
            // changed on the UI thread.
            order = data.data?.order ?: 0
            binding?.tvOrder?.text = order.toString()
        }
    }

    /**
     * Returns null when safeApiCall reports a failure or the response carries no data.
     */
    suspend fun gameDetails(gameId: Int): GameDetails? {
        return safeApiCall {
            service.getGameDetails(UserSession.uid, UserSession.token, gameId.toString())
        }.getOrNull()?.data
    }
}
