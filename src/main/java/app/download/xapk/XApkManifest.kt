package app.download.xapk

import com.google.gson.annotations.SerializedName

/**
 * Helper class used as a holder for manifest information elements
 */
data class XApkManifest(
    /**
     * Package name of xapk package
     */
    @SerializedName("package_name")
    val packageName: String,
    /**
     * Name of xapk package
     */
    @SerializedName("name")
    val labelName: String,
    /**
     * Version name of xapk package
     */
    @SerializedName("version_name")
    val versionName: String,
    /**
     * File path to split apk in xapk package
     */
    @SerializedName("split_apks")
    val apks: List<SplitApkInfo>,
    /**
     * Size of the entire apk file
     */
    @SerializedName("total_size")
    val totalSize: Long,
    /**
     * OBB file information in xapk package
     */
    @SerializedName("expansions")
    val expansions: List<ObbInfo>? = null,
    @SerializedName("min_sdk_version")
    val minSdkVersion: String = "19",
    @SerializedName("target_sdk_version")
    val targetSdkVersion: String = "30",
    @SerializedName("version_code")
    val versionCode: String = "10",
    @SerializedName("xapk_version")
    val xApkVersionName: String = "1",
) {
    /**
     * Prints totalSize under the label fileSize and expansions under obb, so log labels differ
     * from both property and JSON names. A missing expansions list prints as obb=null. Properties
     * added later must be added here by hand.
     */
    override fun toString(): String {
        return "XApkManifest(packageName=$packageName, labelName=$labelName, " +
                "versionName=$versionName, apks=$apks, fileSize=$totalSize, " +
                "obb=$expansions, minSdkVersion=$minSdkVersion, targetSdkVersion=$targetSdkVersion, " +
                "versionCode=$versionCode, xApkVersionName=$xApkVersionName)"
    }
}
