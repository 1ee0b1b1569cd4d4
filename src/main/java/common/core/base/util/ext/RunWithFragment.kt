package common.core.base.util.ext

import base.core.common.module.helper.ApiClient
import com.jj.weather.pursuemonth.ui.schedule.ScheduleFragment

/** Runs [block] while the schedule editor is alive. */
fun ScheduleFragment.runWithFragment(block: () -> Unit) = ApiClient.runAction(this, block)
