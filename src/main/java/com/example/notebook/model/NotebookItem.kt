package com.example.notebook.model

data class NotebookItem(
    var projectName: String? = null,
    var iconLevel: Int = 1,
    var iconColorLevel: Int = 1,
    var isCheck: Boolean = false,
    var id: Long = 0
) {
    // The other names the project list's callers use: the title, the two hourglass icon levels
    // and the checked state.
    val title: String get() = projectName ?: ""
    val iconLevelA: Int get() = iconLevel
    val iconLevelB: Int get() = iconColorLevel
    val isChecked: Boolean get() = isCheck
    var state: Boolean get() = isCheck; set(v) { isCheck = v }

    /**
     * Replaces the generated toString; output is labelled MRProjectListBean, not NotebookItem.
     */
    override fun toString(): String {
        return "MRProjectListBean(projectName=$projectName, iconLevel=$iconLevel, iconColorLevel=$iconColorLevel, isCheck=$isCheck, id=$id)"
    }
}
