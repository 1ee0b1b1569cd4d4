/*
 * Binds each YXAirquality1dayBean to an hourly air-quality cell. The cell at adapter position 23
 * is highlighted as the current hour and the others are dimmed. Each cell shows the index with a
 * level label, and WeatherUtils derives that label's background and text color from the same
 * index.
 */
package com.weather.ui.adapter

import com.obmedor.cnbdjjd.pwjdjd.weather.YXAirquality1dayBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jj.weather.pursuemonth.R
import core.common.utils.DateFormatter
import base.util.common.WeatherUtils

class HourlyAirQualityAdapter : BaseQuickAdapter<YXAirquality1dayBean, BaseViewHolder>(R.layout.clcmha_fowzqx_swwmir) {
    override fun convert(holder: BaseViewHolder, item: YXAirquality1dayBean) {
        // The item at position 23 is shown as the current hour
        holder.itemView.alpha = if (holder.adapterPosition == 23) 1.0f else 0.5f
        if (holder.adapterPosition == 23) {
            holder.setBackgroundResource(R.id.kxiht_rtmyfjo_rbfoj, R.mipmap.lwewo_cobtkk)
            holder.setText(R.id.fvku_osjch_xqomqbt, "现在")
        } else {
            // Resource 0 clears the highlight background, which a recycled cell may still carry
            // from position 23. Other cells show the hour parsed from the offset timestamp, such
            // as 08时.
            holder.setBackgroundResource(R.id.kxiht_rtmyfjo_rbfoj, 0)
            holder.setText(R.id.fvku_osjch_xqomqbt, DateFormatter.format(DateFormatter.parse(item.date, "yyyy-MM-dd'T'HH:mm:ssXXX"), "HH") + "时")
        }
        holder.setText(R.id.tuad_oxvk_xkkqz, item.index.toString())
        holder.setBackgroundResource(2131297152, WeatherUtils.airQualityBackground(item.index))
        holder.setText(2131297152, WeatherUtils.airQualityLevel(item.index, 1))
        holder.setTextColor(2131297152, WeatherUtils.airQualityColor(item.index))
    }
}
