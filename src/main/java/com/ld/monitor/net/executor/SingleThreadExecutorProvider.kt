/*
 * Supplies one ExecutorService that runs submitted tasks one at a time on one thread.
 */
package com.ld.monitor.net.executor

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal class SingleThreadExecutorProvider(private val name: String) : ExecutorProvider {

    override val executor: ExecutorService =
        Executors.newSingleThreadExecutor()
}
