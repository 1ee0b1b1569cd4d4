/*
 * Binds a list of WatermarkItem watermark style choices into list rows, with one layout for each
 * style number from 1 to 15. The multi-item base adapter uses each item's type to pick the layout
 * registered in init, and then calls convert to fill the recycled holder. Every style shows the
 * item's title and marks selection by swapping two backgrounds. Styles 1, 3, 7, 8 and 13, plus any
 * type outside the listed cases, also show a place name read from preferences, with fixed
 * placeholder text as the fallback. The adapter keeps no selection state of its own, so a change
 * to an item's isSelected appears only after that row is bound again.
 */
package com.jj.weather.pursuemonth.ui.lifetrack.watermark

import android.content.Context
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jj.weather.pursuemonth.R
import core.module.common.common.bean.common.model.WatermarkItem
import core.common.utils.PrefsHelper

/**
 * Starts with a null data list, so rows exist only after the caller supplies data to the adapter.
 * The context parameter is not read by any code in this class.
 */
class WatermarkAdapter(context: Context) :
    BaseMultiItemQuickAdapter<WatermarkItem, BaseViewHolder>((null)) {
    var intentType = 3

    /**
     * Links each item-type number to the layout that the base adapter inflates for it. The numbers
     * here must match the branches in convert and the types the WatermarkItem instances report, or
     * a row gets a layout whose views convert does not fill.
     */
    init {
        addItemType(1, R.layout.item_new_item_mark_mode_1)
        addItemType(2, R.layout.item_new_item_mark_mode_2)
        addItemType(3, R.layout.item_new_item_mark_mode_3)
        addItemType(4, R.layout.item_new_item_mark_mode_4)
        addItemType(5, R.layout.item_new_item_mark_mode_5)
        addItemType(6, R.layout.item_new_item_mark_mode_6)
        addItemType(7, R.layout.item_new_item_mark_mode_7)
        addItemType(8, R.layout.item_new_item_mark_mode_8)
        addItemType(9, R.layout.item_new_item_mark_mode_9)
        addItemType(10, R.layout.item_new_item_mark_mode_10)
        addItemType(11, R.layout.item_new_item_mark_mode_11)
        addItemType(12, R.layout.item_new_item_mark_mode_12)
        addItemType(13, R.layout.item_new_item_mark_mode_13)
        addItemType(14, R.layout.item_new_item_mark_mode_14)
        addItemType(15, R.layout.item_new_item_mark_mode_15)
    }

    /**
     * Runs each time a row is shown or reused, so every view it touches must be given a value on
     * both the selected and the unselected path. If one path left a view unset, a recycled holder
     * could keep the highlight or text from the item it showed before. Types 2, 4, 5, 6, 9, 10,
     * 11, 12, 14 and 15 set only the two backgrounds and the title. The other cases also set the
     * address text.
     */
    override fun convert(holder: BaseViewHolder, item: WatermarkItem) {

        // Branches on the view type that was fixed when the holder was created. Because the holder
        // already has the matching layout, each branch may only touch view ids that exist in that
        // layout.
        when (holder.itemViewType) {
            1 -> {
                // Removes the outer view's background with resource 0 when the item is not
                // selected, and applies the highlight shape when it is. For example, isSelected()
                // true gives shape_f76fa1_4, and false leaves the view with no background at all.
                holder.setBackgroundResource(
                    R.id.nxjlzi_jmffxo_cmjkx,
                    if (!item.isSelected()) 0 else R.drawable.shape_f76fa1_4
                )

                // Gives the top area a background in both states rather than clearing it:
                // shape_525659_r4_top when unselected and shape_acc_4 when selected. That way the
                // header stays visible either way and only its look changes.
                holder.setBackgroundResource(
                    R.id.fl_top,
                    if (!item.isSelected()) R.drawable.shape_525659_r4_top else R.drawable.shape_acc_4
                )
                // Sets the title whenever the row is bound, so a reused holder never shows the
                // title of the item it held before.
                holder.setText(
                    R.id.tv_text,
                    item.getTitle()
                )

                // Reads the stored place name again on every bind of this style, so rows bound
                // after the preference changes show the new value. Rows already on screen keep the
                // old text until they are bound again.
                val text = PrefsHelper.getString(
                    "location_city_aoiname"
                )
                // Treats both a missing value and an empty string as no place name, and shows the
                // fixed placeholder text instead. Either way the address view is always written,
                // which keeps a recycled row from keeping an old address.
                if (text.isNullOrEmpty()) {
                    holder.setText(R.id.tv_address_name, "我在这里")
                } else {
                    holder.setText(R.id.tv_address_name, text)
                }
            }

            // Layout 2 has no address line here, so only the two selection backgrounds and the
            // title are set.
            2 -> {
                holder.setBackgroundResource(
                    R.id.nxjlzi_jmffxo_cmjkx,
                    if (!item.isSelected()) 0 else R.drawable.shape_f76fa1_4
                )

                holder.setBackgroundResource(
                    R.id.fl_top,
                    if (!item.isSelected()) R.drawable.shape_525659_r4_top else R.drawable.shape_acc_4
                )
                holder.setText(
                    R.id.tv_text,
                    item.getTitle()
                )
            }

            // Same binding as type 1: the selection backgrounds, the title, and the place name
            // with its placeholder fallback.
            3 -> {
                holder.setBackgroundResource(
                    R.id.nxjlzi_jmffxo_cmjkx,
                    if (!item.isSelected()) 0 else R.drawable.shape_f76fa1_4
                )
                holder.setBackgroundResource(
                    R.id.fl_top,
                    if (!item.isSelected()) R.drawable.shape_525659_r4_top else R.drawable.shape_acc_4
                )
                holder.setText(
                    R.id.tv_text,
                    item.getTitle()
                )


                // Same fallback rule as type 1. A null or empty preference value shows the
                // placeholder, and anything else is shown as it is stored.
                val text = PrefsHelper.getString(
                    "location_city_aoiname"
                )
                if (text.isNullOrEmpty()) {
                    holder.setText(R.id.tv_address_name, "我在这里")
                } else {
                    holder.setText(R.id.tv_address_name, text)
                }
            }

            // Types 4, 5 and 6 bind only the two backgrounds and the title, with no address text.
            4 -> {
                holder.setBackgroundResource(
                    R.id.nxjlzi_jmffxo_cmjkx,
                    if (!item.isSelected()) 0 else R.drawable.shape_f76fa1_4
                )
                holder.setBackgroundResource(
                    R.id.fl_top,
                    if (!item.isSelected()) R.drawable.shape_525659_r4_top else R.drawable.shape_acc_4
                )
                holder.setText(
                    R.id.tv_text,
                    item.getTitle()
                )
            }

            5 -> {
                holder.setBackgroundResource(
                    R.id.nxjlzi_jmffxo_cmjkx,
                    if (!item.isSelected()) 0 else R.drawable.shape_f76fa1_4
                )
                holder.setBackgroundResource(
                    R.id.fl_top,
                    if (!item.isSelected()) R.drawable.shape_525659_r4_top else R.drawable.shape_acc_4
                )
                holder.setText(
                    R.id.tv_text,
                    item.getTitle()
                )
            }

            6 -> {
                holder.setBackgroundResource(
                    R.id.nxjlzi_jmffxo_cmjkx,
                    if (!item.isSelected()) 0 else R.drawable.shape_f76fa1_4
                )
                holder.setBackgroundResource(
                    R.id.fl_top,
                    if (!item.isSelected()) R.drawable.shape_525659_r4_top else R.drawable.shape_acc_4
                )
                holder.setText(
                    R.id.tv_text,
                    item.getTitle()
                )
            }

            7 -> {
                holder.setBackgroundResource(
                    R.id.nxjlzi_jmffxo_cmjkx,
                    if (!item.isSelected()) 0 else R.drawable.shape_f76fa1_4
                )
                holder.setBackgroundResource(
                    R.id.fl_top,
                    if (!item.isSelected()) R.drawable.shape_525659_r4_top else R.drawable.shape_acc_4
                )
                holder.setText(
                    R.id.tv_text,
                    item.getTitle()
                )


                // Type 7 shows the stored place name too, following the same null-or-empty
                // fallback as types 1 and 3.
                val text = PrefsHelper.getString(
                    "location_city_aoiname"
                )
                if (text.isNullOrEmpty()) {
                    holder.setText(R.id.tv_address_name, "我在这里")
                } else {
                    holder.setText(R.id.tv_address_name, text)
                }
            }

            8 -> {
                holder.setBackgroundResource(
                    R.id.nxjlzi_jmffxo_cmjkx,
                    if (!item.isSelected()) 0 else R.drawable.shape_f76fa1_4
                )
                holder.setBackgroundResource(
                    R.id.fl_top,
                    if (!item.isSelected()) R.drawable.shape_525659_r4_top else R.drawable.shape_acc_4
                )
                holder.setText(
                    R.id.tv_text,
                    item.getTitle()
                )


                // Type 8 repeats the address binding, so its layout needs a tv_address_name view
                // for this call to have a target.
                val text = PrefsHelper.getString(
                    "location_city_aoiname"
                )
                if (text.isNullOrEmpty()) {
                    holder.setText(R.id.tv_address_name, "我在这里")
                } else {
                    holder.setText(R.id.tv_address_name, text)
                }
            }

            // Types 9 through 12 return to the title-only binding along with the selection
            // backgrounds.
            9 -> {
                holder.setBackgroundResource(
                    R.id.nxjlzi_jmffxo_cmjkx,
                    if (!item.isSelected()) 0 else R.drawable.shape_f76fa1_4
                )

                holder.setBackgroundResource(
                    R.id.fl_top,
                    if (!item.isSelected()) R.drawable.shape_525659_r4_top else R.drawable.shape_acc_4
                )
                holder.setText(
                    R.id.tv_text,
                    item.getTitle()
                )
            }

            10 -> {
                holder.setBackgroundResource(
                    R.id.nxjlzi_jmffxo_cmjkx,
                    if (!item.isSelected()) 0 else R.drawable.shape_f76fa1_4
                )
                holder.setBackgroundResource(
                    R.id.fl_top,
                    if (!item.isSelected()) R.drawable.shape_525659_r4_top else R.drawable.shape_acc_4
                )
                holder.setText(
                    R.id.tv_text,
                    item.getTitle()
                )
            }

            11 -> {
                holder.setBackgroundResource(
                    R.id.nxjlzi_jmffxo_cmjkx,
                    if (!item.isSelected()) 0 else R.drawable.shape_f76fa1_4
                )
                holder.setBackgroundResource(
                    R.id.fl_top,
                    if (!item.isSelected()) R.drawable.shape_525659_r4_top else R.drawable.shape_acc_4
                )
                holder.setText(
                    R.id.tv_text,
                    item.getTitle()
                )
            }

            12 -> {
                holder.setBackgroundResource(
                    R.id.nxjlzi_jmffxo_cmjkx,
                    if (!item.isSelected()) 0 else R.drawable.shape_f76fa1_4
                )
                holder.setBackgroundResource(
                    R.id.fl_top,
                    if (!item.isSelected()) R.drawable.shape_525659_r4_top else R.drawable.shape_acc_4
                )
                holder.setText(
                    R.id.tv_text,
                    item.getTitle()
                )
            }

            13 -> {
                holder.setBackgroundResource(
                    R.id.nxjlzi_jmffxo_cmjkx,
                    if (!item.isSelected()) 0 else R.drawable.shape_f76fa1_4
                )
                holder.setBackgroundResource(
                    R.id.fl_top,
                    if (!item.isSelected()) R.drawable.shape_525659_r4_top else R.drawable.shape_acc_4
                )
                holder.setText(
                    R.id.tv_text,
                    item.getTitle()
                )


                // Type 13 is the last listed style that also writes the place name. Types 14 and
                // 15 below do not.
                val text = PrefsHelper.getString(
                    "location_city_aoiname"
                )
                if (text.isNullOrEmpty()) {
                    holder.setText(R.id.tv_address_name, "我在这里")
                } else {
                    holder.setText(R.id.tv_address_name, text)
                }
            }

            // Types 14 and 15 set only the selection backgrounds and the title.
            14 -> {
                holder.setBackgroundResource(
                    R.id.nxjlzi_jmffxo_cmjkx,
                    if (!item.isSelected()) 0 else R.drawable.shape_f76fa1_4
                )
                holder.setBackgroundResource(
                    R.id.fl_top,
                    if (!item.isSelected()) R.drawable.shape_525659_r4_top else R.drawable.shape_acc_4
                )
                holder.setText(
                    R.id.tv_text,
                    item.getTitle()
                )
            }

            15 -> {
                holder.setBackgroundResource(
                    R.id.nxjlzi_jmffxo_cmjkx,
                    if (!item.isSelected()) 0 else R.drawable.shape_f76fa1_4
                )
                holder.setBackgroundResource(
                    R.id.fl_top,
                    if (!item.isSelected()) R.drawable.shape_525659_r4_top else R.drawable.shape_acc_4
                )
                holder.setText(
                    R.id.tv_text,
                    item.getTitle()
                )
            }

            else -> {
                // Reached for any view type without its own branch above. It does the full binding
                // with the address text, so the layout used for such a type needs all four view
                // ids.
                holder.setBackgroundResource(
                    R.id.nxjlzi_jmffxo_cmjkx,
                    if (!item.isSelected()) 0 else R.drawable.shape_f76fa1_4
                )
                holder.setBackgroundResource(
                    R.id.fl_top,
                    if (!item.isSelected()) R.drawable.shape_525659_r4_top else R.drawable.shape_acc_4
                )
                holder.setText(
                    R.id.tv_text,
                    item.getTitle()
                )


                // Reads the same preference key as the listed address styles, so every row showing
                // a place name draws from one stored value.
                val text = PrefsHelper.getString(
                    "location_city_aoiname"
                )
                // As in the other branches, an empty or missing value falls back to the
                // placeholder text, so this view is never left holding a previous row's text.
                if (text.isNullOrEmpty()) {
                    holder.setText(R.id.tv_address_name, "我在这里")
                } else {
                    holder.setText(R.id.tv_address_name, text)
                }
            }
        }
    }
}
