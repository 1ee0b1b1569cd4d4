/*
 * Shows the image files of the Photos in the companion's shown, one full-size ImageView per pager
 * page, and lets click listeners edit them. The listeners hold this activity and work on its
 * public state. They read the pager's current item, replace the path at that index in photos (and
 * marketPhotos), and call pageAdapter.notifyItemChanged so the page is decoded again. showCropMode
 * swaps the pager for the crop view and frame. setCurrentPage and shown carry the page index and
 * the photos across a retake to the next preview.
 */
package com.jj.weather.pursuemonth.ui.recognize

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.baidu.ocr.ui.crop.CropView
import codec.core.base.util.file.image.ImageFiles
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.ui.base.YXBaseActivity
import common.base.util.ClickGuard
import ui.dialog.common.tip.RecognizeTipDialog
import java.io.File
import java.io.IOException

/**
 * The recognized photos, one page each in a pager, with retake, copy of the recognized text, rotate
 * left and crop. Shows [shown]; the extras cardType and contentType are handed on to a retake.
 */
class PhotoPreviewActivity : YXBaseActivity() {

    /**
     * Created by the retake listener on first use and reused on later clicks.
     */
    var commonTipDialog: RecognizeTipDialog? = null
    var photos: Photos? = null
    /**
     * Never assigned in this class; the crop action writes to it only when it is non-null.
     */
    var marketPhotos: Photos? = null
    var pageAdapter: RecyclerView.Adapter<*>? = null
    var contentType = 0
    var cardType = 0

    override fun getLayoutId() = R.layout.activity_photo_preview

    override fun initView(savedInstanceState: Bundle?) {
        // The same Photos object as shown, which RecognizePage also holds, so edits made here are
        // seen there too.
        photos = shown
        contentType = intent.getIntExtra("contentType", 0)
        cardType = intent.getIntExtra("cardType", 0)
        pageAdapter = PageAdapter()
        findViewById<ViewPager2>(R.id.imgs_viewpager).adapter = pageAdapter
        // Each listener keeps this activity so it can reach photos, pageAdapter and the pager.
        ClickGuard.bindClick(findViewById(R.id.tv_retake), RetakeClickListener(this))
        ClickGuard.bindClick(findViewById(R.id.tv_copy), CopyTextClickListener(this))
        ClickGuard.bindClick(findViewById(R.id.tv_rotate), RotateLeftClickListener(this))
        ClickGuard.bindClick(findViewById(R.id.tv_crop), StartCropClickListener(this))
        // tv_crop_confirm is visible only in crop mode; see showCropMode.
        ClickGuard.bindClick(findViewById(R.id.tv_crop_confirm), ConfirmCropClickListener(this))
    }

    override fun initData() {}

    /** Keeps the page a retake replaces. */
    fun setCurrentPage(index: Int) {
        // Stored in the companion so it outlives this activity, which the retake finishes before
        // the camera returns.
        currentPage = index
    }

    /** The rotation (0, 90, 180, 270) the photo's EXIF orientation asks for. */
    fun readPictureDegree(path: String): Int {
        // An unreadable file counts as normal orientation and gives 0; flipped and transposed
        // orientations also fall to 0.
        val orientation = try {
            ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        } catch (e: IOException) {
            ExifInterface.ORIENTATION_NORMAL
        }
        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    }

    /**
     * A null bitmap gives null without any rotation.
     */
    fun rotateBitmapOrNull(bitmap: Bitmap?, degree: Int): Bitmap? = bitmap?.let { rotateBitmap(degree, it) }

    /** [bitmap] turned by [degree] (negative: to the left). */
    fun rotateBitmap(degree: Int, bitmap: Bitmap): Bitmap? =
        Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { postRotate(degree.toFloat()) }, true)

    /**
     * Callers change a page's path only when this returns true.
     */
    fun saveBitmap(bitmap: Bitmap, file: File): Boolean = ImageFiles.saveBitmap(bitmap, file)

    /** Crop mode: the current page under a frame to crop by, in place of the pager and its actions. */
    fun showCropMode(show: Boolean) {
        val pager = findViewById<ViewPager2>(R.id.imgs_viewpager)
        // Entering crop mode decodes the current page's file into the crop view; leaving only
        // hides the crop view.
        if (show) findViewById<CropView>(R.id.crop_view).setBitmap(BitmapFactory.decodeFile(photos?.pages?.getOrNull(pager.currentItem)))
        val cropOnly = if (show) View.VISIBLE else View.GONE
        val pagerOnly = if (show) View.GONE else View.VISIBLE
        // The two groups always get opposite visibility: show=true makes the crop view, the
        // overlay and the confirm button VISIBLE, and the pager and the action row GONE.
        for (id in intArrayOf(R.id.crop_view, R.id.overlay_view, R.id.tv_crop_confirm)) findViewById<View>(id).visibility = cropOnly
        for (id in intArrayOf(R.id.imgs_viewpager, R.id.ll_preview_actions)) findViewById<View>(id).visibility = pagerOnly
    }

    private inner class PageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Null photos or null pages give an empty pager.
         */
        override fun getItemCount() = photos?.pages?.size ?: 0

        /**
         * A bare ImageView fills each page, so no view types or holder fields are needed.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val image = ImageView(parent.context)
            image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return object : RecyclerView.ViewHolder(image) {}
        }

        /**
         * Decodes the page's file at full size on every bind, which is why the editors call
         * notifyItemChanged after they change a path.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
            (holder.itemView as ImageView).setImageBitmap(BitmapFactory.decodeFile(photos!!.pages!![position]))
    }

    /**
     * Static state shared by RecognizePage, the capture screen and each new preview.
     */
    companion object {
        /** The photos the next preview shows; a retake replaces their page [currentPage]. */
        var shown: Photos? = null
        /**
         * Written by setCurrentPage and read by PhotoCaptureActivity on a retake.
         */
        var currentPage = 0
    }
}
