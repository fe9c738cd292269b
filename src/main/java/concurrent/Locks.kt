/*
 * Inline helpers run a block under a lock and release it in finally, even when the block throws.
 */
package concurrent

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantReadWriteLock

inline fun <T> ReentrantReadWriteLock.withReadLock(action: () -> T): T {
    val rl = this.readLock()
    rl.lock()
    try {
        return action.invoke()
    } finally {
        rl.unlock()
    }
}

inline fun <T> Lock.withLock(action: () -> T): T {
    this.lock()
    return try {
        action()
    } finally {
        this.unlock()
    }
}

inline fun <T> ReentrantReadWriteLock.withWriteLock(action: () -> T): T {
    val rl = this.readLock()
    // Read holds cannot be upgraded, so they are dropped before taking the write lock, unless this
    // thread already owns the write lock.
    val readCount = if (this.writeHoldCount == 0) this.readHoldCount else 0
    repeat(readCount) { rl.unlock() }
    val wl = this.writeLock()
    wl.lock()
    try {
        return action.invoke()
    } finally {
        repeat(readCount) {
            rl.lock()
        }
        wl.unlock()
    }
}
