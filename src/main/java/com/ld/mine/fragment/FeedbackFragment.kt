/*
 * Runs a feedback form where the user picks a type from a horizontal list, writes text in
 * binding.e, may fill binding.f, attaches up to MAX_IMAGES pictures and submits through
 * FeedbackViewModel. The type list is filled from the view model's feedbackTypes, and selectedType
 * decides which row is highlighted. selectedImages is the one list behind the image row, and
 * bindImageList rebuilds that row after every change. submitFeedback checks its inputs and shows a
 * loading dialog, which the submitResult observer closes before it resets the form on success. The
 * soft-input listener added in initListener is removed in onDestroy.
 */
package com.ld.mine.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.ld.common.arch.base.android.ViewBindingFragment
import com.ld.common.dalmeren.bean.FeedbackType
import com.ld.common.ext.dpToPxInt
import com.ld.common.ext.getRelativeLocation
import com.ld.common.ext.loadImageWithBuilder
import com.ld.common.ext.setNestedScrollTouchListener
import com.ld.common.picture.PicturePreviewActivity
import com.ld.common.utils.EmailValidator
import com.ld.common.utils.PictureSelectorUtils
import com.ld.mine.R
import com.ld.mine.databinding.FragmentFeedbackBinding
import com.ld.mine.databinding.ItemFeedbackImageBinding
import com.ld.mine.databinding.ItemFeedbackTypeBinding
import com.ld.mine.viewmodel.FeedbackViewModel
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.io.File
import app.view2.ToastUtils2

class FeedbackFragment : ViewBindingFragment<FeedbackViewModel, FragmentFeedbackBinding>(FragmentFeedbackBinding::inflate) {

    /**
     * 当前选中的反馈类型
     */
    private var selectedType: FeedbackType? = null

    /**
     * 已选择的反馈图片列表
     */
    private val selectedImages: MutableList<LocalMedia> = mutableListOf()

    /**
     * Builds both adapters, wires the click and text listeners, then sets the counter and submit
     * state from whatever text is already present.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun initView(savedInstanceState: Bundle?) {
        binding.run {
            j.run {
                b.setOnClickListener {
                    requireActivity().finish()
                }
                e.text = getString(com.ld.common.R.string.common_feedback)
            }
            h.linear(orientation = RecyclerView.HORIZONTAL).setup {
                addType<FeedbackType>(R.layout.item_feedback_type)
                onClick(R.id.type) {
                    // The whole list is refreshed, not one row, because the row that was selected
                    // before must also rebind to clear its isSelected.
                    selectedType = this@setup.getModel<FeedbackType>(layoutPosition)
                    this@setup.notifyDataSetChanged()
                }
                onBind {
                    val itemBinding = getBinding<ItemFeedbackTypeBinding>()
                    val item = getModel<FeedbackType>()
                    // A row is highlighted only when it equals selectedType, so no row is
                    // highlighted while selectedType is null.
                    itemBinding.root.isSelected = (item == selectedType)
                    itemBinding.root.text = item.description
                }
            }
            g.linear(orientation = RecyclerView.HORIZONTAL).setup {
                addType<FeedbackImage>(R.layout.item_feedback_image)
                onClick(R.id.ivDelete) {
                    val item = this@setup.getModel<FeedbackImage>(layoutPosition)
                    removeImage(item)
                }
                onClick(R.id.ivImage) {
                    val item = this@setup.getModel<FeedbackImage>(layoutPosition)
                    // A tapped real image opens a preview of every selected image; indexOfFirst
                    // gives -1 when no display path matches, and coerceAtLeast(0) then starts the
                    // preview at the first image.
                    if (!item.isAddButton) {
                        val paths = selectedImages.map { it.getDisplayPath() }
                        val currentPos = selectedImages.indexOfFirst { it.getDisplayPath() == item.media?.getDisplayPath() }.coerceAtLeast(0)
                        PicturePreviewActivity.start(requireContext(), paths, currentPos)
                        return@onClick
                    }
                    // Only the add tile gets here: the gallery opens with the current selection
                    // and the limit, and a non-null result replaces the whole selection, while a
                    // cancel changes nothing.
                    PictureSelectorUtils.openGallery2(
                        this@FeedbackFragment,
                        MAX_IMAGES, selectedImages, object : OnResultCallbackListener<LocalMedia> {
                            override fun onResult(result: ArrayList<LocalMedia>?) {
                                result?.let {
                                    selectedImages.clear()
                                    selectedImages.addAll(it)
                                    bindImageList()
                                }
                            }

                            override fun onCancel() {
                            }
                        }
                    )
                }

                onBind {
                    val itemBinding = getBinding<ItemFeedbackImageBinding>()
                    val item = getModel<FeedbackImage>()
                    // The add tile has no delete icon, so ivDelete clicks only ever come from real
                    // images.
                    itemBinding.ivDelete.isVisible = !item.isAddButton
                    if (item.isAddButton) {
                        itemBinding.ivImage.setImageResource(R.drawable.ic_feedback_img)
                    } else {
                        itemBinding.ivImage.loadImageWithBuilder(item.media?.getDisplayPath())
                    }
                }
            }
            // selectedImages is empty at this point, so the row starts with just the add tile.
            bindImageList()
        }

        binding.b.setOnClickListener {
            submitFeedback()
        }

        binding.e.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable?) {
                updateTextCounter()
                updateSubmitState()
            }
        })
        binding.e.setNestedScrollTouchListener()
        updateTextCounter()
        updateSubmitState()
    }

    override fun initData() {
        super.initData()
        viewModel.loadFeedbackTypes()
    }

    override fun initListener() {
        super.initListener()
        // Each emission replaces the type list and moves the selection to the first type, or to
        // null when the list is empty.
        viewModel.feedbackTypes.observe(this) { types ->
            selectedType = types.getOrNull(0)
            binding.h.models = types
        }
        // Closes the loading dialog opened in submitFeedback, whatever the result.
        viewModel.submitResult.observe(this) { success ->
            dismissLoadingDialog()
            ToastUtils2.showText(getString(if (success) com.ld.common.R.string.common_feedback_success else com.ld.common.R.string.common_feedback_failed))
            if (success) {
                resetForm()
            }
        }
        // A height above zero is taken as the keyboard being shown; post waits for layout so the
        // measured positions are current.
        KeyboardUtils.registerSoftInputChangedListener(requireActivity().window) { height ->
            if (height > 0) {
                // 软键盘弹出后把获得焦点的输入框滚动到可见位置
                binding.i.post {
                    if (binding.e.isFocused) {
                        // The scroll leaves binding.e 12dp below the top of binding.i, for example
                        // y = 300px with 12dp = 36px scrolls to 264.
                        val y = binding.e.getRelativeLocation(binding.i).second
                        binding.i.scrollTo(0, y - dpToPxInt(12))
                    } else if (binding.f.isFocused) {
                        binding.i.scrollTo(0, binding.i.getChildAt(0).bottom)
                    }
                }
            } else {
                // When the keyboard is hidden, binding.i scrolls back to the top.
                binding.i.scrollTo(0, 0)
            }

        }
    }

    /**
     * 根据文本状态刷新提交按钮状态
     */
    private fun updateSubmitState() {
        // Whitespace-only text leaves the button unselected. This only changes how the button
        // looks, so submitFeedback checks the content again.
        binding.b.isSelected = binding.e.text?.trim().isNullOrEmpty().not()
    }

    /**
     * 将 selectedImages 刷新到 RecyclerView，补上 addButton 占位
     */
    private fun bindImageList() {
        // Example: with 2 images the row gets 2 image tiles plus the add tile; with 4 it gets 4
        // tiles and no add tile.
        val data = mutableListOf<FeedbackImage>()
        for (media in selectedImages.take(MAX_IMAGES)) {
            data.add(FeedbackImage(media))
        }
        if (selectedImages.size < MAX_IMAGES) {
            data.add(FeedbackImage.addButtonInstance)
        }
        binding.g.models = data
    }

    fun resetForm() {
        // The first type is selected again, or null if there are no models, and
        // notifyDataSetChanged redraws the highlight.
        selectedType = binding.h.models?.getOrNull(0) as FeedbackType?
        binding.h.adapter?.notifyDataSetChanged()
        binding.h.scrollToPosition(0)
        binding.e.text?.clear()
        binding.f.text?.clear()
        selectedImages.clear()
        bindImageList()
    }

    fun removeImage(image: FeedbackImage) {
        // Every entry whose path equals the tapped image's path is removed, then the row is
        // rebuilt so the add tile can come back.
        selectedImages.removeIf { it.path == image.media?.path }
        bindImageList()
    }

    /**
     * Returns true if any existing file is larger than MAX_FILE_SIZE; a file that does not exist
     * never fails this check.
     */
    fun exceedsSizeLimit(imageList: List<LocalMedia>): Boolean {
        return imageList.any { media ->
            val file = File(media.getDisplayPath())
            // The comparison is strict, so a file of exactly 5,242,880 bytes is allowed.
            file.exists() && file.length() > MAX_FILE_SIZE
        }
    }

    /**
     * Checks run in this order: content, optional email, image size. Each failure shows a toast
     * and returns before the loading dialog appears.
     */
    fun submitFeedback() {
        val feedbackContent = binding.e.text?.trim().toString()
        if (feedbackContent.isEmpty()) {
            ToastUtils2.showRes(com.ld.common.R.string.common_feedback_content_empty)
            return
        }

        // 邮箱选填：有内容时才做格式校验
        val contact = binding.f.text?.trim().toString()
        if (contact.isNotEmpty() && EmailValidator.isValid(contact).not()) {
            ToastUtils2.showRes(com.ld.common.R.string.common_feedback_email_error)
            return
        }

        if (exceedsSizeLimit(selectedImages)) {
            ToastUtils2.showRes(com.ld.common.R.string.common_feedback_image_limit)
            return
        }
        val imagePaths = selectedImages.map { it.getDisplayPath() }
        showLoadingDialog()
        // An empty type string is sent when no type is selected.
        viewModel.submitFeedback(requireContext(), selectedType?.type ?: "", contact, feedbackContent, imagePaths)
    }

    /**
     * 更新反馈内容字数显示
     */
    @SuppressLint("SetTextI18n")
    private fun updateTextCounter() {
        val length = binding.e.text?.length ?: 0
        // Shows the raw length, spaces included, for example "12/1000"; nothing here stops input
        // past 1000.
        binding.k.text = "$length/1000"
    }

    override fun onDestroy() {
        super.onDestroy()
        // Focus is cleared and the listener registered in initListener is removed, so the window
        // no longer calls into this fragment.
        binding.e.clearFocus()
        binding.f.clearFocus()
        KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().window)
    }

    companion object {
        /**
         * 反馈最多可上传的图片数量
         */
        const val MAX_IMAGES = 4

        /**
         * 单张反馈图片允许上传的最大文件大小
         */
        const val MAX_FILE_SIZE = 5 * 1024 * 1024L
    }
}
