/*
 * Stand-in for SwipeRevealLayout (com.chauthai.swipereveallayout), which no registry serves: a row
 * whose main view (its last child) is dragged left to reveal the view behind it (its first child,
 * laid at the end).
 */
package com.chauthai.swipereveallayout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

class SwipeRevealLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    interface SwipeListener {
        fun onClosed(view: SwipeRevealLayout)
        fun onOpened(view: SwipeRevealLayout)
        fun onSlide(view: SwipeRevealLayout, slideOffset: Float)
    }

    private var listener: SwipeListener? = null
    private var lockDrag = false
    private var downX = 0f
    private var startX = 0f
    private val slop = ViewConfiguration.get(context).scaledTouchSlop
    internal var onStateChanged: ((Boolean) -> Unit)? = null

    private val main: View get() = getChildAt(childCount - 1)
    private val range: Float get() = getChildAt(0).width.toFloat()
    val isOpened: Boolean get() = main.translationX < 0f

    fun setLockDrag(lock: Boolean) { lockDrag = lock }
    fun setSwipeListener(listener: SwipeListener?) { this.listener = listener }

    /**
     * This moves at once, with no animation. The library's open and close take a flag that chooses
     * whether to animate.
     */
    fun open() = moveTo(-range)
    fun close() = moveTo(0f)

    private fun moveTo(x: Float) {
        val was = isOpened
        main.translationX = x
        if (was != isOpened) {
            onStateChanged?.invoke(isOpened)
            if (isOpened) listener?.onOpened(this) else listener?.onClosed(this)
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (lockDrag) return false
        if (event.action == MotionEvent.ACTION_DOWN) { downX = event.x; startX = main.translationX }
        return event.action == MotionEvent.ACTION_MOVE && Math.abs(event.x - downX) > slop
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (lockDrag) return super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                main.translationX = (startX + event.x - downX).coerceIn(-range, 0f)
                if (range > 0) listener?.onSlide(this, -main.translationX / range)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (main.translationX < -range / 2) open() else close()
        }
        return true
    }
}
