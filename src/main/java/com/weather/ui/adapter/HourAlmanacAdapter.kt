/*
 * Binds one lunar-hour almanac entry to a row showing its gan, hour and type strings. On each bind
 * the current clock time, formatted as HH:mm, is converted by LunarUtil.convertTime and compared
 * with item.hour, and the matching row's three texts turn red while all others stay dark grey.
 */
package com.weather.ui.adapter

import android.graphics.Color
import com.obmedor.cnbdjjd.pwjdjd.HourAlmanacInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jj.weather.pursuemonth.R
import com.nlf.calendar.util.LunarUtil
import core.common.utils.DateFormatter
import java.util.Date

class HourAlmanacAdapter: BaseQuickAdapter<HourAlmanacInfo, BaseViewHolder>(R.layout.vsonib_bbxrfsg) {

    override fun convert(helper: BaseViewHolder, item: HourAlmanacInfo) {
        helper.setText(R.id.dvyrnq_lfytwkd_amrkycp,item.gan)
        helper.setText(R.id.fvku_osjch_xqomqbt,item.hour)
        helper.setText(R.id.brhza_ddxtkp,item.type)

        // 当前时辰高亮显示
        val hs = LunarUtil.convertTime(DateFormatter.format(Date(),"HH:mm"))
        // The current time is read on every bind, so the highlight only moves to a new hour when
        // rows are bound again. Both branches set all three colours, so a recycled row never keeps
        // a stale red.
        if (hs == item.hour){
            helper.setTextColor(R.id.dvyrnq_lfytwkd_amrkycp,Color.parseColor("#be4943"))
            helper.setTextColor(R.id.fvku_osjch_xqomqbt,Color.parseColor("#be4943"))
            helper.setTextColor(R.id.brhza_ddxtkp,Color.parseColor("#be4943"))
        }else{
            helper.setTextColor(R.id.dvyrnq_lfytwkd_amrkycp,Color.parseColor("#282828"))
            helper.setTextColor(R.id.fvku_osjch_xqomqbt,Color.parseColor("#282828"))
            helper.setTextColor(R.id.brhza_ddxtkp,Color.parseColor("#282828"))
        }
    }
}
