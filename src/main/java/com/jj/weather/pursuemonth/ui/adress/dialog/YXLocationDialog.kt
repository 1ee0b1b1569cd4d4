/*
 * Keeps the message in text, so an updateState before the view exists only stores it, and
 * initWidget applies it once the view is created. For example, state 2 with "X" shows 定位成功：X, and
 * any state other than 2 or 3 shows the locating text again.
 */
package com.jj.weather.pursuemonth.ui.adress.dialog

import android.widget.TextView
import com.jj.weather.pursuemonth.R

/** Shows that location is under way; [updateState] 2 shows the place found, 3 (failed) closes it. */
class YXLocationDialog : YXBaseDialogFragment() {

    private var text = "正在定位..."

    override fun getLayoutId(): Int = R.layout.kk_dialog_location

    override fun initWidget() {
        view?.findViewById<TextView>(R.id.location_dialog_text)?.text = text
    }

    fun updateState(state: Int) = updateState(state, "")

    fun updateState(state: Int, address: String) {
        if (state == 3) return dismissAllowingStateLoss()
        text = if (state == 2) "定位成功：$address" else "正在定位..."
        initWidget()
    }
}
