/*
 * Stand-in for the Kotlin Android Extensions synthetic views (kotlinx.android.synthetic), which the
 * Kotlin compiler no longer ships: the views of layout kk_app_web_activity that the app reads, by id.
 */
package kotlinx.android.synthetic.main.kk_app_web_activity

import android.app.Activity
import android.webkit.WebView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.jj.weather.pursuemonth.R

val Activity.ldzpg_fvmz_eesvw: WebView get() = findViewById(R.id.ldzpg_fvmz_eesvw)
val Activity.xrjxcy_xcbcnyl_gihxcfb: ImageView get() = findViewById(R.id.xrjxcy_xcbcnyl_gihxcfb)
val Activity.zsciiz_xpjf: RelativeLayout get() = findViewById(R.id.zsciiz_xpjf)
val Activity.eywgk_vbldnth_zuelgb: TextView get() = findViewById(R.id.eywgk_vbldnth_zuelgb)
