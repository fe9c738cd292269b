package app.report

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 上报队列
 *
 * @property id             队列 ID
 * @property eventIds       多个事件的 ID
 * @property eventJsonArray 多个事件的 json
 * @property enqueueTime    入队时间
 */
@Entity(tableName = "tb_reports_queue")
data class ReportQueueEntity(
    @PrimaryKey
    val id: String,
    val eventIds: String,
    val eventJsonArray: String,
    val enqueueTime: Long
) {
    // The names the report helper and the Room implementation read these columns by.
    val queueIdValue get() = id
    val eventIdsText get() = eventIds
    val eventJsonArrayText get() = eventJsonArray
    val enqueueTimeMs get() = enqueueTime
}
