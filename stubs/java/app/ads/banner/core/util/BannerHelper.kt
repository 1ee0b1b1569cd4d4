/*
 * Stand-in for the app's banner ad helper (an ad SDK, not rebuilt): shows no ad and never blocks.
 */
package app.ads.banner.core.util

import android.app.Activity
import android.widget.FrameLayout

object BannerHelper {

    /** Would load banner [type] into [container]; leaves it empty. */
    fun loadBanner(activity: Activity, container: FrameLayout, type: Int) {}
}
