/*
 * Looks up the start-time and remind-time text views once from the given root; a missing id makes
 * construction throw, because the fields are non-null.
 */
package com.jj.weather.pursuemonth.ui.schedule

import android.view.View
import android.widget.TextView
import com.jj.weather.pursuemonth.R

/** The views of fragment_schedule that the editor binds. */
class FragmentScheduleBinding(root: View) {
    val tvStartTime: TextView = root.findViewById(R.id.tv_start_time)
    val tvRemindTime: TextView = root.findViewById(R.id.tv_remind_time)
}
