package com.jj.weather.pursuemonth.ui.recognize

import codec.core.base.util.api.PhotoPreviewGate
import common.base.util.ClickGuard

/**
 * 确定裁剪
 */
class PhotoPreviewInitView15(val activity: PhotoPreviewActivity) : ClickGuard.EventClickListener {
    override fun onEventClick() = PhotoPreviewGate.runPageEdit(activity, PhotoPreviewInitView15OnEventClick1(this))
}
