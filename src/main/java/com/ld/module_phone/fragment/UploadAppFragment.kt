/*
 * Shows the user's uploaded app records in one list and their in-progress APK uploads in a second
 * list, with a delete mode for removing chosen records. initView wires both lists, asks the view
 * model for records and sets up the select-all and delete controls. initViewObservable feeds
 * view-model records into the first adapter, filters UploadManager's uploading files into the
 * second, and applies upload callbacks as progress updates or a reload. isDeleteMode and each
 * record's isCheck flag are shared by row binding, row clicks, select-all, the count text and the
 * delete button, so each change to them is followed by refreshing those views.
 */
package com.ld.module_phone.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.toColorInt
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.arch.base.android.ViewBindingFragment
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.bean.MineFileRecord
import com.ld.common.bean.UploadFileInfo
import com.ld.common.bean.UploadFileStatus
import com.ld.common.bean.UploadFileType
import com.ld.common.ui.dialog.CommonDialog2
import com.ld.common.ui.view.RoundRectCoverView
import com.ld.common.utils.AppUtils
import com.ld.common.utils.FileSizeFormatter
import com.ld.common.utils.FragmentUtils
import com.ld.module_phone.activity.CloudUploadActivity
import com.ld.module_phone.upload.UploadManager
import com.ld.module_phone.viewmodel.UploadViewModel
import com.ld.phone.R
import com.ld.phone.databinding.FragmentUploadAppBinding
import image.ImageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.kang.engine.gone
import me.kang.engine.invisible
import me.kang.engine.visible

@SuppressLint("NotifyDataSetChanged")
class UploadAppFragment : ViewBindingFragment<UploadViewModel, FragmentUploadAppBinding>(FragmentUploadAppBinding::inflate) {

    /**
     * Activity-scoped instance shared with the host; cloudStorage is called on it once an upload
     * finishes.
     */
    private val activityViewModel by activityViewModels<UploadViewModel>()

    private val uploadAppAdapter = UploadAppAdapter()

    private val uploadingAppAdapter = UploadingAppAdapter()

    /**
     * Read by UploadAppAdapter only while binding, so a change needs a full rebind, which
     * toggleDeleteMode performs.
     */
    var isDeleteMode = false

    private fun getSelectedCount(): Int {
        return uploadAppAdapter.data.count { it.isCheck }
    }

    /**
     * On an empty list `all` returns true, so with no records select-all counts as fully selected.
     */
    fun isAllSelected(): Boolean {
        return uploadAppAdapter.data.all { it.isCheck }
    }

    fun updateSelectedCountText() {
        mBinding.layoutBottom.tvSelectedCount.text =
            getString(com.ld.common.R.string.phone_device_select_unit, getSelectedCount().toString())
    }

    /**
     * At least one checked record gives the delete button its active colours and icon; none
     * checked gives the disabled ones.
     */
    fun updateDeleteButton() {
        if (getSelectedCount() > 0) {
            mBinding.layoutBottom.btnDelete.helper.setBackgroundColorNormal("#1FFC6434".toColorInt())
            mBinding.layoutBottom.tvDelete.setTextColor("#FC6434".toColorInt())
            mBinding.layoutBottom.ivDelete.setImageResource(R.drawable.ic_phone_delete_push_file)
        } else {
            mBinding.layoutBottom.btnDelete.helper.setBackgroundColorNormal("#E2E2E2".toColorInt())
            mBinding.layoutBottom.tvDelete.setTextColor("#FFFFFF".toColorInt())
            mBinding.layoutBottom.ivDelete.setImageResource(R.drawable.ic_phone_cloud_delete_white)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mBinding.recyclerView.adapter = uploadAppAdapter
        mBinding.rvUploading.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mBinding.rvUploading.adapter = uploadingAppAdapter
        // Requests records with argument 1, the same call made after each finished upload.
        viewModel.loadMineFiles(1)
        updateDeleteButton()

        // The toggle icon forwards to select-all so both share one handler.
        mBinding.layoutBottom.ivToggle.setOnClickListener { mBinding.layoutBottom.ivSelectAll.performClick() }
        mBinding.layoutBottom.ivSelectAll.setOnClickListener {
            // Acts as a toggle: with 3 of 3 checked it clears all, while with 2 of 3 it checks all
            // 3.
            if (isAllSelected()) {
                mBinding.layoutBottom.ivSelectAll.setImageResource(com.ld.common.R.drawable.ic_phone_renewal_item_unselect)
                uploadAppAdapter.data.forEach { it.isCheck = false }
            } else {
                mBinding.layoutBottom.ivSelectAll.setImageResource(com.ld.common.R.drawable.ic_phone_renewal_select)
                uploadAppAdapter.data.forEach { it.isCheck = true }
            }
            updateSelectedCountText()
            updateDeleteButton()
            uploadAppAdapter.notifyDataSetChanged()
        }
        mBinding.layoutBottom.btnDelete.setOnClickListener {
            // Nothing checked means no dialog and no delete request.
            if (getSelectedCount() <= 0) {
                return@setOnClickListener
            }
            // If no fragment manager is found the click does nothing; the checked records are
            // collected only when the user confirms, so the selection at that moment is deleted.
            CommonDialog2.show(
                FragmentUtils.findFragmentManager(this) ?: return@setOnClickListener,
                getString(com.ld.common.R.string.tip),
                getString(com.ld.common.R.string.cloud_upload_delete_confirm),
                getString(com.ld.common.R.string.common_confirm),
                getString(com.ld.common.R.string.game_page_cancel),
                onConfirm = { viewModel.deleteMineFiles(uploadAppAdapter.data.filter { it.isCheck }) },
                confirmTextColor = "#FC6434".toColorInt(),
                confirmBgColor = "#1FFC6434".toColorInt()
            )
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.fileLiveData.observe(this@UploadAppFragment) { it ->
            lifecycleScope.launch(Dispatchers.Main) { uploadAppAdapter.setList(it.data?.records) }
        }
        UploadManager.getInstance().uploadingFilesLiveData.observe(this@UploadAppFragment) {
            // Keeps only APK uploads that are still uploading and whose package is installed on
            // this device.
            val uploadingFileList = it?.filter { it2 ->
                it2.uploadFileType == UploadFileType.APK
                        && it2.uploadFileStatus == UploadFileStatus.UPLOADING
                        && AppUtils.isAppInstalled(activity, it2.packageName)
            }
            // The empty layout is hidden here when uploads exist but is not shown again by this
            // observer.
            if (!uploadingFileList.isNullOrEmpty()) {
                mBinding.layoutUploadEmpty.root.gone()
            }
            uploadingAppAdapter.setList(uploadingFileList)
        }
        // A finished upload reloads the file list; otherwise only the progress of the matching item is refreshed
        UploadManager.getInstance().uploadCallbackLiveData.observe(this@UploadAppFragment) {
            // Each callback does at most one thing and returns, which also stops the forEach right
            // after a removal changes the list it is walking.
            uploadingAppAdapter.data.forEach { file ->
                if (file.uploadFileStatus == UploadFileStatus.UPLOAD_SUCCESS) {
                    viewModel.loadMineFiles(1)
                    uploadingAppAdapter.remove(file)
                    activityViewModel.cloudStorage()
                    return@observe
                }
                // Matches the callback's file info by equality; an unchanged value is skipped to
                // avoid rebinding, while a row at 40 receiving 55 is set to 55 and only that row
                // is rebound.
                if (it.mUploadFileInfo == file && file.progress != it.currentProgress) {
                    file.progress = it.currentProgress
                    uploadingAppAdapter.notifyItemChanged(uploadingAppAdapter.data.indexOf(file))
                    return@observe
                }
            }
        }
    }

    /**
     * Flips delete mode, shows or hides the bottom bar, tells the host activity and redraws every
     * record row.
     */
    fun toggleDeleteMode() {
        isDeleteMode = !isDeleteMode
        if (isDeleteMode) {
            mBinding.layoutBottom.root.visible()
        } else {
            mBinding.layoutBottom.root.gone()
        }
        val activity = activity
        // Only a CloudUploadActivity host is told about the mode change.
        if (activity is CloudUploadActivity) {
            activity.onDeleteModeChanged(isDeleteMode)
        }
        // A full rebind lets every row swap between its select icon and push button.
        uploadAppAdapter.notifyDataSetChanged()
    }

    /**
     * Binds one MineFileRecord row; its check state and click handling depend on the fragment's
     * isDeleteMode.
     */
    inner class UploadAppAdapter : BaseQuickAdapter<MineFileRecord, BaseViewHolder>(R.layout.item_upload_app) {
        override fun convert(holder: BaseViewHolder, item: MineFileRecord) {
            ImageLoader.loadImage(context, item.icon, holder.getView(R.id.ivGame))
            holder.setText(R.id.tvName, item.appName)
            // A missing size is shown as 0.
            holder.setText(R.id.tvSize, FileSizeFormatter.formatSize(item.size ?: 0))
            holder.getView<ImageView>(R.id.ivSelect).setImageResource(
                if (item.isCheck) com.ld.common.R.drawable.ic_phone_renewal_select
                else com.ld.common.R.drawable.ic_phone_renewal_item_unselect
            )

            holder.getView<TextView>(R.id.tvPush).setOnClickListener {
                ActivityARouterHelper.launchCloudInstall(item.path.toString(), item.fileType)
            }

            // invisible rather than gone keeps the space of the hidden view, so rows keep their
            // layout when the mode changes.
            if (isDeleteMode) {
                holder.getView<View>(R.id.ivSelect).visible()
                holder.getView<View>(R.id.tvPush).invisible()
            } else {
                holder.getView<View>(R.id.ivSelect).invisible()
                holder.getView<View>(R.id.tvPush).visible()
            }

            // Outside delete mode a row click does nothing; inside it flips this record, rebinds
            // only this row and syncs the count, delete button and select-all icon.
            holder.getView<ConstraintLayout>(R.id.root).setOnClickListener {
                if (!isDeleteMode) return@setOnClickListener
                item.isCheck = !item.isCheck
                uploadAppAdapter.notifyItemChanged(holder.bindingAdapterPosition)
                updateSelectedCountText()
                updateDeleteButton()
                if (isAllSelected()) {
                    mBinding.layoutBottom.ivSelectAll.setImageResource(com.ld.common.R.drawable.ic_phone_renewal_select)
                } else {
                    mBinding.layoutBottom.ivSelectAll.setImageResource(com.ld.common.R.drawable.ic_phone_renewal_item_unselect)
                }
            }
        }
    }

    /**
     * Binds an in-progress upload row; progress is written into the cover view and the label, and
     * is refreshed by notifyItemChanged from the callback observer.
     */
    inner class UploadingAppAdapter : BaseQuickAdapter<UploadFileInfo, BaseViewHolder>(R.layout.item_uploading_app) {
        override fun convert(holder: BaseViewHolder, item: UploadFileInfo) {
            Glide.with(context).load(item.icon).into(holder.getView(R.id.ivGame))
            holder.setText(R.id.tvName, item.name)
            holder.setText(R.id.tvSize, FileSizeFormatter.formatSize(item.size))
            holder.getView<RoundRectCoverView>(R.id.viewBlur).setPercent(item.progress)
            holder.getView<TextView>(R.id.tvUploading).text = "Loading... ${item.progress}%"
        }
    }
}
