/*
 * Holds one shared Android Context, which must be assigned before anything reads it.
 */
package app.download2

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("StaticFieldLeak") internal object AppContext {
    lateinit var context: Context
}
