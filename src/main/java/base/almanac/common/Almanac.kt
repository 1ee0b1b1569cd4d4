/*
 * Turns com.nlf.calendar's Solar and Lunar objects into plain holders for the almanac screens.
 * SolarDate and AlmanacDay each build themselves from a Date through their companion fromDate, and
 * hourAlmanac builds the list of 时辰. No state is kept, and every call converts the date afresh.
 */
package base.almanac.common

import com.nlf.calendar.Lunar
import com.nlf.calendar.Solar
import com.obmedor.cnbdjjd.pwjdjd.HourAlmanacInfo
import java.util.Calendar
import java.util.Date

/** A day of the solar calendar: month and day, week of the year, weekday name ("一") and number (0 = Sunday). */
class SolarDate(val month: Int, val day: Int, val weekNumber: Int, val weekName: String, val dayOfWeek: Int) {
    companion object {
        fun fromDate(date: Date): SolarDate {
            val solar = Solar.fromDate(date)
            // The week of the year comes from java.util.Calendar with the default locale's rules,
            // not from Solar, so it matches WeekHelper.weekOf.
            val week = Calendar.getInstance().apply { time = date }.get(Calendar.WEEK_OF_YEAR)
            return SolarDate(solar.month, solar.day, week, solar.weekInChinese, solar.week)
        }
    }
}

/** The almanac of a day: lunar month and day, 干支 of year, month and day, zodiac, 值神, 建除十二神 and 星宿. */
class AlmanacDay(
    val lunarMonth: String, val lunarDay: String, val ganZhiYear: String, val ganZhiMonth: String, val ganZhiDay: String,
    val zodiac: String, val dutyGod: String, val twelveGod: String, val starHead: String, val starMiddle: String, val starTail: String
) {
    companion object {
        fun fromDate(date: Date): AlmanacDay = Lunar.fromDate(date).run {
            // The arguments are positional and must follow the constructor's order, so xiu, zheng
            // and animal fill starHead, starMiddle and starTail.
            AlmanacDay(monthInChinese, dayInChinese, yearInGanZhi, monthInGanZhi, dayInGanZhi, yearShengXiao,
                dayTianShen, zhiXing, xiu, zheng, animal)
        }
    }
}

/** The twelve 时辰 of [date]'s day, from 子 on. */
fun hourAlmanac(date: Date): ArrayList<HourAlmanacInfo> = Lunar.fromDate(date).times.take(12).mapTo(ArrayList()) {
    // take(12) keeps at most the first twelve entries of times, in their order. A longer list is
    // cut, and a shorter one passes whole.
    HourAlmanacInfo(it.gan, it.zhi, it.tianShenLuck, "${it.minHm}-${it.maxHm}", "冲${it.chongShengXiao} 煞${it.sha}",
        "财神${it.positionCaiDesc}", "喜神${it.positionXiDesc}", "福神${it.positionFuDesc}", "阳贵${it.positionYangGuiDesc}", it.yi, it.ji)
}
