package com.jj.weather.pursuemonth.ui.schedule

import android.content.Intent
import app.calendar.dialog.PermissionRationaleDialog
import app.module.core.common.util.PermissionUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.functions.Consumer

/**
 * Confirm callback of the tip dialog: asks for the permissions, then opens SelectorActivity the
 * same way SelectorLaunchAction does, with request code 100.
 */
class PermissionRequestAction(private val fragment: ScheduleFragment) :
    PermissionRationaleDialog.ConfirmListener {
    override fun onConfirm() {
        // request emits one combined result for all the permissions, so the selector opens once,
        // and only when every permission is granted.
        RxPermissions(fragment)
            .request(*PermissionUtils.getPermissions())
            .subscribe(Consumer { granted: Boolean ->
                if (granted) {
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
                } else {
                    // A refusal shows the rationale once.
                    fragment.showRationale()
                }
            })
    }
}
