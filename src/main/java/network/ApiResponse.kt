/*
 * Chainable callbacks on an API response: onFailure fires for failed and error responses,
 * onSuccess for success and empty ones, and each returns the same response so both can be chained.
 */
package network

import com.ld.network.entity.ApiEmptyResponse
import com.ld.network.entity.ApiErrorResponse
import com.ld.network.entity.ApiFailedResponse
import com.ld.network.entity.ApiResponse
import com.ld.network.entity.ApiSuccessResponse

internal fun <T> ApiResponse<T>.onFailure(block: (response: ApiResponse<T>) -> Unit): ApiResponse<T> {
    when (this) {
        is ApiFailedResponse -> {
            block(this)
        }

        is ApiErrorResponse -> block(this)

        else -> Unit
    }
    return this
}

internal fun <T> ApiResponse<T>.onSuccess(block: (response: ApiResponse<T>) -> Unit): ApiResponse<T> {
    when (this) {
        is ApiSuccessResponse -> block(this)
        is ApiEmptyResponse -> block(this)
        else -> Unit
    }
    return this
}
