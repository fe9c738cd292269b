package app.download.xapk

import com.google.gson.annotations.SerializedName

/**
 * A holder of OBB file information in xapk package
 */
data class ObbInfo(
    /**
     * File path in xapk package
     */
    @SerializedName("file")
    val filePath: String,
    /**
     * Install path in android device
     */
    @SerializedName("install_path")
    val installPath: String,
    @SerializedName("install_location")
    val location: String = "EXTERNAL_STORAGE",
) {
    /**
     * Prints the name as OBBInfo, with uppercase B, so log text differs from the class name.
     */
    override fun toString(): String {
        return "OBBInfo(" +
                "filePath=$filePath, installPath=$installPath, location=$location)"
    }
}
