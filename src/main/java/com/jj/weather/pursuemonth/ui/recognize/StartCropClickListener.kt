package com.jj.weather.pursuemonth.ui.recognize

import codec.core.base.util.api.ApiClient
import common.base.util.OnEventClickListener

class StartCropClickListener(private val activity: PhotoPreviewActivity) : OnEventClickListener.EventClickListener{
    override fun onEventClick() {
        // Runs showCropMode(true) only once the login check lets the action proceed.
        ApiClient.runWithLoginCheck(activity) {
            activity.showCropMode(true)
        }
    }
}
