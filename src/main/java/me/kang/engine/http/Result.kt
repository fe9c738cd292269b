package me.kang.engine.http

/**
 * A server reply: its code, message and data. Code 200 is success.
 */
class Result<T>(val code: Int, val msg: String, val data: T?) {
    fun isSuccess(): Boolean = code == 200
}

/**
 * Hands a reply to the callback it calls for: onSuccess with the data, onEmpty on success without
 * data, onFailed otherwise.
 */
fun <T> Result<T>.handleResult(
    onSuccess: ((T) -> Unit)?,
    onEmpty: (() -> Unit)?,
    onFailed: ((Result<*>) -> Unit)?
) {
    val value = data
    when {
        !isSuccess() -> onFailed?.invoke(this)
        value == null -> onEmpty?.invoke()
        else -> onSuccess?.invoke(value)
    }
}
