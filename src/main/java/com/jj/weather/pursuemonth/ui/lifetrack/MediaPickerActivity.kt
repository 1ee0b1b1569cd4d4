/*
 * Shows the device's images in a three-column grid and routes each tap by the contentType extra.
 * In mode 1, taps fill the shared marked list, and the join button stacks those pictures. In mode
 * 3, the grid gives way to the photo and a template strip, and the save button draws the chosen
 * row onto the photo. Any other mode goes straight to the preview. Both built bitmaps go through
 * save, which opens the preview only after the PNG is written.
 */
package com.jj.weather.pursuemonth.ui.lifetrack

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.toast.ToastHelper
import codec.core.base.util.file.image.ImageFiles
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.ui.base.YXBaseActivity
import com.jj.weather.pursuemonth.ui.lifetrack.watermark.WatermarkAdapter
import com.jj.weather.pursuemonth.ui.recognize.PhotoPreviewActivity
import com.jj.weather.pursuemonth.ui.recognize.Photos
import core.module.common.common.bean.common.model.WatermarkItem

/**
 * The device's images (MediaStore), newest first, for a life-track tool by the extra contentType:
 * 1 拼图 marks pictures and joins them top to bottom; 2 裁剪 opens one in the photo preview (rotate,
 * crop); 3 水印 shows the watermark templates over one and saves it with the chosen one. Joined and
 * watermarked pictures are saved as new images and opened in the photo preview.
 */
class MediaPickerActivity : YXBaseActivity() {

    /**
     * Read once, on first use. A missing extra counts as 1, so the screen then marks pictures for
     * joining.
     */
    private val contentType by lazy { intent.getIntExtra("contentType", 1) }

    /** The pictures marked for 拼图, in the order tapped. */
    private val marked = mutableListOf<String>()

    override fun getLayoutId() = R.layout.activity_media_picker

    override fun initView(savedInstanceState: Bundle?) {
        val images = findViewById<RecyclerView>(R.id.rv_media)
        images.layoutManager = GridLayoutManager(this, 3)
        val adapter = ImageAdapter()
        // Attached first: BRVAH puts the empty view only into a list it is attached to.
        images.adapter = adapter
        // With no images the list stays empty and item_empty shows.
        adapter.setNewInstance(queryImages())
        adapter.setEmptyView(R.layout.item_empty)
        adapter.setOnItemClickListener { _, _, position ->
            if (contentType != 1) return@setOnItemClickListener pick(adapter.data[position])
            // remove returns false when the path was not marked, so one tap marks and a second
            // unmarks. The list keeps tap order, which join uses as top-to-bottom order.
            if (!marked.remove(adapter.data[position])) marked.add(adapter.data[position])
            // Rebinds only this cell, so convert recomputes its selected state from marked.
            adapter.notifyItemChanged(position)
        }
        // Only mode 1 shows and hooks up the join button; in other modes it keeps its layout
        // visibility.
        if (contentType == 1) findViewById<View>(R.id.tv_media_join).apply { visibility = View.VISIBLE }.setOnClickListener { join() }
    }

    override fun initData() {}

    /**
     * Reads the file path of every external image, newest added first. A null cursor gives an
     * empty list, and use closes the cursor.
     */
    private fun queryImages(): MutableList<String> {
        val images = mutableListOf<String>()
        @Suppress("DEPRECATION")
        contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.Media.DATA),
            null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")?.use { while (it.moveToNext()) images.add(it.getString(0)) }
        return images
    }

    /**
     * Modes other than 3, including 2, open the preview. Mode 3 replaces the grid with the
     * watermark panel for this one photo.
     */
    private fun pick(path: String) {
        if (contentType != 3) return preview(path)
        findViewById<View>(R.id.rv_media).visibility = View.GONE
        findViewById<View>(R.id.fl_watermark).visibility = View.VISIBLE
        Glide.with(this).load(path).into(findViewById(R.id.iv_watermark_photo))
        val templates = findViewById<RecyclerView>(R.id.rv_watermark)
        templates.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        val adapter = WatermarkAdapter(this).apply {
            // Fifteen templates numbered 1 to 15, none selected at first, so save asks for a
            // choice until one is tapped.
            setNewInstance(MutableList(15) { WatermarkItem(it + 1, "水印${it + 1}") })
            setOnItemClickListener { _, _, position ->
                data.forEachIndexed { index, item -> item.selected = index == position }
                notifyDataSetChanged()
            }
        }
        templates.adapter = adapter
        // The selection is read when save is clicked, not when the photo is picked.
        findViewById<View>(R.id.tv_watermark_save).setOnClickListener { watermark(path, templates, adapter) }
    }

    private fun preview(path: String) {
        // The preview reads its photos from this static field, so it is set before the activity
        // starts. The mode is passed on as the same extra.
        PhotoPreviewActivity.shown = Photos(mutableListOf(path))
        startActivity(Intent(this, PhotoPreviewActivity::class.java).putExtra("contentType", contentType))
    }

    /** Saves [bitmap] as a new image of the app's and, once written, opens it in the photo preview. */
    private fun save(bitmap: Bitmap) {
        val file = ImageFiles.createImageFile(this, System.currentTimeMillis().toString() + ".png")
        // If writing fails, nothing opens and no message shows.
        if (ImageFiles.saveBitmap(bitmap, file)) preview(file.absolutePath)
    }

    /** The marked pictures stacked top to bottom, each scaled to the narrowest one's width. */
    private fun join() {
        if (marked.size < 2) return ToastHelper.showToast("请至少选择两张图片")
        // Files that fail to decode are dropped, so fewer pictures may be joined than were marked.
        val pictures = marked.mapNotNull { BitmapFactory.decodeFile(it) }
        val width = pictures.minOf { it.width }
        // Height scales by the same factor with integer division. For example, 1080×1920 joined
        // with a 720-wide picture becomes 720 × (1920·720/1080) = 720×1280.
        val scaled = pictures.map { Bitmap.createScaledBitmap(it, width, it.height * width / it.width, true) }
        val joined = Bitmap.createBitmap(width, scaled.sumOf { it.height }, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(joined)
        var top = 0f
        // Each picture is drawn at the running top, which then moves down by its height, so the
        // pictures touch with no gap.
        scaled.forEach { canvas.drawBitmap(it, 0f, top, null); top += it.height }
        save(joined)
    }

    /** The photo at [path] with the chosen template's row, as the list shows it, over its lower part. */
    private fun watermark(path: String, templates: RecyclerView, adapter: WatermarkAdapter) {
        // The strip's click handler keeps at most one item selected, so the first selected item is
        // the choice.
        val position = adapter.data.indexOfFirst { it.selected }
        if (position < 0) return ToastHelper.showToast("请选择水印")
        // decodeFile gives an immutable bitmap, so a mutable ARGB_8888 copy is made for the
        // canvas. An unreadable file ends the save silently.
        val photo = BitmapFactory.decodeFile(path)?.copy(Bitmap.Config.ARGB_8888, true) ?: return
        // A fresh holder is created and bound off-screen, so the drawn row matches the strip's row
        // without touching the strip's own views.
        val row = adapter.createViewHolder(templates, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
        // Width is forced to the photo's width and height is left free, so the row takes its
        // natural height at that width.
        row.measure(View.MeasureSpec.makeMeasureSpec(photo.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        row.layout(0, 0, row.measuredWidth, row.measuredHeight)
        val canvas = Canvas(photo)
        // Moves the origin so the row's bottom meets the photo's bottom. For example, a 3000-tall
        // photo and a 240-tall row draw from y = 2760.
        canvas.translate(0f, (photo.height - row.measuredHeight).toFloat())
        row.draw(canvas)
        save(photo)
    }

    private inner class ImageAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_media) {
        override fun convert(holder: BaseViewHolder, item: String) {
            // The selected state mirrors membership in marked, so the cell layout can show which
            // pictures are chosen.
            holder.itemView.isSelected = item in marked
            Glide.with(context).load(item).centerCrop().into(holder.getView<ImageView>(R.id.iv_media))
        }
    }
}
