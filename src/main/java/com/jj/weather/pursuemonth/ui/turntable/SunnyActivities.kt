/*
 * Loads the sunny-day data lazily and keeps it in memory for the life of the process. The first
 * call to categories or details parses the asset with Gson, then marks each detail as collected if
 * its title is in the saved JSON array. setCollect changes the in-memory item and rewrites the
 * whole saved list.
 */
package com.jj.weather.pursuemonth.ui.turntable

import android.content.Context
import com.google.gson.Gson
import com.jj.weather.pursuemonth.ui.turntable.bean.SunnyActivitiesDetails
import core.common.utils.PrefsHelper
import app.feature.data.data.remote.bean.data.SunnyActivitiesBean

/**
 * The sunny-day activities of assets/sunny_activities.json, read once and kept with their collect
 * marks; the collected titles are kept in the prefs (key sunny_collected) across restarts.
 */
object SunnyActivities {

    private const val KEY = "sunny_collected"

    private class Data(val categories: List<SunnyActivitiesBean>, val details: List<SunnyActivitiesDetails>)

    /**
     * Null until the first access; after that every call returns the same lists and the same item
     * objects.
     */
    private var data: Data? = null

    private fun data(context: Context): Data = data
        ?: context.assets.open("sunny_activities.json").reader().use { Gson().fromJson(it, Data::class.java) }.also {
            // With no saved value, the array "[]" is parsed, so no activity starts out collected.
            val collected = Gson().fromJson(PrefsHelper.getString(KEY) ?: "[]", Array<String>::class.java)
            // Matching is by title, so details that share a title load with the same mark.
            it.details.forEach { detail -> detail.isCollect = detail.title in collected }
            data = it
        }

    fun categories(context: Context): List<SunnyActivitiesBean> = data(context).categories

    fun details(context: Context): List<SunnyActivitiesDetails> = data(context).details

    /** Collects or uncollects [item] and saves the collected titles. */
    fun setCollect(context: Context, item: SunnyActivitiesDetails, collect: Boolean) {
        item.isCollect = collect
        // Saves every collected title in details order, not just this item's; for example, with A
        // already collected, collecting B stores ["A","B"].
        PrefsHelper.putString(KEY, Gson().toJson(details(context).filter { it.isCollect }.map { it.title }))
    }
}
