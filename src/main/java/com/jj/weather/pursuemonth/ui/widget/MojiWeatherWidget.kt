/*
 * Fills a home-screen weather widget from weather JSON cached under "mojiData" in PrefsHelper and
 * pushes the result to every instance of this provider. onEnabled and onDisabled keep the
 * "isAddWidget_two" preference in step with whether any instance exists. onUpdate builds the
 * RemoteViews only while widgetViews is null. It parses the cached bean, sets today's icon,
 * temperature, condition and range, the located place name and three forecast days, and always
 * attaches a tap that opens the splash activity. Each update then logs an analytics event and
 * hands the views to AppWidgetManager.
 */
package com.jj.weather.pursuemonth.ui.widget

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.RemoteViews
import com.obmedor.cnbdjjd.pwjdjd.weather.MojiDataBean
import com.google.gson.Gson
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.ui.splash.SplashActivityZs
import com.umeng.analytics.MobclickAgent
import core.common.utils.DateFormatter
import core.common.utils.LocationHolder
import core.common.utils.PrefsHelper
import base.util.common.weatherIconRes

class MojiWeatherWidget : AppWidgetProvider() {

    /**
     * Kept across onUpdate calls on this object, so once built it is reused without rereading the
     * cached JSON.
     */
    private var widgetViews: RemoteViews? = null

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        // The system calls this when the last instance of the widget is removed.
        PrefsHelper.put("isAddWidget_two", false)
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        // The system calls this when the first instance of the widget is placed.
        PrefsHelper.put("isAddWidget_two", true)
    }

    @SuppressLint("SuspiciousIndentation", "RemoteViewLayout")
    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        // Content is filled only on the first update of this object, so newer cached data is not
        // shown by it later.
        if (widgetViews == null) {
            val pack = context!!.packageName
            widgetViews = RemoteViews(pack, R.layout.zstr_qyxgw)

            // 读取缓存的天气数据
            val json = PrefsHelper.getString("mojiData")
            // With nothing cached, Gson yields null and only the click handler is set below.
            val moji: MojiDataBean? = Gson().fromJson(json, MojiDataBean::class.java)

            if (moji != null) {
                // 今日
                widgetViews?.setImageViewResource(
                    R.id.zzjlx_zrsf_pjwvr,
                    moji.condition!!.icon!!.toInt().weatherIconRes()
                )
                widgetViews?.setTextViewText(R.id.lkegn_fanhca, "${moji.condition!!.temp}°")
                widgetViews?.setTextViewText(R.id.bjgv_hnzjzd, moji.condition!!.condition)
                // The min and max of the night and day values are taken so the lower number always
                // comes first, e.g. tempDay "25" and tempNight "18" give "18/25°".
                widgetViews?.setTextViewText(R.id.xqrnilc_xleo, "${minOf(moji.forecast!![1].tempNight!!.toInt(),moji.forecast!![1].tempDay!!.toInt()).toString()}/${maxOf(moji.forecast!![1].tempNight!!.toInt(),moji.forecast!![1].tempDay!!.toInt()).toString()}°")

                // 定位城市
                LocationHolder.address?.let { addr ->
                    widgetViews?.setTextViewText(
                        R.id.qnlpoar_ejaq,
                        when {
                            // Falls back from district to city to province. With no known address,
                            // the view keeps its layout text.
                            !TextUtils.isEmpty(addr.district) -> addr.district
                            !TextUtils.isEmpty(addr.city) -> addr.city
                            else -> addr.province.orEmpty()
                        }
                    )
                }

                // 明天
                widgetViews?.setImageViewResource(
                    R.id.lhabll_knqu,
                    moji.forecast!![2].conditionIdDay!!.toInt().weatherIconRes()
                )
                // Fixed label. The next two days show their dates instead.
                widgetViews?.setTextViewText(R.id.ctinsy_wuudxwj_junjghe, "明天")
                widgetViews?.setTextViewText(R.id.lvmoe_nwmsnvm,"${minOf(moji.forecast!![2].tempNight!!.toInt(),moji.forecast!![2].tempDay!!.toInt()).toString()}/${maxOf(moji.forecast!![2].tempNight!!.toInt(),moji.forecast!![2].tempDay!!.toInt()).toString()}°")

                // 后天
                widgetViews?.setImageViewResource(
                    R.id.apmq_siwz,
                    moji.forecast!![3].conditionIdDay!!.toInt().weatherIconRes()
                )
                // predictDate is parsed as yyyy-MM-dd and shown as month and day with Chinese unit
                // characters.
                widgetViews?.setTextViewText(
                    R.id.helz_iwwhy,
                    DateFormatter.format(DateFormatter.parse(moji.forecast!![3].predictDate, "yyyy-MM-dd"),"MM月dd日")
                )
                widgetViews?.setTextViewText(
                    R.id.bccgpmo_nkkp_basvwha,
                    "${minOf(moji.forecast!![3].tempNight!!.toInt(),moji.forecast!![3].tempDay!!.toInt()).toString()}/${maxOf(moji.forecast!![3].tempNight!!.toInt(),moji.forecast!![3].tempDay!!.toInt()).toString()}°"
                )

                // 大后天
                widgetViews?.setImageViewResource(
                    R.id.dkyqdo_begsw_bhlclm,
                    moji.forecast!![4].conditionIdDay!!.toInt().weatherIconRes()
                )
                // Same date formatting as the previous day, applied to forecast entry 4.
                widgetViews?.setTextViewText(
                    R.id.sajtjn_vrhcyuc,
                    DateFormatter.format(DateFormatter.parse(moji.forecast!![4].predictDate, "yyyy-MM-dd"),"MM月dd日")
                )
                widgetViews?.setTextViewText(
                    R.id.qdjmwma_pwvhfh_dqlxxg,
                    "${minOf(moji.forecast!![4].tempNight!!.toInt(),moji.forecast!![4].tempDay!!.toInt()).toString()}/${maxOf(moji.forecast!![4].tempNight!!.toInt(),moji.forecast!![4].tempDay!!.toInt()).toString()}°"
                )
            }

            // 点击唤起 APP
            val openApp = PendingIntent.getActivity(
                context,
                0,
                Intent(context, SplashActivityZs::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            // Tapping the widget opens SplashActivityZs. Request code 0 with FLAG_UPDATE_CURRENT
            // reuses one pending intent.
            widgetViews!!.setOnClickPendingIntent(R.id.mxlivw_sazdz, openApp)
        }

        // A ComponentName update targets every instance of this provider rather than only the
        // passed appWidgetIds.
        val composite = context?.let { ComponentName(it, MojiWeatherWidget::class.java) }
        // The event is sent on every onUpdate, not when the widget is tapped.
        MobclickAgent.onEvent(context, "appwidget_two_click")
        // Pushes the views, possibly still empty if nothing was cached, to all instances.
        appWidgetManager!!.updateAppWidget(composite, widgetViews)
    }

}
