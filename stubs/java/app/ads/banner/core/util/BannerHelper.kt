/*
 * Stand-in for the app's banner-ad helper (an ad service): it loads no ad and leaves the
 * container empty, so the screen around it works as without ads.
 */
package app.ads.banner.core.util

import android.app.Activity
import android.widget.FrameLayout

object BannerHelper {
    fun loadBanner(activity: Activity, container: FrameLayout, type: Int) {}
}
