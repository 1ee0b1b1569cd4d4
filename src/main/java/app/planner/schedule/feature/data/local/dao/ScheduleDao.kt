/*
 * Room data access for the "schedule" table; Room generates the implementation and runs these
 * suspend calls off the calling thread. findOverlapping returns rows whose start-to-end span meets
 * the given range. For the range 10..20, a row spanning 5..12 or 15..30 matches, but a row
 * spanning 21..25 does not.
 */
package app.planner.schedule.feature.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.planner.DecisionStore.DecisionStore.data.entity.entity.ScheduleBean

@Dao
interface ScheduleDao {
    /**
     * When the key already exists, the stored row is kept and Room returns -1 instead of the new
     * row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(item: ScheduleBean): Long

    /**
     * Rows are matched by primary key; if no row matches, nothing changes.
     */
    @Update
    suspend fun update(item: ScheduleBean)

    /**
     * The row is found by the item's primary key; the item's other fields play no part in the
     * match.
     */
    @Delete
    suspend fun delete(item: ScheduleBean)

    /**
     * The query has no ORDER BY, so the order of the returned rows is not guaranteed.
     */
    @Query(value = "SELECT * FROM schedule")
    suspend fun findAll(): List<ScheduleBean>

    // Entries whose span overlaps the range from startDayTime to endDayTime
    @Query(value = "SELECT * FROM schedule WHERE (startDayTime <= :startDayTime  and ((endDayTime <= :endDayTime and endDayTime>=:startDayTime) or endDayTime >= :endDayTime)) or (startDayTime >= :startDayTime and startDayTime<=:endDayTime and ((endDayTime <= :endDayTime and endDayTime>=:startDayTime) or endDayTime >= :endDayTime))")
    suspend fun findOverlapping(startDayTime: Long, endDayTime: Long): List<ScheduleBean>

    /**
     * Null when no row has this id.
     */
    @Query(value = "SELECT * FROM schedule WHERE id = :id")
    suspend fun findById(id: Int): ScheduleBean?

    @Query(value = "DELETE  FROM schedule")
    suspend fun deleteAll()
}
