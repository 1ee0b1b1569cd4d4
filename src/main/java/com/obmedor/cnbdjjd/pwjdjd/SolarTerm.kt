package com.obmedor.cnbdjjd.pwjdjd

/**
 * One solar term of the year list (jieqi/query). Only selector is mutable; changing it alters
 * equals and hashCode.
 */
data class SolarTerm(
    val jieqiid: Int,  // 节气ID
    val name: String,  // 名称
    val pic: String,   // 图片路径
    val time: String,  // 时间
    var selector: Boolean  // 是否选中
)
