/*
 * Keeps one Room database file, "schedule.db", holding ScheduleBean rows, and hands out its
 * ScheduleDao. getInstance builds the database lazily from MainApplication.holder and is
 * @Synchronized, so concurrent first calls cannot build two.
 */
package com.jj.weather.pursuemonth.ui.schedule.dao

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.planner.DecisionStore.DecisionStore.data.entity.entity.ScheduleBean
import app.planner.schedule.feature.data.local.dao.ScheduleDao
import com.fennorix.cncjjd.app.MainApplication

/** The app's Room database: the "schedule" table. */
@Database(entities = [ScheduleBean::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun scheduleDao(): ScheduleDao

    companion object {
        private var instance: AppDatabase? = null
        private var owner: Context? = null

        /** One database per application; a new Application (a new process, or a test's) opens its own. */
        @JvmStatic
        @Synchronized
        fun getInstance(): AppDatabase {
            // The check uses identity (!==), so any other holder object triggers a fresh build,
            // even an equal one; the previous instance is simply replaced.
            if (instance == null || owner !== MainApplication.holder) {
                owner = MainApplication.holder
                instance = Room.databaseBuilder(MainApplication.holder, AppDatabase::class.java, "schedule.db").build()
            }
            return instance!!
        }
    }
}
