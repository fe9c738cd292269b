/*
 * Collects local content a user can upload and forwards file and cloud-drive queries to PhoneApi.
 * getInstalledApps turns each installed non-system package into an UploadFileInfo, adding split
 * APK and per-package directory file sizes into sizeLength. packToXapk takes one such record and,
 * when it has splits or OBB data, writes a manifest.json into StorageConfig.xapkDir and zips it
 * with the base APK, splits and OBB files into one .xapk. getPictureFiles reads matching image
 * rows from MediaStore, newest first. The suspend methods pass either the given credentials or the
 * UserSession ones straight through to the API.
 */
package com.ld.module_phone.model

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.database.Cursor
import android.provider.MediaStore
import service.ServiceCreator
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ZipUtils
import com.ld.common.arch.base.android.BaseModel
import com.ld.common.bean.UploadFileInfo
import com.ld.common.bean.UploadFileType
import com.ld.common.utils.AppLog
import com.ld.common.utils.VersionUtils
import com.ld.module_phone.api.MineFileBean
import com.ld.module_phone.api.YunPanBean
import com.ld.network.entity.ApiResponse
import com.tencent.tpns.baseapi.base.util.Md5
import n5.StorageConfig
import session.UserSession
import w6.PhoneApi
import x6.ObbInfo
import x6.SplitInfo
import x6.XapkManifest
import java.io.File

class PhoneCloudModel : BaseModel() {

    /**
     * Created on first access, so ServiceCreator is only asked for the service when a network
     * method first runs.
     */
    val api: PhoneApi by lazy { ServiceCreator.instance.create(PhoneApi::class.java) }

    suspend fun fetchYunPan(uid: String, token: String): ApiResponse<YunPanBean> =
        api.fetchYunPan(uid, token)

    /**
     * Unlike the other calls here, this one takes uid and token from the current UserSession
     * rather than from parameters.
     */
    suspend fun checkFile(path: String): ApiResponse<Boolean> {
        return api.checkFile(UserSession.uid, UserSession.token, path)
    }

    suspend fun fetchMineFiles(
        uid: String,
        token: String,
        type: Int,
        page: Int,
        pageSize: Int
    ): ApiResponse<MineFileBean> =
        api.fetchMineFiles(uid, token, type, page, pageSize)

    @SuppressLint("QueryPermissionsNeeded")
    fun getInstalledApps(context: Context): List<UploadFileInfo>? {
        val appList = ArrayList<UploadFileInfo>()
        // Null is returned only when the context has no package manager; otherwise the result is a
        // list, possibly empty.
        val installedPackages = context.packageManager ?: return null
        // 获取所有的应用程序信息列表
        val packageInfos = installedPackages.getInstalledPackages(0)
        // Each package's extra files are looked up in a directory named after the package, inside
        // the parent of PathUtils.getExternalAppDataPath().
        val obbDir = File(PathUtils.getExternalAppDataPath()).parentFile
        val obbDirPath = obbDir?.path
        for (i in packageInfos.indices) {
            val pInfo = packageInfos[i]
            // 过滤掉系统应用
            if (pInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM == 0) {
                // 获取到应用程序信息类, 创建UploadFileInfo对象, 用于封装数据
                val uploadFileInfo = UploadFileInfo()
                uploadFileInfo.name = pInfo.applicationInfo.loadLabel(context.packageManager).toString()
                uploadFileInfo.icon = pInfo.applicationInfo.loadIcon(context.packageManager)
                uploadFileInfo.packageName = pInfo.packageName
                val path = pInfo.applicationInfo.sourceDir
                uploadFileInfo.path = path
                // At this point size is the base APK length alone; it may be replaced by the
                // combined total further down.
                uploadFileInfo.size = FileUtils.getFileLength(path)
                uploadFileInfo.fileName = FileUtils.getFileName(path)
                uploadFileInfo.version = VersionUtils.getVersionName(pInfo)
                uploadFileInfo.uploadFileType = UploadFileType.APK
                //split拆分包地址
                uploadFileInfo.splitPath = pInfo.applicationInfo.splitSourceDirs?.toList()
                // sizeLength starts at the base APK length and accumulates the directory files
                // here and the split files below.
                uploadFileInfo.sizeLength = uploadFileInfo.size
                uploadFileInfo.md5 = Md5.md5(path)

                if (obbDirPath != null) {
                    val obbDirFile = File(obbDirPath, pInfo.packageName)
                    if (obbDirFile.exists()) {
                        // Every file listed in the package's directory is added to both sizeLength
                        // and obbPaths; if the directory exists but is empty, obbPaths is set to
                        // an empty list.
                        val files = FileUtils.listFilesInDir(obbDirFile)
                        val list = ArrayList<String>(files.size)
                        files.forEach {
                            uploadFileInfo.sizeLength += FileUtils.getFileLength(it.path)
                            list.add(it.path)
                        }
                        uploadFileInfo.obbPaths = list
                        AppLog.log("当前包:${pInfo.packageName}, 是否存在obb:${obbDirFile.exists()}, pathList: $list")
                    }
                }
                // 如果包含分包或者obb就获取对应的长度
                if (uploadFileInfo.isSplitApk || uploadFileInfo.hasObbData()) {
                    val totalSize = uploadFileInfo.size
                    uploadFileInfo.splitPath?.run {
                        forEach {
                            // Example: base 10 MB, directory files 50 MB and two 2 MB splits give
                            // sizeLength 64 MB.
                            uploadFileInfo.sizeLength += FileUtils.getFileLength(it)
                        }
                    }
                    // size is overwritten with the combined total, so anything reading size
                    // afterwards sees base plus splits plus extra files, and ssize is formatted
                    // from the same value.
                    uploadFileInfo.size = uploadFileInfo.sizeLength
                    uploadFileInfo.ssize = ConvertUtils.byte2FitMemorySize(uploadFileInfo.sizeLength)
                } else {
                    // Without splits or OBB data, size stays the base APK length and ssize is that
                    // file's formatted size.
                    uploadFileInfo.ssize = FileUtils.getSize(path)
                }
                appList.add(uploadFileInfo)
            }
        }
        return appList
    }

    /**
     * 把分包处理成xapk
     */
    fun packToXapk(info: UploadFileInfo): String? {
        // With no splits and no OBB data, the base APK path is returned unchanged and nothing is
        // written.
        val splitPath = info.splitPath
        if (splitPath.isNullOrEmpty() && !info.hasObbData()) {
            return info.path
        }
        try {
            // 主apk包路径
            val writeApkPath = info.path
            // 配置xapk的manifest.json文件信息
            val config = XapkManifest(
                info.packageName, info.name, info.version,
                buildSplitInfos(writeApkPath, splitPath),
                FileUtils.getFileLength(writeApkPath),
                buildObbFileInfos(info)
            )
            // The manifest lists the package name, label, version, split entries, the base APK
            // length and OBB entries (null when there are none).
            val json = GsonUtils.toJson(config)
            val path = "${StorageConfig.xapkDir}/manifest.json"
            FileUtils.createOrExistsFile(path)
            // The manifest file has a fixed name in xapkDir and is overwritten on every call that
            // gets this far.
            FileIOUtils.writeFileFromString(path, json, false)
            val newPath = "${StorageConfig.xapkDir}${File.separator}${info.packageName}_${info.version}.xapk"
            // An archive already present for the same package and version is returned as is,
            // without re-zipping the manifest just written.
            if (FileUtils.isFileExists(newPath)) {
                return newPath
            }
            // manifest、主包、分包和obb一起压缩成xapk
            val paths = listOf(path, writeApkPath) + (splitPath ?: emptyList()) + (info.obbPaths ?: emptyList())
            // Entries are zipped in the order manifest, base APK, splits, then OBB files; a false
            // result from ZipUtils gives null.
            val result = ZipUtils.zipFiles(paths, newPath)
            return if (result) newPath else null
        } catch (e: Exception) {
            // Any exception while building the manifest or zipping yields null, the same result as
            // a failed zip.
            return null
        }
    }

    /**
     * obb 处理
     */
    private fun buildObbFileInfos(info: UploadFileInfo): List<ObbInfo>? {
        // Returns null rather than an empty list when there are no OBB paths, so the manifest gets
        // no OBB entries.
        if (info.obbPaths.isNullOrEmpty()) {
            return null
        }
        val result = ArrayList<ObbInfo>(info.obbPaths!!.size)
        info.obbPaths?.forEach {
            // Only the bare file name is kept; the install path is rebuilt from the package name
            // in the next entry.
            val name = FileUtils.getFileName(FileUtils.getFileByPath(it))
            // Android/obb/ + packageName + 文件名
            result.add(ObbInfo(name, "Android/obb/${info.packageName}/$name"))
        }
        return result
    }

    /**
     * The first entry always describes the base APK, followed by one entry per split in the given
     * order; each entry pairs the file name with its name minus extension, for example "base.apk"
     * with "base".
     */
    private fun buildSplitInfos(path: String, splitPath: List<String>?): List<SplitInfo> {
        val extension = FileUtils.getFileExtension(path)
        val noExtension = FileUtils.getFileNameNoExtension(path)
        val name = "$noExtension.$extension"
        val list = listOf(SplitInfo(name, noExtension))
        if (splitPath == null) return list
        val split = ArrayList<SplitInfo>(splitPath.size)
        splitPath.forEach {
            val extension = FileUtils.getFileExtension(it)
            val noExtension = FileUtils.getFileNameNoExtension(it)
            val name = "$noExtension.$extension"
            split.add(SplitInfo(name, noExtension))
        }
        return list + split
    }


    // 获得图片
    fun getPictureFiles(context: Context): List<UploadFileInfo> {
        // Each image row whose MIME type is one of the six listed becomes a PICTURE entry, ordered
        // by most recently modified first.
        var cursor: Cursor? = null
        val list = ArrayList<UploadFileInfo>()
        val allPhotosTemp = HashMap<String, MutableList<UploadFileInfo>>()
        try {
            val mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val projection = arrayOf(
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.DISPLAY_NAME
            )
            cursor = context.contentResolver.query(
                mImageUri, projection, MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE
                        + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE
                        + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?", arrayOf(
                    "image/jpeg", "image/png", "image/gif", "image/bmp", "image/jpg", "image/tif"
                ), MediaStore.Images.Media.DATE_MODIFIED + " desc"
            )
            // A null cursor leaves the list empty.
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    //获取图片的路径
                    val path: String =
                        cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
                    // The SIZE column is read as an Int.
                    val size = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.SIZE))
                    val name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME))
                    // ss is the size formatted by FileUtils from the file on disk, not from the
                    // MediaStore SIZE column.
                    val ss = FileUtils.getSize(path)
                    list.add(UploadFileInfo(path, size, ss, name, UploadFileType.PICTURE))

                    //获取该图片的父路径名
                    val dirPath: String = File(path).parentFile?.absolutePath ?: ""
                    //存储对应关系
                    if (allPhotosTemp.containsKey(dirPath)) {
                        val data = allPhotosTemp[dirPath]
                        data?.add(UploadFileInfo(path, size, ss, name, UploadFileType.PICTURE))
                        continue
                    } else {
                        val data = ArrayList<UploadFileInfo>()
                        data.add(UploadFileInfo(path, size, ss, name, UploadFileType.PICTURE))
                        allPhotosTemp[dirPath] = data
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception stops reading and returns whatever was collected so far; the cursor is
            // still closed in finally.
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return list
    }
}
