/* Stand-in for the app's in-dialog banner ad loader: an ad SDK is not rebuilt, so it shows nothing. */
package ui.dialog.common

import android.app.Activity
import android.widget.FrameLayout

object ContainerHelper {
    @Suppress("UNUSED_PARAMETER")
    fun attach(activity: Activity, container: FrameLayout, type: Int) {}
}
