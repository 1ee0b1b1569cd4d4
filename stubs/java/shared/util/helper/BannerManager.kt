/*
 * Stand-in for the app's banner-ad manager (an ad service): it loads no ad, leaves the container
 * empty and changes nothing on back.
 */
package shared.util.helper

import android.app.Activity
import android.view.ViewGroup

object BannerManager {
    fun loadBanner(activity: Activity, container: ViewGroup) {}

    fun setBackEnabled(activity: Activity, enabled: Boolean) {}
}
