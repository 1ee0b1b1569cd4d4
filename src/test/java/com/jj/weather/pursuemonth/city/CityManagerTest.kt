/*
 * Exercises CityManagerActivity on cities saved in CityRepository: edit mode, deleting, setting
 * the default, reordering, and how both the saved list and a live home tab reflect those edits.
 * open() builds a fresh manager each time, so anything seen after reopening must have been written
 * back to the repository. names() reads each row's title through row(), which lays the list out
 * for every index.
 */
package com.jj.weather.pursuemonth.city

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.main.HomeActivity
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.StubServerRule
import com.jj.weather.pursuemonth.ui.adress.CityManagerActivity
import com.jj.weather.pursuemonth.ui.home.WeatherTabFragment
import com.obmedor.cnbdjjd.pwjdjd.AddressItem
import common.base.util.CityRepository
import kotlinx.android.synthetic.main.kk_fragment_home.*
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CityManagerTest {

    @get:Rule
    val stub = StubServerRule()

    private fun open() = Robolectric.buildActivity(CityManagerActivity::class.java).setup().get()

    private fun CityManagerActivity.list() = findViewById<RecyclerView>(R.id.dmfaqn_wukjsm_ynfosz)

    private fun CityManagerActivity.names() = (0 until adapter.itemCount).map { list().row(it).findViewById<TextView>(R.id.ghuzwqx_gsgidc).text.toString() }

    @Test
    fun editsAreKeptAfterReload() {
        CityRepository.saveCitys(listOf(
            AddressItem(330100, "", "杭州市", "浙江省"),
            AddressItem(330106, "西湖区", "杭州市", "浙江省"),
            AddressItem(540100, "", "拉萨市", "西藏自治区")))
        val manager = open()
        // This click must make fhpvu_mpomx visible; that control is clicked at the end, before
        // reopening.
        manager.findViewById<View>(R.id.okcddzz_yhqw).performClick()
        assertEquals(View.VISIBLE, manager.findViewById<View>(R.id.fhpvu_mpomx).visibility)

        // Row 2, 拉萨市, is deleted through gwtnj_lujya, then row 1, 西湖区, is set as the default
        // through aruxn_ffez.
        manager.list().row(2).findViewById<View>(R.id.gwtnj_lujya).performClick()
        manager.list().row(1).findViewById<View>(R.id.aruxn_ffez).performClick()
        val list = manager.list()
        // The row is fetched only for its layout pass, so holders for positions 0 and 1 exist
        // before onItemMove.
        list.row(0)
        // Moving position 1 onto 0 puts 西湖区 first, and the default mark must move with it, as the
        // checks after reopening show.
        manager.onItemMove(list.findViewHolderForAdapterPosition(1)!!, list.findViewHolderForAdapterPosition(0)!!)
        manager.findViewById<View>(R.id.fhpvu_mpomx).performClick()

        val reloaded = open()
        assertEquals(listOf("西湖区", "杭州市"), reloaded.names())
        assertEquals("已为默认城市", reloaded.list().row(0).findViewById<TextView>(R.id.aruxn_ffez).text.toString())
    }

    @Test
    fun leavingWithBackAfterDeletesShowsHomeTheSavedCities() {
        CityRepository.saveCitys(listOf(AddressItem(330106, "西湖区", "杭州市", "浙江省"), AddressItem(110100, "", "北京市", "北京市")))
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The home tab stays alive across both manager sessions, so its pager count shows whether
        // each delete reached it.
        val tab = home.supportFragmentManager.fragments.single() as WeatherTabFragment
        // Each round deletes the last row and leaves with back: one city remains after the first
        // round and none after the second, matching 1 - it.
        repeat(2) {
            val closing = Robolectric.buildActivity(CityManagerActivity::class.java).setup()
            val manager = closing.get()
            manager.findViewById<View>(R.id.okcddzz_yhqw).performClick()
            manager.list().row(manager.adapter.itemCount - 1).findViewById<View>(R.id.gwtnj_lujya).performClick()
            manager.onBackPressed()
            // The controller walks the closing manager through pause, stop and destroy explicitly,
            // since Robolectric does not advance the lifecycle after onBackPressed.
            closing.pause().stop().destroy()
            assertEquals(1 - it, tab.viewPager.adapter!!.count)
        }
        // With no cities left, the tab shows its empty state.
        assertEquals("未获取定位", tab.tv_address_text.text.toString())
        assertEquals(View.VISIBLE, tab.fl_to_city.visibility)
    }

    @Test
    fun rowTitleFallsBackFromDistrictToCityToProvince() {
        // The titles expected below come from the district first, then the city when the district
        // is empty, then the province when the city is null.
        CityRepository.saveCitys(listOf(
            AddressItem(330106, "西湖区", "杭州市", "浙江省"),
            AddressItem(540100, "", "拉萨市", "西藏自治区"),
            AddressItem(710000, "", null, "台湾省")))
        assertEquals(listOf("西湖区", "拉萨市", "台湾省"), open().names())
    }
}
