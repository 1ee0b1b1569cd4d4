/*
 * Binds address search results into one TextView per row, listing the most specific non-empty
 * parts first, separated by "·". Each part is colored yellow if it contains the current search
 * text and black otherwise, built through SpanTextBuilder. setSearchText only stores the text, so
 * rows already on screen keep their old colors until the adapter binds them again.
 */
package com.jj.weather.pursuemonth.ui.adress

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.obmedor.cnbdjjd.pwjdjd.AddressItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jj.weather.pursuemonth.R
import com.shdhd.xnxje.SpanTextBuilder

class SearchResultAdapter(@LayoutRes private val layoutResId: Int) : BaseQuickAdapter<AddressItem, BaseViewHolder>(layoutResId) {
    /**
     * Starts empty. Every string contains the empty string, so all parts are highlighted until a
     * search text is set.
     */
    private var searchText: String = ""

    fun setSearchText(searchText: String) {
        this.searchText = searchText
    }

    // Parts of the address that contain the search text are highlighted.
    override fun convert(holder: BaseViewHolder, item: AddressItem) {
        var spannableStringBuilder = SpannableStringBuilder()
        val textView = holder.getView<TextView>(R.id.ghuzwqx_gsgidc)
        // Picks the layout. With no district and no city, it shows only the province. With no
        // district, it shows city·province. Otherwise it shows district·city·province.
        if (TextUtils.isEmpty(item.district) && TextUtils.isEmpty(item.city)) {
            spannableStringBuilder = SpanTextBuilder.with(textView)
                    .append(item.province!!)
                    .color(if (item.province!!.contains(searchText)) Color.parseColor("#FFD146") else Color.BLACK)
                    .create()
        } else if (TextUtils.isEmpty(item.district)) {
            // Take city "Riverton", province "Northland" and search "River". This renders
            // "Riverton" in yellow and "Northland" in black, since each part is tested on its own.
            spannableStringBuilder = SpanTextBuilder.with(textView)
                    .append(item.city!!)
                    .color(if (item.city!!.contains(searchText)) Color.parseColor("#FFD146") else Color.BLACK)
                    .append("·")
                    .append(item.province!!)
                    .color(if (item.province!!.contains(searchText)) Color.parseColor("#FFD146") else Color.BLACK)
                    .create()
        } else {
            spannableStringBuilder = SpanTextBuilder.with(textView)
                    .append(item.district)
                    .color(if (item.district.contains(searchText)) Color.parseColor("#FFD146") else Color.BLACK)
                    .append("·")
                    .append(item.city!!)
                    .color(if (item.city!!.contains(searchText)) Color.parseColor("#FFD146") else Color.BLACK)
                    .append("·")
                    .append(item.province!!)
                    .color(if (item.province!!.contains(searchText)) Color.parseColor("#FFD146") else Color.BLACK)
                    .create()
        }
        textView.text = spannableStringBuilder
    }
}
