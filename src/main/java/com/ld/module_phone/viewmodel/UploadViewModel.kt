/*
 * Lists local files from external storage, loads cloud storage and cloud file data, and prepares
 * selected local files for upload, publishing each result through LiveData. The upload path goes
 * from mSelectMap through uploadFiles, which checks free cloud space and then, on the IO
 * dispatcher, fills in md5 and type fields for each UploadFileInfo and posts the list to
 * dealUploadInfoLiveData. queryLocalFiles lists files on the IO dispatcher and sets pathLiveData
 * and filesLiveData on the main thread.
 */
package com.ld.module_phone.viewmodel

import android.os.Environment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.ld.common.R
import com.ld.common.arch.base.android.BaseViewModel
import com.ld.common.bean.UploadFileInfo
import com.ld.common.bean.UploadFileType
import com.ld.common.utils.ApkVersionReader
import com.ld.common.utils.AppIconSaver
import com.ld.common.utils.FileManager
import com.ld.module_phone.api.MineFileBean
import com.ld.module_phone.api.YunPanBean
import com.ld.module_phone.model.PhoneCloudModel
import com.ld.module_phone.upload.UploadManager
import com.ld.network.entity.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import session.UserSession
import java.io.File

class UploadViewModel : BaseViewModel<PhoneCloudModel>() {

    /**
     * Selected files keyed by string; uploadFiles reads only its values, and returns early when it
     * is empty.
     */
    val mSelectMap = HashMap<String, UploadFileInfo>()

    var rootPath = Environment.getExternalStorageDirectory().absolutePath

    val fileMgr = FileManager()

    //用于左侧根节点的livedata
    val pathLiveData = MutableLiveData<String>()
    val filesLiveData = MutableLiveData<List<UploadFileInfo>>()

    var availableSize = 0L

    /**
     * Matching is exact and case-sensitive, so a string must equal one of these entries to count
     * as a picture.
     */
    val pictureExtension = arrayListOf("jpeg", "png", "gif", "bmp", "jpg", "tif")

    val dealUploadInfoLiveData = MutableLiveData<List<UploadFileInfo>>()


    /**
     * 获取手机sd卡根目录
     */
    val rootFile = Environment.getExternalStorageDirectory()

    //用于下拉云盘文件的livedata
    val fileLiveData = MutableLiveData<ApiResponse<MineFileBean>>()

    val storageLiveData = MutableLiveData<ApiResponse<YunPanBean>>()

    /**
     * Posts whatever fetchYunPan returns, which is null when model is null.
     */
    fun cloudStorage() {
        viewModelScope.launch {
            val data = model?.fetchYunPan(UserSession.uid, UserSession.token)
            storageLiveData.postValue(data)
        }
    }

    /**
     * Returns the result of checkFile for the given ids, or null when model is null.
     */
    suspend fun deleteFiles(fileIds: String): ApiResponse<Boolean>? {
        return model?.checkFile(fileIds)
    }



    /**
     * Sums each size, so sizes 3 and 5 give 8 and an empty list gives 0.
     */
    fun calculateTotalSize(selectApp: List<UploadFileInfo>): Long {
        var totalSize = 0L
        for (fileInfo in selectApp) {
            totalSize += fileInfo.size
        }
        return totalSize
    }

    fun mineFiles(fileType: Int) {
        viewModelScope.launch {
            fileLiveData.postValue(model?.fetchMineFiles(UserSession.uid, UserSession.token, fileType, 1, 1000))
        }
    }

    /**
     * Needs mounted external storage; otherwise it shows a toast, calls storageNotAvailable and
     * lists nothing.
     */
    fun queryLocalFiles(storageNotAvailable: () -> Unit) {
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
            ToastUtils.W(Utils.getApp().getString(R.string.cloud_upload_storage_disable))
            storageNotAvailable()
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            val list = fileMgr.listFiles(rootFile)

            // LiveData.value may only be set on the main thread, so results move from IO to Main;
            // the path is set before the file list.
            launch(Dispatchers.Main) {
                pathLiveData.value = rootFile.absolutePath
                filesLiveData.value = list
            }
        }
    }

    /**
     * 上传云空间
     */
    fun uploadFiles(
        totalSelectList: List<UploadFileInfo>,
        yunPanBean: YunPanBean,
        cancelLoading: () -> Unit,
    ) {
        if (mSelectMap.isEmpty()) {
            cancelLoading()
            ToastUtils.W(Utils.getApp().getString(R.string.cloud_upload_select_at_least_one))
            return
        }
        // The loop below works on this copy of the values, but the UploadFileInfo objects are
        // shared with mSelectMap, so their updates show there too.
        val mUploadFilesList: MutableList<UploadFileInfo> = ArrayList()
        for (uploadFileInfo in mSelectMap.values) {
            mUploadFilesList.add(uploadFileInfo)
        }

        // 空余空间
        val availableSize = yunPanBean.size - yunPanBean.used
        // Space is checked against totalSelectList, not mSelectMap; with size 100 and used 60, a
        // selection of 30 plus 15 already uploading needs 45 > 40, so the upload is refused.
        val mUploadSize = calculateTotalSize(totalSelectList)

        //判断空间剩余大小
        if (availableSize < mUploadSize + UploadManager.getInstance().currentUploadSize) {
            cancelLoading()
            ToastUtils.W(Utils.getApp().getString(R.string.cloud_upload_storage_not_enough))
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            for (uploadFileInfo in mUploadFilesList) {
                val uploadPath = uploadFileInfo.path
                val type = FileUtils.G(uploadPath)
                val md5 = FileUtils.P(File(uploadPath))
                uploadFileInfo.md5 = md5
                // When the string from FileUtils.G is null or blank, uploadFileType stays as it
                // was; otherwise it starts as FILE and may be refined.
                if (!type.isNullOrBlank()) {
                    uploadFileInfo.uploadFileType = UploadFileType.FILE
                    if (pictureExtension.contains(type)) {
                        //图片单独处理
                        uploadFileInfo.uploadFileType = UploadFileType.PICTURE
                    }

                    if (type == "apk") {
                        val appInfo = AppUtils.c(uploadPath)
                        // When appInfo is null, the file stays typed as FILE and gets no icon,
                        // package name or version.
                        if (appInfo != null) {
                            // Example: a package name of a.b gives
                            // filesDir/appIcon/appIcon_a.b.png.
                            val filePath =
                                Utils.getApp().filesDir.absolutePath + File.separator + "appIcon" + File.separator + "appIcon_${appInfo.c()}.png"
                            AppIconSaver.save(
                                uploadFileInfo,
                                appInfo.a(),
                                filePath
                            )
                            uploadFileInfo.apply {
                                uploadFileType = UploadFileType.APK
                                packageName = appInfo.c()
                                version = ApkVersionReader.getVersion(appInfo)
                            }

                        }
                    }
                }
            }
            // Posted only once, after every file has been processed.
            dealUploadInfoLiveData.postValue(mUploadFilesList)
        }
    }
}
