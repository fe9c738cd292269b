/*
 * Shows two lists on an upload screen: picture uploads still in progress, and picture records
 * already stored, with a delete mode for selecting and removing stored records. initView wires
 * both RecyclerViews and the bottom bar, then asks the view model for records. initViewObservable
 * fills the lists from the view model's file LiveData and from UploadManager's upload-data and
 * progress LiveData. The records' isCheck flags are the shared selection state: row taps, the
 * select-all icon, the count label and the delete button all read or write them, while
 * isDeleteMode decides whether rows can be toggled and deletion sent.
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
import com.ld.phone.databinding.FragmentUploadImageBinding
import image.ImageLoader
import me.kang.engine.gone
import me.kang.engine.invisible
import me.kang.engine.visible
import java.io.File

/**
 * The lint warning is suppressed because select-all and delete-mode toggling redraw every row with
 * notifyDataSetChanged.
 */
@SuppressLint("NotifyDataSetChanged")
class UploadImageFragment : ViewBindingFragment<UploadViewModel, FragmentUploadImageBinding>(FragmentUploadImageBinding::inflate) {
    /**
     * Activity-scoped view model, separate from the fragment's own viewModel; it is used here only
     * to refresh cloud storage after an upload succeeds.
     */
    private val activityViewModel: UploadViewModel by activityViewModels()
    private val uploadImageAdapter = UploadImageAdapter()
    private val uploadingAppAdapter = UploadingAppAdapter()
    /**
     * When true, the bottom bar is shown, rows show the select icon instead of the push button,
     * and row taps toggle isCheck; toggleDeleteMode is the only method here that flips it.
     */
    var isDeleteMode = false

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.rvUploading.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mBinding.rvUploading.adapter = uploadingAppAdapter

        mBinding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mBinding.recyclerView.adapter = uploadImageAdapter
        // The same argument 2 is passed to deleteFile and to the reload after an upload, so all
        // three calls address the same record set.
        viewModel.loadMineFiles(2)
        // Runs before any data arrives; with no records the count is 0, so the grey inactive style
        // is applied.
        updateBottomBar()
        mBinding.layoutBottom.deleteButton.setOnClickListener {
            // With nothing checked, a tap does nothing and no dialog opens.
            if (getSelectedCount() <= 0) {
                return@setOnClickListener
            }
            CommonDialog2.show(
                fragmentManager = FragmentUtils.findFragmentManager(this) ?: return@setOnClickListener,
                title = getString(com.ld.common.R.string.tip),
                text = getString(com.ld.common.R.string.cloud_upload_delete_confirm),
                rightText = getString(com.ld.common.R.string.common_confirm),
                leftText = getString(com.ld.common.R.string.game_page_cancel),
                tvColor = Color.parseColor("#1FFC6434"),
                tvColor2 = Color.parseColor("#FC6434")
            ) {
                // Deletion is only sent when the dialog result is true; the adapter list is not
                // edited here, so rows change only when the view model publishes new file data.
                if (it) {
                    // Checked again because delete mode may be left while the dialog is open.
                    if (isDeleteMode) {
                        viewModel.deleteFile(2, uploadImageAdapter.data.filter { it.isCheck })
                    }
                }
            }
        }
        mBinding.layoutBottom.tvSelectAll.setOnClickListener {
            // The label forwards to the icon so both share one handler.
            mBinding.layoutBottom.iconSelectAll.performClick()
        }
        mBinding.layoutBottom.iconSelectAll.setOnClickListener {
            // Acts as a toggle: if every record is already checked, all are unchecked; otherwise
            // all become checked. With 3 records and 1 checked, a tap checks all three and the
            // label shows 3. On an empty list all() is true, so the unselect icon is shown and
            // nothing else changes.
            if (isAllUnselected()) {
                mBinding.layoutBottom.iconSelectAll.setImageResource(com.ld.common.R.drawable.ic_phone_renewal_item_unselect)
                uploadImageAdapter.data.forEach {
                    it.isCheck = false
                }
            } else {
                mBinding.layoutBottom.iconSelectAll.setImageResource(com.ld.common.R.drawable.ic_phone_renewal_select)
                uploadImageAdapter.data.forEach {
                    it.isCheck = true
                }
            }
            updateSelectedCountText()
            updateBottomBar()
            uploadImageAdapter.notifyDataSetChanged()
        }
    }

    // True when every record is checked
    private fun isAllUnselected(): Boolean {
        // An empty list yields true, since all() holds when there is nothing to test.
        return uploadImageAdapter.data.all {
            it.isCheck
        }
    }

    /**
     * Feeds the count label, the delete-button style and the early return in the delete click.
     */
    private fun getSelectedCount(): Int {
        return uploadImageAdapter.data.count {
            it.isCheck
        }
    }

    fun updateSelectedCountText() {
        mBinding.layoutBottom.tvSelect.text = getString(com.ld.common.R.string.phone_device_select_unit, getSelectedCount().toString())
    }

    /**
     * Flipping the mode leaves isCheck flags as they are, so earlier selections reappear when the
     * mode is entered again.
     */
    fun toggleDeleteMode() {
        isDeleteMode = !isDeleteMode
        if (isDeleteMode) {
            mBinding.layoutBottom.root.visible()
        } else {
            mBinding.layoutBottom.root.gone()
        }
        (activity as? CloudUploadActivity)?.onDeleteModeChanged(isDeleteMode)
        // A full refresh is needed because every row swaps its select icon and push button.
        uploadImageAdapter.notifyDataSetChanged()
    }

    /**
     * Active style when at least one record is checked, grey otherwise; only colours and icon
     * change, and the delete click still checks the count itself.
     */
    fun updateBottomBar() {
        if (getSelectedCount() > 0) {
            mBinding.layoutBottom.deleteButton.helper.setBackgroundColorNormal(Color.parseColor("#1FFC6434"))
            mBinding.layoutBottom.tvDelete.setTextColor(Color.parseColor("#FC6434"))
            mBinding.layoutBottom.ivDelete.setImageResource(R.drawable.ic_phone_delete_push_file)
        } else {
            mBinding.layoutBottom.deleteButton.helper.setBackgroundColorNormal(Color.parseColor("#E2E2E2"))
            mBinding.layoutBottom.tvDelete.setTextColor(Color.parseColor("#FFFFFF"))
            mBinding.layoutBottom.ivDelete.setImageResource(R.drawable.ic_phone_cloud_delete_white)
        }
    }

    /**
     * Rows for stored records; convert reads isDeleteMode from the fragment, so a mode change
     * takes effect only when rows are rebound.
     */
    inner class UploadImageAdapter : BaseQuickAdapter<MineFileRecord, BaseViewHolder>(R.layout.item_upload_app) {
        override fun convert(holder: BaseViewHolder, item: MineFileRecord) {
            val clContent = holder.getView<ConstraintLayout>(R.id.root)
            // Set on each bind so the listener captures the item now bound to this holder.
            clContent.setOnClickListener {
                if (!isDeleteMode) {
                    return@setOnClickListener
                }
                item.isCheck = !item.isCheck
                // The position is read at click time, not bind time, so the right row is refreshed
                // even after the list has shifted.
                uploadImageAdapter.notifyItemChanged(holder.bindingAdapterPosition)
                updateSelectedCountText()
                updateBottomBar()
                // Keeps the select-all icon in step: the selected icon only when every row is
                // checked after this tap.
                if (isAllUnselected()) {
                    mBinding.layoutBottom.iconSelectAll.setImageResource(com.ld.common.R.drawable.ic_phone_renewal_select)
                } else {
                    mBinding.layoutBottom.iconSelectAll.setImageResource(com.ld.common.R.drawable.ic_phone_renewal_item_unselect)
                }
            }
            if (isDeleteMode) {
                holder.getView<View>(R.id.ivSelect).visible()
                // invisible rather than gone keeps the space for each view, so rows keep the same
                // layout in both modes.
                holder.getView<View>(R.id.tvPush).invisible()
            } else {
                holder.getView<View>(R.id.ivSelect).invisible()
                holder.getView<View>(R.id.tvPush).visible()
            }
            val tvPush = holder.getView<TextView>(R.id.tvPush)
            tvPush.setOnClickListener {
                ActivityARouterHelper.launchCloudInstall(item.path.toString(), item.fileType)
            }
            ImageLoader.loadImage(context, item.path, holder.getView<ImageView>(R.id.ivGame))
            holder.setText(R.id.tvName, item.appName)
            // A missing size is shown as 0.
            holder.setText(R.id.tvSize, FileSizeFormatter.formatSize(item.size ?: 0L))
            if (item.isCheck) {
                holder.getView<ImageView>(R.id.ivSelect).setImageResource(com.ld.common.R.drawable.ic_phone_renewal_select)
            } else {
                holder.getView<ImageView>(R.id.ivSelect).setImageResource(com.ld.common.R.drawable.ic_phone_renewal_item_unselect)
            }

        }
    }

    /**
     * Rows for uploads in progress; the thumbnail comes from the local file path and progress
     * drives both the cover view and the label.
     */
    inner class UploadingAppAdapter : BaseQuickAdapter<UploadFileInfo, BaseViewHolder>(R.layout.item_uploading_app) {
        override fun convert(holder: BaseViewHolder, item: UploadFileInfo) {
            ImageLoader.loadFile(holder.getView<ImageView>(R.id.ivGame), File(item.path))
            holder.setText(R.id.tvName, item.name)
            holder.setText(R.id.tvSize, FileSizeFormatter.formatSize(item.size))
            holder.getView<RoundRectCoverView>(R.id.viewBlur).setPercent((item.progress))
            // For progress 42 the label reads "Loading... 42%".
            holder.getView<TextView>(R.id.tvUploading).text = "Loading... "+ (item.progress) + "%"
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.getFileLiveData().observe(this) {
            // Null or empty records hide the bottom bar and list, show the empty layout, and clear
            // the adapter so the count label falls to 0.
            if (it.data?.records.isNullOrEmpty()) {
                mBinding.layoutBottom.root.gone()
                mBinding.layoutUploadEmpty.root.visible()
                mBinding.recyclerView.gone()
                uploadImageAdapter.setList(null)
                updateSelectedCountText()
                return@observe
            }
            mBinding.recyclerView.visible()
            mBinding.layoutUploadEmpty.root.gone()
            uploadImageAdapter.setList(it.data?.records ?: ArrayList())
            updateSelectedCountText()
            updateBottomBar()
            // Same icon sync as in the row click.
            if (isAllUnselected()) {
                mBinding.layoutBottom.iconSelectAll.setImageResource(com.ld.common.R.drawable.ic_phone_renewal_select)
            } else {
                mBinding.layoutBottom.iconSelectAll.setImageResource(com.ld.common.R.drawable.ic_phone_renewal_item_unselect)
            }
        }
        UploadManager.getInstance().uploadFileData.observe(this) {
            // Keeps only picture uploads still uploading whose packageName is not an installed
            // app; a null emission leaves tempArray null, which is passed to setList.
            val tempArray = it?.filter {
                it.uploadFileType == UploadFileType.PICTURE
                        && it.uploadFileStatus == UploadFileStatus.UPLOADING
                        && !AppUtils.isAppInstalled(activity, it.packageName)
            }
            // Only hides the empty layout; showing it again is left to the file observer.
            if (tempArray?.isNotEmpty() == true) {
                mBinding.layoutUploadEmpty.root.gone()
            }
            uploadingAppAdapter.setList(tempArray)
        }
        // Walks the in-progress rows on each progress callback. The first row marked
        // UPLOAD_SUCCESS triggers a record reload, its removal and a storage refresh, then ends
        // the loop, so this callback's progress is not applied. Otherwise only the row equal to
        // mUploadFileInfo with changed progress is updated.
        UploadManager.getInstance().callBackLiveData.observe(this) {
            for (app in uploadingAppAdapter.data) {
                if (app.uploadFileStatus == UploadFileStatus.UPLOAD_SUCCESS) {
                    viewModel.loadMineFiles(2)
                    // The loop breaks right after removing, so iteration does not go on over the
                    // changed list.
                    uploadingAppAdapter.remove(app)
                    activityViewModel.cloudStorage()
                    break
                }
                if (it.mUploadFileInfo != app) continue
                // Skipping unchanged progress avoids redrawing a row for no change.
                if (app.progress == it.currentProgress) continue
                app.progress = it.currentProgress
               // indexOf is needed because the for-each loop has no index.
               val position = uploadingAppAdapter.data.indexOf(app)
               uploadingAppAdapter.notifyItemChanged(position)
                break
            }
        }

    }
}
