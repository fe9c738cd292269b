package app.report

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * The report queue table (its Room implementation is LDPReportQueueDao_Impl).
 */
@Dao
interface ReportQueueDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: ReportQueueEntity)

    @Query("SELECT * FROM tb_reports_queue ORDER BY enqueueTime ASC LIMIT 1")
    suspend fun getOldest(): ReportQueueEntity?

    @Query("DELETE FROM tb_reports_queue WHERE id = ?")
    suspend fun deleteById(id: String): Int

    @Query("SELECT * FROM tb_reports_queue ORDER BY enqueueTime ASC")
    suspend fun getAllOrdered(): List<ReportQueueEntity>
}
