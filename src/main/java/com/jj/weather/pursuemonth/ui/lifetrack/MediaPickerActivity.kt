package com.jj.weather.pursuemonth.ui.lifetrack

import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
 * The device's images (MediaStore), newest first, to pick one for a life-track tool by the extra
 * contentType: 1 拼图 and 2 裁剪 open it in the photo preview (rotate, crop); 3 水印 shows the
 * watermark templates over it.
 */
class MediaPickerActivity : YXBaseActivity() {

    private val contentType by lazy { intent.getIntExtra("contentType", 1) }

    override fun setLayoutId() = R.layout.activity_media_picker

    override fun initView(savedInstanceState: Bundle?) {
        val images = findViewById<RecyclerView>(R.id.rv_media)
        images.layoutManager = GridLayoutManager(this, 3)
        images.adapter = ImageAdapter().apply {
            setNewInstance(queryImages())
            setEmptyView(R.layout.item_empty)
            setOnItemClickListener { _, _, position -> pick(data[position]) }
        }
    }

    override fun initData() {}

    private fun queryImages(): MutableList<String> {
        val images = mutableListOf<String>()
        @Suppress("DEPRECATION")
        contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.Media.DATA),
            null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")?.use { while (it.moveToNext()) images.add(it.getString(0)) }
        return images
    }

    private fun pick(path: String) {
        if (contentType != 3) {
            PhotoPreviewActivity.shown = Photos(mutableListOf(path))
            startActivity(Intent(this, PhotoPreviewActivity::class.java).putExtra("contentType", contentType))
            return
        }
        findViewById<View>(R.id.rv_media).visibility = View.GONE
        findViewById<View>(R.id.fl_watermark).visibility = View.VISIBLE
        Glide.with(this).load(path).into(findViewById(R.id.iv_watermark_photo))
        val templates = findViewById<RecyclerView>(R.id.rv_watermark)
        templates.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        templates.adapter = WatermarkAdapter(this).apply {
            setNewInstance(MutableList(15) { WatermarkItem(it + 1, "水印${it + 1}") })
            setOnItemClickListener { _, _, position ->
                data.forEachIndexed { index, item -> item.selected = index == position }
                notifyDataSetChanged()
            }
        }
    }

    private class ImageAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_media) {
        override fun convert(holder: BaseViewHolder, item: String) {
            Glide.with(context).load(item).centerCrop().into(holder.getView<ImageView>(R.id.iv_media))
        }
    }
}
