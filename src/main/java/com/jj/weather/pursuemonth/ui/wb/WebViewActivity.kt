/*
 * Shows one web page in ldzpg_fvmz_eesvw. start puts a url and title into the launch intent, and
 * initData reads them back through getBundleExtras. initViewsAndEvents then sets up the status bar
 * and preferences, configures the web view, loads the url, sets the title text and adds the close
 * listener. The page's script can end the activity with RESULT_OK through goMain, and onResume
 * reloads redirectUrl whenever it is non-empty.
 */
package com.jj.weather.pursuemonth.ui.wb

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.http.SslError
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.ui.base.YXBaseActivity
import kotlinx.android.synthetic.main.kk_app_web_activity.*

import common.core.util.StatusBarUtil
import lib.common.util.putPrefsValue
import lib.module.core.page.view.web.listener.WebCallback

class WebViewActivity : YXBaseActivity() {
    var isLoad: Boolean = false
    private var title: String? = null
    private var url: String? = null
    /**
     * Reloaded on every onResume while it is non-empty, so it takes over from the page loaded from
     * url.
     */
    private var redirectUrl: String? = null

    override fun getLayoutId(): Int {
        return R.layout.kk_app_web_activity
    }

    @SuppressLint("JavascriptInterface")
    private fun initWebView() {
        val settings = ldzpg_fvmz_eesvw.settings
        settings.javaScriptEnabled = true
        // These clients are fields, so they already exist when initWebView runs from initData.
        ldzpg_fvmz_eesvw.webViewClient = webViewClient
        ldzpg_fvmz_eesvw.webChromeClient = webChromeClient
        // The page returns to the main screen through android.goMain().
        ldzpg_fvmz_eesvw.addJavascriptInterface(this, "android")
        settings.cacheMode = WebSettings.LOAD_NO_CACHE //不使用缓存:
        settings.setSupportZoom(true) //设置是否支持缩放
        settings.useWideViewPort = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        settings.displayZoomControls = true //显示缩放按钮
        settings.defaultFontSize = 12
        // Clearing cache, form data, history and cookies before the first loadUrl means the page
        // opens without state from earlier visits.
        ldzpg_fvmz_eesvw.clearCache(true)
        ldzpg_fvmz_eesvw.clearFormData()
        ldzpg_fvmz_eesvw.clearHistory()
        // The null callback means nothing is told when removal finishes; flush then writes the
        // cookie store's current state to disk.
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
    }

    val webViewClient: WebViewClient = object : WebViewClient() {
        override fun onReceivedSslError(view: WebView?, sslErrorHandler: SslErrorHandler, e: SslError?) {
            // 证书校验失败时不继续加载
            sslErrorHandler.cancel()
        }
    }
    val webChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, s: String?) {
            super.onReceivedTitle(view, s)
        }
    }

    override fun finish() {
        super.finish()
        // callback lives in the companion object, so clearing it here keeps the static field from
        // holding the callback after the page closes.
        callback = null
    }

    @JavascriptInterface
    fun goMain() {
        val intent = Intent()
        // The intent carries no extras, so the caller only gets the result code.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // removeAllViews detaches child views before destroy, and any exception from either call
        // is dropped so onDestroy still returns normally.
        try {
            ldzpg_fvmz_eesvw.removeAllViews()
            ldzpg_fvmz_eesvw.destroy()
        } catch (e: Exception) {
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back ends the activity instead of stepping back through the page's history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        ldzpg_fvmz_eesvw.resumeTimers()
        ldzpg_fvmz_eesvw.onResume()
        if (!TextUtils.isEmpty(redirectUrl)) {
            ldzpg_fvmz_eesvw.loadUrl(redirectUrl!!)
        }
    }

    fun initListener() {
        xrjxcy_xcbcnyl_gihxcfb.setOnClickListener {finish()  }
    }

    override fun initData() {
        // With no extras, url and title stay null, so nothing is loaded and the title text is left
        // as the layout sets it.
        intent.extras?.run {
            getBundleExtras(this)
        }
        initViewsAndEvents()
    }

    /**
     * Walks every installed package and returns true on the first exact package-name match, or
     * false if the list is null or has no match.
     */
    fun isWeixinInstalled(context: Context): Boolean {
        val packageManager = context.packageManager // 获取packagemanager
        val pinfo = packageManager.getInstalledPackages(0) // 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (i in pinfo.indices) {
                val pn = pinfo[i].packageName
                if (pn == "com.tencent.mm") {
                    return true
                }
            }
        }
        return false
    }

    fun getBundleExtras(extras: Bundle) {
        // A missing key yields an empty string, which the isEmpty checks treat the same as null.
        url = extras.getString("url", "")
        title = extras.getString("title", "")
    }

    fun initViewsAndEvents() {
        StatusBarUtil.fitTitleBar(this, zsciiz_xpjf)
        StatusBarUtil.setLightMode(this, true)
        "isFirst".putPrefsValue(true)
        "isFirst1".putPrefsValue(true)
        "isFirst6".putPrefsValue(true)
        // initWebView must run before loadUrl so the settings, clients and clearing apply to the
        // first load.
        initWebView()
        if (!TextUtils.isEmpty(url)) {
            ldzpg_fvmz_eesvw.loadUrl(url!!)
        }
        if (!TextUtils.isEmpty(title)) {
            eywgk_vbldnth_zuelgb.text = title
        }
        initListener()
    }

    override fun initView(savedInstanceState: Bundle?) {}

    companion object {
        /**
         * Set through setCallback and reset to null in finish.
         */
        private var callback: WebCallback? = null

        @JvmStatic
        fun setCallback(callback: WebCallback?) {
            WebViewActivity.callback = callback
        }

        /** Opens [url] in this page, with [title] in its title bar. */
        @JvmStatic
        fun start(context: Context, url: String, title: String) {
            // The extra keys "url" and "title" must match the ones getBundleExtras reads.
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtra("url", url).putExtra("title", title))
        }
    }
}
