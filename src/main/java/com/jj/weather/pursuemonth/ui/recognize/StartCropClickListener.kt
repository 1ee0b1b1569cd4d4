/*
 * A guarded click on the preview's crop button. It loads the current page into the crop view and
 * hides the pager and the action row, showing the frame and the confirm button in their place.
 */
package com.jj.weather.pursuemonth.ui.recognize

import codec.core.base.util.api.PhotoPreviewGate
import common.base.util.ClickGuard

class StartCropClickListener(private val activity: PhotoPreviewActivity) : ClickGuard.EventClickListener{
    override fun onEventClick() {
        // Runs showCropMode(true) only once the gate lets the action proceed.
        PhotoPreviewGate.runPageEdit(activity) {
            activity.showCropMode(true)
        }
    }
}
