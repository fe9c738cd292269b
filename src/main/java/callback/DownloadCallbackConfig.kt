/*
 * Holds the callback and the dispatcher's threading and exception-protection flags.
 */
package callback

data class DownloadCallbackConfig(
        val downloadCallback: DownloadCallback? = null,
        val executeOnMainThread: Boolean = true,
        val enableExceptionProtection: Boolean = true
)
