/*
 * Binds each saved address to one row of the city list, switching the row between a normal view
 * that shows weather and an edit view that shows delete and set-as-default controls. The public
 * isEdit flag decides which layout each row gets, and it is read again every time a row is bound.
 */
package com.jj.weather.pursuemonth.ui.adress

import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.obmedor.cnbdjjd.pwjdjd.AddressItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jj.weather.pursuemonth.R
import shared.base.util.CityLog
import base.util.common.weatherIconOf

class CityListAdapter :
    BaseQuickAdapter<AddressItem, BaseViewHolder>(R.layout.higa_mgmkw) {
    var isEdit: Boolean = false

    /**
     * Registers these views so the adapter reports taps on them to its child click listener.
     */
    init {
        addChildClickViewIds(R.id.gwtnj_lujya)
        addChildClickViewIds(R.id.aruxn_ffez)
        addChildClickViewIds(R.id.whhah_uywlkcm_hqquvrs)
    }

    override fun convert(holder: BaseViewHolder, item: AddressItem) {
        // Both branches set every toggled view, because a recycled holder may still carry the
        // other mode's visibility. In edit mode the row container is disabled.
        if (isEdit) {
            holder.getView<ImageButton>(R.id.gwtnj_lujya).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.aruxn_ffez).visibility = View.VISIBLE
            holder.getView<ImageView>(R.id.ygnpwtr_ivnduc_unlsxb).visibility = View.GONE
            holder.getView<TextView>(R.id.gnpx_ahxhoix).visibility = View.GONE
            holder.getView<LinearLayout>(R.id.whhah_uywlkcm_hqquvrs).isEnabled = false
        } else {
            holder.getView<ImageButton>(R.id.gwtnj_lujya).visibility = View.GONE
            holder.getView<TextView>(R.id.aruxn_ffez).visibility = View.GONE
            holder.getView<ImageView>(R.id.ygnpwtr_ivnduc_unlsxb).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.gnpx_ahxhoix).visibility = View.VISIBLE
            holder.getView<LinearLayout>(R.id.whhah_uywlkcm_hqquvrs).isEnabled = true
        }
        // Picks the first non-empty name in this order: district, city, province, then "". For
        // example, an empty district with city "X" shows "X".
        holder.getView<TextView>(R.id.ghuzwqx_gsgidc).text =
            if (TextUtils.isEmpty(item.district))
                (if (TextUtils.isEmpty(item.city)) (if (item.province != null) item.province!! else "") else item.city)
            else
                item.district

        holder.getView<ImageView>(R.id.unrdrep_ydrju_dmur)
            .setVisibility(if (item.isLocation) View.VISIBLE else View.GONE)
        CityLog.log("city mangaer " + item.iconId)
        CityLog.log("city mangaer type " + item.type)
        // Only types 1 and 2 set the weather icon here. Any other type leaves the image view as it
        // was.
        when (item.type) {
            1 -> holder.setImageResource(
                R.id.ygnpwtr_ivnduc_unlsxb,
                weatherIconOf(item.iconId)
            )

            2 -> holder.setImageResource(
                R.id.ygnpwtr_ivnduc_unlsxb,
                weatherIconOf(item.iconId)
            )

        }
        holder.getView<TextView>(R.id.gnpx_ahxhoix).text =
            if (item.weatherRange == null) "" else item.weatherRange

        // The selected state lets the row and the default label style themselves from the
        // current-shown and default flags.
        holder.getView<RelativeLayout>(R.id.tmqdiw_lztvn).isSelected = item.isCurrentShow
        holder.getView<TextView>(R.id.aruxn_ffez).isSelected = item.isDefault
        holder.getView<TextView>(R.id.aruxn_ffez)
            .setText(if (item.isDefault) "已为默认城市" else "设为默认城市")
    }

    /**
     * Only stores the flag. Rows pick it up the next time they are bound.
     */
    fun setEditMode(isEdit: Boolean) {
        this.isEdit = isEdit
    }
}
