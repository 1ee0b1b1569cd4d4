/*
 * Both touch overrides check one flag. With it off, the pager neither takes touches away from its
 * children nor reacts to drags itself.
 */
package com.jj.weather.pursuemonth.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/** A ViewPager whose swiping can be switched off ([setScroll] false); setCurrentItem still pages. */
class ScrollViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    private var scroll = true

    fun setScroll(enabled: Boolean) {
        scroll = enabled
    }

    /**
     * When scroll is false, the parent is never called and false is returned, which leaves the
     * event to the children.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent) = scroll && super.onInterceptTouchEvent(ev)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent) = scroll && super.onTouchEvent(ev)
}
