package app.planner.DecisionStore.DecisionStore.data.entity.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Rows go in table "schedule", not "NotebookItem", so queries should use TABLE_NAME.
 */
@Entity(tableName = NotebookItem.TABLE_NAME)
class NotebookItem {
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

    var colorName: String?= "monthbg_color_1"

    var address:String?=""

    var remindTime: Long? = 0L

    companion object{
        public const val TABLE_NAME = "schedule"

    }
}
