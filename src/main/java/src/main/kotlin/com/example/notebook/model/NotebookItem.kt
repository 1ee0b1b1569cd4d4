package com.example.notebook.model

data class NotebookItem(
    var projectName: String? = null,
    var iconLevel: Int = 1,
    var iconColorLevel: Int = 1,
    var isCheck: Boolean = false,
    var id: Long = 0
) {
    /**
     * Replaces the generated toString; output is labelled MRProjectListBean, not NotebookItem.
     */
    override fun toString(): String {
        return "MRProjectListBean(projectName=$projectName, iconLevel=$iconLevel, iconColorLevel=$iconColorLevel, isCheck=$isCheck, id=$id)"
    }
}
