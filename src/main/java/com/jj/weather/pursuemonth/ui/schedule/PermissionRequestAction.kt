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
class PermissionRequestAction(private val editor: ScheduleEditorActivity) :
    PermissionRationaleDialog.ConfirmListener {
    override fun onConfirm() {
        // request emits one combined result for all the permissions, so the selector opens once,
        // and only when every permission is granted.
        RxPermissions(editor)
            .request(*PermissionUtils.getPermissions())
            .subscribe(Consumer { granted: Boolean ->
                if (granted) {
                    PermissionUtils.runAfterPermission(editor) {
                        editor.startActivityForResult(
                            Intent(
                                editor,
                                SelectorActivity::class.java
                            ).putExtra(
                                "isSelectorqNumber",
                                // number of images already picked
                                editor.images.size
                            ),
                            100
                        )
                    }
                } else {
                    // A refusal shows the rationale once.
                    editor.showRationale()
                }
            })
    }
}
