/*
 * Shows the user's uploaded cloud files in one list and in-progress uploads in a second list, with
 * a delete mode for picking and removing uploaded files. The fragment's own viewModel supplies the
 * uploaded-file records to UploadFilesAdapter. The shared UploadManager supplies the uploading
 * list and per-file progress callbacks to UploadingFilesAdapter. Each record's isCheck flag holds
 * its selection; row clicks and select-all change it, then updateSelectedCountText and
 * updateBottomButtons recount it. toggleDeleteMode flips isDeleteMode, shows or hides the bottom
 * bar, tells the host activity, and rebinds rows so checkboxes replace the push button.
 */
package com.ld.module_phone.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.ld.phone.databinding.FragmentUploadFilesBinding
import me.kang.engine.gone
import me.kang.engine.invisible
import me.kang.engine.visible

@SuppressLint("NotifyDataSetChanged")
class UploadFilesFragment :
    ViewBindingFragment<UploadViewModel, FragmentUploadFilesBinding>(FragmentUploadFilesBinding::inflate) {
    /**
     * Scoped to the hosting activity, so deleting files and refreshing cloud storage go through
     * the activity's instance, while list loading uses the fragment's own viewModel.
     */
    private val activityViewModel by activityViewModels<UploadViewModel>()

    /**
     * 删除模式
     */
    var isDeleteMode = false

    /**
     * 底部按钮样式更新
     */
    fun updateBottomButtons() {
        // Any checked record gives the delete button its active style; with none checked,
        // including an empty list, it falls back to the greyed style.
        if (uploadFileAdapter.data.count { it.isCheck } > 0) {
            mBinding.layoutBottom.btnDelete.helper.setBackgroundColorNormal(Color.parseColor("#1FFC6434"))
            mBinding.layoutBottom.tvDelete.setTextColor(Color.parseColor("#FC6434"))
            mBinding.layoutBottom.ivDelete.setImageResource(
                R.drawable.ic_phone_delete_push_file
            )
        } else {
            mBinding.layoutBottom.btnDelete.helper.setBackgroundColorNormal(Color.parseColor("#E2E2E2"))
            mBinding.layoutBottom.tvDelete.setTextColor(Color.parseColor("#FFFFFF"))
            mBinding.layoutBottom.ivDelete.setImageResource(R.drawable.ic_phone_cloud_delete_white)
        }
    }

    /**
     * 更新已选择文件数量
     */
    fun updateSelectedCountText() {
        // The count is recomputed from isCheck on each call, so this must run after any selection
        // change or after setNewData replaces the list.
        mBinding.layoutBottom.tvSelectedCount.text =
            getString(
                com.ld.common.R.string.phone_device_select_unit,
                getCheckedCount().toString()
            )
    }

    /**
     * 上传列表
     */
    private val uploadFileAdapter = UploadFilesAdapter()

    /**
     *  正在上传
     */
    private val uploadingFilesAdapter = UploadingFilesAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        // Runs before any data arrives, while the adapter list is still empty, so the bar starts
        // in its unselected style.
        updateBottomButtons()
        mBinding.rvUploading.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mBinding.rvUploading.adapter = uploadingFilesAdapter
        mBinding.recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mBinding.recyclerView.adapter = uploadFileAdapter
        // The records come back through fileLiveData, which is observed in initViewObservable.
        viewModel.loadMineFiles(3)

        mBinding.layoutBottom.btnDelete.setOnClickListener {
            // With nothing checked the click does nothing, so no confirmation dialog appears.
            if (getCheckedCount() == 0) return@setOnClickListener
            CommonDialog2.show(
                FragmentUtils.getFragmentManager(this) ?: return@setOnClickListener,
                getString(com.ld.common.R.string.tip),
                getString(com.ld.common.R.string.cloud_upload_delete_confirm),
                getString(com.ld.common.R.string.common_confirm),
                getString(com.ld.common.R.string.game_page_cancel),
                // 确认删除云文件
                initViewConfirmAction = {
                    activityViewModel.loading.set(true)
                    activityViewModel.deleteMineFiles(uploadFileAdapter.data.filterTo(arrayListOf()) { it.isCheck }) {
                        // Runs once the deletion reports back; toggling out of delete mode hides
                        // the bottom bar and rebinds the rows without checkboxes.
                        toggleDeleteMode()
                    }
                },
                initViewRightBtnColor = Color.parseColor("#1FFC6434"),
                initViewRightTextColor = Color.parseColor("#FC6434")
            )
        }
        mBinding.layoutBottom.btnSelectAll.setOnClickListener {
            // Forwards to the icon, so both controls share one select-all handler.
            mBinding.layoutBottom.ivSelectAll.performClick()
        }
        mBinding.layoutBottom.ivSelectAll.setOnClickListener {
            // Works as a toggle: when every record is checked it clears them all; otherwise, even
            // if some are already checked, it checks all. On an empty list all() returns true, so
            // the clear branch runs.
            if (isAllChecked()) {
                mBinding.layoutBottom.ivSelectAll.setImageResource(com.ld.common.R.drawable.ic_phone_renewal_item_unselect)
                uploadFileAdapter.data.forEach {
                    it.isCheck = false
                }
            } else {
                mBinding.layoutBottom.ivSelectAll.setImageResource(com.ld.common.R.drawable.ic_phone_renewal_select)
                uploadFileAdapter.data.forEach {
                    it.isCheck = true
                }
            }
            updateSelectedCountText()
            updateBottomButtons()
            // A full refresh, because every row's checkbox image may have changed.
            uploadFileAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 判断是否全部勾选
     */
    private fun isAllChecked() = uploadFileAdapter.data.all { it.isCheck }

    /**
     * 获取已勾选数量
     */
    private fun getCheckedCount() = uploadFileAdapter.data.count { it.isCheck }

    /**
     * 开启或取消删除模式
     */
    fun toggleDeleteMode() {
        // Each call inverts the mode: false becomes true and shows the bar, and a second call
        // turns it back to false and hides it.
        isDeleteMode = !isDeleteMode
        if (isDeleteMode) {
            mBinding.layoutBottom.root.visible()
        } else {
            mBinding.layoutBottom.root.gone()
        }
        (activity as? CloudUploadActivity)?.onDeleteModelChanged(isDeleteMode)
        // Rebinds every row, so convert swaps ivSelect and tvPush to match the new mode.
        uploadFileAdapter.notifyDataSetChanged()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.fileLiveData.observe(this) {
            // A null response, null data and an empty records list all take this branch.
            if (it.data?.records.isNullOrEmpty()) {
                mBinding.layoutBottom.root.gone()
                mBinding.layoutUploadEmpty.root.visible()
                mBinding.recyclerView.gone()
                // Clearing the adapter makes the selected-count text below show zero.
                uploadFileAdapter.setNewData(null)
                updateSelectedCountText()
            } else {
                mBinding.recyclerView.visible()
                mBinding.layoutUploadEmpty.root.gone()
                uploadFileAdapter.setNewData(it.data?.records ?: arrayListOf())
                updateSelectedCountText()
            }
        }
        UploadManager.getInstance().uploadingFilesLiveData.observe(this) {
            // Keeps only plain-file uploads that are still in progress and whose package is not
            // installed on the device; a null emission gives null, which clears the adapter.
            val uploadingFiles = it?.filter {
                it.uploadFileType == UploadFileType.FILE &&
                        it.uploadFileStatus == UploadFileStatus.UPLOADING &&
                        !AppUtils.isAppInstalled(activity, it.packageName)
            }
            // This observer only hides the empty layout and never shows it again; showing it is
            // left to the fileLiveData branch.
            if (!uploadingFiles.isNullOrEmpty()) {
                mBinding.layoutUploadEmpty.root.gone()
            }
            uploadingFilesAdapter.setNewData(uploadingFiles)
        }
        UploadManager.getInstance().callBackLiveData.observe(this) { bean ->
            uploadingFilesAdapter.data.forEach {
                // A row already marked successful is handled before any progress matching: the
                // file list reloads, the row is dropped and cloud storage refreshes. The return
                // right after remove stops the loop over the changed list.
                if (it.uploadFileStatus == UploadFileStatus.UPLOAD_SUCCESS) {
                    viewModel.loadMineFiles(3)
                    uploadingFilesAdapter.remove(it)
                    activityViewModel.cloudStorage()
                    return@observe
                }
                // Redraws only on a real change. For example, a row at 40 with a callback of 55 is
                // set to 55 and only that row is redrawn, while a repeated 40 redraws nothing.
                if (bean.mUploadFileInfo == it && it.progress != bean.currentProgress) {
                    it.progress = bean.currentProgress
                    val index = uploadingFilesAdapter.data.indexOf(it)
                    uploadingFilesAdapter.notifyItemChanged(index)
                    return@observe
                }
            }
        }
    }

    /**
     * Binds uploaded records; as an inner class it reads isDeleteMode and the fragment's
     * bottom-bar views directly.
     */
    inner class UploadFilesAdapter :
        BaseQuickAdapter<MineFileRecord, BaseViewHolder>(R.layout.item_upload_app) {

        override fun convert(holder: BaseViewHolder, item: MineFileRecord) {
            // The listener is set again on each bind so it captures the current item; outside
            // delete mode, clicks are ignored.
            holder.getView<ConstraintLayout>(R.id.root).setOnClickListener {
                if (!isDeleteMode) return@setOnClickListener
                item.isCheck = !item.isCheck
                // The position is read at click time, so it reflects any shifts since the row was
                // bound.
                uploadFileAdapter.notifyItemChanged(holder.bindingAdapterPosition)
                updateSelectedCountText()
                updateBottomButtons()
                if (isAllChecked()) {
                    mBinding.layoutBottom.ivSelectAll.setImageResource(com.ld.common.R.drawable.ic_phone_renewal_select)
                } else {
                    mBinding.layoutBottom.ivSelectAll.setImageResource(com.ld.common.R.drawable.ic_phone_renewal_item_unselect)
                }
            }
            // invisible rather than gone keeps both views' space, so the row layout stays the same
            // in both modes.
            if (isDeleteMode) {
                holder.getView<View>(R.id.ivSelect).visible()
                holder.getView<View>(R.id.tvPush).invisible()
            } else {
                holder.getView<View>(R.id.ivSelect).invisible()
                holder.getView<View>(R.id.tvPush).visible()
            }
            holder.getView<TextView>(R.id.tvPush).setOnClickListener {
                // Sends the record's path and file type to the cloud-install screen; tvPush is
                // visible only outside delete mode.
                ActivityARouterHelper.launchCloudInstall(item.path.toString(), item.fileType)
            }
            holder.getView<ImageView>(R.id.ivGame).setImageResource(R.drawable.ic_yun_file)
            holder.setText(R.id.tvName, item.appName)
            // A null size is shown as zero.
            holder.setText(R.id.tvSize, FileSizeFormatter.format(item.size ?: 0L))
            // The checkbox image is drawn from isCheck on each bind, which is why
            // notifyItemChanged after flipping the flag is enough to update it.
            if (item.isCheck)
                holder.getView<ImageView>(R.id.ivSelect)
                    .setImageResource(com.ld.common.R.drawable.ic_phone_renewal_select)
            else
                holder.getView<ImageView>(R.id.ivSelect)
                    .setImageResource(com.ld.common.R.drawable.ic_phone_renewal_item_unselect)
        }
    }

    /**
     * Binds in-progress uploads; the progress values are written by the callBackLiveData observer.
     */
    inner class UploadingFilesAdapter :
        BaseQuickAdapter<UploadFileInfo, BaseViewHolder>(R.layout.item_uploading_app) {

        override fun convert(holder: BaseViewHolder, item: UploadFileInfo) {
            Glide.with(context).load(R.drawable.ic_yun_file)
                .into(holder.getView<ImageView>(R.id.ivGame))
            holder.setText(R.id.tvName, item.name)
            holder.setText(R.id.tvSize, FileSizeFormatter.format(item.size))
            // One progress value drives both the cover's percent and the label, e.g. 55 gives
            // "Loading... 55%".
            holder.getView<RoundRectCoverView>(R.id.viewBlur).percent = item.progress
            holder.getView<TextView>(R.id.tvUploading).text = "Loading... ${item.progress}%"
        }
    }


}
