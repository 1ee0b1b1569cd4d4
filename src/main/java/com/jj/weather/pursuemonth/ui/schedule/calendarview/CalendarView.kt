/*
 * Draws a fixed six-week grid that starts on the Sunday on or before the first of the selected
 * month, and turns touches into a new selection. selectedCalendar is the only state: firstCell,
 * onDraw and onTouchEvent all derive from it. Every change goes through scrollToCalendar, which
 * redraws and calls onCalendarSelect. A drag wider than a quarter of the view changes the month,
 * and a shorter one on the grid selects the cell under the finger.
 */
package com.jj.weather.pursuemonth.ui.schedule.calendarview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A month grid under a row of weekday names (Sunday first). Tapping a day selects it; a sideways
 * swipe moves to the next or previous month, keeping the day where the month has it.
 */
class CalendarView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /**
     * Starts on today; only scrollToCalendar changes it.
     */
    var selectedCalendar: Calendar = Calendar.of(java.util.Calendar.getInstance())
        private set
    var onCalendarSelect: ((Calendar) -> Unit)? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    /**
     * Each row is 40 dp high.
     */
    private val rowHeight = 40 * resources.displayMetrics.density
    private var downX = 0f

    /**
     * Example: if the 1st falls on a Wednesday (DAY_OF_WEEK 4), the first cell moves back 3 days
     * to the Sunday before; a Sunday 1st stays put.
     */
    private val firstCell: java.util.Calendar
        get() = java.util.Calendar.getInstance().apply {
            clear()
            set(selectedCalendar.year, selectedCalendar.month - 1, 1)
            add(java.util.Calendar.DAY_OF_MONTH, 1 - this[java.util.Calendar.DAY_OF_WEEK])
        }

    fun scrollToCalendar(year: Int, month: Int, day: Int) {
        selectedCalendar = Calendar(year, month, day)
        // Fires the callback even when the same day is picked again.
        invalidate()
        onCalendarSelect?.invoke(selectedCalendar)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height is always seven rows: the weekday header plus six weeks.
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), (rowHeight * 7).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        val cellWidth = width / 7f
        paint.textSize = rowHeight * 0.4f
        "日一二三四五六".forEachIndexed { i, name ->
            paint.color = Color.GRAY
            canvas.drawText(name.toString(), cellWidth * (i + 0.5f), rowHeight * 0.65f, paint)
        }
        val cell = firstCell
        // 42 cells cover six weeks, enough to hold every day of any month.
        for (i in 0 until 42) {
            val day = Calendar.of(cell)
            val cx = cellWidth * (i % 7 + 0.5f)
            // The extra row skips the header, so cell 0 is centred 1.5 rows down.
            val cy = rowHeight * (i / 7 + 1.5f)
            val selected = day.year == selectedCalendar.year && day.month == selectedCalendar.month && day.day == selectedCalendar.day
            if (selected) {
                paint.color = 0xFF2F80ED.toInt()
                canvas.drawCircle(cx, cy, rowHeight * 0.4f, paint)
            }
            // Selected wins over the grey of other-month days, which wins over today's highlight.
            paint.color = when {
                selected -> Color.WHITE
                day.month != selectedCalendar.month -> Color.LTGRAY
                day.isCurrentDay -> 0xFF2F80ED.toInt()
                else -> Color.BLACK
            }
            canvas.drawText(day.day.toString(), cx, cy + paint.textSize / 3, paint)
            cell.add(java.util.Calendar.DAY_OF_MONTH, 1)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> downX = event.x
            MotionEvent.ACTION_UP -> {
                val dx = event.x - downX
                // A leftward drag (dx < 0) goes to the next month and a rightward one to the
                // previous.
                if (Math.abs(dx) > width / 4) {
                    val next = java.util.Calendar.getInstance().apply {
                        clear()
                        set(selectedCalendar.year, selectedCalendar.month - 1, 1)
                        add(java.util.Calendar.MONTH, if (dx < 0) 1 else -1)
                    }
                    // The day is clamped to the new month, so day 31 lands on 30 or on February's
                    // last day.
                    val day = minOf(selectedCalendar.day, next.getActualMaximum(java.util.Calendar.DAY_OF_MONTH))
                    scrollToCalendar(next[java.util.Calendar.YEAR], next[java.util.Calendar.MONTH] + 1, day)
                } else if (event.y > rowHeight) {
                    // Example: a tap 2.3 rows down in the third column gives (2 - 1) * 7 + 2 = 9,
                    // the tenth cell; taps below the grid clamp to cell 41.
                    val index = ((event.y / rowHeight).toInt() - 1) * 7 + (event.x / (width / 7f)).toInt().coerceIn(0, 6)
                    val cell = firstCell.apply { add(java.util.Calendar.DAY_OF_MONTH, index.coerceIn(0, 41)) }
                    // A tap on a greyed day of the neighbouring month selects it and switches the
                    // grid to that month.
                    Calendar.of(cell).let { scrollToCalendar(it.year, it.month, it.day) }
                    performClick()
                }
            }
        }
        // Claiming every event, ACTION_DOWN included, is what makes the view receive the matching
        // ACTION_UP.
        return true
    }
}
