package com.jj.weather.pursuemonth.view.hour

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * One hour's piece of the hourly temperature curve: a dot at this hour's value and, when drawn,
 * the lines to the midpoints with the previous and next hours, on the scale [min]..[max].
 */
class TempCurveView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var min = 0
    private var max = 0
    private var last = 0
    private var current = 0
    private var next = 0
    private var drawLeft = false
    private var drawRight = false
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FF9A3C")
        strokeWidth = 2 * resources.displayMetrics.density
    }

    fun setMinValue(value: Int) { min = value }

    fun setMaxValue(value: Int) { max = value }

    fun setLastValue(value: Int) { last = value }

    fun setCurrentValue(value: Int) { current = value; invalidate() }

    fun setNextValue(value: Int) { next = value }

    fun setDrawLeftLine(draw: Boolean) { drawLeft = draw }

    fun setDrawRightLine(draw: Boolean) { drawRight = draw }

    /** The height of [value], the highest at the top, with a dot's room at both ends. */
    private fun y(value: Float): Float {
        val pad = 4 * resources.displayMetrics.density
        val span = (max - min).takeIf { it != 0 } ?: 1
        return pad + (height - 2 * pad) * (max - value) / span
    }

    override fun onDraw(canvas: Canvas) {
        val mid = width / 2f
        if (drawLeft) canvas.drawLine(0f, y((last + current) / 2f), mid, y(current.toFloat()), paint)
        if (drawRight) canvas.drawLine(mid, y(current.toFloat()), width.toFloat(), y((current + next) / 2f), paint)
        canvas.drawCircle(mid, y(current.toFloat()), 3 * resources.displayMetrics.density, paint)
    }
}
