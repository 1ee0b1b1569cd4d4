package base.common.utils.view.click

import androidx.fragment.app.FragmentActivity
import base.core.common.module.helper.ActivityAliveGate

/** Runs [block] while [activity] is alive; the view's click binding already drops double taps. */
fun runWhileAlive(activity: FragmentActivity, block: () -> Unit) = ActivityAliveGate.runAction(activity, block)
