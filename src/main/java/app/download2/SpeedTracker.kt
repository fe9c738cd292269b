/*
 * Tracks downloaded and total bytes and turns them into a bytes-per-second speed for progress
 * polls. Each fetchInfo call sends a request to an actor, which answers with a Progress snapshot
 * and then updates the speed, so the speed is recalculated only when something polls. onProgress
 * resets the counters and the speed baseline, while subclasses move downloadedBytes as data
 * arrives. The shared fields are guarded by the object's monitor, which both the actor and the
 * synchronized methods take.
 */
package app.download2

import app.download.Progress
import java.io.File
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import app.download3.DownloadLogger

/**
 * 速度跟踪器
 */
abstract class SpeedTracker(
    coroutineScope: CoroutineScope,
) : ProgressListener {
    private val scope = coroutineScope

    /**
     * Minimum time between speed recalculations; polls closer together than this leave the speed
     * unchanged.
     */
    private val sampleInterval = 1000L  // 采样间隔（ms）
    /**
     * How long a previously nonzero speed is kept after bytes stop growing, before it drops to
     * zero.
     */
    private val timeoutMillis = 5000L  // 超时时间（ms）

    protected var totalSize: Long = 0L
    protected var downloadedBytes: Long = 0L
    protected var resumable: Boolean = false
    private var lastSpeedBytes: Long = 0L
    private var lastTimeMillis: Long = 0L  // 初始化为0，表示未开始
    private var currentSpeed: Long = 0L

    /**
     * Each reply is a snapshot taken before updateSpeed, so it carries the speed from the previous
     * poll. The actor runs on the task scope.
     */
    private var speedChannel: SendChannel<DownloadEvent> = scope.actor<DownloadEvent>(Dispatchers.IO) {
        for (event in channel) {
            // Takes the same monitor as onProgress and updateSpeed, so the snapshot and the update
            // see consistent counters.
            synchronized(this@SpeedTracker) {
                event.complete(
                    Progress(
                        downloadSize = downloadedBytes,
                        totalSize = totalSize,
                        speed = currentSpeed,
                        chunked = resumable
                    )
                )
                updateSpeed()
            }
        }
    }

    override suspend fun fetchInfo(): Progress? {
        val deferred = CompletableDeferred<Progress?>()
        val request = DownloadEvent(deferred)
        speedChannel.send(request)
        // Suspends until the actor has handled the request; the actor serves requests one at a
        // time, in the order they were sent.
        return deferred.await()
    }

    override fun getEvents(): SendChannel<DownloadEvent> = speedChannel
    override fun subscribe(channel: SendChannel<DownloadEvent>) {
        // Replaces the channel that fetchInfo sends to, so later requests no longer reach this
        // object's own actor.
        speedChannel = channel
    }

    fun getScope(): CoroutineScope = scope

    /**
     * JvmName keeps this method's JVM name apart from the getter generated for the totalSize
     * property.
     */
    @JvmName("totalSizeValue") fun getTotalSize(): Long = totalSize

    /**
     * 保存目录
     */
    fun DownloadParam.saveDirFile(): File = File(savePath)

    /**
     * 保存文件
     */
    fun DownloadParam.saveFile(): File = File(savePath, saveName)

    /**
     * 初始化进度
     */
    @Synchronized
    override fun onProgress(downloadSize: Long, totalSize: Long, resumable: Boolean) {
        DownloadLogger.log("Download speed initProgress: downloadSize = $downloadSize")
        this.downloadedBytes = downloadSize
        this.totalSize = totalSize
        this.resumable = resumable
        this.lastSpeedBytes = downloadSize
        // Sets a nonzero baseline time, so the next updateSpeed measures from here rather than
        // taking the first-call branch.
        this.lastTimeMillis = System.currentTimeMillis()
        this.currentSpeed = 0
    }

    /**
     * 更新速度（速度为 0 时超时后才降为 0）
     */
    @Synchronized
    internal fun updateSpeed() {
        val nowMillis = System.currentTimeMillis()

        // 未初始化或首次调用：用当前快照做一次基线
        if (lastTimeMillis == 0L) {
            lastSpeedBytes = downloadedBytes
            lastTimeMillis = nowMillis
            currentSpeed = 0L
            return
        }

        val elapsedSinceBase = nowMillis - lastTimeMillis
        val deltaBytes = downloadedBytes - lastSpeedBytes

        // 只有在达到采样间隔时才计算速度
        if (elapsedSinceBase >= sampleInterval && elapsedSinceBase > 0) {
            // E.g. 2,000,000 bytes over 1,600 ms gives 2,000,000 × 1000 / 1,600 = 1,250,000
            // bytes/s; a drop in bytes, such as after a reset, counts as 0.
            val speedBps = if (deltaBytes >= 0) (deltaBytes * 1000) / elapsedSinceBase else 0L

            if (speedBps > 0) {
                // 正常情况：更新速度并推进基线
                currentSpeed = speedBps
                lastSpeedBytes = downloadedBytes
                lastTimeMillis = nowMillis
                DownloadLogger.log("Download speed updated: ${currentSpeed} bytes/s")
            } else {
                // speedBps == 0
                if (currentSpeed == 0L) {
                    // 本来就是 0，无需日志，只推进基线
                    currentSpeed = 0L
                    lastSpeedBytes = downloadedBytes
                    lastTimeMillis = nowMillis
                } else {
                    // 从有速度变为 0，交给超时判断（未超时则维持旧速度，不更新基线）：
                    if (elapsedSinceBase > timeoutMillis) {
                        // 超过超时时间：认为真的停止了，设置速度为 0
                        currentSpeed = 0L
                        // Because the baseline is not moved while waiting, elapsedSinceBase keeps
                        // growing across polls until it passes 5000 ms.
                        lastSpeedBytes = downloadedBytes
                        lastTimeMillis = nowMillis
                        DownloadLogger.log("Download speed reset to 0 due to timeout (${elapsedSinceBase}ms)")
                    }
                }
            }
        }

        // Runs after the sampling branch on every call, so a finished download reports 0 even if a
        // speed was just computed; a total of 0 never triggers it.
        if (downloadedBytes >= totalSize && totalSize > 0) {
            currentSpeed = 0L
            DownloadLogger.log("Download completed, speed set to 0")
        }
    }
}
