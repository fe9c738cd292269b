/*
 * Keeps report events queued in a Room database and an in-memory pool, then sends them in batches.
 * Callers fill the pool with loadEntities and cacheEntity, build the batch with filterEvents, and
 * pass it to doReportTrackEvents. On success, the last id of the batch is stored in
 * SharedPreferences as lastReportedId and the pooled rows are deleted. Later calls to filterEvents
 * use that id to skip events that were already sent.
 */
package com.ld.common.report

import androidx.room.Room
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.ld.common.report.bean.LDPReportBean
import com.ld.common.report.bean.LDTrackBean
import com.ld.common.report.db.LDPReportDatabase
import com.ld.common.utils.LogUtils
import com.ld.network.entity.ApiEmptyResponse
import com.ld.network.entity.ApiErrorResponse
import com.ld.network.entity.ApiFailedResponse
import com.ld.network.entity.ApiSuccessResponse
import org.json.JSONArray
import app.report.ReportQueueEntity

class LDPReportHelper {

    companion object {
        private const val TAG = "LDPReport"
        private const val DB_NAME = "ldp_report_db"
        private const val LAST_REPORTED_EVENT_ID_KEY = "last_reported_event_id"

        private fun createModel(): LDPReportModel = LDPReportModel()

        private fun createDatabase(): LDPReportDatabase {
            return Room.databaseBuilder(
                Utils.getApp(),
                LDPReportDatabase::class.java,
                DB_NAME
            )
                .build()
        }

        private fun createEventDao(helper: LDPReportHelper) = helper.database.reportDao()
    }

    private val model: LDPReportModel by lazy { createModel() }

    private val database: LDPReportDatabase by lazy { createDatabase() }

    /**
     * Created on first use, which also opens the database.
     */
    private val eventDao by lazy { createEventDao(this) }

    /**
     * 待上报事件池
     * key. queueId
     * value. cache entity
     */
    private val pendingEntities = mutableMapOf<String, ReportQueueEntity>()

    /**
     * Read once when the helper is built; doReportTrackEvents updates it in memory and in
     * preferences together.
     */
    private var lastReportedId: String = SPUtils.getInstance().getString(LAST_REPORTED_EVENT_ID_KEY)


    /**
     * 清理已上报的数据
     * 1、从db中删除事件池中的数据
     * 2、清空本地缓存的事件池
     */
    suspend fun clearReported() {
        // Deletes every cached queue id, including entities that filterEvents skipped as
        // malformed, so those rows are dropped too.
        pendingEntities.keys.forEach {
            eventDao.deleteById(it)
        }
        pendingEntities.clear()
    }

    suspend fun doReportTrackEvents(events: Pair<List<String>, List<String>>) {
        val reportBeans = events.toReportBeans()
        // Reached when no JSON text converts, for example when the pool is empty or all its texts
        // are malformed; the pool is still cleared.
        if (reportBeans.isEmpty()) {
            clearReported()
            return
        }

        val response = model.ldpReportTrackEvents(reportBeans)
        when (response) {
            is ApiEmptyResponse, is ApiSuccessResponse -> {
                // The stored id comes from the id list, even when toReportBeans skipped some
                // events.
                lastReportedId = events.first.last()
                SPUtils.getInstance().put(LAST_REPORTED_EVENT_ID_KEY, lastReportedId)
                clearReported()

                LogUtils.info(TAG, "ldpReportV2 success, ids: ${events.first}")
            }
            is ApiFailedResponse -> {
                // On failure the pool and database rows are kept, so the next filterEvents call
                // returns the same events again.
                LogUtils.error(TAG, "ldpReportV2 failed code: ${response.code}, msg: ${response.msg}, ids: ${events.first}")
            }
            is ApiErrorResponse -> {
                LogUtils.error(TAG, "ldpReportV2 failed code: ${response.code}, msg: ${response.msg}, ids: ${events.first}")
            }
        }
    }

    /**
     * Pair<List<事件id>, List<事件json>>
     */
    suspend fun filterEvents(): Pair<List<String>, List<String>> {
        val allEventIds = mutableListOf<String>()
        val allEventJsonTexts = mutableListOf<String>()

        // Sorting by enqueue time keeps ids in send order, which the lastReportedId lookup below
        // relies on.
        pendingEntities.entries.sortedBy { it.value.enqueueTimeMs }.forEach { (id, entity) ->
            try {
                val eventsRawArray = JSONArray(entity.eventIdsText)
                val eventJsonRawArray = JSONArray(entity.eventJsonArrayText)

                // An entity with no ids, or with id and JSON counts that differ, adds nothing, but
                // it stays in the pool.
                if (eventsRawArray.length() == 0 || eventsRawArray.length() != eventJsonRawArray.length()) {
                    LogUtils.error(TAG, "eventIds and eventJsonArray length mismatch!")
                } else {
                    for (i in 0 until eventsRawArray.length()) {
                        allEventIds.add(eventsRawArray.getString(i))
                        val request = eventJsonRawArray.getString(i)
                        allEventJsonTexts.add(request)
                    }
                }
            } catch (err: Exception) {
                LogUtils.error(TAG, "filterEvents error parsing entity id=$id: ${err.message}}")
            }
        }

        // For example, with ids [a, b, c, d] and lastReportedId b, the index is 1, so [c, d] is
        // returned; if the id is absent, everything is returned.
        val firstUnreportedIndex = allEventIds.indexOfFirst { it == lastReportedId }
        return if (firstUnreportedIndex == -1) {
            LogUtils.debug(TAG, "filterEvents lastId:${lastReportedId} 无需过滤，本次sdk事件全部上报")
            Pair(allEventIds, allEventJsonTexts)
        } else {
            val filteredEventIds = mutableListOf<String>()
            val filteredEventJsonTexts = mutableListOf<String>()
            for (i in firstUnreportedIndex + 1 until allEventIds.size) {
                filteredEventIds.add(allEventIds[i])
                filteredEventJsonTexts.add(allEventJsonTexts[i])
            }
            LogUtils.debug(TAG, "filterEvents lastId: $lastReportedId, 从下标 ${firstUnreportedIndex + 1} 开始过滤事件")
            Pair(filteredEventIds, filteredEventJsonTexts)
        }
    }

    /**
     * 从数据库中加载待上报事件
     */
    suspend fun loadEntities(): List<ReportQueueEntity> = eventDao.getAllOrdered()

    /**
     * 缓存到内存中
     */
    suspend fun cacheEntity(entity: ReportQueueEntity) {
        // Keyed by queue id, so caching the same id again replaces the earlier entity.
        pendingEntities[entity.queueIdValue] = entity
    }


    /**
     * Writes only to the database; the entity reaches the pool only through cacheEntity.
     */
    suspend fun saveEntity(entity: ReportQueueEntity) {
        eventDao.insert(entity)
    }

    /**
     * 将事件json转换为上报实体
     */
    private fun Pair<List<String>, List<String>>.toReportBeans(): List<LDPReportBean> {
        val result = mutableListOf<LDPReportBean>()

        // An event that fails to convert is skipped; the events after it are still converted.
        this.second.forEach {
            try {
                val eventBean = GsonUtils.fromJson(it, LDTrackBean::class.java)
                result.add(LDPReportBean(eventBean.eventKey, it))
            } catch (err: Exception) {
                LogUtils.error(TAG, "error conver track ${err.message}")
            }
        }
        return result
    }

}
