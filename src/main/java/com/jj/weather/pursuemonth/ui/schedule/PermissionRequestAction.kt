package com.jj.weather.pursuemonth.ui.schedule

import android.content.Intent
import app.calendar.dialog.PermissionTipDialog
import app.module.core.common.util.PermissionUtils
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.functions.Consumer

/**
 * Confirm callback of the tip dialog: asks for the permissions, then opens SelectorActivity the
 * same way SelectorLaunchAction does, with request code 100.
 */
class PermissionRequestAction(private val fragment: ScheduleFragment) :
    PermissionTipDialog.Callback {
    override fun sure() {
        // requestEach emits one result per permission, so this consumer runs once for each, and a
        // partial grant reaches both branches.
        RxPermissions(fragment)
            .requestEach(*PermissionUtils.getPermisssions())
            .subscribe(Consumer { permission: Permission ->
                if (permission.granted) {
                    PermissionUtils.runAfterPermission(fragment) {
                        val activity = fragment
                        activity.startActivityForResult(
                            Intent(
                                activity,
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
                    // Each denied permission shows the rationale.
                    fragment.showRationale()
                }
            })
    }
}
