/*
 * Copies the text held by the preview's photos to the clipboard as plain text and confirms with a
 * toast. The work runs only inside PhotoPreviewGate.runWhileShown.
 */
package com.jj.weather.pursuemonth.ui.recognize

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import codec.core.base.util.api.PhotoPreviewGate
import common.base.util.ClickGuard.EventClickListener

/**
 * 复制
 */
class CopyTextClickListener(private val activity: PhotoPreviewActivity) : EventClickListener {
    override fun onEventClick() {
        PhotoPreviewGate.runWhileShown(activity) {
            if (activity.photos != null) {
                val content = activity.photos!!.text
                // With no photos or null text, nothing is copied and no toast appears.
                if (content != null) {
                    val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // "Label" is only the clip description; the photo text is what gets pasted.
                    val clipData = ClipData.newPlainText("Label", content)
                    clipboard.setPrimaryClip(clipData)
                    // The toast uses the application context, so it does not hold the activity.
                    Toast.makeText(activity.application, "复制成功", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
