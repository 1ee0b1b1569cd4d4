/*
 * Checks two routes into the home screen: splash hands over to HomeActivity once CityRepository
 * holds a city, and HomeActivity's OPEN_TAB extra decides which tab fragment it shows.
 */
package com.jj.weather.pursuemonth

import android.content.Intent
import com.app.main.HomeActivity
import com.jj.weather.pursuemonth.ui.schedule.ScheduleTabFragment
import com.jj.weather.pursuemonth.ui.splash.SplashActivityZs
import com.obmedor.cnbdjjd.pwjdjd.AddressItem
import common.base.util.CityRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun splashOpensHomeOnceACityIsSaved() {
        // A saved city is what lets splash skip the first-launch location screen, which
        // FirstLaunchTest reaches with no city saved.
        CityRepository.addCity(AddressItem(330100, "", "杭州市", "浙江省"))
        val splash = Robolectric.buildActivity(SplashActivityZs::class.java).setup().get()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component?.className)
    }

    @Test
    fun openTabSelectsTheTabItNames() {
        // Tab index 1 must give ScheduleTabFragment, and single() also requires that exactly one
        // fragment is attached.
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent().putExtra(HomeActivity.OPEN_TAB, 1)).setup().get()
        assertTrue(home.supportFragmentManager.fragments.single() is ScheduleTabFragment)
    }
}
