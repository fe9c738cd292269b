package app.download.xapk

import com.google.gson.annotations.SerializedName

/**
 * A holder of split apk information in xapk package
 */
data class SplitApkInfo(
    /**
     * File path of split apk
     */
    @SerializedName("file")
    val fileName: String,
    @SerializedName("id")
    val fileId: String,
) {
    /**
     * Fields added to the class will not appear here unless listed explicitly.
     */
    override fun toString(): String {
        return "SplitApkInfo(fileName=$fileName, fileId=$fileId)"
    }
}
