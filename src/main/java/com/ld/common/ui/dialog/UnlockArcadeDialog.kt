/*
 * Shows a dialog for unlocking an arcade game, which can also switch into a download-progress mode
 * and carries a banner ad. `create` puts the display data into the arguments Bundle, sets the
 * three callbacks as fields and shows the dialog. `onViewCreated` and `bindViews` read those
 * arguments to fill the views and wire the buttons. While downloading, the dialog registers with
 * DownloadManager, which sends url-to-percent maps to `onProcessChanged`. When the percent reaches
 * 100, the view flips to a play state.
 */
package com.ld.common.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import com.ld.common.R
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.common.databinding.DialogUnlockArcadeBinding
import com.ld.common.file.DownloadManager
import com.ld.common.utils.ClipboardUtils
import image.ImageLoader
import me.jessyan.autosize.utils.AutoSizeUtils
import me.kang.engine.hideView
import me.kang.engine.showView
import service.AdLoader
import service.ServiceLocator

class UnlockArcadeDialog : BaseDialogFragment(), DownloadManager.DownloadCallback {
    var binding: DialogUnlockArcadeBinding? = null

    companion object Companion {
        /**
         * Only the display values go into the Bundle; the callbacks are plain fields. `showDialog`
         * runs before returning, so the caller gets a dialog that is already showing.
         */
        fun create(
            fragmentManager: FragmentManager,
            cover: String,
            gameName: String,
            coin: Int,
            showDownloadingStatus: Boolean = false,
            downloadUrl: String?,
            onShowAds: (() -> Unit)?,
            onPlay: (() -> Unit)?,
            onBuy: (() -> Unit)?
        ): UnlockArcadeDialog {
            val dialog = UnlockArcadeDialog()
            val bundle = Bundle()
            bundle.putString("cover", cover)
            bundle.putString("gameName", gameName)
            bundle.putInt("coin", coin)
            bundle.putBoolean("showDownloadingStatus", showDownloadingStatus)
            bundle.putString("downloadUrl", downloadUrl)
            dialog.arguments = bundle
            dialog.onShowAds = onShowAds
            dialog.onPlay = onPlay
            dialog.onBuy = onBuy
            dialog.showDialog(fragmentManager)
            return dialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogUnlockArcadeBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Balances the `register` call in `bindViews`. The banner lambdas capture this dialog and
        // touch `binding`, so the fields are cleared here.
        DownloadManager.unregister(this)
        onBannerShow = null
        onBannerHidden = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val gameName = arguments?.getString("gameName")
        val cover = arguments?.getString("cover")

        binding?.title?.text = gameName.toString()
        ImageLoader.load(context, cover, binding?.cover, me.kang.engine.R.drawable.placeholder_home_style1)
    }

    override fun bindViews(view: View?) {
        binding?.cancelLayout?.setOnClickListener {
            // Before a download completes, this button only runs `onShowAds` and leaves the dialog
            // open. `onProcessChanged` later rebinds it to dismiss.
            onShowAds?.invoke()
        }
        binding?.unlock?.setOnClickListener {
            dismissDialog()
            onBuy?.invoke()
        }
        binding?.background?.setOnClickListener {
            dismissDialog()
        }

        val gameName = arguments?.getString("gameName")
        // Colours the game name inside the formatted content string, using the name itself as the
        // text to match.
        binding?.content?.text = ClipboardUtils.highlight(
            Color.parseColor("#C27417"),
            getString(R.string.arcade_unlock_content, gameName ?: ""),
            gameName
        )

        val showDownloadingStatus = arguments?.getBoolean("showDownloadingStatus") ?: false
        // When set, the download starts straight away, before this dialog registers for progress
        // on the `register` call below.
        if (showDownloadingStatus) {
            val downloadUrl = arguments?.getString("downloadUrl") ?: ""
            val cover = arguments?.getString("cover") ?: ""
            startDownload(downloadUrl, cover, gameName ?: "")
        }

        DownloadManager.register(this)
        val adLoader = ServiceLocator.get(AdLoader::class.java)
        context?.let {
            // The banner callbacks are passed as their current values, and the ad loader invokes
            // them to add or hide the banner.
            adLoader.loadAd(it, this, "Arcade", onBannerShow, onBannerHidden)
        }
    }

    private var onShowAds: (() -> Unit)? = null
    private var onPlay: (() -> Unit)? = null
    private var onBuy: (() -> Unit)? = null

    var downloadUrl: String? = null

    /**
     * Records `url` as the key that `onProcessChanged` looks up. It then swaps the content and
     * buttons for a spinner showing "0%".
     */
    fun startDownload(url: String, icon: String, name: String) {
        downloadUrl = url
        binding?.background?.showView()
        binding?.loading?.showView()
        binding?.percent?.showView()
        binding?.percent?.text = "0%"
        binding?.content?.hideView()
        binding?.unlock?.hideView()
        binding?.cancelLayout?.hideView()
        context?.let {
            DownloadManager.download(it, url, icon, name)
        }
    }

    /**
     * Progress may arrive off the main thread, so the view updates are posted to the UI thread.
     * The map is keyed by url. A missing key is ignored. A value such as 42 shows "42%". Only
     * exactly 100 switches to the finished state.
     */
    override fun onProcessChanged(processMap: HashMap<String?, Int>) {
        activity?.runOnUiThread {
            val percent = processMap[downloadUrl]
            if (null == percent) {
                return@runOnUiThread
            }
            if (100 != percent) {
                binding?.percent?.text = "$percent%"
                return@runOnUiThread
            }
            // Download finished: switch the dialog to its "play" state
            binding?.cancelLayout?.showView()
            binding?.percent?.hideView()
            binding?.loading?.text = resources.getString(R.string.arcade_load_complete)
            binding?.background?.visibility = View.GONE
            binding?.play?.visibility = View.VISIBLE
            binding?.cancelImage?.hideView()
            binding?.cancel?.text = getString(R.string.game_page_cancel)
            // Replaces the earlier `onShowAds` listener, so after completion this button only
            // closes the dialog.
            binding?.cancelLayout?.setOnClickListener {
                dismissDialog()
            }
            binding?.play?.setOnClickListener {
                onPlay?.invoke()
                dismissDialog()
            }
        }
    }

    /**
     * Adds the banner only while the container is empty, so repeated show calls do not stack
     * views. The container height is set to 120dp, converted to pixels, before the view is added.
     */
    private var onBannerShow: ((View?, Float?) -> Unit)? = { view, _ ->
        if (binding?.bannerContainer?.childCount == 0) {
            binding?.bannerContainer?.run {
                val layoutParams = layoutParams as LinearLayout.LayoutParams
                layoutParams.height = AutoSizeUtils.dp2px(this@UnlockArcadeDialog.context, 120f)
                this.layoutParams = layoutParams
            }
            binding?.bannerContainer?.showView()
            binding?.bannerContainer?.addView(view)
        }
    }

    /**
     * Hides the container but leaves any banner view already added inside it.
     */
    private var onBannerHidden: (() -> Unit)? = {
        binding?.bannerContainer?.hideView()
    }
}
