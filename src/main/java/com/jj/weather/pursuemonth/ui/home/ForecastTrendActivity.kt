/*
 * Shows a trend screen for a forecast list handed over through the companion's static fields.
 * startActivity stores the city, type and list, and initView reads them to set the titles and pick
 * one of two loaders. Both loaders copy and sort the list, count the matching days and fill the
 * summary texts. They show a chart only when there are eight or more days, and pass the matching
 * days to a vertical list through showDailyList. initData loads a banner into its frame.
 */
package com.jj.weather.pursuemonth.ui.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obmedor.cnbdjjd.pwjdjd.weather.MojiForecastBean
import com.weather.ui.adapter.ForecastDayAdapter
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.ui.base.YXBaseActivity
import com.weather.chart.RainTrendView
import com.weather.chart.WeatherTrendView

import shared.util.helper.BannerManager.loadBanner
import core.common.utils.DateFormatter
import core.common.utils.PrefsHelper
import common.core.util.StatusBarUtil
/** The trend of the coming days: temperature drops (type 0, 温度趋势) or rainy days (type 1, 降水趋势). */
class ForecastTrendActivity : YXBaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_cooling_rain
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Writes both preference flags as true every time this screen opens.
        PrefsHelper.put("isFirst", true)
        PrefsHelper.put("isFirst1", true)
        StatusBarUtil.applyTopPadding(this, findViewById<RelativeLayout>(R.id.zsciiz_xpjf))
        StatusBarUtil.setDarkMode(this@ForecastTrendActivity, false)
        findViewById<ImageView>(R.id.xrjxcy_xcbcnyl_gihxcfb).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        // city is the static field set by startActivity; it defaults to an empty string and is
        // typed as nullable.
        findViewById<TextView>(R.id.eywgk_vbldnth_zuelgb).text = city
        // A type other than 0 or 1 sets no title and loads no data.
        when (type) {
            0 -> {
                findViewById<TextView>(R.id.nfodqln_vbenxs_qtntqu).text = "温度趋势"
                loadTempTrend()
            }
            1 -> {
                findViewById<TextView>(R.id.nfodqln_vbenxs_qtntqu).text = "降水趋势"
                loadRainTrend()
            }
        }
    }

    override fun initData() {
        loadBanner(this, findViewById<FrameLayout>(R.id.omhvf_jxzyoj))
    }

    /**
     * 根据数据加载降雨及其趋势
     */
    private fun loadRainTrend() {
        // Each day is judged on its own by its condition text, so unlike the temperature loader no
        // previous day is tracked.
        val sortedDays = ArrayList<MojiForecastBean>()
        var rainyDays = ArrayList<MojiForecastBean>()

        // A null forecasts throws on !!. The no-argument sort uses the natural ordering of
        // MojiForecastBean, and the copy leaves the stored list in its order.
        sortedDays.addAll(forecasts!!)
        sortedDays.sort()
        var rainyDayCount = 0
        for (day in sortedDays) {
            // A day whose day condition is null throws on !!.
            val condition = day.conditionDay!!
            // A day counts as rainy when its day condition contains "雨"; rainyDayCount always equals
            // rainyDays.size.
            if (condition.contains("雨")) {
                rainyDayCount++
                rainyDays.add(day)
            }
        }
        // Three rainy days, for example, give 3天有雨 here, while the next two fields split the same
        // count into the bare number and the 天有雨 label.
        findViewById<TextView>(R.id.lmhvaw_nulf).text = rainyDayCount.toString().plus("天有雨")
        findViewById<TextView>(R.id.lpaywjb_yxjzz).text = rainyDayCount.toString()
        findViewById<TextView>(R.id.awxniys_ckqnp_eilzzw).text = "天有雨"
        // Rain mode has no lowest-temperature line, so that text is hidden.
        findViewById<TextView>(R.id.cvbpxgo_mkrcj).visibility = View.GONE
        // The chart gets every sorted day, but the list below gets only the rainy ones.
        if (sortedDays.size < 8) {
            findViewById<RainTrendView>(R.id.wehkm_sevf).visibility = View.GONE
        } else {
            findViewById<RainTrendView>(R.id.wehkm_sevf).visibility = View.VISIBLE
            findViewById<RainTrendView>(R.id.wehkm_sevf).setData(sortedDays)
        }
        showDailyList(rainyDays)
    }

    private fun showDailyList(days: MutableList<MojiForecastBean>) {
        // A fresh adapter and layout manager are set on every call; each loader calls this once
        // with its filtered days.
        val dailyListAdapter = ForecastDayAdapter()
        findViewById<RecyclerView>(R.id.frbd_pweesvs_evfbo).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.frbd_pweesvs_evfbo).adapter = dailyListAdapter
        dailyListAdapter.setNewData(days)
    }

    private fun loadTempTrend() {
        val sortedDays = ArrayList<MojiForecastBean>()
        // Sorting a copy leaves the caller's list in its order. A null temperature throws on `!!`,
        // and a non-integer one makes parseInt throw NumberFormatException.
        sortedDays.addAll(forecasts!!)
        sortedDays.sort()
        var coolingDayCount = 0
        val coolingDays = java.util.ArrayList<MojiForecastBean>()
        // Only a starting value; the first day replaces it before any comparison, so it stays 0
        // only when the list is empty.
        var lowestTemp = 0
        var lowestTempDate = ""
        var previousDay: MojiForecastBean? = null
        for (day in sortedDays) {
            if (previousDay == null) {
                // The first day seeds the lowest temperature as the smaller of its day and night
                // values; it is never counted as a drop, since it has no previous day.
                lowestTemp = Math.min(Integer.parseInt(day.tempDay!!), Integer.parseInt(day.tempNight!!))
                lowestTempDate = DateFormatter.dateToStr(
                    DateFormatter.strToDate(day.predictDate, "yyyy-MM-dd"),
                    "MM月dd日"
                )
            } else {
                // This compares day temperatures of neighbouring days in sorted order, for example
                // 20 then 16 gives 4, so the later day counts as a 3° drop and joins the list.
                val difference = Integer.parseInt(previousDay.tempDay!!) - Integer.parseInt(day.tempDay!!)
                // A rise gives a negative difference and never counts; for example 16 then 20
                // gives -4.
                if (difference >= 3) {
                    coolingDays.add(day)
                    coolingDayCount++
                }
                // The strict comparison keeps the earliest date when several days share the same
                // lowest value.
                if (lowestTemp - Math.min(Integer.parseInt(day.tempDay!!), Integer.parseInt(day.tempNight!!)) > 0) {
                    // For days 15/9 then 14/8, the first sets the lowest to 9, and the second's
                    // minimum of 8 gives 9 - 8 = 1 > 0, so both the lowest and its date move to
                    // the second day.
                    lowestTemp = Math.min(Integer.parseInt(day.tempDay!!), Integer.parseInt(day.tempNight!!))
                    lowestTempDate = DateFormatter.dateToStr(
                        DateFormatter.strToDate(day.predictDate, "yyyy-MM-dd"),
                        "MM月dd日"
                    )
                }
            }
            // Set after both branches so the next day is compared with this one.
            previousDay = day
        }
        // Two qualifying drops, for example, give 2天降温.
        findViewById<TextView>(R.id.lmhvaw_nulf).text = coolingDayCount.toString().plus("天降温")
        findViewById<TextView>(R.id.lpaywjb_yxjzz).text = coolingDayCount.toString()
        findViewById<TextView>(R.id.awxniys_ckqnp_eilzzw).text = "天3°以上降温"
        // With an empty forecast list, lowestTempDate stays empty and the sentence has no date in it.
        findViewById<TextView>(R.id.cvbpxgo_mkrcj).text = "最低温将于${lowestTempDate}前后出现"
        // The chart is shown only with at least 8 days of data.
        if (sortedDays.size < 8) {
            findViewById<WeatherTrendView>(R.id.gupemcu_oebdt_wykj).visibility = View.GONE
        } else {
            findViewById<WeatherTrendView>(R.id.gupemcu_oebdt_wykj).visibility = View.VISIBLE
            findViewById<WeatherTrendView>(R.id.gupemcu_oebdt_wykj).setData(sortedDays)
        }
        showDailyList(coolingDays)
    }


    /**
     * Holds the launch arguments in static fields rather than intent extras, so the screen reads
     * whatever values were stored last.
     */
    companion object TrendLauncher {

        var city: String? = ""
        var type: Int? = 0
        /**
         * With the empty default list, both loaders show a count of 0, hide the chart and show an
         * empty list.
         */
        var forecasts: MutableList<MojiForecastBean>? = arrayListOf()

        /**
         * @param activity
         * @param city 城市
         * @param type 类型
         * @param list 天气预报数据
         */
        fun startActivity(activity: Activity, city: String, type: Int, list: MutableList<MojiForecastBean>) {
            // The activity reads these static fields in initView, so they must be set before
            // starting it.
            this.city = city
            this.type = type
            this.forecasts = list
            // The intent carries no extras; the screen reads only the fields set just above.
            val intent = Intent(activity, ForecastTrendActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
