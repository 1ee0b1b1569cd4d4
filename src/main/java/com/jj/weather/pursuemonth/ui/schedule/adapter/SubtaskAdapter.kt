/*
 * Lists subtasks with a checkbox glyph and toggles them on tap, leaving persistence to the owner
 * through onToggle.
 */
package com.jj.weather.pursuemonth.ui.schedule.adapter

import app.core.base.common.notes.data.bean.Subtask
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jj.weather.pursuemonth.R

/** The schedule's subtasks; tapping one flips its done state, then [onToggle] runs. */
class SubtaskAdapter(private val onToggle: () -> Unit) : BaseQuickAdapter<Subtask, BaseViewHolder>(R.layout.item_subtask) {

    init {
        setOnItemClickListener { _, _, position ->
            data[position].isDone = !data[position].isDone
            onToggle()
        }
    }

    fun updateData(list: MutableList<Subtask>) = setNewInstance(list)

    override fun convert(holder: BaseViewHolder, item: Subtask) {
        holder.setText(R.id.tv_subtask, (if (item.isDone) "☑ " else "☐ ") + item.content)
    }
}
