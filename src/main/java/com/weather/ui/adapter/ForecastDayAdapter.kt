/*
 * Binds each MojiForecastBean to a daily forecast row. The row shows predictDate as MM/dd and as a
 * weekday label, an icon looked up from the daytime condition id, the daytime condition text and
 * the temperature range.
 */
package com.weather.ui.adapter

import com.obmedor.cnbdjjd.pwjdjd.weather.MojiForecastBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jj.weather.pursuemonth.R
import core.common.utils.DateFormatter
import base.util.common.WeatherUtils
import kotlin.math.max
import kotlin.math.min

class ForecastDayAdapter : BaseQuickAdapter<MojiForecastBean, BaseViewHolder>(R.layout.yfji_ygng) {

    override fun convert(holder: BaseViewHolder, item: MojiForecastBean) {
        holder.setText(R.id.grbpafv_fmifw_pho, DateFormatter.format(DateFormatter.parse(item.predictDate, "yyyy-MM-dd"), "MM/dd"))
        holder.setText(R.id.ygnpwtr_iflwds, DateFormatter.weekLabel(DateFormatter.parseDate(item.predictDate, "yyyy-MM-dd")))
        holder.setImageResource(R.id.ygnpwtr_ivnduc_unlsxb, WeatherUtils.weatherIcon(item.conditionIdDay!!.toInt()))
        holder.setText(R.id.grbpafv_nofm, item.conditionDay)
        // min and max order the pair so the range reads low~high even when the night value is
        // larger. For example, tempDay 18 and tempNight 20 give 18~20°.
        holder.setText(R.id.xqrnilc_xleo, "${min(item.tempNight!!.toInt(), item.tempDay!!.toInt())}" + "~" + "${max(item.tempNight!!.toInt(), item.tempDay!!.toInt())}" + "°")
    }
}
