/*
 * Orders schedule entries by date, ascending. If date can be null, compareValues puts null dates
 * first.
 */
package com.jj.weather.pursuemonth.ui.schedule

import java.util.Comparator
import app.planner.DecisionStore.DecisionStore.data.entity.entity.ScheduleBean

/**
 * 日期比较器
 */
class ScheduleDateComparator : Comparator<ScheduleBean> {
    override fun compare(o1: ScheduleBean, o2: ScheduleBean): Int {
        return compareValues(o1.date, o2.date)
    }
}
