/*
 * Lookup tables and a colour helper for project and schedule background colours. A stored id goes
 * through colorNameById to a name such as "monthbg_color_5". That name goes through colorResByName
 * to the Android colour resource id. colorIndexByName turns a name back into its number, so for
 * ids 1 to 18 the chain 5 → "monthbg_color_5" → 5 returns to where it started. The three tables
 * are separate literals, so adding a colour means adding a matching entry to each of them.
 * withAlpha then gives a resolved colour int a new opacity, expressed as a percentage.
 */
package app.feature.common.common.ui.project.util

import android.graphics.Color
import com.jj.weather.pursuemonth.R

/**
 * Every function here builds a new HashMap on each call.
 */
object ProjectColors {
    //将颜色资源id 以键值对的形式，保存到HashMap中
    fun colorResByName(): Map<String, Int> = hashMapOf(
        "monthbg_color_1" to R.color.monthbg_color_1,
        "monthbg_color_2" to R.color.monthbg_color_2,
        "monthbg_color_3" to R.color.monthbg_color_3,
        "monthbg_color_4" to R.color.monthbg_color_4,
        "monthbg_color_5" to R.color.monthbg_color_5,
        "monthbg_color_6" to R.color.monthbg_color_6,
        "monthbg_color_7" to R.color.monthbg_color_7,
        "monthbg_color_8" to R.color.monthbg_color_8,
        "monthbg_color_9" to R.color.monthbg_color_9,
        "monthbg_color_10" to R.color.monthbg_color_10,
        "monthbg_color_11" to R.color.monthbg_color_11,
        "monthbg_color_12" to R.color.monthbg_color_12,
        "monthbg_color_13" to R.color.monthbg_color_13,
        "monthbg_color_14" to R.color.monthbg_color_14,
        "monthbg_color_15" to R.color.monthbg_color_15,
        "monthbg_color_16" to R.color.monthbg_color_16,
        "monthbg_color_17" to R.color.monthbg_color_17,
        "monthbg_color_18" to R.color.monthbg_color_18
    )

    /**
     * Ids 0 and 1 both resolve to monthbg_color_1, so id 0 falls back to the first colour. Ids
     * outside 0..18 return null.
     */
    fun colorNameById(): Map<Int, String> = hashMapOf(
        0 to "monthbg_color_1",
        1 to "monthbg_color_1",
        2 to "monthbg_color_2",
        3 to "monthbg_color_3",
        4 to "monthbg_color_4",
        5 to "monthbg_color_5",
        6 to "monthbg_color_6",
        7 to "monthbg_color_7",
        8 to "monthbg_color_8",
        9 to "monthbg_color_9",
        10 to "monthbg_color_10",
        11 to "monthbg_color_11",
        12 to "monthbg_color_12",
        13 to "monthbg_color_13",
        14 to "monthbg_color_14",
        15 to "monthbg_color_15",
        16 to "monthbg_color_16",
        17 to "monthbg_color_17",
        18 to "monthbg_color_18"
    )

    /**
     * monthbg_color_0 has no entry in colorResByName, yet it maps to index 1, the same index as
     * monthbg_color_1.
     */
    fun colorIndexByName(): Map<String, Int> = hashMapOf(
        "monthbg_color_0" to 1,
        "monthbg_color_1" to 1,
        "monthbg_color_2" to 2,
        "monthbg_color_3" to 3,
        "monthbg_color_4" to 4,
        "monthbg_color_5" to 5,
        "monthbg_color_6" to 6,
        "monthbg_color_7" to 7,
        "monthbg_color_8" to 8,
        "monthbg_color_9" to 9,
        "monthbg_color_10" to 10,
        "monthbg_color_11" to 11,
        "monthbg_color_12" to 12,
        "monthbg_color_13" to 13,
        "monthbg_color_14" to 14,
        "monthbg_color_15" to 15,
        "monthbg_color_16" to 16,
        "monthbg_color_17" to 17,
        "monthbg_color_18" to 18
    )

    /**
     * alpha is a percentage from 0 to 100, not 0..255. The colour's own alpha is discarded and
     * replaced.
     */
    fun withAlpha(color: Int, alpha: Int): Int {
        // The result is truncated: alpha 50 gives 127.5, stored as 127. Alpha 100 gives 255.
        val a = (255 * (alpha / 100f)).toInt()
        // Only the red, green and blue bytes are kept from the packed ARGB int.
        val r = Color.red(color)
        val g = Color.green(color)
        val b = Color.blue(color)
        // For example, colour 0xFF336699 with alpha 50 becomes 0x7F336699.
        return Color.argb(a, r, g, b)
    }
}
