/*
 * Robolectric tests render the two home-screen widgets from a forecast cached in preferences and
 * read their RemoteViews back by applying them to a fresh FrameLayout. WeatherWidgetProvider
 * exposes its last views in a static widgetViews field after updateWidget. MojiWeatherWidget keeps
 * its views in a private instance field, which is read by reflection. Every asserted number
 * derives from the mojiData entry written by cache, so cache has to run before the update it is
 * meant to feed.
 */
package com.jj.weather.pursuemonth.home

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Parcel
import android.widget.FrameLayout
import android.widget.RemoteViews
import android.widget.TextView
import com.google.gson.Gson
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.notify.ClearActivityReceiver
import com.jj.weather.pursuemonth.notify.WidgetUpdateActivity
import com.jj.weather.pursuemonth.ui.splash.SplashActivityZs
import com.jj.weather.pursuemonth.ui.widget.MojiWeatherWidget
import com.jj.weather.pursuemonth.ui.widget.WeatherWidgetProvider
import com.obmedor.cnbdjjd.pwjdjd.LocationState
import com.obmedor.cnbdjjd.pwjdjd.weather.MojiDataBean
import com.obmedor.cnbdjjd.pwjdjd.weather.MojiForecastBean
import common.base.util.CityRepository
import core.common.utils.PrefsHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WidgetTest {

    private val app = RuntimeEnvironment.getApplication()

    /** Caches six days from 2024-05-0[1-6] whose day temperature is 20 + the day. */
    private fun cache(now: String) = PrefsHelper.putString("mojiData", Gson().toJson(MojiDataBean(MojiDataBean.Condition("1", now, "多云"),
        (1..6).map { MojiForecastBean("2024-05-0$it", "晴", "0", "${20 + it}", "${10 + it}") })))

    /**
     * Applying inflates the views into a new layout on each call, so every read reflects the
     * RemoteViews as they currently stand.
     */
    private fun RemoteViews.text(id: Int) = apply(app, FrameLayout(app)).findViewById<TextView>(id).text.toString()

    /**
     * Writes the RemoteViews into a Parcel and returns its byte size, recycling the Parcel
     * afterwards. The size grows with every action recorded on the views.
     */
    private fun RemoteViews.parcelSize() = Parcel.obtain().let { writeToParcel(it, 0); it.dataSize().also { _ -> it.recycle() } }

    @Test
    fun widgetOneShowsTodayAndFiveDaysAndOpensTheApp() {
        // The current temperature 18 goes into the condition, and cached day i gets day
        // temperature 20 + i and night temperature 10 + i.
        cache("18")
        WeatherWidgetProvider.updateWidget()
        // Two updates must give the same parcel size, which shows that an update builds fresh
        // views instead of piling more actions onto the previous ones.
        val once = WeatherWidgetProvider.widgetViews!!.parcelSize()
        WeatherWidgetProvider.updateWidget()
        assertEquals(once, WeatherWidgetProvider.widgetViews!!.parcelSize())
        val views = WeatherWidgetProvider.widgetViews!!
        assertEquals("18°", views.text(R.id.lkegn_fanhca))
        // 22° is the day temperature of the second cached day (20 + 2) and 26° that of the sixth
        // (20 + 6), so the widget lists days 2 to 6.
        assertEquals("22°", views.text(R.id.xvck_mbtu))
        assertEquals("05/02", views.text(R.id.rucokvw_vywf))
        assertEquals("26°", views.text(R.id.uvpict_edbni))

        // Clicking the root of the applied views fires its pending intent, which must open
        // SplashActivityZs.
        views.apply(app, FrameLayout(app)).performClick()
        assertEquals(SplashActivityZs::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        // After recaching with 5, running WidgetUpdateActivity and then the clearactivity_action
        // broadcast must refresh widgetViews to the new temperature.
        cache("5")
        Robolectric.buildActivity(WidgetUpdateActivity::class.java).create()
        ClearActivityReceiver().onReceive(app, Intent("clearactivity_action"))
        assertEquals("5°", WeatherWidgetProvider.widgetViews!!.text(R.id.lkegn_fanhca))
    }

    @Test
    fun widgetTwoShowsTodayTheCityAndThreeDays() {
        CityRepository.saveLocationCity(LocationState(1, "西湖区", "杭州市", "浙江省"))
        cache("18")
        val widget = MojiWeatherWidget()
        // An empty id array is enough here, because the views are read from the widget object and
        // not from AppWidgetManager.
        widget.onUpdate(app, AppWidgetManager.getInstance(app), intArrayOf())
        val views = MojiWeatherWidget::class.java.getDeclaredField("widgetViews").apply { isAccessible = true }.get(widget) as RemoteViews
        assertEquals("多云", views.text(R.id.bjgv_hnzjzd))
        // 12/22° pairs the night and day temperatures of the second cached day (10 + 2 and 20 +
        // 2). The date row shows the fourth cached day.
        assertEquals("12/22°", views.text(R.id.xqrnilc_xleo))
        assertEquals("西湖区", views.text(R.id.qnlpoar_ejaq))
        assertEquals("明天", views.text(R.id.ctinsy_wuudxwj_junjghe))
        assertEquals("05月04日", views.text(R.id.helz_iwwhy))
    }
}
