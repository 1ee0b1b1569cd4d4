/*
 * Binds each CityChip into one text view. It shows the nickname if there is one, otherwise the
 * name, shortened when longer than five characters. The text view's selected state depends only on
 * whether LocationHolder returns a non-empty name for the chip's code, whichever text is shown.
 */
package com.jj.weather.pursuemonth.ui.adress

import android.text.TextUtils
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.obmedor.cnbdjjd.pwjdjd.CityChip
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jj.weather.pursuemonth.R
import shared.base.util.NameChecks
import core.common.utils.LocationHolder

/** The hot cities on the add-city page; a city with a data entry is shown selected. */
class HotCityAdapter(@LayoutRes layoutId: Int) :
    BaseQuickAdapter<CityChip, BaseViewHolder>(layoutId) {
    override fun convert(helper: BaseViewHolder, item: CityChip) {
        // NameChecks decides which field shows; a nickname is shown whole whatever its length, and
        // only names are shortened.
        if (NameChecks.hasNoNickname(item.nickname)) {
            // name must be non-null here. Names over five characters are shortened, e.g. "abcdefg"
            // becomes "abc...g"; names of five or fewer characters show whole.
            if (item.name!!.length > 5) {
                // Long names show the first three characters and the last one
                val name =
                    item.name!!.substring(0, 3) + "..." + item.name!!.substring(item.name!!.length - 1, item.name!!.length)
                // For example, a six-character name keeps its characters 1 to 3 and 6, with three
                // dots between them.
                helper.setText(R.id.ghuzwqx_gsgidc, name)
            } else {
                helper.setText(R.id.ghuzwqx_gsgidc, item.name)
            }

        } else {
            helper.setText(R.id.ghuzwqx_gsgidc, item.nickname)
        }
        // Selected only when lookupName finds a non-empty name for this code.
        helper.getView<TextView>(R.id.ghuzwqx_gsgidc).isSelected =
            !TextUtils.isEmpty(LocationHolder.lookupName(item.code))
    }
}
