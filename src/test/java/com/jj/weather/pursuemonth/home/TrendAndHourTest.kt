/*
 * Robolectric tests drive the forecast trend screen and the hour detail screen through their
 * activities, then read back the text, visibility and list contents those screens derive from
 * forecast beans or hour almanac entries. Each trend test builds a day list, starts
 * ForecastTrendActivity with a type through trend, and reads views by id. Type 0 yields the
 * temperature trend and type 1 the rain trend. The hour test also binds one adapter holder twice
 * to check that rebinding replaces the earlier content.
 */
package com.jj.weather.pursuemonth.home

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.city.row
import com.jj.weather.pursuemonth.mine.next
import com.jj.weather.pursuemonth.ui.home.ForecastTrendActivity
import com.jj.weather.pursuemonth.ui.widget.HourDetailActivity
import com.obmedor.cnbdjjd.pwjdjd.weather.MojiForecastBean
import com.weather.chart.TagFlowLayout
import com.weather.chart.WeatherTrendView
import com.weather.ui.adapter.HourDetailAdapter
import base.almanac.common.hourAlmanac
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class TrendAndHourTest {

    /** Days from 2024-05-01 on with these day/night temperatures and conditions, given out of order. */
    private fun days(vararg day: Triple<Int, Int, String>) = day.mapIndexed { i, (high, low, condition) ->
        MojiForecastBean("2024-05-%02d".format(i + 1), condition, "1", "$high", "$low")
    }.reversed().toMutableList()

    /**
     * Starts ForecastTrendActivity from a bare, fully set up Activity with a fixed city name, the
     * trend type and the day list, and returns the activity that next yields for that start.
     */
    private fun trend(type: Int, list: MutableList<MojiForecastBean>): ForecastTrendActivity {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        ForecastTrendActivity.startActivity(from, "杭州", type, list)
        return next(from)
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun temperatureTrendCountsDropsOfThreeDegreesAndFindsTheLowest() {
        // The list reaches the screen reversed, so these counts only hold if the screen orders
        // days by date. Day temperatures 20,16,17,14,15,15,18,14 fall by at least 3 three times
        // (20→16, 17→14, 18→14), which gives 3天降温 and three rows. The first row is dated for the
        // day the first fall lands on. Night temperatures bottom out at 8 on the third day, which
        // is the day the lowest-temperature line names.
        val screen = trend(0, days(Triple(20, 12, "晴"), Triple(16, 10, "多云"), Triple(17, 8, "阴"), Triple(14, 9, "晴"),
            Triple(15, 11, "晴"), Triple(15, 11, "晴"), Triple(18, 12, "晴"), Triple(14, 13, "小雨")))
        assertEquals("温度趋势", screen.text(R.id.nfodqln_vbenxs_qtntqu))
        assertEquals("3天降温", screen.text(R.id.lmhvaw_nulf))
        assertEquals("最低温将于05月03日前后出现", screen.text(R.id.cvbpxgo_mkrcj))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.gupemcu_oebdt_wykj).visibility)
        val list = screen.findViewById<RecyclerView>(R.id.frbd_pweesvs_evfbo)
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals("05/02", list.row(0).findViewById<TextView>(R.id.grbpafv_fmifw_pho).text.toString())
        screen.findViewById<View>(R.id.xrjxcy_xcbcnyl_gihxcfb).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aChartBelowZeroKeepsItsHighestLabelInsideTheView() {
        // Eight identical days at -2/-10 give a flat range lying wholly below zero, and the
        // highest label must still land inside the 400 px height.
        val screen = trend(0, days(*Array(8) { Triple(-2, -10, "晴") }))
        val chart = screen.findViewById<WeatherTrendView>(R.id.gupemcu_oebdt_wykj)
        chart.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        chart.layout(0, 0, 480, 400)
        // drawText is intercepted to record each label's y by its text. A label drawn more than
        // once keeps only its last y.
        val labels = mutableMapOf<String, Float>()
        chart.draw(object : Canvas(Bitmap.createBitmap(480, 400, Bitmap.Config.ARGB_8888)) {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) { labels[text] = y }
        })
        assertTrue("${labels["-2°"]}", labels["-2°"]!! in 0f..400f)
    }

    @Test
    fun rainTrendCountsRainyDaysAndDrawsOnlyFromEightDays() {
        // Of these seven conditions, 小雨, 雷阵雨 and 中雨 contain 雨, which gives 3天有雨 and three rows.
        // With only seven days, wehkm_sevf and cvbpxgo_mkrcj stay hidden.
        val screen = trend(1, days(Triple(20, 12, "小雨"), Triple(16, 10, "多云"), Triple(17, 8, "雷阵雨"), Triple(14, 9, "晴"),
            Triple(15, 11, "晴"), Triple(15, 11, "中雨"), Triple(18, 12, "晴")))
        assertEquals("降水趋势", screen.text(R.id.nfodqln_vbenxs_qtntqu))
        assertEquals("3天有雨", screen.text(R.id.lmhvaw_nulf))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.wehkm_sevf).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.cvbpxgo_mkrcj).visibility)
        assertEquals(3, screen.findViewById<RecyclerView>(R.id.frbd_pweesvs_evfbo).adapter!!.itemCount)
        // With eight days, wehkm_sevf becomes visible.
        val eight = trend(1, days(*Array(8) { Triple(20, 10, "小雨") }))
        assertEquals(View.VISIBLE, eight.findViewById<View>(R.id.wehkm_sevf).visibility)
    }

    @Test
    fun hourDetailListsTheTwelveHoursAndARecycledRowKeepsOnlyItsTags() {
        // The hours come from the current time, so the expected texts are taken from the same list
        // rather than fixed.
        val hours = hourAlmanac(Date())
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        HourDetailActivity.start(from, hours)
        val screen: HourDetailActivity = next(from)
        val list = screen.findViewById<RecyclerView>(R.id.gwmpr_towcjb_ewkozpg)
        assertEquals(12, list.adapter!!.itemCount)
        // The first row joins the first entry's gan and hour with 时.
        assertEquals(hours[0].gan + hours[0].hour + "时", list.row(0).findViewById<TextView>(R.id.fvku_osjch_xqomqbt).text.toString())

        val adapter = list.adapter as HourDetailAdapter
        // A fresh holder bound to position 0 and then to position 1 acts as a recycled row. The
        // tag layout must then hold exactly the yi tags of position 1, so binding has to clear the
        // tags left by position 0 rather than append to them.
        val holder = adapter.createViewHolder(FrameLayout(screen), 0)
        adapter.bindViewHolder(holder, 0)
        adapter.bindViewHolder(holder, 1)
        assertEquals(hours[1].yi!!.size, holder.getView<TagFlowLayout>(R.id.fiapoeu_rjdoaa_mgjg).childCount)
    }
}
