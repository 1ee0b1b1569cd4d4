/*
 * Sets up the whole finished screen in initView: a banner, a native ad and a delayed interstitial,
 * fixed texts, and a back icon that acts like the back key. initData has nothing to load, since
 * every text shown is fixed at setup.
 */
package com.jj.weather.pursuemonth.ui.clean

import android.os.Bundle
import android.os.Handler
import android.widget.ImageView
import android.widget.TextView
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.ui.base.YXBaseActivity
import shared.ad.core.helper.loader.loadNativeAd
import shared.ad.core.helper.loader.showInterstitial
import shared.util.helper.BannerManager
import shared.util.helper.BackIconClickBinder

/** The screen shown when a junk clean has finished: 清理完成, with a banner and ads. */
class CleanFinishActivity : YXBaseActivity() {
    /**
     * Empty, because every view on this screen is filled in initView.
     */
    override fun initData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_rubbish_finish
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The banner loads into the container with this id, as soon as the screen is set up.
        BannerManager.loadBanner(
            this,
            findViewById(R.id.hpvyn_gonu_iseshcp)
        )
        BannerManager.setBackEnabled(
            this,
            false
        )
        // The interstitial is requested one second after setup, on the main thread's looper, and
        // its empty callback means nothing runs when it closes.
        Handler().postDelayed({
            showInterstitial(
                this
            ) { }
        }, 1000)
        // The native ad loads into its container right away, while the interstitial waits a
        // second.
        loadNativeAd(findViewById(R.id.mcpu_dtvta))
        // These ids must exist in activity_rubbish_finish, or the lookup returns null and setText
        // throws.
        findViewById<TextView>(R.id.qyzvpp_lzpfdvx).setText("清理垃圾完成")
        findViewById<TextView>(R.id.hpzwjlj_wiqiruo_rlvct).setText("清理完成")
        findViewById<TextView>(R.id.atyml_cgkyq).setText("养成清理习惯，可以让手机使用更久！")
        BackIconClickBinder.setClickListener(findViewById<ImageView>(R.id.qrjlkb_pltotft_lqjv),
            object : BackIconClickBinder.EventClickListener {
                override fun onBackClick() {
                    // The back icon takes the same path as the system back key.
                    onBackPressed()
                }
            })
    }
}
