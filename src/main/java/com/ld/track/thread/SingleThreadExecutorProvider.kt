/*
 * Supplies one executor that runs submitted tasks one at a time, in order, on a single worker
 * thread.
 */
package com.ld.track.thread

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal class SingleThreadExecutorProvider(private val name: String) : ExecutorProvider {
    private val executor = Executors.newSingleThreadExecutor()

    override fun getExecutor(): ExecutorService {
        return executor
    }

}
