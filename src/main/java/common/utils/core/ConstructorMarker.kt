package common.utils.core

import android.app.Activity
import android.view.View
import codec.text.ClickBinder

/** Pads a screen's top view below the status bar (as ClickBinder.bind does). */
class ConstructorMarker private constructor() {

    fun bind(activity: Activity, view: View) = ClickBinder.bind(activity, view)

    companion object {
        val instance = ConstructorMarker()
    }
}
