package com.jj.weather.pursuemonth.ui.turntable

import android.content.Context
import com.google.gson.Gson
import com.jj.weather.pursuemonth.ui.turntable.bean.SunnyActivitiesDetails
import app.feature.data.data.remote.bean.data.NotebookImage as SunnyActivitiesBean

/** The sunny-day activities of assets/sunny_activities.json, read once and kept with their collect marks. */
object SunnyActivities {

    private class Data(val categories: List<SunnyActivitiesBean>, val details: List<SunnyActivitiesDetails>)

    private var data: Data? = null

    private fun data(context: Context): Data = data
        ?: context.assets.open("sunny_activities.json").reader().use { Gson().fromJson(it, Data::class.java) }.also { data = it }

    fun categories(context: Context): List<SunnyActivitiesBean> = data(context).categories

    fun details(context: Context): List<SunnyActivitiesDetails> = data(context).details
}
