/*
 * Queues tracking events for reporting and processes them one at a time on a background coroutine.
 * init loads stored entities, feeds them into an unlimited channel, then loops over that channel,
 * so nothing is processed until init has run. onInterceptLDTrack builds an entity, saves it
 * through the helper and sends it to the same channel.
 */
package com.ld.common.report

import app.report.ReportQueueEntity
import com.ld.common.utils.LogUtils
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

object LDPReport {

    /** 上报协程作用域
     * */
    private val scope by lazy {
        // SupervisorJob keeps one failed child from cancelling the scope and the other coroutines
        // launched in it.
        CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }
    private val helper by lazy {
        LDPReportHelper()
    }

    /** 上报事件处理管道
     * */
    private val eventChannel = Channel<ReportQueueEntity>(capacity = Channel.UNLIMITED)

    fun init() {
        scope.launch(Dispatchers.IO) {
            val list = helper.loadEntities()
            LogUtils.info("LDPReport", "启动时有 ${list.size} 个待上报处理")
            list.forEach {
                eventChannel.trySend(it)
            }
            // A single loop consumes the channel, so events are handled strictly in arrival order,
            // one after another.
            for (event in eventChannel) {
                processReportEvent(event)
            }
        }
    }

    /**
     * 采集上报事件
     */
    fun onInterceptLDTrack(eventIds: String, eventJsonArray: String) {
        scope.launch(Dispatchers.IO) {
            // 创建实体对象并保存
            val entity = ReportQueueEntity(
                id = UUID.randomUUID().toString(),
                eventIds = eventIds,
                eventJsonArray = eventJsonArray,
                enqueueTime = System.currentTimeMillis(),
            )
            // The entity is given to the helper before it is sent, so saving always comes before
            // the consumer can see it.
            helper.saveEntity(entity)
            eventChannel.trySend(entity)
        }
    }

    private suspend fun processReportEvent(event: ReportQueueEntity) {
        LogUtils.info("LDPReport", "process start ids: ${event.eventIdsText}")
        // The helper caches this event, then filters its events, then reports the filtered result,
        // in that order.
        helper.cacheEntity(event)
        val filteredEvents = helper.filterEvents()
        helper.doReportTrackEvents(filteredEvents)
        LogUtils.info("LDPReport", "process end!!")
    }


}
