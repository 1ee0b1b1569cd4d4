/*
 * Room entity for one schedule entry: each mutable property with a backing field is a column. The
 * defaults give a new entry a 09:00 time and the first background colour. The aliases near the end
 * expose the same columns under other names, so both names read and write one value; setting
 * endMillis, for example, changes endDayTime. startLabel and endLabel format the epoch-millis
 * columns for display.
 */
package app.planner.DecisionStore.DecisionStore.data.entity.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.text.SimpleDateFormat

/**
 * Rows go in table "schedule" (TABLE_NAME), not in one named after the class.
 */
@Entity(tableName = ScheduleBean.TABLE_NAME)
class ScheduleBean {
    var isEnabled: Boolean = false

    /**
     * Leave id at 0 when inserting: with autoGenerate, Room treats 0 as unset and assigns a new
     * row id.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    var isVibrate: Boolean = false

    var isRepeat: Boolean = false

    var content: String?=""

    var createTime: Long? = 0L

    var updateTime: Long? = 0L

    var isActive: Boolean = true

    var type: Int? = 0

    /**
     * Hour and minute are stored as two-digit text and default to 09:00.
     */
    var hour: String?="09"

    var minute: String?="00"

    var remark: String?=""

    var week: Int? = 0

    var day: Int? = 0

    var tag: String?=""

    var extra: String?=""

    var month: Int? = 0

    var year: Int? = 0

    var tagName:String?=""
    var location:String?=""

    /**
     * The default is a key of ProjectColors.colorResByName, so it resolves to a colour resource.
     */
    var colorName: String?= "monthbg_color_1"

    var address:String?=""

    var remindTime: Long? = 0L

    var title: String? = ""

    /** Start and end of the schedule in epoch millis; an end of 0 means no end date. */
    var startDayTime: Long = 0L

    var endDayTime: Long = 0L

    var allDay: Boolean = false

    var isDone: Boolean = false

    var isLunar: Boolean = false

    /** Reminder: 0..6 for all-day schedules (at hour:minute), 7..13 for timed ones; 0 and 7 are none. */
    var repeatType: Int? = 7

    var remindDateText: String? = ""

    /** Repeat: 0 none, 1 every day, 2 every week on [weekDays] ("每周一".."每周天"). */
    var repeatTimes: Int? = 0

    var weekDays: String? = ""

    var priority: Int = 0

    /**
     * New entries carry the text "无" as their project name, not null or an empty string.
     */
    var projectName: String? = "无"

    var second: Int? = 0

    var weekName: String? = ""

    /**
     * Unlike the other nullable columns, status starts as null.
     */
    var status: Int? = null

    /** Subtasks and picked images, as JSON lists. */
    var subtaskJson: String? = ""

    var images: String? = ""

    // Further names and views of the columns above; Room stores none of them.
    val noteId: Int get() = id
    val scheduleId: Int get() = id
    val date: Long get() = startDayTime
    var startTime: Long get() = startDayTime; set(v) { startDayTime = v }
    var endTime: Long get() = endDayTime; set(v) { endDayTime = v }
    var startMillis: Long get() = startDayTime; set(v) { startDayTime = v }
    var endMillis: Long get() = endDayTime; set(v) { endDayTime = v }
    var startDate: Long get() = startDayTime; set(v) { startDayTime = v }
    var endDate: Long get() = endDayTime; set(v) { endDayTime = v }
    var timeType: Boolean get() = allDay; set(v) { allDay = v }
    val hasCustomTime: Boolean get() = allDay
    val isFinished: Boolean get() = isDone
    var remindIndex: Int? get() = repeatType; set(v) { repeatType = v }
    val reminderMode: Int? get() = repeatType
    val repeatMode: Int? get() = repeatTimes
    /**
     * Setting "08:30" stores hour "08" and minute "30". A null value changes nothing, and text
     * without a colon throws when the second part is read.
     */
    var remindTimeText: String? get() = "$hour:$minute"; set(v) { v?.split(":")?.let { hour = it[0]; minute = it[1] } }
    /**
     * Formats in the device's default time zone and locale; an endDayTime of 0 formats as the
     * epoch instant in that zone.
     */
    val startLabel: String get() = SimpleDateFormat("yyyy-MM-dd HH:mm").format(startDayTime)
    val endLabel: String get() = SimpleDateFormat("yyyy-MM-dd HH:mm").format(endDayTime)
    val note: String? get() = remark
    val displayText: String? get() = projectName

    companion object{
        public const val TABLE_NAME = "schedule"

    }
}
