/*
 * Handles a click on the schedule title: reads the title field, refuses a blank title with a
 * toast, and otherwise lets ActivityAliveGate.checkBeforeSave decide whether to run the editor's
 * onNoteTitleSaved.
 */
package com.jj.weather.pursuemonth.ui.schedule

import android.widget.EditText
import base.core.common.module.helper.ActivityAliveGate
import common.base.util.ClickGuard.EventClickListener
import app.util.toast.ToastHelper
import com.jj.weather.pursuemonth.R

/**
 * 日程标题点击监听器
 */
class NoteTitleClickListener(private val editor: ScheduleEditorActivity) : EventClickListener {
    override fun onEventClick() {
        val etNoteTitle = editor.findViewById<EditText>(R.id.tv_note_title)
        // Trimming makes a title of only whitespace count as empty.
        val title = etNoteTitle.text.toString().trim()

        if (title.isEmpty()) {
            ToastHelper.showToast("日程内容不能为空")
            return
        }

        ActivityAliveGate.checkBeforeSave(editor) {
            editor.onNoteTitleSaved()
        }
    }
}
