package com.jj.weather.pursuemonth.ui.schedule

import android.content.Intent
import app.module.core.common.util.PermissionUtils

/**
 * Opens SelectorActivity after the permission check and passes how many items are already
 * selected; the result comes back under request code 100.
 */
class SelectorLaunchAction(private val fragment: ScheduleFragment) : Function0<Unit> {
    override fun invoke() {
        PermissionUtils.runAfterPermission(fragment) {
            fragment.startActivityForResult(
                Intent(
                    fragment,
                    SelectorActivity::class.java
                ).putExtra(
                    "isSelectorqNumber",
                    // number of items already selected, 0 when there is no list
                    if (ScheduleFragment.getSelectedList(fragment) != null) {
                        if (ScheduleFragment.getSelectedList(fragment)!!.size > 0) ScheduleFragment.getSelectedList(fragment)!!.size else 0
                    } else 0
                ),
                100
            )
        }
    }
}
