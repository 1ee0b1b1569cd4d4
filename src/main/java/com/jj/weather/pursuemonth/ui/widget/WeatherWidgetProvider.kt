/*
 * Renders a home-screen weather widget from weather JSON cached in preferences, and keeps a
 * preference flag saying whether any instance of the widget exists. The system calls onEnabled
 * when the first instance is added, onDisabled when the last is removed, and onUpdate on each
 * refresh. onUpdate hands off to the companion's updateWidget, which other code can also call
 * directly. updateWidget builds fresh views, parses the cached bean with Gson, fills the current
 * conditions and five forecast slots, attaches a tap action that opens the splash activity, logs
 * an analytics event and pushes the views to every instance by component name.
 */
package com.jj.weather.pursuemonth.ui.widget

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.obmedor.cnbdjjd.pwjdjd.weather.MojiDataBean
import com.google.gson.Gson
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.ui.splash.SplashActivityZs
import com.fennorix.cncjjd.app.MainApplication
import com.umeng.analytics.MobclickAgent
import core.common.utils.DateFormatter
import core.common.utils.PrefsHelper
import base.util.common.WeatherUtils
class WeatherWidgetProvider : AppWidgetProvider() {


    /**
     * Runs after the last instance of this widget is removed, so the flag goes back to false only
     * once no instance is left.
     */
    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        PrefsHelper.put("isAddWidget_one", false)
    }

    /**
     * Runs when the first instance is placed, not for each later one, so the flag marks that at
     * least one instance exists.
     */
    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        PrefsHelper.put("isAddWidget_one", true)
    }

    @SuppressLint("RemoteViewLayout", "SuspiciousIndentation")
    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // The given ids and manager are not passed on, because updateWidget looks up its own
        // manager and updates by component name, which covers every instance.
        updateWidget()
    }

    companion object {
        /**
         * The views of the last update. Each update builds them anew, since a reused RemoteViews
         * keeps every action set on it and grows with each update.
         */
        var widgetViews: RemoteViews? = null

        // Fills the widget from the cached weather data and pushes it to all widget instances
        fun updateWidget() {
            // Uses the application context held by MainApplication rather than a caller's context,
            // so the method needs no arguments; the !! below throws if that holder is still null.
            val context: Context? = MainApplication.holder
            widgetViews = RemoteViews(
                context!!.packageName,
                R.layout.vucmujr_xvjvmd
            )
            // When nothing has been cached under this key, Gson returns null for the null input,
            // the whole fill block is skipped, and the widget shows the bare layout with only the
            // tap action set.
            val weatherData = PrefsHelper.getString("mojiData")
            val weatherDataBean = Gson().fromJson(
                weatherData,
                MojiDataBean::class.java
            )
            if (weatherDataBean != null) {
                if (widgetViews != null) {
                    // The icon code is stored as a string and parsed to an Int before it is mapped
                    // to a drawable, so a null or non-numeric code throws here and no update is
                    // pushed.
                    widgetViews!!.setImageViewResource(
                        R.id.zzjlx_zrsf_pjwvr,
                        WeatherUtils.getIconRes(
                            Integer.parseInt(
                                weatherDataBean.condition?.icon!!
                            )
                        )
                    )
                }
                if (widgetViews != null) {
                    // Kotlin string concatenation turns a null temperature into the text "null°",
                    // while a temperature of "21" shows as "21°".
                    widgetViews!!.setTextViewText(
                        R.id.lkegn_fanhca,
                        weatherDataBean.condition?.temp + "\u00b0"
                    )
                }
                if (widgetViews != null) {
                    // The fill below reads forecast entries 1 through 5, so the list must hold at
                    // least six entries; a shorter list throws IndexOutOfBoundsException and stops
                    // the update.
                    widgetViews!!.setTextViewText(
                        R.id.xvck_mbtu,
                        weatherDataBean.forecast!![1].tempDay + "\u00b0"
                    )
                    widgetViews!!.setTextViewText(
                        R.id.ylazk_sivwb,
                        weatherDataBean.forecast!![1].tempNight + "\u00b0"
                    )
                    // Each slot's date is parsed as yyyy-MM-dd and shown as MM/dd, so month 9, day
                    // 7 becomes "09/07".
                    widgetViews!!.setTextViewText(
                        R.id.rucokvw_vywf,
                        DateFormatter.formatDate(
                            DateFormatter.parseDate(
                                weatherDataBean.forecast!![
                                    1
                                ].predictDate, "yyyy-MM-dd"
                            ),
                            "MM/dd"
                        )
                    )
                    // Forecast icons go through getConditionIconRes with the day condition id, a
                    // different mapping from the getIconRes call used for the current icon above.
                    widgetViews!!.setImageViewResource(
                        R.id.ijgvxl_jordym_pctbwd,
                        WeatherUtils.getConditionIconRes(
                            Integer.parseInt(weatherDataBean.forecast!![1].conditionIdDay!!)
                        )
                    )
                    // The same daytime temperature from entry 1 also goes into this second text
                    // view, so both places show the same value.
                    widgetViews!!.setTextViewText(
                        R.id.oawdb_oxzwdfr_mvgjarn,
                        weatherDataBean.forecast!![1].tempDay + "\u00b0"
                    )

                    // Entries 2 through 5 repeat the same three steps (date, day icon, day
                    // temperature), each on its own set of view ids.
                    widgetViews!!.setTextViewText(
                        R.id.xnufzd_felhnxw_iank,
                        DateFormatter.formatDate(
                            DateFormatter.parseDate(
                                weatherDataBean.forecast!![
                                    2
                                ].predictDate, "yyyy-MM-dd"
                            ),
                            "MM/dd"
                        )
                    )
                    widgetViews!!.setImageViewResource(
                        R.id.mtfijji_hshk,
                        WeatherUtils.getConditionIconRes(
                            Integer.parseInt(weatherDataBean.forecast!![2].conditionIdDay!!)
                        )
                    )
                    widgetViews!!.setTextViewText(
                        R.id.mieirwr_dzsinm,
                        weatherDataBean.forecast!![2].tempDay + "\u00b0"
                    )

                    widgetViews!!.setTextViewText(
                        R.id.styg_ayqm_eozg,
                        DateFormatter.formatDate(
                            DateFormatter.parseDate(
                                weatherDataBean.forecast!![
                                    3
                                ].predictDate, "yyyy-MM-dd"
                            ),
                            "MM/dd"
                        )
                    )
                    widgetViews!!.setImageViewResource(
                        R.id.omhoi_decvng,
                        WeatherUtils.getConditionIconRes(
                            Integer.parseInt(weatherDataBean.forecast!![3].conditionIdDay!!)
                        )
                    )
                    widgetViews!!.setTextViewText(
                        R.id.vonnp_utuxk,
                        weatherDataBean.forecast!![3].tempDay + "\u00b0"
                    )

                    widgetViews!!.setTextViewText(
                        R.id.prcdxin_qfoqc_szmp,
                        DateFormatter.formatDate(
                            DateFormatter.parseDate(
                                weatherDataBean.forecast!![
                                    4
                                ].predictDate, "yyyy-MM-dd"
                            ),
                            "MM/dd"
                        )
                    )
                    widgetViews!!.setImageViewResource(
                        R.id.onwiac_hqeblul_muyrdz,
                        WeatherUtils.getConditionIconRes(
                            Integer.parseInt(weatherDataBean.forecast!![4].conditionIdDay!!)
                        )
                    )
                    widgetViews!!.setTextViewText(
                        R.id.earxbx_fakcu_unpi,
                        weatherDataBean.forecast!![4].tempDay + "\u00b0"
                    )

                    widgetViews!!.setTextViewText(
                        R.id.qqncfl_snlima,
                        DateFormatter.formatDate(
                            DateFormatter.parseDate(
                                weatherDataBean.forecast!![
                                    5
                                ].predictDate, "yyyy-MM-dd"
                            ),
                            "MM/dd"
                        )
                    )
                    widgetViews!!.setImageViewResource(
                        R.id.moomlh_ukkjnly_evpeg,
                        WeatherUtils.getConditionIconRes(
                            Integer.parseInt(weatherDataBean.forecast!![5].conditionIdDay!!)
                        )
                    )
                    widgetViews!!.setTextViewText(
                        R.id.uvpict_edbni,
                        weatherDataBean.forecast!![5].tempDay + "\u00b0"
                    )

                }
            }
            // Request code 0 with FLAG_UPDATE_CURRENT means every update returns the same
            // PendingIntent, which is refreshed in place rather than duplicated.
            val clickIntent = PendingIntent.getActivity(
                context, 0, Intent(context, SplashActivityZs::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            // Attached outside the data check, so the widget stays tappable even when no cached
            // weather could be read.
            widgetViews!!.setOnClickPendingIntent(R.id.uyfa_lqskct_exzy, clickIntent)

            // By this point the !! on context has already passed, so this let always builds the
            // name.
            val componentName = context?.let {
                ComponentName(
                    it,
                    WeatherWidgetProvider::class.java
                )
            }
            val appWidgetManager = AppWidgetManager.getInstance(context)

            // This event is logged on every call to updateWidget, including system refreshes, not
            // only when a user taps the widget.
            MobclickAgent.onEvent(context, "appwidget_one_click")
            // Updating by ComponentName replaces the views of all instances at once with this one
            // RemoteViews.
            appWidgetManager!!.updateAppWidget(componentName, widgetViews)
        }
    }
}
