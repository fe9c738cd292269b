package apksource

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.FileNotFoundException
import java.io.InputStream

/**
 * A package file given by URI (content or file), as the installer screen receives it.
 */
class UriApkSource(private val context: Context, private val uri: Uri?) {

    /** The display name, or the last path segment. */
    fun name(): String? = query(OpenableColumns.DISPLAY_NAME)?.let { it as String } ?: uri?.lastPathSegment

    /** The size in bytes, or -1 when unknown. */
    fun length(): Long = (query(OpenableColumns.SIZE) as? Long)
        ?: uri?.let { context.contentResolver.openAssetFileDescriptor(it, "r")?.use { fd -> fd.length } } ?: -1L

    fun openInputStream(): InputStream =
        uri?.let { context.contentResolver.openInputStream(it) } ?: throw FileNotFoundException("no uri")

    private fun query(column: String): Any? {
        val uri = uri ?: return null
        return try {
            context.contentResolver.query(uri, arrayOf(column), null, null, null)?.use { cursor ->
                val index = cursor.getColumnIndex(column)
                if (!cursor.moveToFirst() || index < 0 || cursor.isNull(index)) null
                else if (column == OpenableColumns.SIZE) cursor.getLong(index) else cursor.getString(index)
            }
        } catch (e: Exception) {
            null
        }
    }
}
