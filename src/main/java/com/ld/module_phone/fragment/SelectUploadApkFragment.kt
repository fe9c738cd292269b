/*
 * Lets the user pick up to five APK entries from a list and hand them to the upload queue. When a
 * storage permission request is granted, checkPermission or refreshUploadList asks the view model
 * to load APKs, and the apkListLive observer either fills the adapter or shows the empty view.
 * Tapping a row toggles its isCheck flag, and the bottom bar, count text and total size are
 * recomputed from the adapter's items. The upload button fetches info through requestYunPanInfo
 * and passes the checked items to the view model. The uploadAppList observer then queues them in
 * UploadManager and finishes the activity with a result.
 */
package com.ld.module_phone.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.a_2
import com.bumptech.glide.Glide
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.arch.base.android.ViewBindingLazyFragment
import com.ld.common.bean.UploadFileInfo
import com.ld.common.utils.ConnectionStatus
import com.ld.common.utils.FileSizeFormatter
import app.view2.ToastUtils2
import com.ld.module_phone.upload.UploadManager
import com.ld.module_phone.viewmodel.UploadSelectFilesViewModel
import com.ld.phone.R
import com.ld.phone.databinding.FragmentSelectUploadApkBinding
import com.ld.phone.databinding.PermissionManaDeniedBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.e
import me.kang.engine.gone
import me.kang.engine.visible
import permission.PermissionRequester
import service.RegionService
import service.ServiceLocator

class SelectUploadApkFragment : ViewBindingLazyFragment<UploadSelectFilesViewModel,FragmentSelectUploadApkBinding>(FragmentSelectUploadApkBinding::inflate) {
    private val uploadAdapter: UploadAppAdapter = UploadAppAdapter()

    /** 权限引导卡片，作为 rvApp 的空布局。 */
    private val permissionGuideBinding by lazy {
        // Inflated once, on first use, with rvApp as parent but not attached to it, so every
        // refreshUploadList call reuses the same card view.
        PermissionManaDeniedBinding.inflate(layoutInflater, mBinding.rvApp, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.rvApp.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mBinding.rvApp.adapter = uploadAdapter
        mBinding.tvUploadFile.setOnClickListener { onUploadClick(it) }
    }

    /**
     * Both branches request two permissions and share the same callbacks: a denial only hides the
     * loading indicator, while a grant hides it and continues with checkPermission. On API 33 and
     * above, READ_MEDIA_IMAGES is requested in place of READ_EXTERNAL_STORAGE.
     */
    override fun requestStoragePermission() {
        super.requestStoragePermission()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionUtils.E(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES
            ).callback(object : PermissionUtils.SimpleCallback {
                override fun onDenied() {
                    hideLoading()
                }

                override fun onGranted() {
                    hideLoading()
                    checkPermission()
                }
            }).I()
        } else PermissionUtils.E(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .callback(object : PermissionUtils.SimpleCallback {
                override fun onDenied() {
                    hideLoading()
                }

                override fun onGranted() {
                    hideLoading()
                    checkPermission()
                }
            }).I()
    }

    private fun checkPermission() {
        // Loads directly when ConnectionStatus reports a connection or the API level is below 30.
        // Otherwise refreshUploadList(true) rechecks all-files access and shows the guide card if
        // that access is missing.
        if (ConnectionStatus.isConnected() || Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            showLoading()
            mViewModel.loadApk()
        } else refreshUploadList(true)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // A null or empty list shows emptyView and hides both the list and the bottom bar. The
        // non-empty branch does not touch clBottom, so the bar appears only once a row is checked.
        mViewModel.apkListLive.observe(this) { it ->
            hideLoading()
            if (it.isNullOrEmpty()) {
                mBinding.emptyView.visible()
                mBinding.rvApp.gone()
                mBinding.clBottom.gone()
                mBinding.ivService.setOnClickListener {
                    val customerService = ServiceLocator.get(RegionService::class.java).getCustomerService()
                    ToastUtils2.show(a_2.P(), customerService)
                }
            } else {
                mBinding.emptyView.gone()
                mBinding.rvApp.visible()
                uploadAdapter.setList(it)
            }
        }
        // Tasks are queued with false as the second argument, then the hosting activity closes
        // with RESULT_OK and an index extra of 1.
        mViewModel.uploadAppList.observe(this) {
            UploadManager.getInstance().addUploadTasks(it, false)
            hideLoading()
            val intent = Intent().apply {
                putExtra("index", 1)
            }
            activity?.setResult(Activity.RESULT_OK, intent)
            activity?.finish()
        }
    }

    /**
     * Reads the adapter's items directly, so a toggle made in a row's click handler is counted at
     * once.
     */
    fun getCheckedCount(): Int = uploadAdapter.data.count { it.isCheck }
    fun hasCheckedItems(): Boolean = getCheckedCount() > 0

    /**
     * Does nothing if the fragment has no context. On a grant it loads APKs; on a denial it shows
     * the guide card again through refreshUploadList(false), which skips the permission recheck.
     */
    private fun requestManageStoragePermission() {
        val ctx = context ?: return
        PermissionRequester.with(ctx)
            .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
            .request { _, allGranted ->
                if (allGranted) {
                    showLoading()
                    mViewModel.loadApk()
                } else {
                    // 未授予：显示权限引导卡
                    refreshUploadList(false)
                }
            }
    }

    /**
     * 刷新上传列表数据展示
     * @param checkPermission true 时先检查权限，已授权则重新拉取数据
     */
    private fun refreshUploadList(checkPermission: Boolean) {
        // Removes the previous card and items first, so neither lingers while data reloads or the
        // card is shown.
        uploadAdapter.removeEmptyView()
        uploadAdapter.data.clear()
        if (checkPermission) {
            // On API 30 and above the MANAGE_EXTERNAL_STORAGE grant decides; below that, the
            // PermissionUtils check for STORAGE decides.
            val hasPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val ctx = context ?: return
                PermissionRequester.isGranted(ctx, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
            } else PermissionUtils.z("STORAGE")
            if (hasPermission) {
                showLoading()
                mViewModel.loadApk()
                return
            }
        }
        // 无权限时显示权限引导卡片作为空布局
        uploadAdapter.setEmptyView(permissionGuideBinding.root)
        // The click listener is set again on each call, on the same lazily created card.
        permissionGuideBinding.emptyRtvContact.setOnClickListener { requestManageStoragePermission() }


    }

    /**
     * 更新当前已选择的应用个数
     */
    fun updateCheckedCountText() {
        // With three checked items, the format string receives "3" as its argument.
        mBinding.tvAppTitle.text =
            getString(com.ld.common.R.string.cloud_upload_select, uploadAdapter.data.filter { it.isCheck }.size.toString())
    }

    /**
     * 更新总文件大小
     */
    fun updateTotalSize() {
        // 累加选中应用的总大小; 用 Long 避免相加时溢出。
        var totalSizeBytes = 0L
        uploadAdapter.data.forEach {
            if (it.isCheck) totalSizeBytes += it.size
        }
        // For example, checked items of 1,048,576 and 524,288 bytes add up to 1,572,864 bytes
        // before formatting.
        mBinding.tvFileSize.text = FileSizeFormatter.format(totalSizeBytes)
    }

    /**
     * 上传文件
     */
    private fun onUploadClick(view: View) {
        lifecycleScope.e(Dispatchers.e()) {
            val viewModel = mViewModel
            val yunPanBean = viewModel.requestYunPanInfo()?.data
            // The checked items are copied into a new list, so toggles made after this point do
            // not change which items are sent.
            val selectedData = ArrayList<UploadFileInfo>().apply {
                addAll(uploadAdapter.data.filter { it.isCheck })
            }
            showLoadingDialog("Loading...")
            // Upload starts only when the info request returned data; hideLoading runs from the
            // upload callback, or at once when there is no data.
            if (yunPanBean != null) {
                viewModel.uploadSelectedApps(yunPanBean, selectedData) { hideLoading() }
            } else {
                hideLoading()
            }

        }
    }

    inner class UploadAppAdapter : BaseQuickAdapter<UploadFileInfo, BaseViewHolder>(R.layout.item_upload_select_app) {

        /**
         * Binds the icon, name and formatted size, and picks the selected or unselected drawable
         * from isCheck.
         */
        override fun convert(holder: BaseViewHolder, item: UploadFileInfo) {
            Glide.E(context).e(item.icon).into(holder.getView<ImageView>(R.id.ivGame))
            holder.setText(R.id.tvName, item.name)
            holder.setText(R.id.tvSize, FileSizeFormatter.format(item.size))
            holder.getView<ImageView>(R.id.ivSelect).apply {
                setImageResource(if (item.isCheck) com.ld.common.R.drawable.ic_phone_renewal_select else com.ld.common.R.drawable.ic_phone_renewal_item_unselect)
            }
            holder.getView<ConstraintLayout>(R.id.root).setOnClickListener {
                // 上限 5 个: 仅在尚未勾选时限制; 已勾选的项无论如何都允许取消。
                val totalChecked = getCheckedCount()
                // With five rows checked, tapping an unchecked row only shows the limit message;
                // tapping a checked row still unchecks it, and the count drops to four.
                if (totalChecked >= 5 && !item.isCheck) {
                    com.blankj.utilcode.util.ToastUtils.W(getString(com.ld.common.R.string.cloud_upload_limit_five))
                    return@setOnClickListener
                }
                item.isCheck = !item.isCheck
                // Only this row is rebound, but the bottom bar, count text and total size are then
                // recomputed from all items.
                uploadAdapter.notifyItemChanged(holder.bindingAdapterPosition)
                mBinding.clBottom.visibility = if (hasCheckedItems()) View.VISIBLE else View.GONE
                updateCheckedCountText()
                updateTotalSize()
            }
        }
    }
}
