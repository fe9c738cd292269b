package com.ld.smile.util

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The SDK's default IO pool (LDSdk.getExecutor), shared once made.
 */
object LDThreadUtils {
    private val IO_POOL: ExecutorService by lazy {
        Executors.newCachedThreadPool { Thread(it, "ld-sdk-io") }
    }

    @JvmStatic
    fun getIoPool(): ExecutorService = IO_POOL
}
