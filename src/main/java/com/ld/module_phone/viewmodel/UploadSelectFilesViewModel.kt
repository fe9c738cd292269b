/*
 * Backs the upload-selection screens by scanning for APK files, loading pictures and installed-app
 * data through PhoneCloudModel, and turning a chosen app list into upload entries. Results reach
 * the UI through LiveData fields posted from viewModelScope coroutines, with disk work on
 * Dispatchers.IO. uploadApp checks the selection against free cloud space from a YunPanBean
 * fetched by requestYunPanInfo. It then saves icons, packs split APKs and drops entries with a
 * repeated md5 before posting uploadAppList.
 */
package com.ld.module_phone.viewmodel

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import session.UserSession
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.a1_2
import com.ld.common.R
import com.ld.common.arch.base.android.BaseViewModel
import com.ld.common.bean.UploadFileInfo
import com.ld.common.bean.UploadFileType
import com.ld.common.utils.AppIconSaver
import com.ld.common.utils.AppLog
import com.ld.common.utils.ConnectionStatus
import com.ld.module_phone.api.YunPanBean
import com.ld.module_phone.fragment.SelectUploadPictureFragment
import com.ld.module_phone.model.PhoneCloudModel
import com.ld.module_phone.upload.UploadManager
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.coroutines.CoroutineContext

/**
 * 选择上传文件 ViewModel
 */
class UploadSelectFilesViewModel : BaseViewModel<PhoneCloudModel>() {

    /**
     * Filled only by uploadApp with the deduplicated, upload-ready list, posted from a background
     * coroutine.
     */
    val uploadAppList = MutableLiveData<ArrayList<UploadFileInfo>>()

    val localPictureData = MutableLiveData<List<UploadFileInfo>?>()

    val exception: CoroutineExceptionHandler = ExceptionLogger()

    /**
     * Created on first read of apkListLive, and the getter returns that same MutableLiveData on
     * every later access.
     */
    private val apkListLazy = lazy { MutableLiveData<List<UploadFileInfo>?>() }
    val apkListLive get() = apkListLazy.value

    /**
     * Returns null when no model is attached, and the bean's size and used values feed the space
     * check in uploadApp.
     */
    suspend fun requestYunPanInfo() = model?.fetchYunPan(UserSession.uid, UserSession.token)

    /**
     * Sums size over the list, so an empty list gives 0 and sizes 100 and 250 give 350.
     */
    private fun calculateTotalSize(list: List<UploadFileInfo>): Long {
        var size = 0L
        list.forEach {
            size += it.size
        }
        return size
    }

    fun loadApk() {
        // When the connection is restricted, no scan runs and observers receive null instead of a
        // list.
        if (ConnectionStatus.isRestricted()) {
            apkListLive?.postValue(null)
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                val scanAppList = scanApkFiles()
                apkListLive?.postValue(scanAppList)
            }
        }
    }

    /**
     * Searches recursively from the directory a1_2.D() returns, keeping files isApkFile accepts.
     * Files for which AppUtils.b yields null are skipped, so the result can be shorter than the
     * file list.
     */
    private suspend fun scanApkFiles(): MutableList<UploadFileInfo> {
        val list =
            FileUtils.listFilesInDirWithFilter(a1_2.D(), { pathname -> isApkFile(pathname) }, true)
        val scanApkList = mutableListOf<UploadFileInfo>()
        for (file in list) {
            val apkInfo = AppUtils.b(file)
            apkInfo?.let {
                val info = UploadFileInfo().apply {
                    path = file.absolutePath
                    icon = apkInfo.a()
                    name = apkInfo.b()
                    size = FileUtils.K(file.absolutePath)
                    ssize = FileUtils.a0(file)
                    fileName = FileUtils.R(file)
                    packageName = apkInfo.c()
                    version = "V" + apkInfo.f()
                    uploadFileType = UploadFileType.APK
                    md5 = FileUtils.P(file)
                }
                scanApkList.add(info)
            }
        }
        return scanApkList
    }

    fun queryPictureList(context: Context) = model?.getInstalledApps(context)

    /**
     * 查询预览图片列表
     */
    fun queryPictures(selectUploadPictureFragment: SelectUploadPictureFragment) {
        // Runs on the main thread so showLoading and hideLoading can touch the fragment, and only
        // the picture query moves to IO.
        viewModelScope.launch(Dispatchers.Main + exception) {
            selectUploadPictureFragment.showLoading()
            val pictureList = try {
                withContext(Dispatchers.IO) {
                    model?.getPictureFiles(Utils.getApp())
                }
            } finally {
                selectUploadPictureFragment.hideLoading()
            }
            launch(Dispatchers.Main) {
                localPictureData.value = pictureList
            }
        }
    }

    /**
     * 内部拼接xapk
     */
    private fun prepareSplitApk(uploadFileInfo: UploadFileInfo): UploadFileInfo {
        // Mutates the passed entry in place. For a split APK whose packToXapk call returns a
        // non-empty path, the entry is repointed at that file with fileName base.xapk and its
        // sizes are recomputed, and otherwise it is left unchanged.
        uploadFileInfo.apply {
            if (isSplitApk) {
                val xapkPath = model?.packToXapk(this)
                if (!TextUtils.isEmpty(xapkPath)) {
                    fileName = "base.xapk"
                    this.path = xapkPath
                    size = FileUtils.K(xapkPath)
                    ssize = FileUtils.b0(xapkPath)
                } else {
                    AppLog.debug("内部生成xapk出错")
                }
            }
        }
        return uploadFileInfo
    }

    fun uploadApp(
        yunPanBean: YunPanBean,
        selectApp: List<UploadFileInfo>?,
        cancelLoading: () -> Unit
    ) {
        if (selectApp.isNullOrEmpty()) {
            ToastUtils.W(Utils.getApp().getString(R.string.cloud_upload_select_at_least_one))
            cancelLoading.invoke()
            return
        }
        //可用空间大小
        val remainStorageSize = yunPanBean.size - yunPanBean.used
        //总计选择应用大小（含正在上传的大小）
        val totalSize = calculateTotalSize(selectApp) + UploadManager.getInstance().currentUploadSize
        // With size 1000 and used 600, 400 remains, so selecting 300 while 200 is already
        // uploading gives 500 and the upload is refused. Equal values pass.
        if (remainStorageSize < totalSize) {
            ToastUtils.W(Utils.getApp().getString(R.string.cloud_upload_storage_not_enough))
            cancelLoading.invoke()
            return
        }
        // Filled inside the coroutine and posted as a copy only after every entry is prepared.
        val uploadAppList = arrayListOf<UploadFileInfo>()
        viewModelScope.launch(Dispatchers.IO) {
            selectApp.forEach { uploadFileInfo ->
                uploadFileInfo.apply {
                    // Icons are written to filesDir/appIcon/appIcon_<packageName>.png, so entries
                    // with the same package name share one file.
                    iconPath = Utils.getApp().filesDir.absolutePath + File.separator + "appIcon" + File.separator + "appIcon_$packageName" + ".png"
                    AppIconSaver.save(this, icon, iconPath)
                }
                val preparedApk = prepareSplitApk(uploadFileInfo)
                preparedApk.uploadFileType = UploadFileType.APK
                uploadAppList.add(preparedApk)
            }
            //去重
            val set = hashSetOf<String?>()
            // HashSet.add returns false for an md5 already seen, so only the first entry per md5
            // is kept, in selection order, and entries with a null md5 collapse to one.
            val uniqueList = uploadAppList.filter { set.add(it.md5) }
            this@UploadSelectFilesViewModel.uploadAppList.postValue(ArrayList(uniqueList))
        }
    }

    /**
     * Reports the CoroutineExceptionHandler key so coroutines launched with it route uncaught
     * failures here, where they are only logged.
     */
    private class ExceptionLogger : CoroutineExceptionHandler {
        override val key: CoroutineContext.Key<*>
            get() = CoroutineExceptionHandler

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            AppLog.error("handleException $exception")
        }
    }

    companion object {
        /**
         * 是否是apk文件
         */
        private fun isApkFile(file: File): Boolean {
            // The comparison ignores case, so extensions such as APK and Apk also match.
            val isApk = "apk".equals(FileUtils.F(file), true)
            return isApk
        }
    }
}
