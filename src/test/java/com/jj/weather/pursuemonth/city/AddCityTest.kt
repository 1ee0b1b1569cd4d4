/*
 * Walks the manual add-city flow in mode 0: type a query, tap the first result, then check that
 * CityRepository holds exactly the picked district, that HomeActivity is started, and that exactly
 * one CityEvent tagged city_select went out on EventBus.
 */
package com.jj.weather.pursuemonth.city

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.app.main.HomeActivity
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.ui.adress.AddCityActivity
import com.jj.weather.pursuemonth.ui.adress.AddressRouter
import common.base.util.CityRepository
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AddCityTest {

    @Test
    fun searchAndPickSavesTheCityAndShowsItOnHome() {
        val intent = Intent(RuntimeEnvironment.getApplication(), AddCityActivity::class.java).putExtra(AddressRouter.MODE, 0)
        val activity = Robolectric.buildActivity(AddCityActivity::class.java, intent).setup().get()
        val events = CityEvents()
        // Registering after setup means only events caused by the pick are collected.
        EventBus.getDefault().register(events)

        activity.findViewById<EditText>(R.id.add_city_search).setText("西湖")
        // row() lays the list out first, so the result row exists before it is clicked.
        activity.findViewById<RecyclerView>(R.id.add_city_results).row(0).performClick()
        // Advancing the main looper by 200 ms runs work the pick posted, including delayed work,
        // before the collector is unregistered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        EventBus.getDefault().unregister(events)

        assertEquals("西湖区", CityRepository.loadCitys().single().district)
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // Entries are formatted by CityEvents as the code, a space, then the tag.
        assertEquals(listOf("330106 city_select"), events.posted)
    }
}
