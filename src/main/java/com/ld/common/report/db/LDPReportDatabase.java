/*
 * Room database at schema version 1 with one entity, ReportQueueEntity; Room generates the class
 * that implements reportDao.
 */
package com.ld.common.report.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.report.ReportQueueDao;
import app.report.ReportQueueEntity;

import org.jetbrains.annotations.NotNull;

@Database(entities = {ReportQueueEntity.class}, version = 1, exportSchema = false)
public abstract class LDPReportDatabase extends RoomDatabase {
    @NotNull
    public abstract ReportQueueDao reportDao();
}
