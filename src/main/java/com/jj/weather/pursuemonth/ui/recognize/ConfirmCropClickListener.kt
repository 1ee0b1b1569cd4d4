/*
 * Runs the framed-area crop through PhotoPreviewGate.runPageEdit, passing itself so
 * CropFramedAreaAction can reach the preview activity.
 */
package com.jj.weather.pursuemonth.ui.recognize

import codec.core.base.util.api.PhotoPreviewGate
import common.base.util.ClickGuard

/**
 * 确定裁剪
 */
class ConfirmCropClickListener(val activity: PhotoPreviewActivity) : ClickGuard.EventClickListener {
    override fun onEventClick() = PhotoPreviewGate.runPageEdit(activity, CropFramedAreaAction(this))
}
