package com.galbetor.pdjjdjd

import com.jj.weather.pursuemonth.ui.schedule.dao.AppDatabase
import app.planner.DecisionStore.DecisionStore.data.entity.entity.ScheduleBean as MRScheduleDaoBean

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

    suspend fun getScheduleList(): List<MRScheduleDaoBean> {
        return getDatabase().scheduleDao().findAll()
    }

    suspend fun deleteSchedule(item: MRScheduleDaoBean) {
        getDatabase().scheduleDao().delete(item)
    }

    suspend fun queryScheduleById(id: Int): MRScheduleDaoBean? {
        return getDatabase().scheduleDao().findById(id)
    }

    suspend fun queryScheduleByTime(startDayTime: Long, endDayTime: Long): List<MRScheduleDaoBean> {
        return getDatabase().scheduleDao().findOverlapping(startDayTime, endDayTime)
    }

    suspend fun updateSchedule(item: MRScheduleDaoBean) {
        getDatabase().scheduleDao().update(item)
    }

    suspend fun insertSchedule(item: MRScheduleDaoBean): Long {
        return getDatabase().scheduleDao().insert(item)
    }

    private fun getDatabase(): AppDatabase {
        return databaseLazy.value
    }
}
