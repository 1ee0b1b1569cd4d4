/*
 * Shows the four LABELS as options and, on confirm, reports the picked label with its index, so
 * label and priority always agree.
 */
package com.jj.weather.pursuemonth.ui.schedule.dialog

import android.content.Context

/** Picks the schedule's priority, 0 (none) to 3 (high). */
class SelectorPriorityDialogMR(var mcontext: Context, priority: Int) : OptionsDialogMR("优先级", LABELS, priority) {

    interface OnPrioritySelectedListener {
        fun onPrioritySelected(priorityContent: String, priority: Int)
    }

    private var listener: OnPrioritySelectedListener? = null

    fun setOnItemSelected(listener: OnPrioritySelectedListener) {
        this.listener = listener
    }

    override fun onConfirm(index: Int) {
        listener?.onPrioritySelected(LABELS[index], index)
    }

    companion object {
        /**
         * The index into this list is the priority value that is reported and stored.
         */
        val LABELS = listOf("无", "低", "中", "高")
    }
}
