/*
 * Tests three rules of the city screens: naming a location fix after a nearby place, shortening
 * hot-city chip names while marking the saved city, and colouring search results. placeOf() resets
 * and starts LocationObservable, feeds one GPS fix to the shadow LocationManager, and reads back
 * the district, city and province the observable settled on.
 */
package com.jj.weather.pursuemonth.city

import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.ui.adress.AddCityActivity
import com.jj.weather.pursuemonth.ui.adress.HotCityAdapter
import com.obmedor.cnbdjjd.pwjdjd.AddressItem
import com.obmedor.cnbdjjd.pwjdjd.CityChip
import com.shdhd.xnxje.LocationObservable
import common.base.util.CityRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CityRulesTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun placeOf(latitude: Double, longitude: Double): List<String?> {
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        // Observers left from an earlier call are removed, so only this fix's handling is
        // observed.
        LocationObservable.instance.deleteObservers()
        LocationObservable.instance.startLocation()
        val fix = Location(LocationManager.GPS_PROVIDER).apply { this.latitude = latitude; this.longitude = longitude }
        // The shadow manager hands the fix to its registered listeners, and idle() then runs
        // whatever they posted to the main looper.
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(fix)
        shadowOf(Looper.getMainLooper()).idle()
        val state = LocationObservable.instance.locationState
        return listOf(state.district, state.city, state.province)
    }

    @Test
    fun aFixIsNamedAfterTheNearestPlace() {
        assertEquals(listOf("浦东新区", "上海市", "上海市"), placeOf(31.21, 121.56))
        // The fix near 29.70, 91.00 has no district, so district comes back null while city and
        // province are set.
        assertEquals(listOf(null, "拉萨市", "西藏自治区"), placeOf(29.70, 91.00))
    }

    @Test
    fun chipNamesOverFiveCharactersAreShortened() {
        CityRepository.saveCitys(listOf(AddressItem(330100, "", "杭州市", "浙江省")))
        val adapter = HotCityAdapter(R.layout.item_hot_city)
        // The first name has nine characters and the second exactly five.
        adapter.setList(listOf(CityChip("西双版纳傣族自治州", null, 532800), CityChip("克拉玛依市", null, 650200),
            CityChip("杭州市", null, 330100)))
        // Each position gets its own holder under a bare FrameLayout parent.
        val chips = (0..2).map { position ->
            val holder = adapter.onCreateViewHolder(FrameLayout(app), 0)
            adapter.onBindViewHolder(holder, position)
            holder.itemView.findViewById<TextView>(R.id.ghuzwqx_gsgidc)
        }
        // A name over five characters keeps its first three and its last one around "...", so
        // 西双版纳傣族自治州 becomes 西双版...州, while a five-character name stays whole.
        assertEquals(listOf("西双版...州", "克拉玛依市", "杭州市"), chips.map { it.text.toString() })
        // Only the chip matching the saved city 330100 is selected.
        assertEquals(listOf(false, false, true), chips.map { it.isSelected })
    }

    @Test
    fun searchHighlightsThePartsHoldingTheText() {
        // Started without a MODE extra.
        val activity = Robolectric.buildActivity(AddCityActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.add_city_search).setText("杭州")
        // Row 1 is the second result for the query 杭州.
        val row = activity.findViewById<RecyclerView>(R.id.add_city_results).row(1).findViewById<TextView>(R.id.ghuzwqx_gsgidc)
        val text = row.text as Spanned
        val colours = text.getSpans(0, text.length, ForegroundColorSpan::class.java).map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() to it.foregroundColor }
        // Only the part that holds the query, 杭州市, is coloured #FFD146; the other two parts are
        // black.
        assertEquals(listOf("上城区" to Color.BLACK, "杭州市" to Color.parseColor("#FFD146"), "浙江省" to Color.BLACK), colours)
    }
}
