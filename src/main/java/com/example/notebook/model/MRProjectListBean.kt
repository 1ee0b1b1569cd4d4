/*
 * A mutable project-list entry whose read-only aliases map onto the stored fields. state is a
 * read-write alias, so setting it changes isCheck and isChecked together.
 */
package com.example.notebook.model

data class MRProjectListBean(
    var projectName: String? = null,
    var iconLevel: Int = 1,
    var iconColorLevel: Int = 1,
    var isCheck: Boolean = false,
    var id: Long = 0
) {
    // As the project list reads it: the title (empty, never null), the two hourglass icon levels
    // and the checked state.
    val title: String get() = projectName ?: ""
    val iconLevelA: Int get() = iconLevel
    val iconLevelB: Int get() = iconColorLevel
    val isChecked: Boolean get() = isCheck
    var state: Boolean get() = isCheck; set(v) { isCheck = v }
}
