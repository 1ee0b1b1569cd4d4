/*
 * Draws the forecast as bars. setData stores the list and asks for a redraw. onDraw splits the
 * width into equal slots, one per day, puts a bar across the middle half of each slot, and writes
 * the date below it at even indexes. Nothing is drawn while the list is null or empty.
 */
package com.weather.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.obmedor.cnbdjjd.pwjdjd.weather.MojiForecastBean;

import java.util.ArrayList;

import core.common.utils.DateFormatter;

/**
 * The rain trend: one bar per forecast day, tall and blue on a day whose condition has rain
 * ("雨"), low and grey otherwise, with the date under every other day.
 */
public class RainTrendView extends View {

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayList<MojiForecastBean> forecastList;

    public RainTrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(ArrayList<MojiForecastBean> forecastList) {
        this.forecastList = forecastList;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (forecastList == null || forecastList.isEmpty()) {
            return;
        }
        // For example, 300 px wide with 6 days gives 50 px slots, so day 2's bar spans 112.5 to
        // 137.5.
        float slot = (float) getWidth() / forecastList.size();
        // Keeps two text heights free below the bars for the date labels.
        float bottom = getHeight() - 2 * textPaint.getTextSize();
        for (int i = 0; i < forecastList.size(); i++) {
            MojiForecastBean day = forecastList.get(i);
            boolean rain = day.getConditionDay() != null && day.getConditionDay().contains("雨");
            barPaint.setColor(Color.parseColor(rain ? "#3C8CFF" : "#DDDDDD"));
            // A rain bar rises from the bottom to 20% of the bar area's height, so it fills 80% of
            // it; a dry bar fills only the lowest 10%.
            float top = rain ? bottom * 0.2f : bottom * 0.9f;
            canvas.drawRect(slot * i + slot / 4, top, slot * (i + 1) - slot / 4, bottom, barPaint);
            if (i % 2 == 0) {
                // Turns the yyyy-MM-dd date into month/day form.
                String date = DateFormatter.format(DateFormatter.parse(day.getPredictDate(), "yyyy-MM-dd"), "MM/dd");
                // Centred in its slot, with the baseline half a text size above the view's bottom
                // edge.
                canvas.drawText(date, slot * i + slot / 2, getHeight() - textPaint.getTextSize() / 2, textPaint);
            }
        }
    }
}
