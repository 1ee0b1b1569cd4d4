/*
 * One pass, place, serves both steps: onMeasure runs it to measure each child and add up the rows'
 * heights, and onLayout runs it again with those sizes to position the children. For a given
 * width, the rows break the same way both times. Children are kept 6 dp apart across a row and
 * between rows.
 */
package com.weather.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in rows, left to right, starting a new row when one is full.
 */
public class TagFlowLayout extends ViewGroup {

    private final int gap = (int) (6 * getResources().getDisplayMetrics().density);

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // resolveSize fits the content height to the parent's height mode and limit.
        setMeasuredDimension(width, resolveSize(place(width, false), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        place(r - l, true);
    }

    /**
     * Measures (or lays out) the children in rows [width] wide; returns the height they take.
     */
    private int place(int width, boolean layout) {
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!layout) {
                // A child may be at most the full width, with no limit on its height.
                measureChild(child, MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
            // A child wraps only if its row already holds another. For example, at width 100 with
            // no padding, children 60 and 50 wide land on separate rows, because 66 + 50 exceeds
            // 100.
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > width - getPaddingRight()) {
                x = getPaddingLeft();
                y += rowHeight + gap;
                rowHeight = 0;
            }
            if (layout) {
                child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            }
            x += child.getMeasuredWidth() + gap;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // Adds the last row's height, so with no children the result is just the top and bottom
        // padding.
        return y + rowHeight + getPaddingBottom();
    }
}
