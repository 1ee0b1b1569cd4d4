package com.jj.weather.pursuemonth.ui.recognize

import codec.core.base.util.api.PhotoPreviewGate
import common.base.util.ClickGuard

class PhotoPreviewInitView13(private val activity: PhotoPreviewActivity) : ClickGuard.EventClickListener{
    override fun onEventClick() {
        // Runs showAnimationCorp(true) only once the gate lets the action proceed.
        PhotoPreviewGate.runPageEdit(activity) {
            activity.showAnimationCorp(true)
        }
    }
}
