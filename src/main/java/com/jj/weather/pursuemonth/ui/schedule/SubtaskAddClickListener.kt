/*
 * Adds a subtask from the input field to the editor's subtask list, with all the work running
 * inside ActivityAliveGate.checkBeforeEdit. Blank input and a list holding 10 items are refused
 * with a toast. Otherwise a null list is first replaced by a new ArrayList. The subtask is then
 * appended, the field cleared, the schedule saved and the adapter refreshed.
 */
package com.jj.weather.pursuemonth.ui.schedule

import base.core.common.module.helper.ActivityAliveGate
import app.core.base.common.notes.data.bean.Subtask
import common.base.util.ClickGuard.EventClickListener
import com.jj.weather.pursuemonth.R
import java.util.ArrayList

/**
 * 子任务新增点击监听器
 */

class SubtaskAddClickListener(private val editor: ScheduleEditorActivity) : EventClickListener {
    override fun onEventClick() {
        ActivityAliveGate.checkBeforeEdit(editor) {
            val etSubtask = editor.findViewById<android.widget.EditText>(R.id.et_subtask)
            val newContent = etSubtask.text.toString().trim()

            if (newContent.isEmpty()) {
                android.widget.Toast.makeText(editor, "请输入子任务内容", android.widget.Toast.LENGTH_SHORT).show()
                // return@checkBeforeEdit leaves only the gated lambda, so this click ends without
                // touching the list.
                return@checkBeforeEdit
            }

            // 检查子任务数量限制
            if (editor.subtasks != null && editor.subtasks?.size == 10) {
                android.widget.Toast.makeText(editor, "子任务最多可创建10条", android.widget.Toast.LENGTH_SHORT).show()
                return@checkBeforeEdit
            }

            // 初始化子任务列表（如果为null）
            if (editor.subtasks == null) {
                // Creating the list here lets the first subtask go in even when the editor started
                // with none.
                editor.subtasks = ArrayList()
            }

            val list = editor.subtasks
            // The new subtask copies schedule's isDone; schedule must be non-null here or
            // the !! throws.
            if (list != null) {
                // 创建新子任务项
                val newSubtask = Subtask(
                    etSubtask.text.toString().trim(),
                    editor.schedule!!.isDone
                )

                // 添加到列表
                list.add(newSubtask)

                // 清空输入框
                etSubtask.setText("")

                // Saving happens after the add and before the adapter refresh, so the saved
                // schedule already holds the new subtask.
                editor.saveSchedule()

                // 更新Adapter
                if (list.size == 1) {
                    // 首次添加，设置数据
                    editor.subtaskAdapter.updateData(list)
                } else {
                    // 后续添加，刷新列表
                    editor.subtaskAdapter.notifyDataSetChanged()
                }
            }

        }
    }
}
