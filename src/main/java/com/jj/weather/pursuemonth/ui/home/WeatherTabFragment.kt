/*
 * Drives the home weather tab. initView loads the saved cities into citys, builds a state pager
 * adapter whose pages read that list, and wires the indicator, toolbar title and buttons. citys is
 * the shared state. It is reloaded from CityRepository after a located city is saved and on
 * city_select or city_select_change events, each time followed by notifyDataSetChanged, a title
 * update and setIndicatorVisibility. Page changes update the title and post the shown city's id
 * with the up tag. Callers can also hide the toolbar and lock paging, or fade the toolbar's
 * background with scrolling.
 */
package com.jj.weather.pursuemonth.ui.home

import android.content.Intent
import android.graphics.Rect
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.obmedor.cnbdjjd.pwjdjd.AddressItem
import com.obmedor.cnbdjjd.pwjdjd.CityEvent
import com.obmedor.cnbdjjd.pwjdjd.LocationState
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.ui.adress.CityManagerActivity
import com.jj.weather.pursuemonth.ui.base.YXBaseFragment
import com.fennorix.cncjjd.app.MainApplication
import com.shdhd.xnxje.LocationObservable
import common.base.util.CityRepository
import common.base.util.ClickGuard
import common.core.util.StatusBarUtil
import common.core.util.helper.permission.HomeActionGate
import common.core.util.helper.ui.HomeToolbarPosition
import kotlinx.android.synthetic.main.kk_fragment_home.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Observable
import java.util.Observer
import kotlin.math.min

/**
 * The weather tab of the home screen: a page ([CityWeatherFragment]) for each saved city, the shown
 * city's name in the toolbar, and the buttons to the city manager or to add a city.
 */
class WeatherTabFragment : YXBaseFragment() {

    /**
     * Set only by hideToolbar, always together with the toolbar's visibility.
     */
    var isToolbarHidden = false
    /**
     * Null until initView loads it; every reader uses !!, so members that read it must not run
     * before initView.
     */
    private var citys: MutableList<AddressItem>? = null

    /**
     * Index of the page last selected. It starts at 0 and is not reset when the list reloads.
     */
    private var mPosition = 0

    /**
     * Assigned in initView; the event handler and the location observer both call
     * notifyDataSetChanged on it.
     */
    private lateinit var viewpagerAdapter: CityPagerAdapter

    override fun getLayoutResId(): Int {
        return R.layout.kk_fragment_home
    }

    override fun initData() {
    }

    override fun initView() {
        // Registration comes before the adapter is built; onDestroy unregisters.
        EventBus.getDefault().register(this)
        citys = CityRepository.loadCitys()

        StatusBarUtil.setupToolbar(requireActivity(),toolbar)
        viewpagerAdapter = CityPagerAdapter(childFragmentManager)
        viewPager.adapter = viewpagerAdapter
        indicator.setViewPager(viewPager)
        toolbar.visibility = View.VISIBLE
        // Called before the empty check; with no cities, it only hides the indicator here.
        setIndicatorVisibility()

        HomeActionGate.showNewNotify(requireActivity(),rl_classfiy)
        // With an empty list, the no-city panel is shown and no location starts. Otherwise the
        // first city's name becomes the title and a location request begins.
        if (citys!!.size == 0) {
            showNoCity()
        } else {
            fl_to_city.visibility = View.GONE
            // Keeps one page on each side of the current page alive in the pager.
            viewPager.offscreenPageLimit = 1
            // The title uses the most specific name available: district, then city, then province,
            // then an empty string.
            tv_address_text.text =
                if (!TextUtils.isEmpty(citys!![0].district)) citys!![0].district else if (!TextUtils.isEmpty(
                        citys!![0].city
                )
                ) citys!![0].city else citys!![0].province ?: ""

            // Location is requested only on this branch, where at least one city is saved.
            requestLocation()

            // 跳转城市管理
            ClickGuard.bindClickWithDelay(iv_lately_mine,
                    CityManagerClickListener(this), 1L
            )

        }

        // Lets the indicator redraw its dots whenever the adapter's data changes.
        viewpagerAdapter.registerDataSetObserver(indicator.dataSetObserver)

        viewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // HomePageSelectedAction goes through the location-permission check on every page
                // change.
                HomeActionGate.checkLocationPermission(requireActivity(),HomePageSelectedAction)
                // Remembered so toCityManager can mark the city on screen as checked.
                mPosition = position


                tv_address_text.text =
                    if (!TextUtils.isEmpty(citys!![position].district)) citys!![position].district else if (!TextUtils.isEmpty(
                            citys!![position].city
                    )
                    ) citys!![position].city else citys!![position].province ?: ""
                // Tells other subscribers which city is now on screen.
                EventBus.getDefault().post(CityEvent(citys!![position].cityId, "up"))
            }
        })
        // Posted so the toolbar has been laid out before its on-screen bottom edge is read.
        toolbar.post {
            val rect = Rect()
            toolbar.getGlobalVisibleRect(rect)
            HomeToolbarPosition.getInstance().setToolbarBottom(rect.bottom)
        }
    }



    /**
     * Pages are built from citys when requested, so after a reload and notifyDataSetChanged they
     * follow the new list.
     */
    inner class CityPagerAdapter : FragmentStatePagerAdapter {

        override fun getCount(): Int {
            // Reads citys with !!, so the count cannot be taken before the list is loaded.
            return citys!!.size
        }

        /**
         * POSITION_NONE makes notifyDataSetChanged drop and rebuild every page, so each page shows
         * the reloaded citys list and not a stale city.
         */
        override fun getItemPosition(`object`: Any): Int {
            return PagerAdapter.POSITION_NONE
        }

        override fun getItem(position: Int): Fragment {
            // Each page is created with 1 and the AddressItem at its position.
            return CityWeatherFragment.newInstance(1, citys!![position])
        }

        constructor(fm: FragmentManager) : super(fm) {}
    }


    /** The state with no saved city: 未获取定位 and the add panel. */
    private fun showNoCity() {
        tv_address_text.text = "未获取定位"
        fl_to_city.visibility = View.VISIBLE
        // Hidden because there are no pages for dots to mark.
        indicator.visibility = View.GONE
        //添加城市
        ClickGuard.bindClick(tv_add_city2,AddCityClickListener(this))
        // 跳转城市管理
        ClickGuard.bindClick(iv_lately_mine,NoCityManagerClickListener(this))
    }

    /**
     *去城市管理
     */
    fun toCityManager() {
        // Both marking the current city and starting the city manager run inside the permission
        // check's callback.
        HomeActionGate.checkLocationPermission(requireActivity()) {
            if (citys != null) {
                val count = citys!!.size
                // mPosition can point past the end after the list is reloaded with fewer cities,
                // so it is checked against the current size before use.
                if (count > mPosition) {
                    CityRepository. setCityChecked(citys!![mPosition], true)
                }

            }
            // activity!! throws if the fragment is detached when the callback runs.
            startActivity(Intent(activity!!, CityManagerActivity::class.java))
        }
    }

    /**
     * Waits for a located city and, once it is stored, reloads the pages and shows the first one.
     */
    private fun requestLocation() {
        // The observable is shared, so this observer receives updates whichever screen started the
        // location.
        LocationObservable.instance.addObserver(object : Observer {
            override fun update(observable: Observable?, o: Any?) {
                val location: LocationState = (observable as LocationObservable).locationState
                // The list is reloaded only when the location state is 1 and saving the located
                // city returns 1. Any other update leaves the pages as they are.
                if (location.state == 1 && CityRepository.saveLocationCity(location) == 1) {
                    citys = CityRepository.loadCitys()

                    viewpagerAdapter.notifyDataSetChanged()
                    viewPager.offscreenPageLimit = 1
                    // Shows page 0, and the title below is taken from the same first entry.
                    viewPager.setCurrentItem(0)

                    tv_address_text.text =
                        if (!TextUtils.isEmpty(citys!![0].district)) citys!![0].district else if (!TextUtils.isEmpty(
                                citys!![0].city
                        )
                        ) citys!![0].city else citys!![0].province ?: ""

                    setIndicatorVisibility()
                }
            }
        })
        LocationObservable.instance.startLocation()
    }

    /**
     * Runs after every reload. The indicator is shown only when there are two or more cities,
     * because a single page needs no dots.
     */
    private fun setIndicatorVisibility() {
        // With one city or more, the add panel is hidden and the city-manager button is bound
        // again with CityManagerOptionsClickListener and a delay of 1.
        if (citys!!.size > 0) {
            fl_to_city.visibility = View.GONE
            // Once a city exists, the city-manager button gets the listener for the non-empty
            // state.
            ClickGuard.bindClickWithDelay(iv_lately_mine, CityManagerOptionsClickListener(this), 1L)
        }
        if (citys!!.size == 0 || citys!!.size == 1) {
            indicator.visibility = View.GONE
        } else {
            indicator.visibility = View.VISIBLE
        }
    }

    /**
     * Delivered on the main thread because the handler changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CityEvent) {
        when(event.tag) {
            "city_select" -> {
                //  添加城市
                val code = event.code
                Log.i("HomeFragment", "===$code")
                citys = CityRepository.loadCitys()

                viewpagerAdapter.notifyDataSetChanged()
                // Returning through showNoCity keeps the code below from indexing into an empty
                // list.
                if (citys!!.isEmpty()) return showNoCity()
                viewPager.offscreenPageLimit = 1
                // If no city matches code, i stays 0, so the address text falls back to the first
                // city while the current page is unchanged.
                var i = 0
                citys!!.forEach {
                    if (it.cityId == code) {
                        i = citys!!.indexOf(it)
                        viewPager.setCurrentItem(i,false)
                        // Only a matched city switches the toolbar to the accent colour.
                        toolbar.setBackgroundColor(resources.getColor(R.color.home_toolbar_accent))
                        Log.i("HomeFragment", "===to" + citys!!.indexOf(it))
                    }
                }

                // Same fallback as the title in initView, with the null check on province written
                // out as its own branch.
                tv_address_text.text =
                    if (!TextUtils.isEmpty(citys!![i].district)) {
                        citys!![i].district
                    } else if (!TextUtils.isEmpty(citys!![i].city)) {
                        citys!![i].city
                    } else if (citys!![i].province!=null){
                        citys!![i].province
                    }else {
                        ""
                    }

                setIndicatorVisibility()
            }
            // 修改定位
            "city_select_change"->{
                // Unlike city_select, this reload always moves to the first page.
                Log.i("HomeFragment", "===city_select_change")
                citys = CityRepository.loadCitys()

                viewpagerAdapter.notifyDataSetChanged()
                if (citys!!.isEmpty()) return showNoCity()
                viewPager.offscreenPageLimit = 1
                viewPager.setCurrentItem(0)

                tv_address_text.text =
                    if (!TextUtils.isEmpty(citys!![0].district)) {
                        citys!![0].district
                    } else if (!TextUtils.isEmpty(citys!![0].city)) {
                        citys!![0].city
                    } else if (citys!![0].province!=null){
                        citys!![0].province
                    }else {
                        ""
                    }

                setIndicatorVisibility()
            }
        }

    }




    /**
     * When hide is true, the toolbar is hidden and paging is locked. isToolbarHidden records this state.
     */
    fun hideToolbar(hide: Boolean) {
        // Hiding also turns off swiping through the pager's setScroll, so paging stays locked
        // until hideToolbar(false) is called.
        if (hide) {
            toolbar.visibility = View.GONE

            this.isToolbarHidden=true
            viewPager.setScroll(false)
        } else {
            toolbar.visibility = View.VISIBLE

            viewPager.setScroll(true)
            this.isToolbarHidden=false
        }
    }

    fun setToolbarTransparent() {
        toolbar.setBackgroundColor(resources.getColor(R.color.home_toolbar_transparent))
    }

    /**
     * Keeps only the RGB bits of the scroll colour, so fadeToolbar() can put its own alpha into the top
     * byte with a shift of 24.
     */
    var color = ContextCompat.getColor(MainApplication.holder.applicationContext,R.color.home_toolbar_scroll)  and 0X00ffffff

    fun setToolbarAccent() {
        toolbar.setBackgroundColor(resources.getColor(R.color.home_toolbar_accent))
    }

    /**
     * Maps scroll to toolbar opacity. scrollY is capped at h, so with h = 200 and scrollY = 100
     * the scale is 100 * 255 / 200 = 127 (alpha byte 0x7F), and any scrollY of 200 or more gives
     * full opacity 255.
     */
    fun fadeToolbar(h: Int, scrollY: Int) {
        // h must not be 0, because alpha * 255 / h would then throw ArithmeticException.
        var alpha = min(h, scrollY);
        alpha = if (alpha > h) { h } else { alpha }
        val scale = alpha * 255 / h
        // The OR puts scale into the alpha byte above the RGB kept in color; a scale of 127, for
        // example, gives 0x7F000000 OR the RGB bits.
        toolbar.setBackgroundColor(color or (scale shl 24))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in initView, so events no longer reach a destroyed fragment.
        EventBus.getDefault().unregister(this)
    }
}
