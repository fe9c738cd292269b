/*
 * A drawer popup for the portrait cloud-game screen that shows network stats and the device ID,
 * offers exit, back, restart and link buttons, and has a two-row menu that swaps a setup or
 * consumption fragment into its container. In onCreate it binds the inflated layout, builds the
 * menu and buttons, and then observes three LiveData values from the top activity's view model.
 * The adapter and switchFragment share selectPosition: a tap stores the tapped row, replaces the
 * fragment, and rebinds all rows so that only that row is highlighted.
 */
package com.ld.game.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SpanUtils
import com.ld.common.R
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.common.utils.AppNavigator
import com.ld.common.utils.YunGameDeviceKit
import com.ld.game.CloudGameControlActivity
import com.ld.game.databinding.DialogGameOperationBinding
import com.ld.game.databinding.ItemOperationPortraitBinding
import com.ld.game.fragment.ConsumptionFragment
import com.ld.game.fragment.SetupFragment
import com.ld.game.service.PlayGameService
import com.lxj.xpopup.core.DrawerPopupView
import app.image.GlideUtils
import appconfig.AppConfig
import service.ServiceLocator

class GameOperationDialogPortrait constructor(
    context: Context
) : DrawerPopupView(context) {
    private lateinit var mBinding: DialogGameOperationBinding
    /**
     * Index of the highlighted menu row; it starts at 0 to match the switchFragment(0) call in
     * initViews.
     */
    private var selectPosition = 0
    /**
     * Resolved once, on first access, from whichever activity is on top at that moment; when that
     * is not CloudGameControlActivity it stays null and initObservable registers no observers.
     */
    private val activityViewModel by lazy {
        if (ActivityUtils.getTopActivity() is CloudGameControlActivity) {
            (ActivityUtils.getTopActivity() as CloudGameControlActivity).viewModel
        } else {
            null
        }
    }

    override fun getImplLayoutId(): Int {
        return com.ld.game.R.layout.dialog_game_operation
    }

    override fun onCreate() {
        super.onCreate()
        // Binding must come first, because initViews and initObservable both read the lateinit
        // mBinding.
        mBinding = DialogGameOperationBinding.bind(popupImplView)
        initViews()
        initObservable()
    }

    private fun initObservable() {
        mBinding.ivClose.setOnClickListener {
            dismiss()
        }
        // Each timeLeft value drives the signal icon and a label drawn in one colour, e.g. 45
        // gives "45ms" with both parts coloured by pingColor(45).
        activityViewModel?.timeLeft?.observe(this, Observer {
            val resourceId = YunGameDeviceKit.wifiSignalIcon(it)
            GlideUtils.loadResource(context, resourceId, mBinding.ivPing)
            val color = YunGameDeviceKit.pingColor(it)
            SpanUtils.with(mBinding.tvPing)
                .append("$it").setForegroundColor(color)
                .append("ms").setForegroundColor(color)
                .create()
        })
        // Each scale value sets the packet-loss icon and a percent label, e.g. 3 gives "3%".
        activityViewModel?.scale?.observe(this, Observer {
            val resourceId = YunGameDeviceKit.packageLossIcon(it)
            GlideUtils.loadResource(context, resourceId, mBinding.ivPacketLoss)
            mBinding.tvPacketLoss.text = "$it%"
        })
        activityViewModel?.brightness?.observe(this, Observer {
            mBinding.tvBrightness.text = it.toString()
        })
        mBinding.btnLink.setOnClickListener {
            val context = context
            // The URL is read from AppConfig at click time, not when the popup is built.
            val url = ServiceLocator.getService(AppConfig::class.java).getUrl()
            AppNavigator.openUrl(context, url)
        }
    }

    private fun initViews() {
        val items = ArrayList<String>()
        items.add(context.getString(R.string.game_page_set_up))
        items.add(context.getString(R.string.game_page_consumption))
        // The menu and the first fragment are set up only when the popup's context is
        // CloudGameControlActivity; otherwise rvMenu gets no adapter and no fragment is placed.
        val isCloudGame = context is CloudGameControlActivity
        if (isCloudGame) {
            mBinding.rvMenu.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            val adapter = RvAdapter(items)
            mBinding.rvMenu.adapter = adapter
            switchFragment(0)
        }
        // If webSocketDeviceInfo is null, the interpolation shows "ID:null".
        mBinding.tvDeviceId.text = "ID:${PlayGameService.gameSession.webSocketDeviceInfo?.deviceId}"
        mBinding.btnExit.setOnClickListener {
            val activity = activity
            // When activity is any other type, the click does nothing and the popup stays open.
            if (activity is CloudGameControlActivity) {
                activity.showExitConfirmDialog()
                dismiss()
            }
        }
        mBinding.btnBack.setOnClickListener {
            val activity = ActivityUtils.getTopActivity()
            // The function key is sent only when the cloud game screen is on top, but the popup is
            // dismissed in every case.
            if (activity is CloudGameControlActivity) {
                PlayGameService.getYunGameController().sendFunctionKey(4)
            }
            dismiss()
        }
        mBinding.btnRestart.setOnClickListener {
            PlayGameService.getYunGameController().restartGame()
            dismiss()
        }
    }

    inner class RvAdapter(val items: ArrayList<String>) :
        RecyclerView.Adapter<RvViewHolder>() {
        override fun getItemCount(): Int = items.size

        @SuppressLint("NotifyDataSetChanged")
        override fun onBindViewHolder(holder: RvViewHolder, position: Int) {
            // One snapshot of selectPosition, so the bold, colour and icon checks in this bind all
            // agree.
            val currentSelectPos = selectPosition
            holder.textName.text = items[position]
            holder.textName.paint.isFakeBoldText = position == currentSelectPos
            holder.textName.setTextColor(
                when (position) {
                    currentSelectPos -> {
                        ContextCompat.getColor(context, R.color.white)
                    }

                    else -> {
                        ContextCompat.getColor(context, R.color.color_969696)
                    }
                }
            )
            holder.selectIcon1.visibility =
                if (position == currentSelectPos) View.VISIBLE else View.GONE
            holder.selectIcon2.visibility =
                if (position == currentSelectPos) View.VISIBLE else View.GONE
            // Records the tapped row, shows its fragment, then rebinds every row so the old
            // highlight clears.
            holder.root.setOnClickListener {
                selectPosition = holder.bindingAdapterPosition
                switchFragment(position)
                notifyDataSetChanged()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RvViewHolder {
            return RvViewHolder(
                ItemOperationPortraitBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    private fun switchFragment(pos: Int) {
        // Every call builds a new fragment instance; positions other than 0 and 1 give null, and
        // `fragment ?: return` then leaves before anything is committed.
        val fragment: BaseDialogFragment? = when (pos) {
            0 -> SetupFragment()
            1 -> ConsumptionFragment()
            else -> null
        }
        val transaction =
            (context as FragmentActivity).supportFragmentManager.beginTransaction()
        transaction.replace(com.ld.game.R.id.fragmentContainer, fragment ?: return).apply {
            // commitAllowingStateLoss lets the replace go through even after the activity has
            // saved its state, but the change can then be lost on restore.
            commitAllowingStateLoss()
        }
    }

    inner class RvViewHolder(
        binding: ItemOperationPortraitBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        val textName = binding.tvName
        val root = binding.root
        val selectIcon1 = binding.ivSelect1
        val selectIcon2 = binding.ivSelect2
    }
}
