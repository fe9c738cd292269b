/*
 * Contract for deep-link handlers: an action name plus handling of the whole Uri.
 */
package route

import android.net.Uri

interface UriHandler {

    val action : String

    fun handle(uri: Uri)
}
