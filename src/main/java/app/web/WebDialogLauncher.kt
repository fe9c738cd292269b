/*
 * Opens a URL by showing it in a WebDialog for the given context.
 */
package app.web

import android.content.Context
import app.launcher.UrlLauncher
import com.ld.common.web.ui.WebDialog

class WebDialogLauncher : UrlLauncher {
  override fun openUrl(context: Context, url: String) {
    WebDialog.show(context, url)
  }
}
