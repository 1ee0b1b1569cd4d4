package com.jj.weather.pursuemonth

import com.app.main.HomeActivity
import com.jj.weather.pursuemonth.ui.splash.SplashActivityZs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun splashOpensHome() {
        val splash = Robolectric.buildActivity(SplashActivityZs::class.java).setup().get()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component?.className)
    }
}
