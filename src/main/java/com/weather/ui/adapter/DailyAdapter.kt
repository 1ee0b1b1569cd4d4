/*
 * Binds one row per day of a forecast list to the row layout, showing a date, a low~high
 * temperature range, the airLevel text when present, and an icon. Each row's label, background and
 * visible views depend on item.type and the row's position. With type 1, the first row is today.
 * With type 2, the first row is yesterday and the second is today. Every other row shows its date
 * with the plain background.
 */
package com.weather.ui.adapter

import android.view.View
import android.widget.LinearLayout
import com.obmedor.cnbdjjd.pwjdjd.DailyWeather
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jj.weather.pursuemonth.R
import core.common.utils.DateFormatter
import base.util.common.WeatherUtils
import kotlin.math.max
import kotlin.math.min

/**
 * convert runs each time a row is bound or rebound. A view set in one branch keeps that state on a
 * reused row unless the branch that binds it next sets it again.
 */
class DailyAdapter : BaseQuickAdapter<DailyWeather, BaseViewHolder>(R.layout.adjo_gtfmaj){
    override fun convert(holder: BaseViewHolder, item: DailyWeather) {
        holder.setText(R.id.ihvuabh_tjvycb, DateFormatter.formatTime(item.time, "MM/dd"))
        // min and max put the smaller value first, whichever of day or night it is: tempDay 18 and
        // tempNight 25 give "18~25°".
        holder.setText(
            R.id.hghpvyg_eckxa_ykaqgls,
            "${min(item.tempNight, item.tempDay)}~${max(item.tempNight, item.tempDay)}°"
        )
        // Both branches set visibility because a reused row may still hold the other state. A null
        // airLevel hides the whole container instead of showing empty text.
        if (item.airLevel == null) {
            holder.getView<LinearLayout>(R.id.mssxv_zgxaehk_ghqwej).visibility = View.GONE
        } else {
            holder.getView<LinearLayout>(R.id.mssxv_zgxaehk_ghqwej).visibility = View.VISIBLE
            holder.setText(R.id.koxkj_cevlg_kcda, item.airLevel)
        }
        when(item.type){
            1 -> {
                // For type 1, position 0 is labelled 今天 (today). It hides the date view, shows
                // zmwpkn_tjsogw_hmur, and uses the axbgz_iowy_omlj background.
                if (holder.adapterPosition == 0) {
                    holder.setText(R.id.cmufl_ylyius, "今天")
                    holder.setGone(R.id.ihvuabh_tjvycb, true)
                    holder.setGone(R.id.cmufl_ylyius, false)
                    holder.setGone(R.id.zmwpkn_tjsogw_hmur, false)
                    holder.setBackgroundResource(R.id.nxjlzi_jmffxo_cmjkx, R.drawable.axbgz_iowy_omlj)
                } else {
                    holder.setText(R.id.cmufl_ylyius, item.weekDay)
                    // Other type-1 rows reverse that: the date view is shown, the label and
                    // zmwpkn_tjsogw_hmur are hidden, and the background is nvtb_saxot.
                    holder.setGone(R.id.ihvuabh_tjvycb, false)
                    holder.setGone(R.id.cmufl_ylyius, true)
                    holder.setGone(R.id.zmwpkn_tjsogw_hmur, true)
                    holder.setBackgroundResource(R.id.nxjlzi_jmffxo_cmjkx, R.drawable.nvtb_saxot)
                }
                // Type 1 takes its icon from weatherIconRes and type 2 from dayIconRes, both keyed
                // by iconDay.
                holder.setImageResource(R.id.xzkvir_rarijl, WeatherUtils.weatherIconRes(item.iconDay))
            }
            2 -> {
                // Type 2 lists start one day earlier, so today sits at position 1. Every branch
                // resets alpha to 1.0f so a reused row never keeps another opacity.
                when (holder.adapterPosition) {
                    0 -> {
                        holder.itemView.alpha = 1.0f
                        // Yesterday is labelled 昨天. Unlike today, it keeps zmwpkn_tjsogw_hmur
                        // hidden and uses the plain background.
                        holder.setText(R.id.cmufl_ylyius, "昨天")
                        holder.setGone(R.id.ihvuabh_tjvycb, true)
                        holder.setGone(R.id.cmufl_ylyius, false)
                        holder.setGone(R.id.zmwpkn_tjsogw_hmur, true)
                        holder.setBackgroundResource(R.id.nxjlzi_jmffxo_cmjkx, R.drawable.nvtb_saxot)
                    }
                    1 -> {
                        holder.itemView.alpha = 1.0f
                        holder.setText(R.id.cmufl_ylyius, "今天")
                        holder.setGone(R.id.ihvuabh_tjvycb, true)
                        holder.setGone(R.id.cmufl_ylyius, false)
                        holder.setGone(R.id.zmwpkn_tjsogw_hmur, false)
                        holder.setBackgroundResource(R.id.nxjlzi_jmffxo_cmjkx, R.drawable.axbgz_iowy_omlj)
                    }
                    else -> {
                        holder.itemView.alpha = 1.0f
                        holder.setText(R.id.cmufl_ylyius, item.weekDay)
                        holder.setGone(R.id.ihvuabh_tjvycb, false)
                        holder.setGone(R.id.cmufl_ylyius, true)
                        holder.setGone(R.id.zmwpkn_tjsogw_hmur, true)
                        holder.setBackgroundResource(R.id.nxjlzi_jmffxo_cmjkx, R.drawable.nvtb_saxot)
                    }
                }
                holder.setImageResource(R.id.xzkvir_rarijl, WeatherUtils.dayIconRes(item.iconDay))
            }
        }
    }
}
