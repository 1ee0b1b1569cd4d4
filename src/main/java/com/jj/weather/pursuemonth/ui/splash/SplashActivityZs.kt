/*
 * Chooses the app's first real screen: the location screen starts when CityRepository holds no
 * saved city, and the home screen starts otherwise.
 */
package com.jj.weather.pursuemonth.ui.splash

import android.content.Intent
import android.os.Bundle
import com.app.main.HomeActivity
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.ui.base.YXBaseActivity
import com.jj.weather.pursuemonth.ui.home.FirstLocationActivity
import common.base.util.CityRepository

/** The launcher: opens the home screen, or on the first launch (no saved city) the location screen. */
class SplashActivityZs : YXBaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun initView(savedInstanceState: Bundle?) {}

    override fun initData() {
        val next = if (CityRepository.loadCitys().isEmpty()) FirstLocationActivity::class.java else HomeActivity::class.java
        startActivity(Intent(this, next))
        // Finishing right after the start removes the splash from the back stack, so Back from the
        // next screen does not come back here.
        finish()
    }
}
