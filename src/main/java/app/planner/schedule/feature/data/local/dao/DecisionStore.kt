package app.planner.schedule.feature.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.planner.DecisionStore.DecisionStore.data.entity.entity.NotebookItem

@Dao
interface DecisionStore {
    /**
     * When the key already exists, the stored row is kept and Room returns -1 instead of the new
     * row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(item: NotebookItem): Long

    /**
     * Rows are matched by primary key; if no row matches, nothing changes.
     */
    @Update
    suspend fun update(item: NotebookItem)

    @Delete
    suspend fun delete(item: NotebookItem)

    @Query(value = "SELECT * FROM schedule")
    suspend fun findAll(): List<NotebookItem>

    // Entries whose span overlaps the range from startDayTime to endDayTime
    @Query(value = "SELECT * FROM schedule WHERE (startDayTime <= :startDayTime  and ((endDayTime <= :endDayTime and endDayTime>=:startDayTime) or endDayTime >= :endDayTime)) or (startDayTime >= :startDayTime and startDayTime<=:endDayTime and ((endDayTime <= :endDayTime and endDayTime>=:startDayTime) or endDayTime >= :endDayTime))")
    suspend fun findOverlapping(startDayTime: Long, endDayTime: Long): List<NotebookItem>

    /**
     * Null when no row has this id.
     */
    @Query(value = "SELECT * FROM schedule WHERE id = :id")
    suspend fun findById(id: Int): NotebookItem?

    @Query(value = "DELETE  FROM schedule")
    suspend fun deleteAll()
}
