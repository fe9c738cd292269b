/*
 * Shows either the download-task list or the installed-app list, chosen by the type argument.
 * initView reads that argument, asks the view model to load the matching list and attaches an
 * exposure observer to the RecyclerView. initViewObservable collects the view model's apk list
 * flow, rebinds the list on each emission and hands the same list to the observer. Download
 * manager events only trigger reloads, so their results come back through that same collector.
 * Tapping an item records a click for its package and opens that package's detail page.
 */
package com.ld.tool.fragment

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.track.ExposedItem
import com.drake.brv.BindingAdapter
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.ld.common.arch.base.android.ViewBindingFragment
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.bean.AppDownloadInfo
import com.ld.common.download.DalmeRenDownloadManager
import com.ld.common.ext.clearItemDecorations
import com.ld.common.ext.dpToPxInt
import com.ld.common.ext.launchFlowFragment
import com.ld.common.utils.track.ListExposureObserver
import com.ld.tool.R
import com.ld.tool.databinding.FragmentDownloadTasksBinding
import com.ld.tool.databinding.ItemDownloadTaskBinding
import com.ld.tool.viewmodel.GameCenterViewModel

class DownloadTasksFragment :
    ViewBindingFragment<GameCenterViewModel, FragmentDownloadTasksBinding>(FragmentDownloadTasksBinding::inflate) {
    /**
     * Created in initView; until then the safe call in the collector skips feeding it.
     */
    private var exposureObserver: ListExposureObserver<AppDownloadInfo>? = null

    /**
     * Null when no arguments were supplied; Bundle.getInt yields 0 when the key is absent.
     */
    private var taskType: Int? = null

    companion object {

        const val ARG_TYPE = "type"
        const val TYPE_DOWNLOAD = 1
        const val TYPE_INSTALLED = 2

        @JvmStatic
        fun newInstance(type: Int) = DownloadTasksFragment().apply {
            arguments = bundleOf(ARG_TYPE to type)

        }
    }

    override fun initViewObservable() {

        launchFlowFragment {
            viewModel.apkListFlow.collect { list ->
                showTasks(list)
                exposureObserver?.setData(list)
            }
        }
        DalmeRenDownloadManager.eventLiveData.observe(
            this
        ) { event: DalmeRenDownloadManager.ApkDownloadEvent? ->
            onDownloadEvent(
                event
            )
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        viewModel.setPageName("downloads")
        // Any value other than TYPE_DOWNLOAD, including null or 0, later selects the installed
        // list.
        taskType = arguments?.getInt(ARG_TYPE)
        refreshTasks()
        exposureObserver = ListExposureObserver(
            binding.rvTasks,
            ::visibleTasks,
            AppDownloadInfo::packageName,
            onExpose = ::reportExposure
        )
    }

    private fun updateEmptyView() {
        // When no models have been set the comparison is false, so the empty view stays hidden.
        binding.empty.isVisible = binding.rvTasks.models?.isEmpty() == true
    }

    private fun refreshTasks() {
        if (taskType == TYPE_DOWNLOAD) {
            viewModel.loadApkDownloadList()
        } else {
            viewModel.loadApkInstalledList()
        }
    }

    private fun visibleTasks(): List<AppDownloadInfo> {
        // Returns every bound model, not only on-screen rows, cast to AppDownloadInfo; empty
        // before the first bind.
        return binding.rvTasks.models?.map { it as AppDownloadInfo }
            ?: emptyList()
    }

    private fun reportExposure(items: List<ExposedItem<AppDownloadInfo>>) {
        // The tracking page key follows the list type, so installed-list exposures are reported
        // separately from downloads.
        viewModel.trackDownloadExposure(if (taskType == TYPE_DOWNLOAD) "game_download" else "game_installed", items)
    }

    // Download start/removal only affects the download list; a finished install refreshes either list.
    private fun onDownloadEvent(event: DalmeRenDownloadManager.ApkDownloadEvent?) {
        when (event?.type) {
            DalmeRenDownloadManager.ApkDownloadEventType.DOWNLOAD_STARTED -> if (taskType == TYPE_DOWNLOAD) {
                refreshTasks()
            }

            DalmeRenDownloadManager.ApkDownloadEventType.INSTALL_COMPLETED -> {
                refreshTasks()
            }

            DalmeRenDownloadManager.ApkDownloadEventType.DOWNLOAD_REMOVED -> if (taskType == TYPE_DOWNLOAD) {
                refreshTasks()
            }

            // A null event, or one with a null type, is ignored.
            null -> {}
        }
    }

    private fun showTasks(list: List<AppDownloadInfo>) {
        binding.rvTasks.let { rv ->
            rv.clearItemDecorations()
                .dividerSpace(8.dpToPxInt(), DividerOrientation.VERTICAL)
                .linear(RecyclerView.VERTICAL)
                .setup {
                    setupTaskList(this)
                }.models = list
        }
        // Runs after the models are assigned so the empty check sees the new list.
        updateEmptyView()
    }

    private fun setupTaskList(adapter: BindingAdapter) {
        adapter.addType<AppDownloadInfo>(R.layout.item_download_task)
        adapter.onBind {
            val itemBinding = getBinding<ItemDownloadTaskBinding>()
            // The fragment is passed along with the model, presumably as the lifecycle owner for
            // the item view.
            itemBinding.downloadTaskItemView.setData(this@DownloadTasksFragment, getModel())
        }
        adapter.onClick(R.id.downloadTaskItemView) {
            val item = getModel<AppDownloadInfo>()
            viewModel.trackClickPackage(item.packageName)
            ActivityARouterHelper.launcherMobileGameDetails(item.packageName)

        }
    }

}
