/*
 * Loads feedback types and submits feedback, publishing both outcomes through LiveData. Type
 * loading first posts any non-empty cached list, then replaces it with the network list and saves
 * that list back to the cache. Submitting builds one upload list from the log file (if any) and
 * the compressed copies of the given images, and uploads them in a single batch. Only when every
 * upload succeeds does it map the result URLs back by local path and call the model's submit, so
 * submitResult gets exactly one true or false per call.
 */
package com.ld.mine.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.ld.common.arch.base.android.BaseViewModel
import com.ld.common.cache.BaseDataCache
import com.ld.common.dalmeren.bean.FeedbackType
import com.ld.common.ext.launchMainInViewModel
import com.ld.common.upload.DownloadResult
import com.ld.common.upload.OssUploader
import com.ld.common.upload.UploadInfo
import com.ld.mine.model.FeedbackModel
import app.compress.ImageCompressor
import java.io.File
import java.lang.reflect.Type
import paths.AppPathProvider

/**
 * 反馈页面 ViewModel
 */
class FeedbackViewModel : BaseViewModel<FeedbackModel>() {

    /** 反馈类型列表 LiveData */
    private val _feedbackTypes = MutableLiveData<List<FeedbackType>>()

    /** 提交结果 LiveData，true=成功，false=失败 */
    private val _submitResult = MutableLiveData<Boolean>()

    val feedbackTypes: LiveData<List<FeedbackType>>
        get() = _feedbackTypes

    val submitResult: LiveData<Boolean>
        get() = _submitResult

    val typeCache: BaseDataCache<List<FeedbackType>> by lazy {
        object : BaseDataCache<List<FeedbackType>>() {
            override fun getKey(): String = "feedback_types"
            /**
             * The TypeToken keeps the List element type, so the cache can deserialize the entries
             * back into FeedbackType objects.
             */
            override fun getType(): Type = object : TypeToken<List<FeedbackType>>() {}.type
            override fun getStoragePath(): StoragePath = StoragePath.MMKV
        }
    }

    /** 加载反馈类型列表 */
    fun loadFeedbackTypes() {
        launchMainInViewModel {
            // 1. 尝试从缓存加载
            val cachedTypes = typeCache.getOrLoad()
            // Posting the cached list first lets observers show data before the network reply; a
            // null or empty cache posts nothing.
            if (!cachedTypes.isNullOrEmpty()) {
                _feedbackTypes.postValue(cachedTypes)
            }

            // 2. 网络请求
            val response = model?.getFeedbackTypes()
            // A null model, null response or failed response leaves whatever the cache posted in
            // place.
            if (response != null && response.isSuccess()) {
                response.data?.let { types ->
                    _feedbackTypes.postValue(types)
                    // A copy of the list is what gets cached.
                    typeCache.saveValue(types.toList())
                }
            }
        }
    }

    /**
     * 提交反馈
     * 包含图片压缩 -> 上传 OSS (图片 + 日志) -> 提交服务器
     *
     * @param context 上下文
     * @param email 联系方式
     * @param content 反馈内容
     * @param images 图片本地路径列表
     */
    fun submitFeedback(
        context: Context,
        type: String,
        email: String? = null,
        content: String,
        images: List<String>? = null,
    ) {
        // 1. 准备要上传的文件列表
        val filesNeedUpload = ArrayList<UploadInfo>()

        // 1.1获取日志文件
        val logFile = AppPathProvider.getLogFile()
        if (logFile != null) {
            // The object key is built only from the log file's extension.
            val ossPath = OssUploader.buildObjectKey(logFile.extension)
            filesNeedUpload.add(
                UploadInfo(
                    objectKey = ossPath,
                    filePath = logFile.path
                )
            )
        }

        // 1.2 准备图片上传列表 (先压缩)
        val compressedFiles = ArrayList<String>()
        // With null or empty images, the batch holds at most the log file.
        images?.forEach { imgPath ->
            // 压缩图片
            val compressedPath = ImageCompressor.compress(context, imgPath)
            // Compressed paths are kept so upload results can be matched back to images, because
            // results report the uploaded path, not the original.
            compressedFiles.add(compressedPath)

            // 添加到上传列表
            filesNeedUpload.add(
                UploadInfo(
                    objectKey = OssUploader.buildObjectKey(File(imgPath).extension),
                    filePath = compressedPath
                )
            )
        }

        // 2. 开始上传
        OssUploader.uploadBatch(context, filesNeedUpload) { results ->
            // 3. 处理上传结果
            val successList = results.filterIsInstance<DownloadResult.DownloadSuccess>()

            // 检查是否全部成功
            if (successList.size == results.size) {
                // 提取日志 URL
                val logUrl = successList.firstOrNull { it.filePath == logFile?.absolutePath }?.url ?: ""
                // 提取图片 URL，根据本地路径匹配图片
                val imageUrls = successList
                    .filter { result -> compressedFiles.any { it == result.filePath } }
                    .map { it.url }
                // Reached only when no result is a failure; an empty results list also passes,
                // giving logUrl "" and no image URLs.
                launchMainInViewModel {
                    // The feedback text is passed in the parameter named context.
                    val response = model?.submitFeedback(
                        type = type,
                        email = email,
                        context = content,
                        logUrl = logUrl,
                        images = imageUrls
                    )
                    // A null model or a failed response both post false.
                    _submitResult.postValue(response != null && response.isSuccess())
                }
            } else {
                // 上传失败
                _submitResult.postValue(false)
            }
        }
    }
}
