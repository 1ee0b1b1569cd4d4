package com.jj.weather.pursuemonth.ui.schedule.dialog

import android.app.Activity
import android.widget.ImageView
import com.jj.weather.pursuemonth.R
import base.core.common.module.helper.ActivityAliveGate
import lib.core.common.common.model.data.store.ProjectNames
import app.feature.common.common.ui.project.util.DecisionStore as ProjectColors
import common.base.util.ClickGuard

class BottomScheduleCreateDialogInitView15(private val dialog: BottomScheduleCreateDialog) : ClickGuard.EventClickListener {
    override fun onEventClick() {
        ActivityAliveGate.withActivity(dialog.mContext as Activity) {
            if(dialog.getNewCreatProjectDialogMR()==null){
                dialog.setNewCreatProjectDialogMR( NewCreatProjectDialogMR(dialog.mContext,2))
            }
            dialog.getNewCreatProjectDialogMR()!!.setOnProjectConfirmListener(object : NewCreatProjectDialogMR.OnProjectConfirmListener {
                override fun onProjectConfirm(projectId: Int, position: Int, projectName: String) {

                    // The picked position sets the background drawable level, the index into
                    // ProjectNames.projectNames and the colour, so the three must stay aligned.
                    dialog.requireView()
                        .findViewById<ImageView>(R.id.iv_month_bg).drawable.level =
                        position
                    // Throws IndexOutOfBoundsException if position is outside projectNames.
                    dialog.getNotebookItem()!!.projectName =
                        ProjectNames.projectNames[position]
                    dialog.getNotebookItem()!!.colorName = ProjectColors.colorNameById()[position]
                }
            })
            dialog.getNewCreatProjectDialogMR()!!.showDialog(
                dialog.childFragmentManager,
                "newCreatProjectDialog"
            )
            // Passes the current project name to the dialog after it is shown; throws if the item
            // or its projectName is null.
            dialog.getNewCreatProjectDialogMR()!!.projectName = dialog.getNotebookItem()!!.projectName!!
        }
    }
}
