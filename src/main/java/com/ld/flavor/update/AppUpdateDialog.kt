/*
 * Shows an update prompt from an UpdateBean passed in the fragment arguments and drives an
 * ApkDownloader with it. initDialogViews reads the bean, applies the force-update rules, fills the
 * text and wires the update button, whose debounced tap starts the download. The downloader's
 * progress and result LiveData feed back into the view, switching it to a progress display or
 * dismissing it on failure. Every dismissal reports onCancel to the optional Listener, and a
 * settings dialog can send the user to the app's system settings.
 */
package com.ld.flavor.update

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.Utils
import com.ld.common.R
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.common.bean.UpdateBean
import com.ld.common.bean.UpdateExtraInfo
import com.ld.common.databinding.DialogUpdateBinding
import com.ld.common.ext.hide
import com.ld.common.ext.show
import com.ld.common.ui.SelectDialog
import com.ld.common.utils.LogUtils.debug
import com.ld.flavor.ApkDownloader
import java.io.File

/**
 * App升级对话框
 */
class AppUpdateDialog : BaseDialogFragment() {

    /**
     * Set in onCreateView and read with safe calls everywhere, so view updates are skipped when no
     * view exists.
     */
    var binding: DialogUpdateBinding? = null
    private var updateBean: UpdateBean? = null
    private val apkSuffix = ".apk"
    private var clickListener: Listener? = null
    /**
     * Kept once created and never cleared, so repeated denials show the settings dialog at most
     * once per instance.
     */
    private var permissionDialog: SelectDialog? = null

    companion object {
        const val UPDATE_BEAN_KEY = "update_bean"

        /**
         * 保存升级apk文件的目录
         */
        var saveDir = "${Utils.getApp().cacheDir}${File.separator}Dalmeren_save/apk${File.separator}"

        /**
         * 构造升级对话框
         * @param bean 升级内容
         */
        fun newInstance(bean: UpdateBean): AppUpdateDialog {
            // The bean travels in the arguments Bundle so the framework can restore it when it
            // recreates the fragment.
            return AppUpdateDialog().apply {
                arguments = Bundle().also {
                    it.putParcelable(UPDATE_BEAN_KEY, bean)
                }
            }
        }
    }

    /**
     * 升级对话框对外的点击事件
     */
    interface Listener {

        /**
         * 确定升级
         */
        fun onConfirm()

        /**
         * 取消升级
         */
        fun onCancel()
    }

    /**
     * 关闭按钮点击事件
     */
    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * 显示下载进度
     * @param progress 进度，范围 [0，100]
     */
    private fun showProgress(progress: Int) {
        binding?.let {
            it.e.visibility = View.VISIBLE
            it.h.visibility = View.VISIBLE
            // Once progress appears, b is removed and c is hidden while keeping its space, so
            // neither can be tapped during the download.
            it.b.visibility = View.GONE
            it.c.visibility = View.INVISIBLE
            it.e.setProgress(progress)
        }

    }

    /**
     * 升级apk的下载结果
     * @param isSuccess 下载是否成功
     */
    private fun onDownloadResult(isSuccess: Boolean) {
        debug("live结果: $isSuccess")
        if (isSuccess) {
            // Success only fills the bar to 100 and leaves the dialog open; failure dismisses it,
            // which also triggers onCancel through onDismiss.
            binding?.e?.setProgress(100)
        } else {
            dismiss()
        }
    }

    /**
     * 升级按钮点击事件
     */
    private fun onUpdateClick(
        downloader: ApkDownloader,
        view: View
    ) {
        downloader.downloadWithPermission({ onPermissionGranted() }, { onPermissionDenied() })
    }

    /**
     * 升级权限申请成功
     */
    private fun onPermissionGranted() {
        clickListener?.onConfirm()
        // With a bean the dialog stays open for the download; without one there is nothing to
        // show, so it closes.
        if (updateBean == null) {
            dismiss()
        }
    }

    /**
     * 升级权限申请失败
     */
    private fun onPermissionDenied() {
        if (isDetached) return
        if (permissionDialog == null) {
            permissionDialog =
                showPermissionDialog(getString(R.string.upload_storage_permission_dialog))
        }
    }

    /**
     * 当升级内容可以滚动时，在可滚动控件的底部展示蒙板。可滚动的控件是[DialogUpdateBinding.f]
     * @param scrollView 可滚动的控件
     * @param scrollX 水平滚动标识
     * @param scrollY 垂直滚动标识
     * @param oldScrollX 上一次水平滚动标识
     * @param oldScrollY 上一次垂直滚动标识
     */
    private fun onScrollChanged(
        scrollView: View,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // canScrollVertically(1) is true while content remains below the visible area; e.g. after
        // scrolling to the end it turns false and k is hidden.
        val canScroll = binding?.f?.canScrollVertically(1)
        // 如果当前内容可以滚动，显示底部的蒙板
        if (canScroll == true) {
            binding?.k?.show()
        } else {
            binding?.k?.hide()
        }
    }

    /**
     * 跳转设置按钮点击事件
     */
    private fun onSettingsClick(view: View) {
        openAppSettings()
    }

    /**
     * 设置升级对话框的外部点击事件
     */
    fun setListener(onClickListener: Listener): AppUpdateDialog {
        clickListener = onClickListener
        return this
    }

    /**
     * 显示权限特殊对话框
     * @param content 参数说明
     */
    fun showPermissionDialog(
        content: String?
    ): SelectDialog? {
        // Returns null when the fragment has no activity; otherwise isCancelable false blocks
        // back-press and outside-tap dismissal, and the dialog is hosted in childFragmentManager.
        activity?.also {
            val dialog = SelectDialog()
                .setTitle(getString(R.string.common_tips))
                .setContent(content)
                .setCancelText(getString(R.string.common_cancel))
                .setConfirmText(getString(R.string.common_setting))
                .setConfirmListener {
                    onSettingsClick(it)
                }
            dialog.isCancelable = false
            dialog.show(childFragmentManager, tag)
            return dialog
        }
        return null
    }

    /**
     * 打开应用的设置界面，以便申请权限。
     */
    fun openAppSettings() {
        if (activity == null || context == null) return
        try {
            val intent = Intent()
            // NEW_TASK lets the settings screen start in its own task; the catch prints any
            // failure to launch it, such as no matching activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", activity?.packageName, null)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogUpdateBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Runs on every dismissal, including the close button, a failed download and back or outside
     * taps, so onCancel is not limited to an explicit refusal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        clickListener?.onCancel()
    }

    override fun getWindowWidth() = WindowManager.LayoutParams.MATCH_PARENT

    override fun getWindowHeight() = WindowManager.LayoutParams.WRAP_CONTENT

    override fun initDialogViews(view: View?) {
        updateBean = arguments?.getParcelable(UPDATE_BEAN_KEY)
        // A missing bean counts as not forced; a forced update blocks back and outside-tap
        // cancellation.
        val isForceUpdate = updateBean?.isForce == true
        dialog?.setCancelable(!isForceUpdate)
        dialog?.setCanceledOnTouchOutside(!isForceUpdate)
        updateBean?.let { bean ->
            val apkPath = saveDir + Utils.getApp().packageName + "_" + bean.version + apkSuffix
            binding?.g?.apply {
                // Text derived from extra.notice is preferred; bean.content is used when
                // getUpdateContent returns null.
                text = UpdateExtraInfo.getUpdateContent(bean.extra?.notice) ?: bean.content
            }
            binding?.j?.text = bean.versionCode
            // 强制更新，隐藏右上角关闭按钮
            if (bean.isForce) {
                binding?.b?.visibility = View.GONE
            } else {
                binding?.b?.visibility = View.VISIBLE
            }
            binding?.b?.setOnClickListener {
                onCloseClick(it)
            }
            // Observers are bound to viewLifecycleOwner, so they are removed when the view is
            // destroyed and cannot touch a stale binding.
            val downloader = ApkDownloader(viewLifecycleOwner, bean.packageUrl, apkPath)
            downloader.progress.observe(viewLifecycleOwner, Observer {
                showProgress(it)
            })
            downloader.result.observe(viewLifecycleOwner, Observer {
                onDownloadResult(it)
            })
            binding?.c?.let { view ->
                ClickUtils.applySingleDebouncing(view) {
                    onUpdateClick(downloader, it)
                }
            }
        }
        // Attached even without a bean, so the mask on k follows scrolling in every case.
        binding?.f?.setOnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
            onScrollChanged(view, scrollX, scrollY, oldScrollX, oldScrollY)
        }
    }
}
