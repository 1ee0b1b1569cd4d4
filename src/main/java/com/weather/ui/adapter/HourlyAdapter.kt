/*
 * Shows hourly forecast rows and, for type-2 items, draws a temperature curve split across the
 * cells. setDatas must run before binding. It finds the temperature extremes, writes each item's
 * lastTem and nextTem from its neighbours, keeps the list in list, and hands it to the adapter.
 * convert then labels each hour and marks the current one as 现在 (now). It also gives each
 * TempCurveView the shared min and max, its own value and its neighbours' values, so adjacent
 * cells join into one line.
 */
package com.weather.ui.adapter

import com.obmedor.cnbdjjd.pwjdjd.HourlyWeather
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.view.hour.TempCurveView
import java.util.ArrayList
import java.util.Date
import core.common.utils.DateFormatter
import base.util.common.WeatherUtils
class HourlyAdapter : BaseQuickAdapter<HourlyWeather, BaseViewHolder>(R.layout.bxgp_uvqvzr) {

    // The lowest and the highest temperature of the list
    var lowestTem = 0.0
    var highestTem = 0.0

    /**
     * Holds the same list object that is passed to setNewData, so its size is the row count
     * convert checks to find the last cell.
     */
    var list: MutableList<HourlyWeather> = ArrayList()
    /**
     * Changes the passed items in place, setting lastTem and nextTem on each one.
     */
    fun setDatas(weather24h: MutableList<HourlyWeather>) {
        var lowest = 0.0
        var highest = 0.0
        // Reading index i + 1 for the first item needs at least two entries.
        for (i in weather24h.indices) {
            if (weather24h[i].tem < lowest) {
                lowest = weather24h[i].tem
            }
            if (weather24h[i].tem > highest) {
                highest = weather24h[i].tem
            }
            // Store the neighbouring temperatures so each cell can draw its part of the curve
            if (i == 0) {
                // The ends get 0.0 for the missing neighbour. convert never draws those sides,
                // because the first cell turns off its left line and the last cell turns off its
                // right line.
                weather24h[i].lastTem = 0.0
                weather24h[i].nextTem = weather24h[i + 1].tem
            } else if (i == weather24h.size - 1) {
                weather24h[i].lastTem = weather24h[i - 1].tem
                weather24h[i].nextTem = 0.0
            } else {
                weather24h[i].lastTem = weather24h[i - 1].tem
                weather24h[i].nextTem = weather24h[i + 1].tem
            }
        }
        lowestTem = lowest
        highestTem = highest
        this.list.clear()
        this.list = weather24h
        // setNewData replaces the adapter's rows with this list, and those rows are then bound
        // through convert.
        setNewData(weather24h)
    }

    override fun convert(holder: BaseViewHolder, item: HourlyWeather) {
        holder.setText(R.id.oafizdu_mpmpd_pyizx, item.weather)
        holder.setText(R.id.zipxe_cowo, "${item.tem.toInt()}°")
        // Humidity is shown as it is, with no unit added.
        holder.setText(R.id.imfnszr_tjbzy_hjcksn, "${item.humidity}")
        // A recycled row loses the highlight of the current hour, which the branches below set.
        holder.setTextColorRes(R.id.tddgy_nsniqbl_jxjtk, R.color.hourly_time_text)
        when (item.type) {
            1 -> {
                holder.setImageResource(
                    R.id.zzjlx_zrsf_pjwvr, WeatherUtils.weatherIconRes(item.weatherIcon)
                )
                // Only type-1 row 0 can read 现在. item.time is compared as a string with the
                // current hour in pattern "HH", so at 09:xx it must be "09" to match.
                if (holder.adapterPosition == 0 && DateFormatter.dateToStr(Date(), "HH") == item.time) {
                    holder.setText(R.id.tddgy_nsniqbl_jxjtk, "现在")
                    holder.setTextColorRes(R.id.tddgy_nsniqbl_jxjtk, R.color.bystwwf_gzvkqtc)
                } else {
                    // Other hours show the hour followed by 时, for example "14时".
                    holder.setText(R.id.tddgy_nsniqbl_jxjtk, "${item.time}时")
                }
            }
            2 -> {
                holder.setImageResource(
                    R.id.zzjlx_zrsf_pjwvr, WeatherUtils.dayIconRes(item.weatherIcon)
                )
                when {
                    // A type-2 list may start with the past hour: at 14:xx, a first row with time
                    // "13" is dimmed to half opacity. item.time must be non-null and numeric here,
                    // or !! or toInt throws.
                    holder.adapterPosition == 0 && (DateFormatter.dateToStr(Date(), "HH").toInt() == item.time!!.toInt() + 1) -> {
                        holder.setText(R.id.tddgy_nsniqbl_jxjtk, "${item.time}时")
                        holder.itemView.alpha = 0.5f
                    }
                    (holder.adapterPosition == 1 || holder.adapterPosition == 0) && (DateFormatter.dateToStr(Date(), "HH").toInt() == item.time!!.toInt()) -> {
                        holder.itemView.alpha = 1.0f
                        holder.setText(R.id.tddgy_nsniqbl_jxjtk, "现在")
                        holder.setTextColorRes(R.id.tddgy_nsniqbl_jxjtk, R.color.bystwwf_gzvkqtc)
                    }
                    else -> {
                        // Alpha is set in every branch because a recycled row may still be at 0.5.
                        holder.itemView.alpha = 1.0f
                        holder.setText(R.id.tddgy_nsniqbl_jxjtk, "${item.time}时")
                    }
                }

                val position = holder.layoutPosition
                val weatherChart = holder.getView<TempCurveView>(R.id.smll_bntncb_svcjllu)
                // The lowest value becomes the chart minimum. toInt truncates
                // toward zero, so -3.7 gives -3.
                weatherChart.setMinValue(lowestTem.toInt())
                // The maximum is truncated the same way, so 12.9 gives 12. Every value passed to
                // the curve is a whole degree.
                weatherChart.setMaxValue(highestTem.toInt())
                // Position 0 has no left neighbour, so its placeholder lastTem of 0.0 is never
                // passed on.
                if (position == 0) {
                    weatherChart.setDrawLeftLine(false)
                } else {
                    weatherChart.setDrawLeftLine(true)
                    weatherChart.setLastValue(item.lastTem.toInt())
                }
                weatherChart.setCurrentValue(item.tem.toInt())
                // The last row is found by comparing with list.size. This matches the adapter's
                // data because setDatas stores the same list in both places.
                if (position == list.size - 1) {
                    weatherChart.setDrawRightLine(false)
                } else {
                    weatherChart.setDrawRightLine(true)
                    weatherChart.setNextValue(item.nextTem.toInt())
                }
            }
        }
    }
}
