/*
 * Stand-in for the crop frame of Baidu's OCR UI module (not served by any registry): a frame drawn
 * over the view, inset by a tenth at first, whose nearest corner follows the finger.
 */
package com.baidu.ocr.ui.crop

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

class FrameOverlayView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /** The frame, in this view's coordinates. */
    val frameRect = Rect()

    private val paint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = 3 * resources.displayMetrics.density
        color = Color.parseColor("#FF2F80ED")
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        frameRect.set(w / 10, h / 10, w - w / 10, h - h / 10)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(frameRect, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x.toInt().coerceIn(0, width)
        val y = event.y.toInt().coerceIn(0, height)
        if (abs(x - frameRect.left) < abs(x - frameRect.right)) frameRect.left = minOf(x, frameRect.right - 1)
        else frameRect.right = maxOf(x, frameRect.left + 1)
        if (abs(y - frameRect.top) < abs(y - frameRect.bottom)) frameRect.top = minOf(y, frameRect.bottom - 1)
        else frameRect.bottom = maxOf(y, frameRect.top + 1)
        invalidate()
        return true
    }
}
