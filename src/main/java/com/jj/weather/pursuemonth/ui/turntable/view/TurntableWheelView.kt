package com.jj.weather.pursuemonth.ui.turntable.view

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * The decision wheel: [COUNT] numbered segments clockwise from the top, under a pointer at the top.
 * [spinTo] turns it a few rounds and stops with the chosen segment under the pointer.
 */
class TurntableWheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /** The segment (1..[COUNT]) the last spin stops on, 0 before any spin. */
    var index = 0
        private set

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val colors = intArrayOf(0xFFEF5350.toInt(), 0xFFFFA726.toInt(), 0xFFFFEE58.toInt(), 0xFF66BB6A.toInt(), 0xFF42A5F5.toInt(), 0xFFAB47BC.toInt())

    fun spinTo(index: Int) {
        this.index = index
        // Segment i is centred at (i - 0.5) * SWEEP clockwise from the top; turning the wheel back by
        // that angle (mod 360) brings it under the pointer.
        val rounds = Math.floor(rotation / 360.0).toFloat() + 5
        ObjectAnimator.ofFloat(this, "rotation", rotation, rounds * 360 - (index - 0.5f) * SWEEP).apply {
            duration = 3000
            interpolator = DecelerateInterpolator()
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        val size = minOf(width, height).toFloat()
        val oval = RectF((width - size) / 2, (height - size) / 2, (width + size) / 2, (height + size) / 2)
        paint.textSize = size / 10
        for (i in 0 until COUNT) {
            paint.color = colors[i]
            canvas.drawArc(oval, -90f + i * SWEEP, SWEEP, true, paint)
            val angle = Math.toRadians((-90.0 + (i + 0.5) * SWEEP))
            paint.color = Color.BLACK
            canvas.drawText("${i + 1}", oval.centerX() + (size / 3 * Math.cos(angle)).toFloat(), oval.centerY() + (size / 3 * Math.sin(angle)).toFloat(), paint)
        }
    }

    companion object {
        const val COUNT = 6
        const val SWEEP = 360f / COUNT
    }
}
