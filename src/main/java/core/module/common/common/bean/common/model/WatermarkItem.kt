/*
 * itemType comes from MultiItemEntity, which multi-type adapters read to pick a row layout.
 * selected is mutable, so isSelected follows later changes.
 */
package core.module.common.common.bean.common.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/** One watermark template: its row type (1 to 15), its title, and whether it is the one chosen. */
class WatermarkItem(override val itemType: Int, private val title: String?, var selected: Boolean = false) : MultiItemEntity {

    fun getTitle(): String? = title

    fun isSelected(): Boolean = selected
}
