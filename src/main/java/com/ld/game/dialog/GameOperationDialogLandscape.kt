/*
 * A side drawer popup for the cloud game page that shows network stats, a two-item menu (setup and
 * consumption) and buttons for close, restart, open URL, exit and back. onCreate binds the layout,
 * then initViews builds the menu and shows the setup fragment, then initObservable wires the view
 * model's LiveData to the stats views. The menu adapter and switchFragment share selectPosition: a
 * tap records the row, swaps the fragment in fragmentContainer and rebinds every row to move the
 * highlight.
 */
package com.ld.game.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import appconfig.AppConfig
import service.ServiceLocator
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SpanUtils
import com.ld.common.R
import com.ld.common.utils.AppNavigator
import com.ld.common.utils.YunGameDeviceKit
import com.ld.game.CloudGameControlActivity
import com.ld.game.databinding.DialogGameOperationLandscapeBinding
import com.ld.game.databinding.ItemOperationBinding
import com.ld.game.fragment.ConsumptionLandscapeFragment
import com.ld.game.fragment.SetupLandscapeFragment
import com.ld.game.service.PlayGameService
import com.lxj.xpopup.core.DrawerPopupView
import app.image.GlideUtils

class GameOperationDialogLandscape(context: Context) : DrawerPopupView(context) {

    private lateinit var mBinding: DialogGameOperationLandscapeBinding

    /**
     * Index of the highlighted menu row; starts at 0 to match the setup fragment shown by default.
     */
    private var selectPosition = 0

    // 顶层 Activity 为云游戏页面时，取其 ViewModel，否则为 null
    private val activityViewModel by lazy {
        // lazy caches the first result, so the activity found on first access in initObservable is
        // kept even if the top activity changes later.
        if (ActivityUtils.getTopActivity() is CloudGameControlActivity) {
            (ActivityUtils.getTopActivity() as CloudGameControlActivity).viewModel
        } else {
            null
        }
    }

    /**
     * observe(this) ties each observer to the popup's own lifecycle. When activityViewModel is
     * null, no stats observer is registered and those views keep their layout defaults.
     */
    private fun initObservable() {

        mBinding.btnClose.setOnClickListener {
            dismiss()
        }

        activityViewModel?.timeLeft?.observe(this) {
            // The same timeLeft value drives the signal icon and the ping text; `it!!` throws if
            // null is posted.
            val resId = YunGameDeviceKit.wifiSignalIcon(it!!)
            GlideUtils.loadResource(context, resId, mBinding.ivNetworkSignal)

            val pingColor = YunGameDeviceKit.pingColor(it)
            // E.g. a value of 35 renders "35ms", with both parts tinted the same pingColor.
            SpanUtils.with(mBinding.tvPing).append(it.toString()).setForegroundColor(pingColor).append("ms").setForegroundColor(pingColor).create()
        }

        activityViewModel?.scale?.observe(this) {
            val resId = YunGameDeviceKit.packageLossIcon(it!!)
            GlideUtils.loadResource(context, resId, mBinding.ivPacketLoss)

            // E.g. 2 renders "2%".
            mBinding.tvPacketLoss.text = "$it%"
        }

        activityViewModel?.brightness?.observe(this) {
            mBinding.tvBrightness.text = it.toString()
        }

        mBinding.btnRestart.setOnClickListener {
            PlayGameService.getYunGameController().restartGame()
            dismiss()
        }

        mBinding.btnOpenUrl.setOnClickListener {
            val formatUrl = ServiceLocator.get(AppConfig::class.java).getUrl()

            AppNavigator.openUrl(
                context, formatUrl
            )
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initViews() {
        val arrayList = arrayListOf<String>()
        arrayList.add(context.getString(R.string.game_page_set_up))
        arrayList.add(context.getString(R.string.game_page_consumption))

        // Checks the popup's own context, not the top activity; with any other context the menu
        // gets no adapter and no fragment is shown.
        val isGameActivity = context is CloudGameControlActivity
        if (isGameActivity) {
            mBinding.rvMenu.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            val rvAdapter = RvAdapter(arrayList)
            mBinding.rvMenu.adapter = rvAdapter
            switchFragment(0) // 默认显示的是设置项
        }

        mBinding.tvDeviceId.text = "ID:${PlayGameService.gameSession.webSocketDeviceInfo?.deviceId}"

        mBinding.btnExit.setOnClickListener {
            // Acts only when activity is the game page; otherwise the tap does nothing and the
            // drawer stays open.
            if (activity is CloudGameControlActivity) {
                (activity as CloudGameControlActivity).showExitConfirmDialog()
                dismiss()
            }
        }

        mBinding.btnBack.setOnClickListener {
            val currentActivity = ActivityUtils.getTopActivity()

            if (currentActivity is CloudGameControlActivity) {
                // Function key 4 is sent only when the game page is on top, but the drawer is
                // dismissed either way.
                PlayGameService.getYunGameController().sendFunctionKey(4)
            }

            dismiss()
        }
    }

    /**
     * Each call creates a new fragment, so tapping the current row rebuilds it. A position other
     * than 0 or 1 hits `fragment ?: return`, which leaves the begun transaction uncommitted.
     * Casting context to FragmentActivity throws for any other context.
     */
    private fun switchFragment(position: Int) {
        val fragment = when (position) {
            0 -> {
                SetupLandscapeFragment()
            }

            1 -> {
                ConsumptionLandscapeFragment()
            }

            else -> null
        }

        val fragmentManager = (context as FragmentActivity).supportFragmentManager

        fragmentManager.beginTransaction().run {
            replace(com.ld.game.R.id.fragmentContainer, fragment ?: return)
            // Allows the replace to go through even after the activity has saved its state.
            commitAllowingStateLoss()
        }
    }

    public override fun getImplLayoutId(): Int {
        return com.ld.game.R.layout.dialog_game_operation_landscape
    }

    public override fun onCreate() {
        super.onCreate()

        // popupImplView holds the layout from getImplLayoutId; this must run before initViews and
        // initObservable, which both use mBinding.
        mBinding = DialogGameOperationLandscapeBinding.bind(popupImplView)

        initViews()

        initObservable()
    }

    inner class RvViewHolder(binding: ItemOperationBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val flSelected = binding.flSelected
        val root: FrameLayout = binding.root
        val tvNameSelected: TextView = binding.tvNameSelected
        val flUnselected: FrameLayout = binding.flUnselected
        val tvNameUnselected: TextView = binding.tvNameUnselected
    }

    inner class RvAdapter(val mItemList: ArrayList<String>) :
        RecyclerView.Adapter<RvViewHolder>() {

        @SuppressLint("NotifyDataSetChanged")
        override fun onBindViewHolder(holder: RvViewHolder, position: Int) {
            holder.tvNameSelected.text = mItemList[position]
            holder.tvNameUnselected.text = mItemList[position]

            // Exactly one of the two frames is visible per row, chosen by comparing with
            // selectPosition.
            holder.flSelected.visibility = if (position == selectPosition) View.VISIBLE else View.GONE
            holder.flUnselected.visibility = if (position == selectPosition) View.GONE else View.VISIBLE

            holder.root.setOnClickListener {
                // The listener stores bindingAdapterPosition but switches using the captured
                // position; the list never changes, so both agree. notifyDataSetChanged then
                // rebinds all rows so the highlight moves.
                selectPosition = holder.bindingAdapterPosition

                switchFragment(position)

                notifyDataSetChanged()
            }
        }

        override fun getItemCount(): Int = mItemList.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RvViewHolder {
            return RvViewHolder(ItemOperationBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }
}
