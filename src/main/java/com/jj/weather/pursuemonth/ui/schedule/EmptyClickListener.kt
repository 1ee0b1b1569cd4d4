/*
 * Shared click listener that does nothing when any view it is set on is clicked.
 */
package com.jj.weather.pursuemonth.ui.schedule

import android.view.View

/**
 * 空点击监听器
 */
object EmptyClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        // 空实现
    }
}
