/*
 * Crops the current preview page to the frame drawn on the overlay, writes the cropped bitmap to a
 * new PNG in the app's image files and points that page at it. Everything is reached through
 * owner.activity. The overlay's frame rectangle feeds CropView.crop, saveBitmap writes the file,
 * and then photos, the optional marketPhotos and pageAdapter are updated for the pager's current
 * item before crop mode is closed.
 */
package com.jj.weather.pursuemonth.ui.recognize

import androidx.viewpager2.widget.ViewPager2
import codec.core.base.util.file.image.ImageFiles
import com.baidu.ocr.ui.crop.CropView
import com.baidu.ocr.ui.crop.FrameOverlayView
import com.jj.weather.pursuemonth.R

/*
裁剪选框内的图片并保存，替换当前页的图片，保存后不旋转
 */
class CropFramedAreaAction(private val owner: ConfirmCropClickListener) : Function0<Unit> {
    override fun invoke() {
        // The frame is read from the overlay at call time, so this must run while crop mode shows
        // the current page under the frame.
        val frameRect = owner.activity.findViewById<FrameOverlayView>(R.id.overlay_view).frameRect
        val bitmap = owner.activity.findViewById<CropView>(R.id.crop_view).crop(frameRect)
        // A null crop does nothing, and showCropMode(false) is then not called.
        if (bitmap != null) {
            // The name is the current time in milliseconds plus .png, so each crop makes a new
            // file rather than overwriting the page's old one.
            val file = ImageFiles.createImageFile(owner.activity, System.currentTimeMillis()
                .toString() + ".png")
            if (owner.activity.saveBitmap(bitmap, file)) {
                // Recycled only after a successful save; the pager decodes the page again from the
                // new path.
                bitmap.recycle()
                // marketPhotos is optional; when present it gets the same path at the same index
                // as photos.
                if (owner.activity.marketPhotos != null)
                    owner.activity.marketPhotos!!.pages!![owner.activity.findViewById<ViewPager2>(R.id.imgs_viewpager).currentItem] =
                        file.absolutePath
                // photos and its pages must be non-null here; the index is the pager's current
                // item, looked up again for each write.
                owner.activity.photos!!.pages!![owner.activity.findViewById<ViewPager2>(R.id.imgs_viewpager).currentItem] =
                    file.absolutePath
                owner.activity.pageAdapter!!.notifyItemChanged(owner.activity.findViewById<ViewPager2>(R.id.imgs_viewpager).currentItem)
            }
            // Runs even when saving fails, so cropping ends without replacing the page.
            owner.activity.showCropMode(false)
        }
    }
}
