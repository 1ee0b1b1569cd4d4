/*
 * Lists CityRepository's saved cities in a swipe list and routes child clicks by view id: delete,
 * set default, or open the city on home. Edits write to the repository at once and set changed,
 * and onDestroy turns changed into a single event for home. The update button goes through
 * syncCities, whose one-shot observer reacts to the next location result.
 */
package com.jj.weather.pursuemonth.ui.adress

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.toast.ToastHelper
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.ui.base.YXBaseActivity
import com.obmedor.cnbdjjd.pwjdjd.AddressItem
import com.shdhd.xnxje.LocationObservable
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener
import common.base.util.CityRepository
import common.base.util.ClickGuard
import java.util.Collections
import java.util.Observable
import java.util.Observer

/**
 * The city manager: the saved cities (tapping one shows it on home), edit mode (delete, set
 * default, long-press drag to reorder, kept at once), add a city, and update the located city.
 * Home hears of the edits once, when the manager closes.
 */
class CityManagerActivity : YXBaseActivity(), OnItemMoveListener {

    var isEditMode = false
    /** Set by a delete, a new default or a move; read when the manager closes. */
    private var changed = false
    val adapter = CityListAdapterProvider()

    override fun getLayoutId(): Int = R.layout.activity_city_manager

    override fun initView(savedInstanceState: Bundle?) {
        val list = findViewById<SwipeRecyclerView>(R.id.dmfaqn_wukjsm_ynfosz)
        list.layoutManager = LinearLayoutManager(this)
        list.setOnItemMoveListener(this)
        list.adapter = adapter
        adapter.setOnItemChildClickListener { _, view, position -> onCityClick(view.id, adapter.getItem(position)) }
        ClickGuard.bindClick(findViewById(R.id.okcddzz_yhqw), WeatherEditEventClick(this))
        ClickGuard.bindClick(findViewById(R.id.pver_tgqcnil), WeatherAddEventClick(this))
        ClickGuard.bindClick(findViewById(R.id.city_manager_update), UpdateLocatedCityClick(this))
        ClickGuard.bindClick(findViewById(R.id.city_manager_setting), SettingEventClick(this))
        ClickGuard.bindClick(findViewById(R.id.city_manager_feedback), FeedbackEventClick(this))
        findViewById<View>(R.id.fhpvu_mpomx).setOnClickListener { endEdit() }
    }

    override fun initData() = adapter.setList(CityRepository.loadCitys())

    private fun onCityClick(id: Int, item: AddressItem) {
        when (id) {
            R.id.gwtnj_lujya -> {
                CityRepository.deleteCity(item)
                adapter.remove(item)
                changed = true
            }
            R.id.aruxn_ffez -> {
                CityRepository.setDefault(item)
                // Reloads the whole list so that every row reflects what the repository now holds.
                initData()
                changed = true
            }
            else -> {
                CityRepository.setCityChecked(item, true)
                // Cleared so that onDestroy does not post a second city event after this one.
                changed = false
                PostListCityRunnable(item).run()
                finish()
            }
        }
    }

    /** Leaves edit mode. */
    private fun endEdit() {
        isEditMode = false
        adapter.setEditMode(false)
        // Every row is redrawn so that all of them drop their edit controls.
        adapter.notifyDataSetChanged()
        findViewById<ImageView>(R.id.okcddzz_yhqw).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.pver_tgqcnil).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.fhpvu_mpomx).visibility = View.GONE
        // Dragging to reorder works only in edit mode.
        findViewById<SwipeRecyclerView>(R.id.dmfaqn_wukjsm_ynfosz).isLongPressDragEnabled = false
    }

    override fun onItemMove(srcHolder: RecyclerView.ViewHolder, targetHolder: RecyclerView.ViewHolder): Boolean {
        val from = srcHolder.adapterPosition
        val to = targetHolder.adapterPosition
        // A long drag arrives as a series of these calls, so each swap moves the row one step; a
        // drag from 0 to 2 swaps 0 with 1, then 1 with 2.
        Collections.swap(adapter.data, from, to)
        adapter.notifyItemMoved(from, to)
        // Saved at every step, so the order holds even if the screen closes mid-drag.
        CityRepository.saveCitys(adapter.data)
        changed = true
        return true
    }

    /**
     * Swipe dismissal does nothing here.
     */
    override fun onItemDismiss(srcHolder: RecyclerView.ViewHolder) {}

    /** Locates the user again: a changed located city is saved and home shows it. */
    fun syncCities() {
        // The observer is added before locating starts, so a quick result is not missed.
        LocationObservable.instance.addObserver(syncObserver)
        LocationObservable.instance.startLocation()
    }

    private val syncObserver = object : Observer {
        override fun update(o: Observable?, arg: Any?) {
            // Removes itself first, so it handles one location result per syncCities call.
            LocationObservable.instance.deleteObserver(this)
            // Result 1 reloads the list and runs CityChangeRunnable, 2 runs
            // PostCitySelectRunnable, and any other value shows a failure toast; none of these set
            // changed.
            when (CityRepository.saveLocationCity(LocationObservable.instance.locationState)) {
                1 -> {
                    initData()
                    CityChangeRunnable.run()
                }
                2 -> PostCitySelectRunnable.run()
                else -> ToastHelper.show("定位失败")
            }
        }
    }

    /** After a change, has home reload the cities, showing the one it showed, or none. */
    override fun onDestroy() {
        super.onDestroy()
        // A location result still pending after closing will not reach this screen.
        LocationObservable.instance.deleteObserver(syncObserver)
        if (changed) {
            // If the shown city was deleted, the first remaining one is posted; an empty list
            // posts PostCitySelectRunnable instead.
            val shown = adapter.data.firstOrNull { it.isCurrentShow } ?: adapter.data.firstOrNull()
            if (shown != null) PostShownCityRunnable(shown).run() else PostCitySelectRunnable.run()
        }
    }
}
