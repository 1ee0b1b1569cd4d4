package common.core.base.util.ext

import base.core.common.module.helper.ActivityAliveGate
import com.jj.weather.pursuemonth.ui.schedule.ScheduleEditorActivity

/** Runs [block] while the schedule editor is alive. */
fun ScheduleEditorActivity.runWithEditor(block: () -> Unit) = ActivityAliveGate.runAction(this, block)
