/* Stand-in for the app's ad display helper (ad SDK not served): shows no ad and never blocks. */
package common.ads.manager.display.util

import android.app.Activity
import android.widget.FrameLayout

fun maybeShowAd(activity: Activity, container: FrameLayout, type: Int) {
    container.removeAllViews()
}
