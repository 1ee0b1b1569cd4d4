/* Stand-in for the app's in-dialog banner ad: it shows nothing and leaves the container empty. */
package app.widget.dialog.common.ad

import android.app.Activity
import android.widget.FrameLayout

object Ad {
    fun loadInnerBannerForm(activity: Activity, container: FrameLayout, type: Int) {}
}
