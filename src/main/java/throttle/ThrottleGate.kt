/*
 * Rate-limits actions per string key by recording, in one map shared by both methods, the time
 * each key last passed, so a key is throttled across both methods.
 */
package throttle

object ThrottleGate {
    val timestamps = mutableMapOf<String, Long>()

    // 单位秒
    fun isThrottledSeconds(key: String, seconds: Long): Boolean {
        val now = System.currentTimeMillis()
        val lastTick = timestamps[key] ?: 0L
        // A blocked call leaves the stored time unchanged. With seconds 2, a pass at 1000 ms and a
        // call at 2500 ms, 1500 < 2000, so the call is blocked.
        if (now - lastTick < seconds*1000) {
            return true
        }
        timestamps[key] = now
        return false
    }

    // 单位毫秒
    fun isThrottledMillis(key: String, millis: Long): Boolean {
        val now = System.currentTimeMillis()
        val lastTick = timestamps[key] ?: 0L
        if (now - lastTick < millis) {
            return true
        }
        timestamps[key] = now
        return false
    }
}
