/*
 * Opens the project dialog from BottomScheduleCreateDialog. The dialog is created once and kept on
 * the owner for reuse, and its confirm result is wired back into the owner's view and item.
 * ActivityAliveGate.withActivity wraps the work, and mContext is cast to Activity, which throws if
 * it is not one.
 */
package com.jj.weather.pursuemonth.ui.schedule.dialog

import android.app.Activity
import android.widget.ImageView
import com.jj.weather.pursuemonth.R
import base.core.common.module.helper.ActivityAliveGate
import lib.core.common.common.model.data.store.ProjectNames
import app.feature.common.common.ui.project.util.ProjectColors
import common.base.util.ClickGuard

class ScheduleCreateProjectClickListener(private val dialog: BottomScheduleCreateDialog) : ClickGuard.EventClickListener {
    override fun onEventClick() {
        ActivityAliveGate.withActivity(dialog.mContext as Activity) {
            if(dialog.projectDialog==null){
                dialog.projectDialog = NewCreateProjectDialogMR(dialog.mContext,2)
            }
            // Set again on every click, replacing the previous listener; only the last one is kept
            // by the project dialog.
            dialog.projectDialog!!.setOnProjectConfirmListener(object : NewCreateProjectDialogMR.OnProjectConfirmListener {
                override fun onProjectConfirm(projectId: Int, position: Int, projectName: String) {

                    // The picked position sets the background drawable level, the index into
                    // ProjectNames.projectNames and the colour, so the three must stay aligned.
                    dialog.requireView()
                        .findViewById<ImageView>(R.id.iv_month_bg).drawable.level =
                        position
                    // Throws IndexOutOfBoundsException if position is outside projectNames.
                    dialog.item.projectName =
                        ProjectNames.projectNames[position]
                    // colorNameById is indexed with the same position, so the colour name matches
                    // the swatch picked in the project dialog.
                    dialog.item.colorName = ProjectColors.colorNameById()[position]
                }
            })
            // Shown in the owner's child fragment manager, so it is tied to the owner's lifecycle.
            dialog.projectDialog!!.showDialog(
                dialog.childFragmentManager,
                "newCreatProjectDialog"
            )
            // Passes the current project name to the dialog after it is shown; throws if the item's
            // projectName is null.
            dialog.projectDialog!!.projectName = dialog.item.projectName!!
        }
    }
}
