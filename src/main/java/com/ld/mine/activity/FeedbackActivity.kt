/*
 * A feedback form screen where the user picks a feedback type from a horizontal list, writes
 * content with a running count out of 1000, may enter an email, and attaches up to four images.
 * Types are requested in initData and arrive through the feedbackTypes observer, which preselects
 * the first one. selectedMedia holds the chosen images, and refreshImageList rebuilds the image
 * row from it. Submitting validates the input, shows a loading dialog and hands off to the view
 * model; the submitResult observer closes the dialog and resets the form on success. A
 * soft-keyboard listener scrolls the focused field into view and is unregistered in onDestroy.
 */
package com.ld.mine.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.view2.ToastUtils2
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.common.dalmeren.bean.FeedbackType
import com.ld.common.ext.dpToPxInt
import com.ld.common.ext.getRelativeLocation
import com.ld.common.ext.loadImageWithBuilder
import com.ld.common.ext.setNestedScrollTouchListener
import com.ld.common.picture.PicturePreviewActivity
import com.ld.common.utils.EmailValidator
import com.ld.common.utils.PictureSelectorUtils
import com.ld.mine.R
import com.ld.mine.databinding.ActivityFeedbackBinding
import com.ld.mine.databinding.ItemFeedbackImageBinding
import com.ld.mine.databinding.ItemFeedbackTypeBinding
import com.ld.mine.fragment.getDisplayPath
import com.ld.mine.viewmodel.FeedbackViewModel
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.io.File

class FeedbackActivity : ViewBindingActivity<FeedbackViewModel, ActivityFeedbackBinding>(ActivityFeedbackBinding::inflate) {

    /**
     * The highlighted type. It stays null until types load or when the loaded list is empty.
     */
    private var selectedType: FeedbackType? = null
    /**
     * Ordered image selection that the image row is rebuilt from. It is passed to the picker as
     * the preselection and replaced wholesale by each picker result.
     */
    private val selectedMedia = mutableListOf<LocalMedia>()

    override fun initData() {
        super.initData()
        viewModel.loadFeedbackTypes()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(savedInstanceState: Bundle?) {
        binding.toolbar.backButton.setOnClickListener { finish() }
        binding.toolbar.titleText.text = getString(com.ld.common.R.string.common_feedback)

        // Feedback type list
        binding.rvType.linear(RecyclerView.HORIZONTAL).setup {
            addType<FeedbackType>(R.layout.item_feedback_type)
            onBind {
                val binding = getBinding<ItemFeedbackTypeBinding>()
                val type = getModel<FeedbackType>()
                // Rows are highlighted by equality with selectedType. The click handler below
                // rebinds every row, which clears the previous highlight.
                binding.root.isSelected = type == selectedType
                binding.root.text = type.description
            }
            onClick(R.id.type) {
                selectedType = this@setup.getModel<FeedbackType>(layoutPosition)
                notifyDataSetChanged()
            }
        }


        // Images list
        binding.rvImages.linear(RecyclerView.HORIZONTAL).setup {
            addType<FeedbackImage>(R.layout.item_feedback_image)
            onBind {
                val binding = getBinding<ItemFeedbackImageBinding>()
                val item = getModel<FeedbackImage>()
                // The add-button tile has no media, so it hides the delete icon and shows a fixed
                // drawable instead.
                binding.ivDelete.visibility = if (!item.isAddButton) View.VISIBLE else View.GONE
                if (item.isAddButton) {
                    binding.ivImage.setImageResource(R.drawable.ic_feedback_img)
                } else {
                    binding.ivImage.loadImageWithBuilder(item.media?.getDisplayPath())
                }
            }
            onClick(R.id.ivDelete) {
                val item = this@setup.getModel<FeedbackImage>(layoutPosition)
                removeMedia(item)
            }
            onClick(R.id.ivImage) {
                val item = this@setup.getModel<FeedbackImage>(layoutPosition)
                if (!item.isAddButton) {
                    val paths = selectedMedia.map { it.getDisplayPath() }
                    // Matches by display path. If nothing matches, indexOfFirst returns -1, which
                    // is coerced to 0 so the preview opens on the first image.
                    val index = selectedMedia.indexOfFirst { it.getDisplayPath() == item.media?.getDisplayPath() }
                    PicturePreviewActivity.start(this@FeedbackActivity, paths, index.coerceAtLeast(0))
                } else {
                    // The picker's result replaces the whole list, so images deselected in the
                    // picker are dropped too. A null result leaves the current selection
                    // untouched.
                    PictureSelectorUtils.openGallery2(this@FeedbackActivity, MAX_IMAGE_COUNT, selectedMedia,
                        object : OnResultCallbackListener<LocalMedia> {
                            override fun onResult(result: ArrayList<LocalMedia>?) {
                                result?.let {
                                    selectedMedia.clear()
                                    selectedMedia.addAll(it)
                                    refreshImageList()
                                }
                            }
                            override fun onCancel() {}
                        })
                }
            }
        }
        // On first build selectedMedia is empty, so the row holds only the add button.
        refreshImageList()


        // Submit
        binding.btnSubmit.setOnClickListener { submitFeedback() }

        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateCharCount()
                updateSubmitButton()
            }
        })

        binding.etContent.setNestedScrollTouchListener()
        // Initial calls so the counter reads 0/1000 and the button starts unselected before any
        // typing happens.
        updateCharCount()
        updateSubmitButton()
    }

    override fun initListener() {
        super.initListener()
        viewModel.feedbackTypes.observe(this) {
            // The type is set before the models are assigned, so the first bind already highlights
            // it.
            selectedType = it.getOrNull(0)
            binding.rvType.models = it
        }

        viewModel.submitResult.observe(this) {
            dismissLoadingDialog()
            ToastUtils2.showToast(getString(if (it) com.ld.common.R.string.common_feedback_success else com.ld.common.R.string.common_feedback_failed))
            if (it) {
                resetForm()
            }
        }

        // Keep the focused input visible while the soft keyboard is shown
        KeyboardUtils.registerSoftInputChangedListener(window) {
            // The listener receives the keyboard height; a value above zero means the keyboard is
            // showing.
            if (it > 0) {
                // Posting defers the scroll until the layout has adjusted to the keyboard.
                binding.scrollView.post {
                    if (binding.etContent.isFocused) {
                        val y1 = binding.etContent.getRelativeLocation(binding.scrollView).second
                        // Places the content field's top 12dp below the top of the visible scroll
                        // area.
                        binding.scrollView.scrollTo(0, y1 - 12.dpToPxInt())
                    } else if (binding.etEmail.isFocused) {
                        // The email field sits near the bottom, so the view scrolls to the end of
                        // the content; ScrollView clamps the offset to its range.
                        binding.scrollView.scrollTo(0, binding.scrollView.getChildAt(0).bottom)
                    }
                }
            } else {
                binding.scrollView.scrollTo(0, 0)
            }
        }
    }

    private fun submitFeedback() {
        val content = binding.etContent.text?.trim().toString()
        if (content.isEmpty()) {
            ToastUtils2.showToast(com.ld.common.R.string.common_feedback_content_empty)
            return
        }
        val email = binding.etEmail.text?.trim().toString()
        // Email is optional and only validated when something was typed.
        if (email.isNotEmpty() && !EmailValidator.isValid(email)) {
            ToastUtils2.showToast(com.ld.common.R.string.common_feedback_email_error)
            return
        }
        // A single file over the limit blocks the whole submission.
        if (exceedsSizeLimit(selectedMedia)) {
            ToastUtils2.showToast(com.ld.common.R.string.common_feedback_image_limit)
            return
        }
        val imagePaths = selectedMedia.map { it.getDisplayPath() }
        showLoadingDialog()
        viewModel.submitFeedback(this, selectedType?.type ?: "", email, content, imagePaths)
    }

    private fun updateSubmitButton() {
        // Selection only changes the button's look: it stays clickable, and submitFeedback repeats
        // the emptiness check. Whitespace-only text leaves it unselected.
        binding.btnSubmit.isSelected = !binding.etContent.text?.trim().isNullOrEmpty()
    }

    @SuppressLint("SetTextI18n")
    private fun updateCharCount() {
        // Counts the raw length including whitespace, unlike the trimmed checks used for
        // validation.
        val count = binding.etContent.text?.length ?: 0
        binding.tvCount.text = "$count/1000"
    }

    private fun resetForm() {
        // Restores the first loaded type, or null if none were loaded.
        selectedType = binding.rvType.models?.getOrNull(0) as FeedbackType?

        binding.rvType.adapter?.notifyDataSetChanged()
        binding.rvType.scrollToPosition(0)

        // Clearing fires the TextWatcher, which refreshes the counter and the button state.
        binding.etContent.text?.clear()
        binding.etEmail.text?.clear()
        selectedMedia.clear()
        refreshImageList()
    }

    private fun refreshImageList() {
        // take caps the tiles at MAX_IMAGE_COUNT. For example, 2 images give 3 tiles including the
        // add button, and 4 images give 4 tiles with no add button.
        val items = selectedMedia.take(MAX_IMAGE_COUNT).map { FeedbackImage(it) }.toMutableList()
        if (selectedMedia.size < MAX_IMAGE_COUNT) {
            items.add(FeedbackImage.addButton)
        }
        binding.rvImages.models = items
    }

    private fun removeMedia(item : FeedbackImage) {
        // Removes every entry whose path equals the tapped one, comparing path rather than the
        // display path used elsewhere.
        selectedMedia.removeIf { it.path == item.media?.path }
        refreshImageList()
    }

    private fun exceedsSizeLimit(files: List<LocalMedia>): Boolean =
        files.any {
            val f = File(it.getDisplayPath())
            // Files that do not exist pass this check.
            f.exists() && f.length() > MAX_IMAGE_SIZE
        }

    override fun isImeInsetEnabled() = true

    companion object {
        const val MAX_IMAGE_COUNT = 4
        /**
         * 5 MiB, which is 5,242,880 bytes; the limit applies to each file.
         */
        const val MAX_IMAGE_SIZE = 5L * 1024L * 1024L

        fun start(context: Context) {
            context.startActivity(Intent(context, FeedbackActivity::class.java))
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Drops the keyboard listener registered on this window in initListener.
        KeyboardUtils.unregisterSoftInputChangedListener(window)
    }
}
