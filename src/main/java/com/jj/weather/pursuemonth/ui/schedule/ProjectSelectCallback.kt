/*
 * Passes a project picked in SelectorProjectDialogMR straight to the owning editor's
 * onProjectSelected, null included.
 */
package com.jj.weather.pursuemonth.ui.schedule

import com.example.notebook.model.MRProjectListBean
import com.jj.weather.pursuemonth.ui.schedule.dialog.SelectorProjectDialogMR

class ProjectSelectCallback(private val owner: ScheduleEditorActivity) : SelectorProjectDialogMR.ProjectSelectListener {

    override fun onProjectSelected(item: MRProjectListBean?) {
        owner.onProjectSelected(item)
    }

}
