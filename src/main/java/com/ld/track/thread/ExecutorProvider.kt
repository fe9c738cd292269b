/*
 * Supplies the executor service that a caller runs its tasks on.
 */
package com.ld.track.thread

import java.util.concurrent.ExecutorService

internal interface ExecutorProvider {
    fun getExecutor(): ExecutorService
}
