package com.jj.weather.pursuemonth.ui.recognize

import codec.core.base.util.api.ApiClient
import common.base.util.OnEventClickListener

/**
 * 确定裁剪
 */
class ConfirmCropClickListener(val activity: PhotoPreviewActivity) : OnEventClickListener.EventClickListener {
    override fun onEventClick() = ApiClient.runWithLoginCheck(activity, CropFramedAreaAction(this))
}
