/*
 * Suspend wrappers over the schedule DAO. Every call goes through getDatabase, which forces the
 * lazy AppDatabase, then calls the matching scheduleDao method and returns its result unchanged.
 * The lazy handle is the only state kept, so creating an instance costs little.
 */
package com.galbetor.pdjjdjd

import com.jj.weather.pursuemonth.ui.schedule.dao.AppDatabase
import app.planner.DecisionStore.DecisionStore.data.entity.entity.ScheduleBean
/**
 * @describe 操作日程的数据库
 */
class ScheduleRepository {
    /**
     * The database is fetched on the first DAO call, not at construction. The default lazy mode
     * locks, so getInstance runs once even with concurrent callers, and runs again if it threw.
     */
    private val databaseLazy: Lazy<AppDatabase> = lazy {
        AppDatabase.getInstance()
    }

    suspend fun getScheduleList(): List<ScheduleBean> {
        return getDatabase().scheduleDao().findAll()
    }

    suspend fun deleteSchedule(item: ScheduleBean) {
        getDatabase().scheduleDao().delete(item)
    }

    suspend fun queryScheduleById(id: Int): ScheduleBean? {
        return getDatabase().scheduleDao().findById(id)
    }

    suspend fun queryScheduleByTime(startDayTime: Long, endDayTime: Long): List<ScheduleBean> {
        // Passes the two bounds on in this order. Which rows count as overlapping is decided by
        // the DAO's findOverlapping.
        return getDatabase().scheduleDao().findOverlapping(startDayTime, endDayTime)
    }

    suspend fun updateSchedule(item: ScheduleBean) {
        getDatabase().scheduleDao().update(item)
    }

    suspend fun insertSchedule(item: ScheduleBean): Long {
        // Returns whatever the DAO's insert returns. InsertScheduleInnerCoroutine treats a value
        // above 0 as success.
        return getDatabase().scheduleDao().insert(item)
    }

    private fun getDatabase(): AppDatabase {
        return databaseLazy.value
    }
}
