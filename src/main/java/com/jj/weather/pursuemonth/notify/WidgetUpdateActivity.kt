/*
 * Keeps a static reference to the live instance so that ClearActivityReceiver can reach it. The
 * widget refresh itself lives in the companion's updateWidgets, which also runs without the
 * activity when given any Context.
 */
package com.jj.weather.pursuemonth.notify

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.jj.weather.pursuemonth.ui.widget.MojiWeatherWidget
import com.jj.weather.pursuemonth.ui.widget.WeatherWidgetProvider

/**
 * A screen that keeps the home-screen widgets current while it is up: on "clearactivity_action"
 * ClearActivityReceiver has the live one [update] them.
 */
class WidgetUpdateActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = this
    }

    override fun onDestroy() {
        // Cleared only if the field still holds this instance, so an instance created before this
        // one is destroyed stays reachable.
        if (instance === this) instance = null
        super.onDestroy()
    }

    fun update() = updateWidgets(this)

    companion object {
        private var instance: WidgetUpdateActivity? = null

        fun getInstance() = instance

        /** Shows the cached weather (pref mojiData) on every placed widget of both kinds. */
        fun updateWidgets(context: Context) {
            WeatherWidgetProvider.updateWidget()
            // MojiWeatherWidget is refreshed by an explicit update broadcast to its provider that
            // carries every placed id; with no widget placed, the array is empty.
            val ids = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, MojiWeatherWidget::class.java))
            context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(context, MojiWeatherWidget::class.java)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids))
        }
    }
}
