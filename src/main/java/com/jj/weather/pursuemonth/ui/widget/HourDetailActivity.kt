/*
 * Shows a list of hour-by-hour almanac entries in a vertical RecyclerView. Callers open it through
 * start(), which parks the list in a companion field that initData() reads later, so start() must
 * run before the activity is created. The screen also fits its title bar and closes when the back
 * image is tapped.
 */
package com.jj.weather.pursuemonth.ui.widget

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obmedor.cnbdjjd.pwjdjd.HourAlmanacInfo
import com.weather.ui.adapter.HourDetailAdapter
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.ui.base.YXBaseActivity
import codec.text.ClickBinder
import core.common.utils.PrefsHelper

class HourDetailActivity : YXBaseActivity(){

    companion object{
        // handed over by start() instead of through the intent extras
        private var hourDetails:ArrayList<HourAlmanacInfo>? = null
        /**
         * Stores the list before launching the activity. Each call overwrites the list from the
         * previous call, and passing null gives setNewData a null list.
         */
        fun start(context: Context,hourDetails:java.util.ArrayList<HourAlmanacInfo>?){
            val intent = Intent(context,HourDetailActivity::class.java)
            this.hourDetails = hourDetails
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.kk_activity_hour_yj_detail

    override fun initData() {
        // Returns early when the layout lacks this RecyclerView, so the repeated lookups below
        // never meet a missing view.
        findViewById<RecyclerView>(R.id.gwmpr_towcjb_ewkozpg) ?: return
        val hourDetailAdapter = HourDetailAdapter()
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.gwmpr_towcjb_ewkozpg).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.gwmpr_towcjb_ewkozpg).adapter = hourDetailAdapter
        hourDetailAdapter.setNewData(hourDetails)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Writes true under the key "isFirst3" every time this screen's views are set up.
        PrefsHelper.put("isFirst3",true)
        ClickBinder.fitTitleBar(this,findViewById<RelativeLayout>(R.id.zsciiz_xpjf))
        findViewById<ImageView>(R.id.xrjxcy_xcbcnyl_gihxcfb).setOnClickListener {
            finish()
        }
    }



}
