/*
 * Converts a dp value to whole pixels through AutoSizeUtils, using the application that
 * MainApplication holds.
 */
package uikit.common.util

import com.fennorix.cncjjd.app.MainApplication
import me.jessyan.autosize.utils.AutoSizeUtils

object DpConverter {

    fun dpToPx(dp: Float): Int = AutoSizeUtils.dp2px(MainApplication.holder, dp)
}
