/*
 * Opens the full-screen schedule-creation dialog when the create control is clicked. It seeds the
 * dialog with the calendar's selected day and whether that day is today, stores it on the
 * fragment, and attaches a ScheduleCreateCallback built from the same fragment.
 */
package com.jj.weather.pursuemonth.ui.schedule

import androidx.fragment.app.DialogFragment
import base.common.utils.view.click.runWhileAlive
import common.base.util.ClickGuard.EventClickListener
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.ui.schedule.calendarview.CalendarView
import com.jj.weather.pursuemonth.ui.schedule.dialog.BottomScheduleCreateDialog

class CreateScheduleClickListener(private val fragment: ScheduleTabFragment) :
    EventClickListener {

    override fun onEventClick() {
        runWhileAlive(fragment.requireActivity()) {
            // Both constructor arguments read selectedCalendar from the same CalendarView, so the
            // passed day and the current-day flag describe one date.
            fragment.createDialog = BottomScheduleCreateDialog(
                fragment.requireActivity(),
                fragment.requireView().findViewById<CalendarView>(R.id.bglzme_zxay_qjjxnzt).selectedCalendar,
                fragment.requireView().findViewById<CalendarView>(R.id.bglzme_zxay_qjjxnzt)
                    .selectedCalendar.isCurrentDay
            )
            // Reads back the field just assigned, so the fragment keeps the same instance that is
            // shown.
            fragment.createDialog?.let {
                it.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
                it.setCallback(ScheduleCreateCallback(fragment))
                // Shown on the activity's fragment manager with an empty tag; activity!! throws if
                // the fragment has no activity.
                it.showDialog(fragment.activity!!.supportFragmentManager, "")
            }
        }
    }

}
