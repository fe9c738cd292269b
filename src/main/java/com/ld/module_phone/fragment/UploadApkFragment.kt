/*
 * Shows the user's cloud-stored APK files in an upper list and APKs still being uploaded in a
 * lower list, with a delete mode for choosing cloud files to remove. The upper list is filled when
 * viewModel.fileLiveData delivers the result of loadMineFiles(1) to handleFileResponse. The lower
 * list follows UploadManager's fileInfoLiveData, and callBackLiveData either updates a row's
 * progress or, once an upload succeeds, removes that row and reloads the upper list. Selection
 * lives in each MineFileRecord's isCheck flag, and the bottom bar's count, delete button and
 * select-all icon are recomputed from those flags after every change.
 */
package com.ld.module_phone.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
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
import com.ld.common.utils.findFragmentManager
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

/**
 * The two adapters are inner classes, so they read isDeleteMode and mBinding straight from this
 * fragment and need no state passed in.
 */
class UploadApkFragment : ViewBindingFragment<UploadViewModel, FragmentUploadAppBinding>(FragmentUploadAppBinding::inflate) {
    //删除模式
    var isDeleteMode = false
    /**
     * Activity-scoped instance kept apart from viewModel; it is used only to call cloudStorage()
     * after an upload succeeds.
     */
    private val activityViewModel: UploadViewModel by activityViewModels()
    private val uploadAppAdapter = UploadApkAdapter()
    private val uploadingAppAdapter = UploadingAppAdapter()

    @SuppressLint("NotifyDataSetChanged")
    override fun initView(savedInstanceState: Bundle?) {
        mBinding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mBinding.recyclerView.adapter = uploadAppAdapter
        mBinding.rvUploading.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mBinding.rvUploading.adapter = uploadingAppAdapter
        // Requests page 1; the result comes back asynchronously through fileLiveData, not as a
        // return value.
        viewModel.loadMineFiles(1)
        // Nothing is checked yet, so this sets the delete button to its grey, inactive look.
        refreshDeleteButton()
        mBinding.layoutBottom.layoutDelete.setOnClickListener {
            // The confirm dialog opens only when at least one record is checked.
            if (getSelectedCount() <= 0) return@setOnClickListener
            val fragmentManager = this.findFragmentManager()
            CommonDialog2.show(
                fragmentManager ?: return@setOnClickListener,
                this.getString(com.ld.common.R.string.tip),
                this.getString(com.ld.common.R.string.cloud_upload_delete_confirm),
                this.getString(com.ld.common.R.string.common_confirm),
                this.getString(com.ld.common.R.string.game_page_cancel),
                bgColorNormal = android.graphics.Color.parseColor("#1FFC6434"),
                bgColorPressed = android.graphics.Color.parseColor("#FC6434"),
                onConfirm = { confirmDelete(this) }
            )
        }

        mBinding.layoutBottom.tvSelectAll.setOnClickListener {
            // The label forwards to the icon's listener, so both taps go through one toggle path.
            mBinding.layoutBottom.ivSelectAll.performClick()
        }
        //全选
        mBinding.layoutBottom.ivSelectAll.setOnClickListener {
            // all{} is true on an empty list, so with no records this takes the unselect branch.
            // With 3 records of which 2 are checked, it takes the else branch, checks all 3, and
            // the count text then shows 3.
            if (isAllSelected()) {
                mBinding.layoutBottom.ivSelectAll.setImageResource(com.ld.common.R.drawable.ic_phone_renewal_item_unselect)
                //全部取消选中
                uploadAppAdapter.data.forEach { it.isCheck = false }
            } else {
                mBinding.layoutBottom.ivSelectAll.setImageResource(com.ld.common.R.drawable.ic_phone_renewal_select)
                //全部选中
                uploadAppAdapter.data.forEach { it.isCheck = true }
            }
            refreshSelectedCountText()
            refreshDeleteButton()
            // Every row's check icon may change, so a full redraw is needed rather than per-item
            // updates.
            uploadAppAdapter.notifyDataSetChanged()
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // 文件列表变化
        viewModel.fileLiveData.observe(this) { response ->
            lifecycleScope.launch(Dispatchers.Main) {
                handleFileResponse(response)
            }
        }

        //文件上传变化监听
        UploadManager.getInstance().fileInfoLiveData.observe(this) { it ->
            val list: List<UploadFileInfo>? = it?.filter {
                //未安装的才显示 正在上传的文件
                if (it.uploadFileType == UploadFileType.APK && it.uploadFileStatus == UploadFileStatus.UPLOADING && !AppUtils.isAppInstalled(activity, it.packageName)) {
                    // A row stays only when all three hold: APK type, status UPLOADING, and the
                    // package not installed on this device. Any other status or type drops out of
                    // the lower list.
                    return@filter true
                }
                return@filter false
            }
            // The empty view is hidden while uploads are listed and shown again once none remain
            // and no cloud file is listed either.
            if (!list.isNullOrEmpty()) {
                mBinding.layoutUploadEmpty.root.gone()
            } else if (uploadAppAdapter.data.isEmpty()) {
                mBinding.layoutUploadEmpty.root.visible()
            }
            // list is null when fileInfoLiveData holds null, and is passed on as is.
            uploadingAppAdapter.s1(list)
        }

        //上传进度回调
        UploadManager.getInstance().callBackLiveData.observe(this) { callBackBean ->
            // 上传成功， 移除到上方列表
            uploadingAppAdapter.data.forEach {
                // The success check is made for each row before the row is matched to the
                // callback, so the first finished row found ends this callback, and at most one
                // finished row is handled per callback.
                if (it.uploadFileStatus == UploadFileStatus.UPLOAD_SUCCESS) {
                    // Reloads the upper list so the finished file can appear there.
                    viewModel.loadMineFiles(1)
                    uploadingAppAdapter.G0(it)
                    activityViewModel.cloudStorage()
                    return@observe
                } else {
                    // The callback is matched to a row with ==, not by index.
                    if (callBackBean.mUploadFileInfo == it) {
                        // The row is redrawn only when progress actually changed. Example: the row
                        // at index 2 holds 40 and the callback carries 55, so it becomes 55 and
                        // only row 2 is rebound.
                        if (it.progress != callBackBean.currentProgress) {
                            it.progress = callBackBean.currentProgress
                            val indexOf = uploadingAppAdapter.data.indexOf(it)
                            uploadingAppAdapter.notifyItemChanged(indexOf)
                            return@observe
                        }
                    }
                }
            }
        }
    }

    /**
     * Checked flags are not cleared here, so selections survive leaving and re-entering delete
     * mode.
     */
    fun toggleBottomBar() {
        isDeleteMode = !isDeleteMode
        if (isDeleteMode) {
            mBinding.layoutBottom.root.visible()
        } else {
            mBinding.layoutBottom.root.gone()
        }
        (activity as? CloudUploadActivity)?.onDeleteModeChanged(isDeleteMode)
        // Every row must rebind to swap its push button for the select icon.
        uploadAppAdapter.notifyDataSetChanged()
    }

    private fun getSelectedCount() = uploadAppAdapter.data.count { it.isCheck }
    /**
     * Returns true for an empty list, which the select-all handler relies on.
     */
    fun isAllSelected() = uploadAppAdapter.data.all { it.isCheck }

    //刷新删除按钮状态
    fun refreshDeleteButton() {
        val count = getSelectedCount()
        // A count above zero gives the orange, active look; zero gives grey.
        if (count > 0) {
            mBinding.layoutBottom.layoutDelete.helper.setBackgroundColorNormal(android.graphics.Color.parseColor("#1FFC6434"))
            mBinding.layoutBottom.tvDelete.setTextColor(android.graphics.Color.parseColor("#FC6434"))
            mBinding.layoutBottom.ivDelete.setImageResource(R.drawable.ic_phone_delete_push_file)
        } else {
            mBinding.layoutBottom.layoutDelete.helper.setBackgroundColorNormal(android.graphics.Color.parseColor("#E2E2E2"))
            mBinding.layoutBottom.tvDelete.setTextColor(android.graphics.Color.parseColor("#FFFFFF"))
            mBinding.layoutBottom.ivDelete.setImageResource(R.drawable.ic_phone_cloud_delete_white)
        }
    }

    fun refreshSelectedCountText() {
        val count = getSelectedCount()
        // The count is inserted as text into the phone_device_select_unit format string.
        mBinding.layoutBottom.tvSelectCount.text = getString(com.ld.common.R.string.phone_device_select_unit, count.toString())
    }


    inner class UploadApkAdapter : BaseQuickAdapter<MineFileRecord, BaseViewHolder>(R.layout.item_upload_app) {
        override fun convert(holder: BaseViewHolder, item: MineFileRecord) {
            // invisible keeps each view's space, so switching modes does not shift the row's
            // layout.
            if (isDeleteMode) {
                holder.getView<ImageView>(R.id.ivSelect).visible()
                holder.getView<TextView>(R.id.tvPush).invisible()
            } else {
                holder.getView<ImageView>(R.id.ivSelect).invisible()
                holder.getView<TextView>(R.id.tvPush).visible()
            }


            // The listener is reattached on every bind, so it always captures the record now bound
            // to this row.
            holder.getView<TextView>(R.id.tvPush).setOnClickListener {
                ActivityARouterHelper.launchCloudInstall(item.path.toString(), item.fileType)
            }

            ImageLoader.instance.load(context, item.icon, holder.getView<ImageView>(R.id.ivGame))
            holder.setText(R.id.tvName, item.appName)
            // A missing size is shown as 0.
            holder.setText(R.id.tvSize, FileSizeFormatter.format(item.size ?: 0))

            if (item.isCheck) {
                holder.getView<ImageView>(R.id.ivSelect).setImageResource(com.ld.common.R.drawable.ic_phone_renewal_select)
            } else {
                holder.getView<ImageView>(R.id.ivSelect).setImageResource(com.ld.common.R.drawable.ic_phone_renewal_item_unselect)
            }
            // 整条点击选中
            holder.getView<ConstraintLayout>(R.id.root).setOnClickListener {
                // Outside delete mode a row tap does nothing, so the push button stays the only
                // action.
                if (!isDeleteMode) return@setOnClickListener
                item.isCheck = !item.isCheck
                // bindingAdapterPosition gives the row's current position at click time, not the
                // position it had when it was bound.
                uploadAppAdapter.notifyItemChanged(holder.bindingAdapterPosition)
                refreshSelectedCountText()
                refreshDeleteButton()
                // Keeps the select-all icon in step when single taps check or uncheck the last
                // remaining record.
                if (isAllSelected()) {
                    mBinding.layoutBottom.ivSelectAll.setImageResource(com.ld.common.R.drawable.ic_phone_renewal_select)
                } else {
                    mBinding.layoutBottom.ivSelectAll.setImageResource(com.ld.common.R.drawable.ic_phone_renewal_item_unselect)
                }
            }
        }
    }

    inner class UploadingAppAdapter : BaseQuickAdapter<UploadFileInfo, BaseViewHolder>(R.layout.item_uploading_app) {
        override fun convert(holder: BaseViewHolder, item: UploadFileInfo) {
            Glide.with(context).load(item.icon).into(holder.getView<ImageView>(R.id.ivGame))
            holder.setText(R.id.tvName, item.name)
            // Formats the raw size after widening it to Long.
            holder.setText(R.id.tvSize, FileSizeFormatter.format(item.size.toLong()))

            // The cover view is sized from progress, which the progress callback updates on the
            // same object before this row is redrawn.
            holder.getView<RoundRectCoverView>(R.id.viewBlur).setPercent(item.progress)
            holder.getView<TextView>(R.id.tvUploading).text = "Loading... ${item.progress}%"
        }
    }
}
