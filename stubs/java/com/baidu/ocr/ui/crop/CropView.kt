/*
 * Stand-in for the crop view of Baidu's OCR UI module (not served by any registry): shows a bitmap
 * fitted into the view and cuts out the part of it under a frame given in view coordinates.
 */
package com.baidu.ocr.ui.crop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class CropView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var bitmap: Bitmap? = null

    fun setBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap
        invalidate()
    }

    /** Where [bitmap] is drawn: scaled to fit the view, centred. */
    private fun fit(bitmap: Bitmap) = Matrix().apply {
        setRectToRect(RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()),
            RectF(0f, 0f, width.toFloat(), height.toFloat()), Matrix.ScaleToFit.CENTER)
    }

    override fun onDraw(canvas: Canvas) {
        bitmap?.let { canvas.drawBitmap(it, fit(it), null) }
    }

    /** The part of the bitmap under [frame]; null without a bitmap or when the frame misses it. */
    fun crop(frame: Rect): Bitmap? {
        val source = bitmap ?: return null
        val toBitmap = Matrix()
        if (!fit(source).invert(toBitmap)) return null
        val area = RectF(frame).also { toBitmap.mapRect(it) }
        val cut = Rect().also { area.round(it) }
        if (!cut.intersect(0, 0, source.width, source.height) || cut.isEmpty) return null
        return Bitmap.createBitmap(source, cut.left, cut.top, cut.width(), cut.height())
    }
}
