/*
 * Callable action that launches MineActivity using the held CityManagerActivity as context; the
 * calling activity is not finished.
 */
package com.jj.weather.pursuemonth.ui.adress

import android.content.Intent
import com.jj.weather.pursuemonth.ui.mine.MineActivity

class OpenMineActivityAction(
    private val activity: CityManagerActivity
) : () -> Unit {

    override fun invoke() {
        activity.startActivity(Intent(activity, MineActivity::class.java))
    }
}
