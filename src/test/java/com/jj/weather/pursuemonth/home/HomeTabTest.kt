/*
 * Tests WeatherTabFragment, the single fragment HomeActivity shows on open: one pager page per
 * saved city, the title and dot indicator, CityEvents both sent on paging and obeyed when posted,
 * the empty state, the link to the city manager, and the toolbar fade. open() saves the given
 * cities before building HomeActivity, so the tab finds them when it is built.
 */
package com.jj.weather.pursuemonth.home

import android.graphics.drawable.ColorDrawable
import android.view.View
import com.app.main.HomeActivity
import com.jj.weather.pursuemonth.StubServerRule
import com.jj.weather.pursuemonth.city.CityEvents
import com.jj.weather.pursuemonth.ui.adress.AddCityActivity
import com.jj.weather.pursuemonth.ui.adress.CityManagerActivity
import com.jj.weather.pursuemonth.ui.home.WeatherTabFragment
import com.obmedor.cnbdjjd.pwjdjd.AddressItem
import com.obmedor.cnbdjjd.pwjdjd.CityEvent
import common.base.util.CityRepository
import kotlinx.android.synthetic.main.kk_fragment_home.*
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeTabTest {

    @get:Rule
    val stub = StubServerRule()

    private fun open(vararg citys: AddressItem): Pair<HomeActivity, WeatherTabFragment> {
        CityRepository.saveCitys(citys.toList())
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        return home to home.supportFragmentManager.fragments.single() as WeatherTabFragment
    }

    @Test
    fun onePagePerCityWithTitleDotsAndEvents() {
        val (_, tab) = open(AddressItem(330106, "西湖区", "杭州市", "浙江省"), AddressItem(540100, "", "拉萨市", "西藏自治区"))
        assertEquals(2, tab.viewPager.adapter!!.count)
        assertEquals("西湖区", tab.tv_address_text.text.toString())
        // The dot indicator is visible with two cities and gone with none.
        assertEquals(View.VISIBLE, tab.indicator.visibility)

        val events = CityEvents()
        EventBus.getDefault().register(events)
        // Paging to index 1 must post exactly CityEvent(540100, "up") and retitle to 拉萨市, since
        // that entry has no district.
        tab.viewPager.currentItem = 1
        EventBus.getDefault().unregister(events)
        assertEquals("拉萨市", tab.tv_address_text.text.toString())
        assertEquals(listOf("540100 up"), events.posted)

        // A city_select event for 330106 must turn the pager back to that city's page.
        EventBus.getDefault().post(CityEvent(330106, "city_select"))
        assertEquals(0, tab.viewPager.currentItem)
        assertEquals("西湖区", tab.tv_address_text.text.toString())
    }

    @Test
    fun withoutCitiesTheEmptyStateOffersToAddOne() {
        val (home, tab) = open()
        assertEquals("未获取定位", tab.tv_address_text.text.toString())
        assertEquals(View.VISIBLE, tab.fl_to_city.visibility)
        assertEquals(View.GONE, tab.indicator.visibility)
        // tv_add_city2 in the empty state opens AddCityActivity.
        tab.tv_add_city2.performClick()
        assertEquals(AddCityActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
    }

    @Test
    fun theCityIconOpensTheCityManagerWithTheShownCityMarked() {
        val (home, tab) = open(AddressItem(330106, "西湖区", "杭州市", "浙江省"), AddressItem(540100, "", "拉萨市", "西藏自治区"))
        tab.viewPager.currentItem = 1
        tab.iv_lately_mine.performClick()
        assertEquals(CityManagerActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
        // Opening the manager marks the shown page's city as isCurrentShow, and single() requires
        // that no other city is marked.
        assertTrue(CityRepository.loadCitys().single { it.isCurrentShow }.cityId == 540100)
    }

    @Test
    fun theToolbarFadesInWithScrollAndHidesWithPaging() {
        val (_, tab) = open(AddressItem(330106, "西湖区", "杭州市", "浙江省"))
        // The alpha is the top byte of the toolbar ColorDrawable's ARGB colour.
        val alpha = { (tab.toolbar.background as ColorDrawable).color ushr 24 }
        // The expected values match 255 × 100 / 200 rounded down, giving 0x7F, and a cap at 0xFF
        // once 500 passes 200.
        tab.fadeToolbar(200, 100)
        assertEquals(0x7F, alpha())
        tab.fadeToolbar(200, 500)
        assertEquals(0xFF, alpha())
        tab.setToolbarTransparent()
        assertEquals(0, alpha())
        // Hiding both sets the view to GONE and sets isToolbarHidden.
        tab.hideToolbar(true)
        assertEquals(View.GONE, tab.toolbar.visibility)
        assertTrue(tab.isToolbarHidden)
    }
}
