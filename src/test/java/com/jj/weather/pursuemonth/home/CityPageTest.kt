/*
 * Checks the per-city weather pages inside home's single tab against the StubServer's replies.
 * pages() saves the given cities, opens HomeActivity, waits through settle() for the weather
 * requests to be answered, and returns the tab's CityWeatherFragment children as its child
 * fragment manager lists them. The first page's data must also be cached in PrefsHelper under
 * mojiData, and an unknown place must get no data.
 */
package com.jj.weather.pursuemonth.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.main.HomeActivity
import com.google.gson.Gson
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.StubServerRule
import com.jj.weather.pursuemonth.city.row
import com.jj.weather.pursuemonth.mine.next
import com.jj.weather.pursuemonth.mine.settle
import com.jj.weather.pursuemonth.ui.home.CityWeatherFragment
import com.jj.weather.pursuemonth.ui.home.ForecastTrendActivity
import com.jj.weather.pursuemonth.ui.widget.HourDetailActivity
import com.obmedor.cnbdjjd.pwjdjd.AddressItem
import common.base.util.CityRepository
import core.common.utils.PrefsHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class CityPageTest {

    @get:Rule
    val stub = StubServerRule()

    /** Opens home on [citys] and returns its city pages once their weather has come. */
    private fun pages(vararg citys: AddressItem): List<CityWeatherFragment> {
        CityRepository.saveCitys(citys.toList())
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val tab = home.supportFragmentManager.fragments.single()
        settle()
        return tab.childFragmentManager.fragments.filterIsInstance<CityWeatherFragment>()
    }

    @Test
    fun eachPageShowsItsCitysWeatherAndTheOwnCityIsCachedForTheWidgets() {
        val (own, other) = pages(AddressItem(330106, "西湖区", "杭州市", "浙江省"), AddressItem(540100, "", "拉萨市", "西藏自治区"))
        // Each request sends the place as form fields; the empty district comes from the
        // city-level 拉萨市 entry.
        val asked = stub.server.received.map { it.form() }
        assertEquals(setOf("西湖区", ""), asked.map { it["district"] }.toSet())
        assertEquals(setOf("浙江省", "西藏自治区"), asked.map { it["province"] }.toSet())

        val forecast = own.mojiData!!.forecast!!
        // The forecast starts the day before today, and the daily list checked below has one entry
        // fewer than the forecast.
        assertEquals(LocalDate.now().minusDays(1).toString(), forecast[0].predictDate)
        assertEquals(LocalDate.now().toString(), forecast[1].predictDate)
        // The temperature view shows condition.temp followed by a degree sign.
        assertEquals(own.mojiData!!.condition!!.temp + "°", own.requireView().findViewById<TextView>(R.id.weather_temp).text.toString())
        // The hourly list holds 24 entries and the almanac list 12.
        assertEquals(24, own.requireView().findViewById<RecyclerView>(R.id.weather_hourly).adapter!!.itemCount)
        assertEquals(forecast.size - 1, own.requireView().findViewById<RecyclerView>(R.id.weather_daily).adapter!!.itemCount)
        assertEquals(12, own.requireView().findViewById<RecyclerView>(R.id.weather_almanac).adapter!!.itemCount)

        // The two pages must hold different data, which rules out one reply being shared by both
        // cities.
        assertTrue(Gson().toJson(own.mojiData) != Gson().toJson(other.mojiData))
        assertEquals(Gson().toJson(own.mojiData), PrefsHelper.getString("mojiData"))
        // Every saved city gets a weatherRange that ends in a degree sign.
        assertTrue(CityRepository.loadCitys().all { it.weatherRange!!.endsWith("°") })

        own.requireView().findViewById<View>(R.id.weather_rain_trend).performClick()
        val trend: ForecastTrendActivity = next(own.requireActivity())
        assertEquals("降水趋势", trend.findViewById<TextView>(R.id.nfodqln_vbenxs_qtntqu).text.toString())
        // Tapping the first almanac row must start HourDetailActivity.
        own.requireView().findViewById<RecyclerView>(R.id.weather_almanac).row(0).performClick()
        assertEquals(HourDetailActivity::class.java.name, shadowOf(own.requireActivity()).nextStartedActivity.component?.className)
    }

    @Test
    fun aPlaceTheServerDoesNotKnowGetsItsMessageAndNoWeather() {
        // For the place 999 the server's message is shown as a toast, the page keeps no data and
        // nothing is cached.
        val page = pages(AddressItem(999, "", "某市", "某省")).single()
        assertNull(page.mojiData)
        assertEquals("未知城市", ShadowToast.getTextOfLatestToast())
        assertNull(PrefsHelper.getString("mojiData"))
    }
}
