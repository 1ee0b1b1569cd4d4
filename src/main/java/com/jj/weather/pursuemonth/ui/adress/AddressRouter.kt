/*
 * Every caller goes through start, so the mode always sits under the MODE key that AddCityActivity
 * reads.
 */
package com.jj.weather.pursuemonth.ui.adress

import android.app.Activity
import android.content.Intent

/** Opens the add-city page; [MODE] 0 is the first launch (it then opens home), 1 comes from home. */
object AddressRouter {

    const val MODE = "mode"

    fun start(activity: Activity, mode: Int) = activity.startActivity(Intent(activity, AddCityActivity::class.java).putExtra(MODE, mode))
}
