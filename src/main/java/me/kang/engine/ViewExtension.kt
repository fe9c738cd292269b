package me.kang.engine

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope

// Other names the callers use for show(), hide() and makeInvisible().
fun View.visible() = show()

fun View.visibility() = show()

fun View.showView() = show()

@JvmName("showViewOf")
fun showView(view: View) = view.show()

fun View.gone() = hide()

fun View.hideView() = hide()

@JvmName("hideViewOf")
fun hideView(view: View) = view.hide()

fun View.invisible() = makeInvisible()

fun getResString(@StringRes id: Int, context: Context): String = getStringResIn(id, context)

/** [requestHttp]: the outcome of the call as a kotlin.Result. */
suspend fun <T> safeApiCall(block: suspend () -> T): Result<T> = requestHttp(block)

/** [launchRequestHttp]: runs the call in this scope and hands its outcome to resultState. */
fun <T> CoroutineScope.launchRequest(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend () -> T,
    resultState: suspend (Result<T>) -> Unit
) = launchRequestHttp(context, block, resultState)
