package com.jj.weather.pursuemonth.ui.splash

import android.content.Intent
import android.os.Bundle
import com.app.main.HomeActivity
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.ui.base.YXBaseActivity

/** The launcher: opens the home screen. */
class SplashActivityZs : YXBaseActivity() {

    override fun setLayoutId(): Int = R.layout.activity_splash

    override fun initView(savedInstanceState: Bundle?) {}

    override fun initData() {
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }
}
