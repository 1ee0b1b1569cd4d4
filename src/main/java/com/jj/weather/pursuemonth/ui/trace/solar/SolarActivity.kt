/*
 * Shows one solar term's detail. initData fetches it through withSolarTermService using the key
 * and the jieqiid extra, then writes the name, time, lunar date and pentads into four text views.
 */
package com.jj.weather.pursuemonth.ui.trace.solar

import android.os.Bundle
import android.widget.TextView
import app.util.toast.ToastHelper
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.ui.base.YXBaseActivity
import com.jj.weather.pursuemonth.ui.trace.LOAD_FAILED
import com.jj.weather.pursuemonth.ui.trace.withSolarTermService

/** A solar term's page (extra "jieqiid"): its date and time, the lunar date and its three pentads. */
class SolarActivity : YXBaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_solar

    override fun initView(savedInstanceState: Bundle?) {}

    /**
     * A missing jieqiid extra is sent as 0, because getIntExtra falls back to that default.
     */
    override fun initData() = withSolarTermService { appKey ->
        val answer = fetchDetail(mapOf("appkey" to appKey, "jieqiid" to intent.getIntExtra("jieqiid", 0)))
        // With a null result, the error toast shows and the four views keep their layout text.
        val term = answer.result ?: return@withSolarTermService ToastHelper.showError(answer.msg ?: LOAD_FAILED)
        findViewById<TextView>(R.id.solar_name).text = term.name
        findViewById<TextView>(R.id.solar_time).text = "交节时间：${term.time}"
        findViewById<TextView>(R.id.solar_lunar).text = "农历：${term.nongli}"
        // Each pentad goes on its own line of the same view.
        findViewById<TextView>(R.id.solar_wuhou).text = term.wuhou.joinToString("\n")
    }
}
