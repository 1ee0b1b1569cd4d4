/*
 * Binds each schedule row for the tab fragment's finished and unfinished lists, which the fragment
 * fills through setList.
 */
package com.jj.weather.pursuemonth.ui.schedule.adapter

import android.view.View
import androidx.core.content.ContextCompat
import app.feature.common.common.ui.project.util.ProjectColors
import app.planner.DecisionStore.DecisionStore.data.entity.entity.ScheduleBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jj.weather.pursuemonth.R
import java.text.SimpleDateFormat

/** A day's schedules: project colour, title and start time. */
class ScheduleListAdapter : BaseQuickAdapter<ScheduleBean, BaseViewHolder>(R.layout.item_schedule) {
    override fun convert(holder: BaseViewHolder, item: ScheduleBean) {
        holder.setText(R.id.tv_item_title, item.title)
        // All-day items show the all-day label; timed ones show startDayTime as hours and minutes.
        holder.setText(R.id.tv_item_time, if (item.allDay) "全天" else SimpleDateFormat("HH:mm").format(item.startDayTime))
        // A missing or unknown colour name falls back to monthbg_color_1.
        val color = ProjectColors.colorResByName()[item.colorName] ?: R.color.monthbg_color_1
        holder.getView<View>(R.id.v_color).setBackgroundColor(ContextCompat.getColor(context, color))
    }
}
