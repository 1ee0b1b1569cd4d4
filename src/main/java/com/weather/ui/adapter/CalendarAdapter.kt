/*
 * Binds each Date to a calendar row. It builds a SolarDate and an AlmanacDay from the same Date
 * and writes several texts: the Gregorian month.day, the week number and the weekday name, the
 * lunar date, the ganzhi year, month and day with the zodiac, the duty and twelve gods, and the
 * star lodge. It then colors the Gregorian texts for weekday or weekend and labels how many days
 * the date lies after today.
 */
package com.weather.ui.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jj.weather.pursuemonth.R
import java.text.SimpleDateFormat
import java.util.Date
import base.almanac.common.SolarDate
import base.almanac.common.AlmanacDay
import core.common.utils.DateFormatter
class CalendarAdapter : BaseQuickAdapter<Date, BaseViewHolder>(R.layout.freqylg_aeupz_xfbejzy) {
    override fun convert(holder: BaseViewHolder, item: Date) {
        val solarDate = SolarDate.fromDate(item)
        holder.setText(R.id.vuvdt_elinbg, "${solarDate.month}.${solarDate.day}")
        holder.setText(R.id.kyvpb_wqvhy_iios, "${solarDate.weekNumber}")
        holder.setText(R.id.cmufl_ylyius, "周${solarDate.weekName}")

        val almanacDay = AlmanacDay.fromDate(item)

        holder.setText(R.id.mxjiu_lwdglwy, "${almanacDay.lunarMonth}月${almanacDay.lunarDay}")
        holder.setText(R.id.oxeeclp_oowpd, "${almanacDay.ganZhiYear}年 ${almanacDay.ganZhiMonth}月 ${almanacDay.ganZhiDay}日" + "【属${almanacDay.zodiac}】")
        holder.setText(
            R.id.kgmxba_mnhsujh_awhe,
            "值神: ${almanacDay.dutyGod}  十二神: ${almanacDay.twelveGod}日"
        )
        holder.setText(
            R.id.brltl_ixvdj,
            "星宿: ${almanacDay.starHead}${almanacDay.starMiddle}${almanacDay.starTail}宿星"
        )

        // Update text colors based on whether it's a weekday or weekend
        if (solarDate.dayOfWeek != 0 && solarDate.dayOfWeek != 6) {
            // Weekday (Monday to Friday)
            holder.setTextColor(R.id.vuvdt_elinbg, Color.parseColor("#282828"))
            holder.setTextColor(R.id.kyvpb_wqvhy_iios, Color.parseColor("#282828"))
            holder.setTextColor(R.id.cmufl_ylyius, Color.parseColor("#989898"))
        } else {
            // Weekend (Saturday and Sunday)
            holder.setTextColor(R.id.vuvdt_elinbg, Color.parseColor("#BE4943"))
            // Both branches set all three colors, so a recycled row that last showed a weekend
            // never keeps the red on a weekday.
            holder.setTextColor(R.id.kyvpb_wqvhy_iios, Color.parseColor("#BE4943"))
            holder.setTextColor(R.id.cmufl_ylyius, Color.parseColor("#BE4943"))
        }

        // 计算日期差
        val currentDate = DateFormatter.formatDate(Date(), "yyyy-MM-dd")
        // Today is formatted to yyyy-MM-dd and parsed back, which drops the time of day so the
        // count runs from midnight. A row for tomorrow gives days = 1 and shows 明天, and one five
        // days out shows 5天后.
        val days = DateFormatter.daysBetween(SimpleDateFormat("yyyy-MM-dd").parse(currentDate), item)
        // Every integer falls into one branch, so a reused row's label is always overwritten, and
        // past dates get an empty string.
        if (days < 0) {
            holder.setText(R.id.dupz_khnq, "")
        } else if (days == 0) {
            holder.setText(R.id.dupz_khnq, "今天")
        } else if (days == 1) {
            holder.setText(R.id.dupz_khnq, "明天")
        } else if (days == 2) {
            holder.setText(R.id.dupz_khnq, "后天")
        } else if (days > 2) {
            holder.setText(R.id.dupz_khnq, "${days}天后")
        }
    }
}
