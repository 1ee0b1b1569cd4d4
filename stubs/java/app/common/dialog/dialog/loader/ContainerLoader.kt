/* Stand-in for the app's ad container loader (ad SDK not served): shows no ad and never blocks. */
package app.common.dialog.dialog.loader

import android.app.Activity
import android.view.ViewGroup

object ContainerLoader {
    fun load(activity: Activity, container: ViewGroup, type: Int) = container.removeAllViews()
}
