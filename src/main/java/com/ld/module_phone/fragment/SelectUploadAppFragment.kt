/*
 * Lets the user pick up to five installed apps and upload them to cloud storage. lazyLoad asks for
 * storage permissions, and on grant getAllApp asks for the installed-apps permission, then loads
 * the app list through the view model and fills the adapter created in initView. Selection state
 * lives in each UploadFileInfo's isCheck flag, and the count and size helpers read it from the
 * adapter's data. The upload button compares free cloud space with the checked size and then
 * passes the checked items to the view model. The uploadAppList observer then queues them with
 * UploadManager and closes the activity with a result.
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
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.c_2
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.arch.base.android.ViewBindingLazyFragment
import com.ld.common.bean.UploadFileInfo
import com.ld.common.utils.FileSizeFormatter
import com.ld.module_phone.upload.UploadManager
import com.ld.module_phone.viewmodel.UploadSelectFilesViewModel
import com.ld.phone.R
import com.ld.phone.databinding.FragmentSelectUploadAppBinding
import permissions.PermissionCallback
import permissions.PermissionRequester
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelectUploadAppFragment :
    ViewBindingLazyFragment<UploadSelectFilesViewModel, FragmentSelectUploadAppBinding>(
        FragmentSelectUploadAppBinding::inflate
    ) {

    /**
     * Every count, size and selection helper reads this adapter's data and falls back to zero or
     * false when it is null.
     */
    private var uploadAppAdapter: UploadAppAdapter? = null

    /**
     * Picks the permission pair by API level: from TIRAMISU it is READ_MEDIA_IMAGES with
     * WRITE_EXTERNAL_STORAGE, otherwise READ and WRITE_EXTERNAL_STORAGE. Both branches dismiss
     * loading in either callback and reach getAllApp only on grant.
     */
    override fun lazyLoad() {
        super.lazyLoad()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionUtils.E(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES
            )
                .r(object : PermissionUtils.e() {
                    override fun onGranted() {
                        dismissLoading()
                        getAllApp()
                    }

                    override fun onDenied() {
                        dismissLoading()
                    }
                })
                .I()
        } else {
            PermissionUtils.E(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
                .r(object : PermissionUtils.e() {
                    override fun onGranted() {
                        dismissLoading()
                        getAllApp()
                    }

                    override fun onDenied() {
                        dismissLoading()
                    }
                })
                .I()
        }
    }

    /**
     * After the installed-apps permission is granted, it shows loading on the main thread and runs
     * the query on IO. It then attaches a vertical layout manager and the adapter and hands the
     * result to setList.
     */
    fun getAllApp() {
        PermissionRequester.with(this)
            .permission("com.android.permission.GET_INSTALLED_APPS")
            .request(object : PermissionCallback {
                override fun onGranted(permissions: MutableList<String>, z: Boolean) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        showLoading()
                        // Installed apps are queried off the main thread
                        val queryInstalled = withContext(Dispatchers.IO) {
                            // When the fragment has no context, the block yields null instead of
                            // querying.
                            context?.let {
                                viewModel.queryPictureList(it)
                            }
                        }

                        mBinding.rvApp.layoutManager = LinearLayoutManager(
                            context, RecyclerView.VERTICAL, false
                        )

                        mBinding.rvApp.adapter = uploadAppAdapter

                        uploadAppAdapter?.setList(queryInstalled)

                        dismissLoading()
                    }
                }

                override fun onDenied(permissions: MutableList<String>, z: Boolean) {
                    dismissLoading()
                }
            })
    }

    /**
     * Returns zero when there is no adapter or data.
     */
    fun getCheckedCount(): Int = uploadAppAdapter?.data?.count { it.isCheck } ?: 0

    /**
     * Only checked items add their size: checked 10 MB and 5 MB plus an unchecked 20 MB gives 15
     * MB.
     */
    fun getCheckedSize(): Long = uploadAppAdapter?.data?.sumOf {
        if (it.isCheck) {
            it.size
        } else {
            0L
        }
    } ?: 0L

    fun hasChecked(): Boolean {
        return getCheckedCount() > 0
    }

    /**
     * Fills the cloud_upload_select string with the checked count as text.
     */
    fun updateSelectedText() {
        mBinding.tvAppTitle.text = getString(
            com.ld.common.R.string.cloud_upload_select,
            uploadAppAdapter?.data?.count { it.isCheck }.toString()
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        uploadAppAdapter = UploadAppAdapter()
        mBinding.tvUpload.setOnClickListener {
            lifecycleScope.launch(Dispatchers.Main) {
                val yunPanInfo = viewModel.requestYunPanInfo()
                // Missing cloud info counts as no free space
                val yunPanData = yunPanInfo?.data
                // Free space is size minus used. With size 100, used 80 and 30 checked, 20 is less
                // than 30, so the toast shows and nothing uploads.
                if ((yunPanData?.size ?: 0L) - (yunPanData?.used ?: 0L) < getCheckedSize()) {
                    ToastUtils.W(getString(com.ld.common.R.string.cloud_upload_storage_not_enough))
                    return@launch
                }

                // Only the checked items are handed to the upload.
                val list = uploadAppAdapter?.data?.filter { it.isCheck } as ArrayList<UploadFileInfo>?

                showLoading("Loading...")

                // The upload starts only when cloud data is present, and its callback dismisses
                // the loading shown above.
                yunPanInfo?.data?.let { data ->
                    viewModel.uploadSelectedApps(
                        data,
                        list
                    ) {
                        dismissLoading()
                    }
                }
            }
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()

        // The published list is added to UploadManager before the screen closes.
        viewModel.uploadAppList.observe(this) {
            UploadManager.getInstance().addUploadFiles(it, false)
            dismissLoading()

            // The caller receives RESULT_OK with an index extra of 0, and the activity then
            // finishes.
            Intent().apply {
                putExtra("index", 0)
                activity?.setResult(Activity.RESULT_OK, this)

                activity?.finish()
            }
        }
    }

    /**
     * Declared inner so row clicks can use the fragment's helpers, strings and binding.
     */
    inner class UploadAppAdapter : BaseQuickAdapter<UploadFileInfo, BaseViewHolder>(
        R.layout.item_upload_select_app
    ) {
        override fun convert(holder: BaseViewHolder, item: UploadFileInfo) {
            c_2.E(context).e(item.icon).n1(holder.getView(R.id.ivGame) as ImageView)

            holder.setText(R.id.tvName, item.name)
            holder.setText(R.id.tvSize, FileSizeFormatter.formatFileSize(item.size))

            (holder.getView(R.id.ivSelect) as ImageView).setImageResource(
                if (item.isCheck) {
                    com.ld.common.R.drawable.ic_phone_renewal_select
                } else com.ld.common.R.drawable.ic_phone_renewal_item_unselect
            )

            holder.getView<ConstraintLayout>(R.id.root).setOnClickListener {

                // At most five apps can be selected at once
                if (getCheckedCount() >= 5 && item.isCheck.not()) {
                    ToastUtils.W(getString(com.ld.common.R.string.cloud_upload_limit_five))
                    return@setOnClickListener
                }

                // Selection lives on the item itself, so the count and size helpers see the change
                // at once.
                item.isCheck = !item.isCheck

                // Redraws only this row so its select icon matches the new state.
                uploadAppAdapter?.notifyItemChanged(holder.bindingAdapterPosition)

                // The bottom bar is shown only while at least one app is checked. The title and
                // total size are then recomputed from the whole list.
                mBinding.clBottom.visibility = if (hasChecked()) View.VISIBLE else View.GONE

                updateSelectedText()

                mBinding.tvFileSize.text = FileSizeFormatter.formatFileSize(getCheckedSize())
            }
        }
    }
}
