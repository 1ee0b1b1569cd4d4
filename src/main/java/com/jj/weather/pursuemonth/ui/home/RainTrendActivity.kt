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
import common.core.util.StatusBarUtil as StatusBarHelper

class RainTrendActivity : YXBaseActivity() {

    override fun setLayoutId(): Int {
        return R.layout.activity_cooling_rain
    }

    override fun initView(savedInstanceState: Bundle?) {
        PrefsHelper.put("isFirst", true)
        PrefsHelper.put("isFirst1", true)
        StatusBarHelper.applyTopPadding(this, findViewById<RelativeLayout>(R.id.zsciiz_xpjf))
        StatusBarHelper.setDarkMode(this@RainTrendActivity, false)
        findViewById<ImageView>(R.id.xrjxcy_xcbcnyl_gihxcfb).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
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
        val rainDatas = ArrayList<MojiForecastBean>()
        var rainDate = ArrayList<MojiForecastBean>()

        rainDatas.addAll(forecasts!!)
        rainDatas.sort()
        var rainDay = 0
        for (jsonObject in rainDatas) {
            val condition = jsonObject.conditionDay!!
            // A day counts as rainy when its day condition contains "雨"; rainDay always equals
            // rainDate.size.
            if (condition.contains("雨")) {
                rainDay++
                rainDate.add(jsonObject)
            }
        }
        findViewById<TextView>(R.id.lmhvaw_nulf).text = rainDay.toString().plus("天有雨")
        findViewById<TextView>(R.id.lpaywjb_yxjzz).text = rainDay.toString()
        findViewById<TextView>(R.id.awxniys_ckqnp_eilzzw).text = "天有雨"
        // Rain mode has no lowest-temperature line, so that text is hidden.
        findViewById<TextView>(R.id.cvbpxgo_mkrcj).visibility = View.GONE
        if (rainDatas.size < 8) {
            findViewById<RainTrendView>(R.id.wehkm_sevf).visibility = View.GONE
        } else {
            findViewById<RainTrendView>(R.id.wehkm_sevf).visibility = View.VISIBLE
            findViewById<RainTrendView>(R.id.wehkm_sevf).setData(rainDatas)
        }
        showDailyList(rainDate)
    }

    private fun showDailyList(rainDate: MutableList<MojiForecastBean>) {
        val dailyListAdapter = ForecastDayAdapter()
        findViewById<RecyclerView>(R.id.frbd_pweesvs_evfbo).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.frbd_pweesvs_evfbo).adapter = dailyListAdapter
        dailyListAdapter.setNewData(rainDate)
    }

    private fun loadTempTrend() {
        val tempDatas = ArrayList<MojiForecastBean>()
        // Sorting a copy leaves the caller's list in its order. A null temperature throws on `!!`,
        // and a non-integer one makes parseInt throw NumberFormatException.
        tempDatas.addAll(forecasts!!)
        tempDatas.sort()
        var continueDays = 0
        val maxTemp = java.util.ArrayList<MojiForecastBean>()
        var temp = 0
        var tempDate = ""
        var lastData: MojiForecastBean? = null
        for (i in tempDatas) {
            if (lastData == null) {
                // The first day seeds the lowest temperature as the smaller of its day and night
                // values; it is never counted as a drop, since it has no previous day.
                temp = Math.min(Integer.parseInt(i.tempDay!!), Integer.parseInt(i.tempNight!!))
                tempDate = DateFormatter.dateToStr(
                    DateFormatter.strToDate(i.predictDate, "yyyy-MM-dd"),
                    "MM月dd日"
                )
            } else {
                // This compares day temperatures of neighbouring days in sorted order, for example
                // 20 then 16 gives 4, so the later day counts as a 3° drop and joins the list.
                val difference = Integer.parseInt(lastData.tempDay!!) - Integer.parseInt(i.tempDay!!)
                if (difference >= 3) {
                    maxTemp.add(i)
                    continueDays++
                }
                // The strict comparison keeps the earliest date when several days share the same
                // lowest value.
                if (temp - Math.min(Integer.parseInt(i.tempDay!!), Integer.parseInt(i.tempNight!!)) > 0) {
                    temp = Math.min(Integer.parseInt(i.tempDay!!), Integer.parseInt(i.tempNight!!))
                    tempDate = DateFormatter.dateToStr(
                        DateFormatter.strToDate(i.predictDate, "yyyy-MM-dd"),
                        "MM月dd日"
                    )
                }
            }
            lastData = i
        }
        findViewById<TextView>(R.id.lmhvaw_nulf).text = continueDays.toString().plus("天降温")
        findViewById<TextView>(R.id.lpaywjb_yxjzz).text = continueDays.toString()
        findViewById<TextView>(R.id.awxniys_ckqnp_eilzzw).text = "天3°以上降温"
        // With an empty forecast list, tempDate stays empty and the sentence has no date in it.
        findViewById<TextView>(R.id.cvbpxgo_mkrcj).text = "最低温将于${tempDate}前后出现"
        // The chart is shown only with at least 8 days of data.
        if (tempDatas.size < 8) {
            findViewById<WeatherTrendView>(R.id.gupemcu_oebdt_wykj).visibility = View.GONE
        } else {
            findViewById<WeatherTrendView>(R.id.gupemcu_oebdt_wykj).visibility = View.VISIBLE
            findViewById<WeatherTrendView>(R.id.gupemcu_oebdt_wykj).setData(tempDatas)
        }
        showDailyList(maxTemp)
    }


    companion object RainTrendLauncher {

        var city: String? = ""
        var type: Int? = 0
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
            val intent = Intent(activity, RainTrendActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
