/*
 * Adds optional events that the dispatcher delivers only to callbacks implementing this interface;
 * each default does nothing.
 */
package callback

import app.download2.DownloadParam

interface ExtendedCallback : DownloadCallback {
    fun onFinish(param: DownloadParam) {}
    fun onRedirect(param: DownloadParam, oldUrl: String?, newUrl: String?) {}
    fun onRangeSupport(param: DownloadParam, supported: Boolean) {}
    fun onFileSaved(param: DownloadParam, filePath: String) {}
}
