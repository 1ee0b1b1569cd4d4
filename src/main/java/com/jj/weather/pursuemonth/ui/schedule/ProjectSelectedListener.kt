package com.jj.weather.pursuemonth.ui.schedule

import com.jj.weather.pursuemonth.ui.schedule.dialog.NewCreateProjectDialogMR

/** What ProjectCreatedCallback reaches the editor through. */
typealias ProjectCreateHandler = ProjectSelectedListener

/** Applies a created project to the edited schedule (ProjectCreatedCallback), then saves it. */
class ProjectSelectedListener(val listener: ScheduleEventClickListener) : NewCreateProjectDialogMR.ProjectCreateListener {
    override fun onProjectSelected(index: Int, level: Int, projectName: String) {
        ProjectCreatedCallback(this).onProjectSelected(index, level, projectName)
        listener.scheduleFragment.onProjectLevel(level)
    }
}
