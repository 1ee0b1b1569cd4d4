/*
 * newInstance stores the type and the city as JSON in the arguments, and initView reads them back
 * and wires the lists, clicks and scroll fading. initData fills the almanac and calendar from the
 * local date, then fetches the weather on scope. show fills the views from a success and writes
 * the result back to the saved cities and, for the user's own city, to the widgets. onDestroyView
 * cancels any fetch still running.
 */
package com.jj.weather.pursuemonth.ui.home

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.almanac.common.hourAlmanac
import base.util.common.WeatherUtils
import base.util.common.weatherIconOf
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.notify.WidgetUpdateActivity
import com.jj.weather.pursuemonth.repository.datasource.YXRemoteDataSource
import com.jj.weather.pursuemonth.ui.base.YXBaseFragment
import com.jj.weather.pursuemonth.ui.widget.HourDetailActivity
import com.obmedor.cnbdjjd.pwjdjd.AddressItem
import com.obmedor.cnbdjjd.pwjdjd.DailyWeather
import com.obmedor.cnbdjjd.pwjdjd.base.YXResultData
import com.obmedor.cnbdjjd.pwjdjd.weather.MojiDataBean
import com.obmedor.cnbdjjd.pwjdjd.weather.Weather
import com.weather.ui.adapter.AqiForecastAdapter
import com.weather.ui.adapter.CalendarAdapter
import com.weather.ui.adapter.DailyAdapter
import com.weather.ui.adapter.HourAlmanacAdapter
import com.weather.ui.adapter.HourlyAdapter
import com.weather.ui.adapter.HourlyAirQualityAdapter
import common.base.util.CityRepository
import common.base.util.ClickGuard
import common.core.util.helper.ui.HomeToolbarPosition
import core.common.utils.DateFormatter
import core.common.utils.LocationHolder
import core.common.utils.PrefsHelper
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import java.util.Calendar

/**
 * One saved city's page of the home tab: fetches the city's weather (weather/getWeather.json) and
 * shows now, the hours, the days ([type] 1 from today, 2 from yesterday), the air quality, the
 * coming week's calendar and today's 时辰. The weather of the user's own city
 * (LocationHolder.address) is kept in the pref mojiData for the widgets. Scrolling fades the home
 * toolbar in; at the page's end the toolbar hides and paging stops.
 */
class CityWeatherFragment : YXBaseFragment() {

    /**
     * The last moji part shown; null until a fetch succeeds.
     */
    var mojiData: MojiDataBean? = null
    /**
     * The display name from LocationHolder.nameOf, set in initView.
     */
    var city = ""
    private lateinit var item: AddressItem
    private var type = 1
    /**
     * MainScope runs on the main thread; onDestroyView cancels its children, not the scope, so a
     * recreated view can launch again.
     */
    private val scope = MainScope()
    private val hourly = HourlyAdapter()
    private val daily = DailyAdapter()
    private val aqiForecast = AqiForecastAdapter()
    private val hourlyAir = HourlyAirQualityAdapter()
    private val calendar = CalendarAdapter()
    private val almanac = HourAlmanacAdapter()

    override fun getLayoutResId() = R.layout.kk_fragment_weather

    override fun initView() {
        // requireArguments throws unless the fragment came from newInstance or was given the same
        // keys.
        item = Gson().fromJson(requireArguments().getString(CITY), AddressItem::class.java)
        type = requireArguments().getInt(TYPE)
        city = LocationHolder.nameOf(item)
        setUpList(R.id.weather_hourly, hourly, true)
        setUpList(R.id.weather_daily, daily, false)
        setUpList(R.id.weather_aqi_forecast, aqiForecast, true)
        setUpList(R.id.weather_air_hourly, hourlyAir, true)
        setUpList(R.id.weather_calendar, calendar, false)
        setUpList(R.id.weather_almanac, almanac, false)
        // The detail page gets a copy of the almanac rows.
        almanac.setOnItemClickListener { _, _, _ -> HourDetailActivity.start(requireContext(), ArrayList(almanac.data)) }
        ClickGuard.bindClick(find(R.id.weather_temp_trend), TempTrendClick(this))
        ClickGuard.bindClick(find(R.id.weather_rain_trend), RainTrendClick(this))
        ClickGuard.bindClick(find(R.id.weather_aqi), AqiClick(this))
        ClickGuard.bindClick(find(R.id.weather_beian), BeianClick(this))
        // Scroll fading needs the parent to be a WeatherTabFragment; under any other parent the
        // listener does nothing.
        find<NestedScrollView>(R.id.weather_scroll).setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, y, _, _ ->
            val home = parentFragment as? WeatherTabFragment ?: return@OnScrollChangeListener
            // Kept at 1 or more so the three cases stay apart; with h at 200, y 50 fades at 50 of
            // 200, and y 250 turns fully accent.
            val h = HomeToolbarPosition.getInstance().getToolbarBottom().coerceAtLeast(1)
            when {
                y == 0 -> home.setToolbarTransparent()
                y >= h -> home.setToolbarAccent()
                else -> home.fadeToolbar(h, y)
            }
            // Hidden only after scrolling down to the end of the page; at y 0, hideToolbar always
            // gets false.
            home.hideToolbar(y > 0 && !v.canScrollVertically(1))
        })
    }

    override fun initData() {
        // Midnight today, the start date for both local lists.
        val today = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        almanac.setNewData(hourAlmanac(today.time))
        // Each element takes the current date, then moves it on a day; Calendar.time makes a new
        // Date on each call, so starting on a Monday gives Monday to Sunday.
        calendar.setNewData(MutableList(7) { today.time.also { today.add(Calendar.DATE, 1) } })
        scope.launch {
            // A null province or city becomes an empty string; district is sent as it is.
            val fields = mutableMapOf<String, Any>("cityId" to item.cityId, "province" to item.province.orEmpty(), "city" to item.city.orEmpty(), "district" to item.district)
            val result = get<YXRemoteDataSource>().getWeatherInfo(mutableMapOf(), fields)
            // A failure leaves only the local almanac and calendar filled.
            if (result is YXResultData.Success) show(result.data)
        }
    }

    private fun show(weather: Weather) {
        // Without the moji part, nothing is shown or saved.
        val moji = weather.moji ?: return
        mojiData = moji
        // Forecast entry 1 is taken as today and entry 0 as yesterday, which matches the drop
        // below.
        val today = moji.forecast?.getOrNull(1)
        // The low comes first whatever the day/night order; day 18 and night 9 give 9~18°.
        val range = today?.let { "${minOf(it.tempDay!!.toInt(), it.tempNight!!.toInt())}~${maxOf(it.tempDay.toInt(), it.tempNight.toInt())}°" }
        // A missing condition or icon gives 0.
        val icon = moji.condition?.icon?.toInt() ?: 0
        find<ImageView>(R.id.weather_icon).setImageResource(weatherIconOf(icon))
        find<TextView>(R.id.weather_temp).text = "${moji.condition?.temp}°"
        find<TextView>(R.id.weather_condition).text = "${moji.condition?.condition.orEmpty()} $range"
        moji.aqiForecast?.getOrNull(1)?.let { find<TextView>(R.id.weather_aqi).text = "空气${WeatherUtils.airQualityLevel(it.value, 1)} ${it.value}" }
        // Every hourly entry is marked type 2 before the adapter gets it.
        hourly.setDatas(weather.hourly.orEmpty().onEach { it.type = 2 }.toMutableList())
        // Type 1 drops entry 0, so 15 forecast days give 14 rows, while type 2 keeps all 15.
        daily.setNewData(moji.forecast.orEmpty().drop(if (type == 1) 1 else 0).mapTo(ArrayList()) { day ->
            val date = DateFormatter.parse(day.predictDate, "yyyy-MM-dd")
            // The AQI is matched by the date string; no match leaves the level null.
            val aqi = moji.aqiForecast?.firstOrNull { it.date == day.predictDate }
            DailyWeather(date.time, day.tempNight!!.toInt(), day.tempDay!!.toInt(), aqi?.let { WeatherUtils.airQualityLevel(it.value, 1) },
                type, DateFormatter.weekLabel(date), day.conditionIdDay!!.toInt())
        })
        aqiForecast.setNewData(moji.aqiForecast?.toMutableList())
        hourlyAir.setNewData(weather.airquality1day?.toMutableList())
        // The city manager's row shows this weather too.
        CityRepository.saveCitys(CityRepository.loadCitys().onEach {
            if (it.cityId == item.cityId) { it.iconId = icon; it.type = 1; it.weatherRange = range }
        })
        // Only the user's own city updates the widgets' pref and refreshes them.
        if (LocationHolder.address?.cityId == item.cityId) {
            PrefsHelper.putString("mojiData", Gson().toJson(moji))
            WidgetUpdateActivity.updateWidgets(requireContext())
        }
    }

    private fun <T : View> find(id: Int): T = requireView().findViewById(id)

    private fun setUpList(id: Int, adapter: BaseQuickAdapter<*, *>, horizontal: Boolean) {
        val list = find<RecyclerView>(id)
        list.layoutManager = LinearLayoutManager(context, if (horizontal) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL, false)
        // Nested scrolling is off so that the lists scroll with the page's NestedScrollView.
        list.isNestedScrollingEnabled = false
        list.adapter = adapter
    }

    override fun onDestroyView() {
        scope.coroutineContext.cancelChildren()
        super.onDestroyView()
    }

    companion object {
        private const val TYPE = "type"
        private const val CITY = "city"

        fun newInstance(type: Int, item: AddressItem) = CityWeatherFragment().apply {
            // The city goes in as a Gson JSON string and is parsed back in initView.
            arguments = Bundle().apply { putInt(TYPE, type); putString(CITY, Gson().toJson(item)) }
        }
    }
}
