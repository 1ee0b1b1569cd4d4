/*
 * Shows one agreement page in a WebView, picked by a key passed in the launching intent, and gets
 * that page's address from stored URLs or from a server list of agreement URLs. onCreate sets the
 * layout and then calls initViewsAndEvents, which reads the extras into mAgreementKey, mType and
 * mInitTitle and calls loadWebView. loadWebView sets up the WebView, then either loads a stored
 * URL or starts getAgreementList, and finally wires the close button. getAgreementList stores the
 * fetched URLs and then calls loadAgreementUrl, which falls back to the error page instead of
 * fetching again, so each screen makes at most one request. agreementJob connects the fetch to
 * onDestroy so that a request still running when the screen closes is cancelled.
 */
package com.jj.weather.pursuemonth.ui.wb

import app.network.remote.api.APP_HOST_CODE
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.androidx.plate.PlateTools
import com.androidx.utils.PlateInsideActivityUtil
import com.gyf.immersionbar.ImmersionBar
import com.jj.weather.pursuemonth.R
import com.rentevia.psjdjdj.apdje.HostClient
import common.core.util.ChannelUtil
import core.common.utils.PrefsHelper
import common.core.util.StatusBarUtil
import common.data.util.store.state.AgreementConsent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class AgreementWebActivity : AppCompatActivity() {

    private var mAgreementKey: String? = null
    private var mInitTitle: String? = null
    /**
     * Read from the "type" extra with a default of 0; loadWebView uses 0 to force a fetch before
     * anything is loaded.
     */
    private var mType: Int = 0
    /** The agreement list request, cancelled when the screen is destroyed. */
    private var agreementJob: Job? = null

    /**
     * Each title the page reports goes into the header TextView, so the header shows the loaded
     * page's own title.
     */
    private val webChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, s: String?) {
            super.onReceivedTitle(view, s)
            val titleTV: TextView = findViewById(R.id.eywgk_vbldnth_zuelgb)
            titleTV.text = s

        }
    }

    private val webViewClient: WebViewClient = object : WebViewClient() {}

    /**
     * mAgreementKey is a page key (sent as the "url" extra). An unknown key, or a key with no stored URL, loads
     * the error page.
     */
    private fun loadAgreementUrl() {
        // Only the user and privacy keys set the agree flag and may call the upload; the two list
        // keys just load their page. A missing extra gives an empty key, which matches no branch
        // and falls through to the error page at the end.
        when (mAgreementKey) {
            "user_agreement" -> {
                // Opening the user agreement sets the agree flag to true. The upload runs only for
                // channels containing "lm" or starting with "xxl-ks", or when
                // AgreementConsent.isAgreed() is true.
                PrefsHelper.put(getString(R.string.agree_key), true)
                // The channel string is read twice and either match is enough: a channel starting
                // with "xxl-ks" uploads even when AgreementConsent.isAgreed() is false.
                if (ChannelUtil.getChannel(this).contains("lm") || (ChannelUtil.getChannel(this)
                        .startsWith("xxl-ks")) || AgreementConsent.isAgreed()
                ) {
                    PlateTools.uploadClickAgree()
                }
                if (!PrefsHelper.getAgreementUrl("user_agreement").isNullOrEmpty()) {
                    findViewById<WebView>(R.id.ldzpg_fvmz_eesvw)?.loadUrl(
                        PrefsHelper.getAgreementUrl(
                            "user_agreement"
                        )
                    )
                } else {
                    findViewById<WebView>(R.id.ldzpg_fvmz_eesvw)?.loadUrl("https://error/")
                }
                return
            }

            "privacy_agreement" -> {
                PrefsHelper.put(getString(R.string.agree_key), true)
                if (ChannelUtil.getChannel(this).contains("lm") || (ChannelUtil.getChannel(this)
                        .startsWith("xxl-ks")) || AgreementConsent.isAgreed()
                ) {
                    PlateTools.uploadClickAgree()
                }
                if (!PrefsHelper.getAgreementUrl("privacy_agreement")
                        .isNullOrEmpty()
                ) {
                    findViewById<WebView>(R.id.ldzpg_fvmz_eesvw)?.loadUrl(
                        PrefsHelper.getAgreementUrl(
                            "privacy_agreement"
                        )
                    )
                } else {
                    findViewById<WebView>(R.id.ldzpg_fvmz_eesvw)?.loadUrl("https://error/")
                }
                return
            }

            "sdk_list_agreement" -> {
                if (!PrefsHelper.getAgreementUrl("sdk_list_agreement").isNullOrEmpty()
                ) {
                    findViewById<WebView>(R.id.ldzpg_fvmz_eesvw)?.loadUrl(
                        PrefsHelper.getAgreementUrl(
                            "sdk_list_agreement"
                        )
                    )
                } else {
                    findViewById<WebView>(R.id.ldzpg_fvmz_eesvw)?.loadUrl("https://error/")
                }
                return
            }

            "detailed_list_agreement" -> {
                if (!PrefsHelper.getAgreementUrl("detailed_list_agreement")
                        .isNullOrEmpty()
                ) {
                    findViewById<WebView>(R.id.ldzpg_fvmz_eesvw)?.loadUrl(
                        PrefsHelper.getAgreementUrl(
                            "detailed_list_agreement"
                        )
                    )
                } else {
                    findViewById<WebView>(R.id.ldzpg_fvmz_eesvw)?.loadUrl("https://error/")
                }
                return
            }
        }
        findViewById<WebView>(R.id.ldzpg_fvmz_eesvw)?.loadUrl("https://error/")
    }

    private fun getAgreementList() {
        // The job runs on the main dispatcher, so storing prefs and calling loadUrl both happen on
        // the UI thread; its scope is not tied to the activity, so onDestroy has to cancel it by
        // hand.
        agreementJob = CoroutineScope(Dispatchers.Main).launch {
            try {
                val response = HostClient(APP_HOST_CODE).service.getConfig()
                // A code other than 200 or a null data list stores nothing, but loadAgreementUrl
                // below still runs and shows any URL stored earlier, or the error page.
                if (response.code == 200 && response.data != null) {
                    // Store each agreement URL under its key by protocol type
                    response.data.forEach { item ->
                        if (item != null) {
                            // Types are written under the same key strings that loadAgreementUrl
                            // later passes to getAgreementUrl: 1 to privacy, 2 to user, 7 to SDK
                            // list, 8 to detailed list. Other types, such as 3, are skipped, and
                            // matching items call put in list order.
                            when (item.protocolType) {
                                1 -> PrefsHelper.put(
                                    "privacy_agreement",
                                    item.protocolUrl
                                )

                                2 -> PrefsHelper.put(
                                    "user_agreement",
                                    item.protocolUrl
                                )

                                7 -> PrefsHelper.put(
                                    "sdk_list_agreement",
                                    item.protocolUrl
                                )

                                8 -> PrefsHelper.put(
                                    "detailed_list_agreement",
                                    item.protocolUrl
                                )
                            }
                        }
                    }
                }
                loadAgreementUrl()
            } catch (e: Exception) {
                // A failed fetch still calls loadAgreementUrl, so a page is loaded either way; a
                // fetch cancelled with the screen loads nothing.
                if (isActive) loadAgreementUrl()
            }
        }
    }

    fun initListener() {
        // The close button finishes the screen; this lookup assumes the ImageView is in the
        // layout.
        findViewById<android.widget.ImageView>(R.id.xrjxcy_xcbcnyl_gihxcfb).setOnClickListener { finish() }
    }

    private fun initWebView() {
        // The clients are attached here before any loadUrl, because loadWebView calls this method
        // ahead of every load path.
        val webSettings = findViewById<WebView>(R.id.ldzpg_fvmz_eesvw).settings
        webSettings.javaScriptEnabled = true
        findViewById<WebView>(R.id.ldzpg_fvmz_eesvw).webViewClient = webViewClient
        findViewById<WebView>(R.id.ldzpg_fvmz_eesvw).webChromeClient = webChromeClient
        //取消缓存
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        // Zoom is enabled and the zoom controls are displayed, with a wide viewport and
        // single-column layout, so long agreement text fits the screen width.
        webSettings.setSupportZoom(true)

        webSettings.useWideViewPort = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.displayZoomControls = true
        webSettings.defaultFontSize = 12
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        try {
            // Any exception from forcing portrait is ignored, so the screen still opens.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (ignored: Exception) {
        }
        // The activity is registered with PlateInsideActivityUtil before the views are set up.
        PlateInsideActivityUtil.getInstance().addActivity(this)
        initImmersionBar()
        initViewsAndEvents()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The fetch is cancelled first, so a late response cannot load into the WebView that is
        // destroyed just below; exceptions from the teardown are ignored.
        agreementJob?.cancel()
        try {
            findViewById<WebView>(R.id.ldzpg_fvmz_eesvw).removeAllViews()
            findViewById<WebView>(R.id.ldzpg_fvmz_eesvw).destroy()
        } catch (ignored: Exception) {

        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back finishes the activity; this method never steps back through the WebView's
            // history.
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // resumeTimers acts on all WebViews in the process, not just this one.
        findViewById<WebView>(R.id.ldzpg_fvmz_eesvw).resumeTimers()
        findViewById<WebView>(R.id.ldzpg_fvmz_eesvw).onResume()
    }

    fun initViewsAndEvents() {
        // Without extras, mAgreementKey stays null and mType stays 0, which leads to a fetch and then the
        // error page.
        val extras = intent.extras
        if (extras != null) {
            getBundleExtras(extras)
        }
        loadWebView()
    }

    fun getBundleExtras(extras: Bundle) {
        // A missing extra gives an empty string, not null; with a non-zero type an empty or
        // unknown key matches no branch in loadWebView, so no URL is loaded.
        mAgreementKey = extras.getString("url", "")
        mInitTitle = extras.getString("title", "")
        mType = extras.getInt("type", 0)
    }

    /**
     * Returns the same client instance that initWebView attached.
     */
    fun getWebChromeClient(): WebChromeClient {
        return webChromeClient
    }

    /**
     * Returns the same client instance that initWebView attached.
     */
    fun getWebViewClient(): WebViewClient {
        return webViewClient
    }

    fun initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColor(R.color.navigation_bar_color).init()
    }

    fun loadWebView() {
        StatusBarUtil.fitTitleLayout(this, findViewById<RelativeLayout>(R.id.zsciiz_xpjf))
        StatusBarUtil.setDarkMode(this, true)
        initWebView()
        // Type 0 always fetches the agreement list first; otherwise a cached URL is used when present
        if (mType == 0) getAgreementList() else {
            // Example: type 1, key "user_agreement" and no stored URL. The flag is set and the
            // upload check runs here, then the fetch calls loadAgreementUrl, which sets the flag
            // and checks the upload a second time, so uploadClickAgree can run twice.
            when (mAgreementKey) {
                "user_agreement" -> {
                    PrefsHelper.put(getString(R.string.agree_key), true)
                    if (ChannelUtil.getChannel(this).contains("lm") || (ChannelUtil.getChannel(this)
                            .startsWith("xxl-ks")) || AgreementConsent.isAgreed()
                    ) {
                        PlateTools.uploadClickAgree()
                    }
                    if (!PrefsHelper.getAgreementUrl("user_agreement").isNullOrEmpty()) {
                        findViewById<WebView>(R.id.ldzpg_fvmz_eesvw)?.loadUrl(
                            PrefsHelper.getAgreementUrl(
                                "user_agreement"
                            )
                        )
                    } else {
                        getAgreementList()
                    }
                }

                "privacy_agreement" -> {
                    PrefsHelper.put(getString(R.string.agree_key), true)
                    if (ChannelUtil.getChannel(this).contains("lm") || (ChannelUtil.getChannel(this)
                            .startsWith("xxl-ks")) || AgreementConsent.isAgreed()
                    ) {
                        PlateTools.uploadClickAgree()
                    }
                    if (!PrefsHelper.getAgreementUrl("privacy_agreement")
                            .isNullOrEmpty()
                    ) {
                        findViewById<WebView>(R.id.ldzpg_fvmz_eesvw)?.loadUrl(
                            PrefsHelper.getAgreementUrl(
                                "privacy_agreement"
                            )
                        )
                    } else {
                        getAgreementList()
                    }
                }

                "sdk_list_agreement" -> {
                    if (!PrefsHelper.getAgreementUrl("sdk_list_agreement").isNullOrEmpty()
                    ) {
                        findViewById<WebView>(R.id.ldzpg_fvmz_eesvw)?.loadUrl(
                            PrefsHelper.getAgreementUrl(
                                "sdk_list_agreement"
                            )
                        )
                    } else {
                        getAgreementList()
                    }
                }

                "detailed_list_agreement" -> {
                    if (!PrefsHelper.getAgreementUrl("detailed_list_agreement")
                            .isNullOrEmpty()
                    ) {
                        findViewById<WebView>(R.id.ldzpg_fvmz_eesvw)?.loadUrl(
                            PrefsHelper.getAgreementUrl(
                                "detailed_list_agreement"
                            )
                        )
                    } else {
                        getAgreementList()
                    }
                }
            }
        }
        // The close listener is attached after the load call; with a fetch, that is before the
        // page arrives.
        initListener()
    }

    fun getLayoutId(): Int {
        // The layout must contain views with every id looked up in this class; several lookups
        // assume non-null and would throw if one were missing.
        return R.layout.kk_app_web_activity
    }
}
