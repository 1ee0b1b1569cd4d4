package com.jj.weather.pursuemonth.mine

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.app.main.HomeActivity
import com.jj.weather.pursuemonth.tapTab
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.ui.adress.AddCityActivity
import com.obmedor.cnbdjjd.pwjdjd.LocationState
import common.base.util.CityRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MineTabTest {

    /** Opens the mine tab from the home screen's bar and confirms the first add-widget tip. */
    private fun confirmFirstWidgetTip(): HomeActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.tapTab("我的")
        home.findViewById<View>(R.id.mine_widget_first).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return home
    }

    @Test
    fun theWidgetTipShowsTheLocatedCity() {
        CityRepository.saveLocationCity(LocationState(1, "西湖区", "杭州市", "浙江省"))
        val home = confirmFirstWidgetTip()
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.mine_widget_city).visibility)
        assertEquals(true, home.findViewById<TextView>(R.id.mine_widget_city).text.contains("西湖区"))
    }

    @Test
    fun withoutACityTheWidgetTipOpensTheCityChoice() {
        val home = confirmFirstWidgetTip()
        assertEquals(AddCityActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
    }
}
