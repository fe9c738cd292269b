/*
 * Exposes one ExecutorService to code inside this module.
 */
package com.ld.monitor.net.executor

import java.util.concurrent.ExecutorService

internal interface ExecutorProvider {
    val executor: ExecutorService
}
