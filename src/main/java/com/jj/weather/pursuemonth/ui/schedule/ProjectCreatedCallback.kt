/*
 * Applies a newly created project to the schedule editor, which it reaches through the save
 * listener's click listener.
 */
package com.jj.weather.pursuemonth.ui.schedule

import android.widget.ImageView
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.ui.schedule.dialog.NewCreateProjectDialogMR
import lib.core.common.common.model.data.store.ProjectNames

class ProjectCreatedCallback(private val saveListener: NewProjectSaveListener) : NewCreateProjectDialogMR.ProjectCreateListener {
    override fun onProjectCreated(index: Int, level: Int, projectName: String) {
        // 按所选等级切换月份背景，并记录对应的项目名
        val ivMonthBg = saveListener.clickListener.editor.findViewById<ImageView>(R.id.iv_month_bg)
        ivMonthBg.drawable.level = level
        val schedule = saveListener.clickListener.editor.schedule!!
        // level also indexes ProjectNames.projectNames, so it must lie within that list's bounds;
        // for example, level 2 stores projectNames[2] as the schedule's projectName.
        schedule.projectName = ProjectNames.projectNames[level]
    }
}
