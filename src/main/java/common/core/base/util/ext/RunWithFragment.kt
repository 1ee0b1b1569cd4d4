package common.core.base.util.ext

import base.core.common.module.helper.ActivityAliveGate
import com.jj.weather.pursuemonth.ui.schedule.ScheduleFragment

/** Runs [block] while the schedule editor is alive. */
fun ScheduleFragment.runWithFragment(block: () -> Unit) = ActivityAliveGate.runAction(this, block)
