/*
 * Robolectric tests cover the widget tips on the mine tab of HomeActivity. Each test starts from a
 * home activity already switched to the 我的 tab. confirmWidgetTip taps an add-widget button, checks
 * the tip dialog's preview image, confirms, and idles the main looper so the work posted by the
 * confirm runs. The outcome depends on whether CityRepository holds a located city.
 */
package com.jj.weather.pursuemonth.mine

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.app.main.HomeActivity
import com.jj.weather.pursuemonth.tapTab
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.ui.adress.AddCityActivity
import com.obmedor.cnbdjjd.pwjdjd.LocationState
import common.base.util.CityRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MineTabTest {

    /**
     * Built per test instance, so each test has its own home activity on the mine tab.
     */
    private val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { it.tapTab("我的") }

    /** Taps the add-widget [button] of the mine tab and confirms its tip, which shows [preview]. */
    private fun confirmWidgetTip(button: Int, preview: Int) {
        home.findViewById<View>(button).performClick()
        val tip = ShadowDialog.getLatestDialog()
        assertEquals(preview, shadowOf(tip.findViewById<ImageView>(R.id.iv_widget_preview).drawable).createdFromResId)
        tip.findViewById<View>(R.id.tv_confirm).performClick()
        assertFalse(tip.isShowing)
        // Idling runs what the confirm posted, before the caller asserts on the city label or the
        // started activity.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun eachWidgetTipShowsTheLocatedCity() {
        // With a located district saved, confirming either tip shows that district in
        // mine_widget_city, labelled with the widget's number.
        CityRepository.saveLocationCity(LocationState(1, "西湖区", "杭州市", "浙江省"))
        val city = home.findViewById<TextView>(R.id.mine_widget_city)
        confirmWidgetTip(R.id.mine_widget_first, R.mipmap.ic_widget_preview_first)
        assertEquals(View.VISIBLE, city.visibility)
        assertEquals("小组件1的城市：西湖区", city.text.toString())
        confirmWidgetTip(R.id.mine_widget_second, R.mipmap.ic_widget_preview_second)
        assertEquals("小组件2的城市：西湖区", city.text.toString())
    }

    @Test
    fun withoutACityTheWidgetTipOpensTheCityChoice() {
        // No city is saved, so confirming the tip starts AddCityActivity instead.
        confirmWidgetTip(R.id.mine_widget_first, R.mipmap.ic_widget_preview_first)
        assertEquals(AddCityActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
    }
}
