/*
 * Flips the open schedule's done state when the done label is tapped, inside
 * ActivityAliveGate.checkBeforeEdit, then lets the editor save and redraw it.
 */
package com.jj.weather.pursuemonth.ui.schedule

import base.core.common.module.helper.ActivityAliveGate
import common.base.util.ClickGuard.EventClickListener

/**
 * 完成状态点击监听器
 */
class ScheduleDoneClickListener(private val editor: ScheduleEditorActivity) : EventClickListener {
    override fun onEventClick() {
        ActivityAliveGate.checkBeforeEdit(editor){
            // A null schedule makes the click do nothing; otherwise isDone flips and is saved
            // at once.
            editor.schedule?.let { item ->
                item.isDone = !item.isDone
                // 保存状态
                editor.saveSchedule()
            }

        }

    }
}
