/*
 * All the work runs inside the block of PhotoPreviewGate.runPageEdit, labelled t so that each null
 * check can leave it early. The path at the pager's current item is read twice, once to decode the
 * image and once for its EXIF degree. The activity's rotateBitmapOrNull, rotateBitmap and
 * saveBitmap then produce the new file, and pageAdapter rebinds that item.
 */
package com.jj.weather.pursuemonth.ui.recognize

import android.graphics.BitmapFactory
import androidx.viewpager2.widget.ViewPager2
import codec.core.base.util.api.PhotoPreviewGate
import codec.core.base.util.file.image.ImageFiles
import common.base.util.ClickGuard
import com.jj.weather.pursuemonth.R

/**
 * Rotates the current page's image left by 90 degrees, saves it as a new PNG and points that page
 * at the new file.
 */
class RotateLeftClickListener(private val activity: PhotoPreviewActivity) : ClickGuard.EventClickListener{
    override fun onEventClick() {
        PhotoPreviewGate.runPageEdit(activity) t@{
            // Without photos there is nothing to rotate.
            if (activity.photos==null)return@t
            // pages must be non-null; an empty list does nothing.
            if (activity.photos!!.pages!!.size > 0) {
                //左转
                val options = BitmapFactory.Options()
                // An unreadable file decodes to null, and that ends the block at the uprightBitmap
                // check on both branches.
                val bitmap = BitmapFactory.decodeFile(
                    activity.photos!!.pages!![activity.findViewById<ViewPager2>(R.id.imgs_viewpager).currentItem],
                    options
                )
                //先判断照片的旋转的角度，若不为0，则需要转为正的。
                val degree =
                    activity.readPictureDegree(activity.photos!!.pages!![activity.findViewById<ViewPager2>(R.id.imgs_viewpager).currentItem])
                // Straighten by the stored degree first, so the -90 turn applies to the upright
                // image.
                val uprightBitmap = if (degree != 0) { //说明照片的旋转角不为0，则进行矫正
                    // For example, an EXIF degree of 90 turns the pixels 90 to the right first,
                    // and the -90 turn below then brings them back to 0 overall.
                    activity.rotateBitmapOrNull(bitmap, degree)
                } else {
                    bitmap
                }
                if (uprightBitmap == null) return@t
                // A negative degree turns counter-clockwise: a 400x300 image becomes 300x400.
                val rotatedBitmap = activity.rotateBitmap(-90, uprightBitmap)
                if(rotatedBitmap==null)return@t

                val file = ImageFiles.createImageFile(activity, System.currentTimeMillis()
                    .toString() + ".png")
                // The page path and adapter item change only if the save succeeds; otherwise the
                // old image stays.
                if (activity.saveBitmap(rotatedBitmap, file)) {
                    // Recycled only after a successful save; the pager decodes the page again from
                    // the new path.
                    rotatedBitmap.recycle()
                    activity.photos!!.pages!![activity.findViewById<ViewPager2>(R.id.imgs_viewpager).currentItem] =
                        file.absolutePath
                    activity.pageAdapter!!.notifyItemChanged(activity.findViewById<ViewPager2>(R.id.imgs_viewpager).currentItem)
                }
            }
        }
    }
}
