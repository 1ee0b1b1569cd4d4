/*
 * Each read reloads the saved projects from ProjectStore.
 */
package lib.core.common.common.model.data.store

import app.feature.common.common.ui.project.util.ProjectStore

/**
 * Project names by colour level (0 = none, 1..18 = the monthbg colours): the name of the last
 * project saved with that level, else the built-in one.
 */
object ProjectNames {
    /**
     * The index is the level, so these 19 names cover levels 0 to 18.
     */
    val builtInNames = listOf(
        "无", "工作", "生活", "学习", "健康", "运动", "旅行", "家庭", "购物", "娱乐",
        "会议", "阅读", "财务", "纪念日", "生日", "节日", "社交", "兴趣", "其他"
    )

    val projectNames: List<String>
        get() {
            val saved = ProjectStore.loadList()
            // The last match wins: projects A and then B saved at level 3 give B.
            return builtInNames.mapIndexed { level, name -> saved.lastOrNull { it.iconLevel == level }?.projectName ?: name }
        }
}
