/*
 * Lets the user browse local storage and pick up to five files for upload. After storage
 * permission is granted, the view model loads local files, which reach the list through
 * filesLiveData. Tapping a directory opens it, and tapping a file adds or removes it in the view
 * model's mSelectMap, the selection state shared by the adapter and the summary bar. The upload
 * button asks the view model for storage info. When that info arrives, free space is checked
 * against the selection's total size before uploading, and the resulting upload info goes to
 * UploadManager before the host activity finishes with a result.
 */
package com.ld.module_phone.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.R
import com.ld.common.arch.base.android.ViewBindingLazyFragment
import com.ld.common.bean.UploadFileInfo
import com.ld.common.utils.FileSizeFormatter
import com.ld.module_phone.upload.UploadManager
import com.ld.module_phone.viewmodel.UploadViewModel
import com.ld.phone.databinding.FragmentSelectUploadFilesBinding
import java.io.File

class SelectUploadFilesFragment : ViewBindingLazyFragment<UploadViewModel, FragmentSelectUploadFilesBinding>(
    FragmentSelectUploadFilesBinding::inflate
) {

    /**
     * Created with no list; rows arrive later from filesLiveData or from directory navigation.
     */
    private val uploadFileAdapter = UploadFileAdapter()
    override fun onVisible() {
    }

    /**
     * Binds rows for files and directories; checkbox state is read from the view model's selection
     * map, not the item, so rebound rows stay correct.
     */
    inner class UploadFileAdapter(val list: MutableList<UploadFileInfo>? = null) :
        BaseQuickAdapter<UploadFileInfo, BaseViewHolder>(com.ld.phone.R.layout.item_yun_file, list) {

        override fun convert(holder: BaseViewHolder, item: UploadFileInfo) {
            val icon = holder.getView<ImageView>(com.ld.phone.R.id.file_icon)
            val cbButton = holder.getView<CheckBox>(com.ld.phone.R.id.cb_button)
            item.let {
                // Directories get no checkbox because they can only be opened, not selected.
                if (it.isDirectory()) {
                    cbButton.visibility = View.GONE
                    icon.setImageResource(com.ld.phone.R.drawable.ic_yun_files)
                } else {
                    icon.setImageResource(com.ld.phone.R.drawable.ic_yun_file)
                    cbButton.visibility = View.VISIBLE
                    // Keyed by path, so a file seen again after navigating away and back still
                    // shows as checked.
                    cbButton.isChecked = mViewModel.mSelectMap.containsKey(it.getPath())
                }
                holder.setText(com.ld.phone.R.id.fileName, it.getFileName())
            }
        }

    }

    /**
     * Runs when the fragment is first lazily loaded, not on every visibility change.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        showLoading()
        // From API 33 (TIRAMISU) the requested set swaps READ_EXTERNAL_STORAGE for
        // READ_MEDIA_IMAGES; both branches then handle the result the same way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionUtils.E(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES)
                .callback(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        hideLoading()
                        mViewModel.queryLocalFiles({
                            hideLoading()
                        })
                    }

                    // On denial no files are queried, so the list stays empty and only the loading
                    // indicator is cleared.
                    override fun onDenied() {
                        hideLoading()
                    }

                }).request()
        } else {
            PermissionUtils.E(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        hideLoading()
                        mViewModel.queryLocalFiles({
                            hideLoading()
                        })
                    }

                    override fun onDenied() {
                        hideLoading()
                    }

                }).request()
        }
    }

    /**
     * Position comes from the adapter click listener; a position past the end of the data is
     * ignored.
     */
    fun toggleSelection(position: Int) {
        if (uploadFileAdapter.data.size > position) {
            val info = uploadFileAdapter.data[position]
            if (info.isDirectory()) {
                binding.path.text = mViewModel.rootPath
                // Lists the tapped directory, makes it the current root path shown in the header,
                // and puts its contents in the adapter.
                val files = mViewModel.getFileMgr().listFiles(File(info.getPath()))
                mViewModel.rootPath = info.getPath()
                binding.path.text = mViewModel.rootPath
                uploadFileAdapter.s1(files)
            } else {
                if (mViewModel.mSelectMap.containsKey(info.getPath())) {
                    info.setCheck(false)
                    mViewModel.mSelectMap.remove(info.getPath())
                } else {
                    // Caps the selection at five files; a sixth tap shows a toast and returns
                    // before the row or summary changes.
                    if (mViewModel.mSelectMap.size >= 5) {
                        ToastUtils.W(getString(R.string.cloud_upload_limit_five))
                        return
                    } else {
                        info.setCheck(true)
                        mViewModel.mSelectMap.put(info.getPath(), info)
                    }
                }
                // Rebinds only this row so its checkbox reflects the updated map.
                uploadFileAdapter.notifyItemChanged(position)
                val count = mViewModel.mSelectMap.size
                // Sums the selected sizes; for example, files of 1,000 and 3,000 bytes give 4,000
                // for the formatter.
                val size = mViewModel.mSelectMap.values.sumOf { it.getSize() }
                binding.tvFileSize.text = FileSizeFormatter.formatSize(size)
                binding.tvAppTitle.text = getString(R.string.cloud_upload_select, count.toString())
                // The bottom bar is shown only while at least one file is selected.
                binding.lineBottom.visibility = if (count > 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }

    /**
     * Sums every row currently in the adapter, selected or not, and returns 0 for an empty list.
     */
    fun getTotalSize(): Long {
        var totalSize = 0L
        for (file in uploadFileAdapter.data) {
            totalSize += file.getSize()
        }
        return totalSize
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.rvPicture.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvPicture.adapter = uploadFileAdapter
        uploadFileAdapter.setOnItemClickListener { _, _, position ->
            toggleSelection(position)
        }
        // Loading stays on until the storage observer rejects the upload or the upload callback
        // hides it.
        binding.btnUploadFile.setOnClickListener {
            showLoading()
            mViewModel.cloudStorage()
        }
    }

    override fun initViewObservable() {
        mViewModel.pathLiveData.observe(this) {
            binding.path.text = it
        }
        mViewModel.filesLiveData.observe(this) { files ->
            hideLoading()
            uploadFileAdapter.s1(files)
        }

        mViewModel.storageLiveData.observe(this) { apiResponse ->
            val yunPanBean = apiResponse.data
            // Missing data or fields count as 0. For example, size 10,000 and used 7,500 leave
            // 2,500. Upload stops with a toast when the selected files' total size is larger.
            mViewModel.availableSize = (yunPanBean?.size ?: 0L) - (yunPanBean?.used ?: 0L)
            if (mViewModel.availableSize < mViewModel.mSelectMap.values.sumOf { it.getSize() }) {
                hideLoading()
                ToastUtils.W(getString(R.string.cloud_upload_storage_not_enough))
                return@observe
            }
            val list = mViewModel.mSelectMap.values.toList()
            // The upload starts only when the response carries data.
            yunPanBean?.let {
                mViewModel.uploadFiles(list, it) {

                    hideLoading()
                }
            }
        }

        // Queues the prepared upload tasks, then returns RESULT_OK with index 2 to the host
        // activity and closes it.
        mViewModel.dealUploadInfoLiveData.observe(this) {
            hideLoading()
            UploadManager.getInstance().addUploadTasks(it, false)
            val intent = Intent()
            intent.putExtra("index", 2)
            activity?.setResult(Activity.RESULT_OK, intent)
            activity?.finish()
        }
    }
}
