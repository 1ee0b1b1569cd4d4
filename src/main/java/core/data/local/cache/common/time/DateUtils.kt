/*
 * Reads one Calendar snapshot, so all six fields come from the same instant.
 */
package core.data.local.cache.common.time

import java.util.Calendar

object DateUtils {

    /** Now as [year, month 1-12, day, hour 0-23, hour 1-12 of the 12-hour clock, minute]. */
    fun getCurrentDate(): IntArray {
        val now = Calendar.getInstance()
        val hour = now.get(Calendar.HOUR_OF_DAY)
        // Hour 0 gives 12, 12 gives 12 and 13 gives 1.
        return intArrayOf(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
            hour, (hour + 11) % 12 + 1, now.get(Calendar.MINUTE))
    }
}
