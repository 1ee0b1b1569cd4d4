/* Stand-in for the app's banner helper (ad SDK not served): shows no ad and never blocks. */
package base.ads.ui.ui.helper

import android.app.Activity
import android.widget.FrameLayout

object BannerAdHelper {
    fun showAd(activity: Activity, container: FrameLayout, type: Int) = container.removeAllViews()
}
