/*
 * Binds one air-quality forecast entry to a list row through BaseQuickAdapter's convert callback.
 * Rows are labelled by adapter position, not by item.date, so the list order decides which row
 * reads as yesterday, which as today and which get a short date. The numeric value drives the
 * number text, the level text and its colour, and a background drawable picked from fixed value
 * ranges.
 */
package com.weather.ui.adapter

import android.view.View
import com.obmedor.cnbdjjd.pwjdjd.weather.MojiAqiForecastBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jj.weather.pursuemonth.R
import core.common.utils.DateFormatter
import base.util.common.WeatherUtils.airQualityLevel
import base.util.common.WeatherUtils.airQualityColor
import core.common.utils.DateFormatter.parseDate
import core.common.utils.DateFormatter.formatDate

/**
 * 空气质量预报
 */
class AqiForecastAdapter: BaseQuickAdapter<MojiAqiForecastBean, BaseViewHolder>(R.layout.ssvoows_vquhbw_sdwqz) {

    override fun convert(helper: BaseViewHolder, item: MojiAqiForecastBean) {
        // Only position 1 is drawn at full opacity; every other row, including the position 0 row,
        // is dimmed to half alpha.
        helper.itemView.alpha = if (helper.adapterPosition == 1) 1.0f else 0.5f

        when(helper.adapterPosition){
            0 -> {
                // Resource id 0 removes the background, so a recycled view that last held today's
                // row loses its highlight.
                helper.setBackgroundResource(R.id.kxiht_rtmyfjo_rbfoj,0)
                helper.setText(R.id.wfmdgr_diyx_xukp,"昨天")
            }
            1 -> {
                helper.setBackgroundResource(R.id.kxiht_rtmyfjo_rbfoj,R.mipmap.lwewo_cobtkk)
                helper.setText(R.id.wfmdgr_diyx_xukp,"今天")
            }
            else -> {
                helper.setBackgroundResource(R.id.kxiht_rtmyfjo_rbfoj,0)
                helper.setText(R.id.wfmdgr_diyx_xukp, DateFormatter.formatShortDate(item.date))
            }
        }

        // item.date is parsed with the pattern yyyy-MM-dd and shown again in MM/dd form, so the
        // parse expects that exact input layout.
        helper.setText(R.id.vbslrtw_hilk,formatDate(parseDate(item.date,"yyyy-MM-dd"),"MM/dd"))
        helper.setText(R.id.pnidf_cskfwt,item.value.toString())
        helper.setText(R.id.brhza_ddxtkp,airQualityLevel(item.value, 1))
        helper.setTextColor(R.id.brhza_ddxtkp,airQualityColor(item.value))

        // Ranges are checked top to bottom: any value of 50 or less, negatives included, takes the
        // first drawable, and anything above 300 falls to else; a value of 120, for example,
        // matches 101..150 and gets the third drawable.
        when(item.value){
            in Int.MIN_VALUE..50 -> {
                helper.getView<View>(R.id.viiqoza_uagoqw_eroyd).background = context.resources.getDrawable(R.drawable.gvklci_ydbs)
            }
            in 51..100 -> {
                helper.getView<View>(R.id.viiqoza_uagoqw_eroyd).background = context.resources.getDrawable(R.drawable.fzut_vlhx_kpjhty)
            }
            in 101..150 -> {
                helper.getView<View>(R.id.viiqoza_uagoqw_eroyd).background = context.resources.getDrawable(R.drawable.lqdkrfn_vtdzjw)
            }
            in 151..200 -> {
                helper.getView<View>(R.id.viiqoza_uagoqw_eroyd).background = context.resources.getDrawable(R.drawable.flbwdt_uygueyg_tknlrrj)
            }
            in 201..300 -> {
                helper.getView<View>(R.id.viiqoza_uagoqw_eroyd).background = context.resources.getDrawable(R.drawable.wfdnvqu_ievq_vkfwysg)
            }
            else -> {
                helper.getView<View>(R.id.viiqoza_uagoqw_eroyd).background = context.resources.getDrawable(R.drawable.xdfeqlk_xxljj_xdsdczs)
            }
        }
    }
}
