package uikit.common.util

import com.fennorix.cncjjd.app.MainApplication

object NotebookItem {

    fun dpToPx(dp: Float): Int = (dp * MainApplication.holder.resources.displayMetrics.density + 0.5f).toInt()
}
