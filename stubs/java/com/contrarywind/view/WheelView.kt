/*
 * Stand-in for Android-PickerView's WheelView (com.contrarywind:wheelview), which no registry
 * serves: a vertical wheel of an adapter's items; dragging it moves the centred (chosen) item.
 */
package com.contrarywind.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import com.contrarywind.adapter.WheelAdapter
import com.contrarywind.listener.OnItemSelectedListener

class WheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var adapter: WheelAdapter<*>? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val density = resources.displayMetrics.density
    private var textSizePx = 18 * density
    private var lineSpacing = 2f
    private var colorCenter = 0xFF333333.toInt()
    private var colorOut = 0xFFAAAAAA.toInt()
    private var dividerColor = 0xFFDDDDDD.toInt()
    private var dividerWidth = 1
    private var visibleCount = 5
    private var cyclic = false
    private var gravity = Gravity.CENTER
    private var listener: OnItemSelectedListener? = null
    private var current = 0
    private var offset = 0f
    private var lastY = 0f
    var alphaGradient = false

    private val itemHeight get() = textSizePx * lineSpacing
    private val count get() = adapter?.getItemsCount() ?: 0

    fun setAdapter(adapter: WheelAdapter<*>) {
        this.adapter = adapter
        setCurrentItem(current)
    }

    fun setTextSize(size: Float) { textSizePx = size * density; requestLayout() }
    fun setLineSpacingMultiplier(multiplier: Float) { lineSpacing = multiplier; requestLayout() }
    fun setTextColorCenter(color: Int) { colorCenter = color; invalidate() }
    fun setTextColorOut(color: Int) { colorOut = color; invalidate() }
    fun setDividerColor(color: Int) { dividerColor = color; invalidate() }
    fun setDividerWidth(width: Int) { dividerWidth = width; invalidate() }
    fun setItemsVisibleCount(visibleCount: Int) { this.visibleCount = visibleCount or 1; requestLayout() }
    fun setCyclic(cyclic: Boolean) { this.cyclic = cyclic; invalidate() }
    fun setGravity(gravity: Int) { this.gravity = gravity; invalidate() }
    fun setOnItemSelectedListener(listener: OnItemSelectedListener) { this.listener = listener }

    val currentItem: Int get() = current

    fun setCurrentItem(index: Int) {
        current = if (count == 0) 0 else index.coerceIn(0, count - 1)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = (itemHeight * visibleCount).toInt()
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val centerY = height / 2f
        paint.textSize = textSizePx
        paint.textAlign = when (gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
            Gravity.LEFT, Gravity.START -> Paint.Align.LEFT
            Gravity.RIGHT, Gravity.END -> Paint.Align.RIGHT
            else -> Paint.Align.CENTER
        }
        val x = when (paint.textAlign) { Paint.Align.LEFT -> 0f; Paint.Align.RIGHT -> width.toFloat(); else -> width / 2f }
        val half = visibleCount / 2 + 1
        for (k in -half..half) {
            var index = current + k
            if (cyclic && count > 0) index = Math.floorMod(index, count)
            if (index !in 0 until count) continue
            val y = centerY + k * itemHeight + offset
            paint.color = if (k == 0) colorCenter else colorOut
            if (alphaGradient && k != 0) paint.alpha = (255 * (1 - Math.abs(k).toFloat() / (half + 1))).toInt()
            canvas.drawText(adapter!!.getItem(index).toString(), x, y - (paint.ascent() + paint.descent()) / 2, paint)
        }
        if (dividerWidth > 0) {
            paint.color = dividerColor
            paint.strokeWidth = dividerWidth.toFloat()
            canvas.drawLine(0f, centerY - itemHeight / 2, width.toFloat(), centerY - itemHeight / 2, paint)
            canvas.drawLine(0f, centerY + itemHeight / 2, width.toFloat(), centerY + itemHeight / 2, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> { lastY = event.y; parent?.requestDisallowInterceptTouchEvent(true) }
            MotionEvent.ACTION_MOVE -> {
                offset += event.y - lastY
                lastY = event.y
                while (offset > itemHeight / 2 && (cyclic || current > 0)) { current = step(-1); offset -= itemHeight }
                while (offset < -itemHeight / 2 && (cyclic || current < count - 1)) { current = step(1); offset += itemHeight }
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                offset = 0f
                invalidate()
                // Release settles at once and reports the centred item. The library's wheel keeps
                // scrolling by inertia after a fling and reports only when it stops.
                listener?.onItemSelected(current)
            }
        }
        return true
    }

    private fun step(by: Int) = if (cyclic) Math.floorMod(current + by, count) else current + by
}
