/*
 * A guarded click that opens the recognition image picker for the page. When the picker returns,
 * it starts recognition if photos were picked and asks for a picture otherwise.
 */
package com.jj.weather.pursuemonth.ui.recognize

import base.helper.ui.ui.image.RecognizeImagePicker
import common.base.util.ClickGuard
import app.util.toast.ToastHelper

class PickPhotosClickListener(private val page: RecognizePage) :
    ClickGuard.EventClickListener {

    override fun onEventClick() {
        // Photo count is checked after the picker returns.
        RecognizeImagePicker.pickImage(page) {
            //开始识别
            if (page.getPhotoCount() > 0) {
                // Skip while a recognition is running, so repeated picks never start a second one.
                if (!page.isRecognizing()) {
                    page.startRecognize()
                }
            } else {
                // Shown when the pick ended with zero photos.
                ToastHelper.showToast("请选择图片")
            }
        }
    }


}
