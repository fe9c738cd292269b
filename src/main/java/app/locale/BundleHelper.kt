/*
 * Sets a bundle's class loader to the context's class loader, only on Android 10 (API 29) and
 * later; a null bundle is ignored.
 */
package app.locale

import android.content.Context
import android.os.Build
import android.os.Bundle

object BundleHelper {

    @JvmStatic
    fun attachClassLoader(context: Context, bundle: Bundle?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && bundle != null) {
            bundle.classLoader = context.classLoader
        }
    }
}
