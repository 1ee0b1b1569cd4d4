/*
 * Built per click by NewProjectClickListener. It forwards the index, level and name to a
 * ProjectCreatedCallback, then hands the level to the editor.
 */
package com.jj.weather.pursuemonth.ui.schedule

import com.jj.weather.pursuemonth.ui.schedule.dialog.NewCreateProjectDialogMR

/** Applies a created project to the edited schedule (ProjectCreatedCallback), then saves it. */
class NewProjectSaveListener(val clickListener: NewProjectClickListener) : NewCreateProjectDialogMR.ProjectCreateListener {
    override fun onProjectCreated(index: Int, level: Int, projectName: String) {
        // Runs before onProjectLevel, so the callback's work always comes first.
        ProjectCreatedCallback(this).onProjectCreated(index, level, projectName)
        clickListener.editor.onProjectLevel(level)
    }
}
