/*
 * Two lists share the page: the results for the search text and a four-column grid of hot cities,
 * and the search swaps between them. Both click paths save the city through CityRepository.addCity
 * and hand pick a runnable that carries the saved item. pick reads the launch mode from
 * AddressRouter's extra.
 */
package com.jj.weather.pursuemonth.ui.adress

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.main.HomeActivity
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.ui.base.YXBaseActivity
import com.obmedor.cnbdjjd.pwjdjd.CityChip
import common.base.util.CityCatalog
import common.base.util.CityRepository

/**
 * The add-city page ([AddressRouter]): the search box lists the places of the city data file that
 * hold its text, and the hot cities show below while it is empty. Picking one saves it and tells
 * home to show it; on the first launch (mode 0) this opens home.
 */
class AddCityActivity : YXBaseActivity() {

    private val searchAdapter = SearchAddressAdapterFactory()
    private val hotAdapter = HotCityAdapter(R.layout.item_hot_city)

    override fun getLayoutId(): Int = R.layout.activity_add_city

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<RecyclerView>(R.id.add_city_results).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = searchAdapter
        }
        findViewById<RecyclerView>(R.id.add_city_hot).apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = hotAdapter
        }
        // Posts the item that addCity returned, not the raw search row.
        searchAdapter.setOnItemClickListener { _, _, position ->
            pick(PostSearchCityRunnable(CityRepository.addCity(searchAdapter.getItem(position))))
        }
        // The chip position indexes CityCatalog.hot directly; this holds because initData builds
        // the chips from that list in the same order.
        hotAdapter.setOnItemClickListener { _, _, position ->
            val city = CityRepository.addCity(CityCatalog.hot[position])
            pick(PostHotCityRunnable(city))
        }
        findViewById<EditText>(R.id.add_city_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Trimmed, so text made only of spaces counts as empty and brings back the hot panel.
            override fun afterTextChanged(s: Editable) = search(s.toString().trim())
        })
    }

    override fun initData() {
        hotAdapter.setList(CityCatalog.hot.map { CityChip(it.city, null, it.cityId) })
    }

    private fun search(text: String) {
        searchAdapter.setSearchText(text)
        searchAdapter.setList(CityCatalog.search(text))
        // An empty search hides the results and shows the hot cities; any text does the reverse.
        findViewById<View>(R.id.add_city_results).visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        findViewById<View>(R.id.add_city_hot_panel).visibility = if (text.isEmpty()) View.VISIBLE else View.GONE
    }

    /** Shows the picked city on home: the event goes once home has had time to open. */
    private fun pick(post: Runnable) {
        // A missing extra defaults to 1, so only an explicit 0 opens home.
        if (intent.getIntExtra(AddressRouter.MODE, 1) == 0) startActivity(Intent(this, HomeActivity::class.java))
        // The handler is bound to the main looper, not to this activity, so the runnable still
        // fires after finish.
        Handler(Looper.getMainLooper()).postDelayed(post, 100)
        finish()
    }
}
