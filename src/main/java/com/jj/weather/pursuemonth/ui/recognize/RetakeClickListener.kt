/*
 * On a guarded click, asks for confirmation and then replaces the preview with
 * PhotoCaptureActivity in retake mode. PhotoPreviewGate decides whether the block runs. Inside it,
 * the activity's shared RecognizeTipDialog gets a new confirm listener and is shown. Confirming
 * stores the pager's current item in the companion's currentPage, starts the capture with isagin=1
 * and the activity's cardType and contentType, and finishes the preview, so the capture screen
 * reopens a new preview itself.
 */
package com.jj.weather.pursuemonth.ui.recognize

import android.content.Intent
import androidx.viewpager2.widget.ViewPager2
import com.jj.weather.pursuemonth.R
import codec.core.base.util.api.PhotoPreviewGate
import ui.dialog.common.tip.RecognizeTipDialog
import common.base.util.ClickGuard.EventClickListener

/**
 * 重拍
 */
class RetakeClickListener(private val activity: PhotoPreviewActivity) : EventClickListener {
    override fun onEventClick() {
        PhotoPreviewGate.runWhileShown(activity) {
            // Built on first use and kept on the activity, so later clicks reuse the same dialog
            // and only the confirm listener is replaced.
            if (activity.commonTipDialog == null) {
                activity.commonTipDialog = RecognizeTipDialog(activity, "重拍替换", "重拍替换将删除当前图片，确定重拍吗？")
            }
            activity.commonTipDialog!!.setConfirmListener(object : RecognizeTipDialog.ConfirmListener {
                override fun onConfirm() {
                    // With no photos, currentPage keeps its earlier value.
                    if (activity.photos != null) {
                        val viewPager = activity.findViewById<ViewPager2>(R.id.imgs_viewpager)
                        // Saves the index of the photo on screen before this activity finishes.
                        activity.setCurrentPage(viewPager.currentItem)
                    }
                    val requestCode = 600
                    // isagin=1 makes the capture screen write into the shared photos and reopen
                    // the preview, and the other extras travel with it.
                    val intent = Intent(activity, PhotoCaptureActivity::class.java)
                            .putExtra("isSelectorqNumber", 1)
                            .putExtra("contentType", activity.contentType)
                            .putExtra("cardType", activity.cardType)
                            .putExtra("isagin", 1)

                    activity.startActivityForResult(intent, requestCode)
                    // The preview finishes right after the capture starts, so no result for
                    // request 600 comes back here.
                    activity.finish()
                }
            })

            // The dialog is shared through the activity, so title and message are set again on
            // every show.
            activity.commonTipDialog!!.show()
            activity.commonTipDialog!!.setTitle("重拍替换")
            activity.commonTipDialog!!.setTip("重拍替换将删除当前图片，确定重拍吗？")
        }
    }
}
