/*
 * Draws a multi-day forecast chart with date labels, vertical grid lines, a curve for the day
 * temperatures and one for the night temperatures, labelled horizontal reference lines, and a
 * tooltip for one selected day. setData stores the list and requests a redraw, and onMeasure
 * records the view size in pixels. Each onDraw pass recomputes the layout from those values and
 * then draws every layer on top of the previous one. A tap stores its x coordinate, and the next
 * draw maps that x to a day index, which places the guide line, the tooltip and the highlighted
 * dot.
 */
package com.weather.chart;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.obmedor.cnbdjjd.pwjdjd.weather.MojiForecastBean;

import java.util.ArrayList;

import me.jessyan.autosize.utils.AutoSizeUtils;

import core.common.utils.DateFormatter;

/**
 * The public fields are state shared between the layout and draw steps. touchX of 0 means no tap
 * has been seen yet. selectedIndex carries over between frames when a tap matches no day slot.
 */
public class WeatherTrendView extends View {

    /**
     * 用于绘制日期的文本画笔
     */
    public Paint dateTextPaint;
    /**
     * 用于绘制温度的文本画笔
     */
    public Paint tempTextPaint;
    /**
     * 用于绘制网格线的画笔
     */
    public Paint gridPaint;
    /**
     * 用于绘制导线的画笔
     */
    public Paint guideLinePaint;
    /**
     * 用于绘制白天温度线的画笔
     */
    public Paint highLinePaint;
    /**
     * 用于绘制夜间温度线的画笔
     */
    public Paint lowLinePaint;
    /**
     * 用于绘制点击后显示的提示框的文本画笔
     */
    public Paint conditionTextPaint;
    /**
     * 用于绘制提示框填充色的画笔
     */
    public Paint tooltipFillPaint;
    /**
     * 用于绘制提示框边框的画笔
     */
    public Paint tooltipBorderPaint;
    /**
     * 用于绘制选中点外发光的画笔
     */
    public Paint glowPaint;
    /**
     * 用于绘制选中点中心黄色圆点的画笔
     */
    public Paint dotCenterPaint;
    /**
     * 用于绘制选中点白色外圈的画笔
     */
    public Paint dotRingPaint;
    /**
     * 视图高度
     */
    public float viewHeight;
    /**
     * 视图宽度
     */
    public float viewWidth;
    /**
     * 数据源
     */
    public ArrayList<MojiForecastBean> forecastList;
    /**
     * View的左侧预留位置，用于绘制左侧温度标签
     */
    public float chartLeft = 0;
    /**
     * 文本高度
     */
    public float textHeight = 0;
    /**
     * 用户点击的x坐标
     */
    public float touchX = 0;
    /**
     * 连续两个点之间的x坐标距离
     */
    public float pointSpacing = 0;
    /**
     * 默认选中数组的第一位
     */
    public int selectedIndex = 0; // 初始选中第一个日期

    public WeatherTrendView(Context context) {
        this(context, null);
    }

    public WeatherTrendView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors chain to this one, so the paints exist before any draw. Their
     * sizes come from dp2px with this view's context and are reused on every frame.
     */
    public WeatherTrendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {
        // 日期文本画笔
        dateTextPaint = new Paint();
        // 设置画笔的颜色
        dateTextPaint.setColor(Color.parseColor("#999999"));
        // 设置文字大小
        dateTextPaint.setTextSize(AutoSizeUtils.dp2px(getContext(), 12));
        // 设置填充方式
        dateTextPaint.setStyle(Paint.Style.FILL);
        // 设置抗锯齿
        dateTextPaint.setAntiAlias(true);

        // 温度文本画笔
        tempTextPaint = new Paint();
        tempTextPaint.setColor(Color.parseColor("#333333"));
        // The bounds of a sample label in this paint set both chartLeft and textHeight in
        // measureLayout, so changing this size shifts the whole chart horizontally.
        tempTextPaint.setTextSize(AutoSizeUtils.dp2px(getContext(), 16));
        tempTextPaint.setStyle(Paint.Style.FILL);
        tempTextPaint.setAntiAlias(true);

        // 网格线和引导线画笔
        gridPaint = new Paint();
        gridPaint.setColor(Color.parseColor("#F5F5F5")); // 浅灰网格线
        // drawLine takes its thickness from the stroke width even with FILL style, so the lines
        // drawn with this paint are 1dp thick.
        gridPaint.setStrokeWidth(AutoSizeUtils.dp2px(getContext(), 1));
        gridPaint.setStyle(Paint.Style.FILL);
        gridPaint.setAntiAlias(true);

        guideLinePaint = new Paint();
        // Used only for the selected day's vertical line, which is drawn over that day's grey grid
        // line.
        guideLinePaint.setColor(Color.parseColor("#FFD146")); // 黄色引导线
        guideLinePaint.setStrokeWidth(AutoSizeUtils.dp2px(getContext(), 1.5f));
        guideLinePaint.setStyle(Paint.Style.FILL);
        guideLinePaint.setAntiAlias(true);

        // 温度线画笔
        highLinePaint = new Paint();
        // Strokes the curve through each day's tempDay value, and the selected dot is placed on
        // this curve.
        highLinePaint.setColor(Color.parseColor("#FD6F68")); // 白天温度线颜色
        highLinePaint.setStrokeWidth(AutoSizeUtils.dp2px(getContext(), 1.5f));
        highLinePaint.setStyle(Paint.Style.STROKE);
        highLinePaint.setStrokeCap(Paint.Cap.ROUND);
        highLinePaint.setAntiAlias(true);

        // Strokes the curve through each day's tempNight value.
        lowLinePaint = new Paint();
        lowLinePaint.setColor(Color.parseColor("#FFD146")); // 夜间温度线颜色
        lowLinePaint.setStrokeWidth(AutoSizeUtils.dp2px(getContext(), 1.5f));
        lowLinePaint.setStyle(Paint.Style.STROKE);
        lowLinePaint.setStrokeCap(Paint.Cap.ROUND);
        lowLinePaint.setAntiAlias(true);

        // 天气状况和日期文本画笔(弹窗内文本)
        conditionTextPaint = new Paint();
        conditionTextPaint.setColor(Color.parseColor("#333333"));
        // The tooltip box is sized from the measured bounds of its text in this paint.
        conditionTextPaint.setTextSize(AutoSizeUtils.dp2px(getContext(), 14));
        conditionTextPaint.setStyle(Paint.Style.FILL);
        conditionTextPaint.setAntiAlias(true);

        // 提示框填充画笔
        tooltipFillPaint = new Paint();
        // The tooltip is filled with this paint before the border paint strokes the same
        // rectangle, so the border stays visible on top.
        tooltipFillPaint.setColor(Color.parseColor("#FFD146"));
        tooltipFillPaint.setStrokeWidth(AutoSizeUtils.dp2px(getContext(), 4));
        tooltipFillPaint.setStyle(Paint.Style.FILL);
        tooltipFillPaint.setStrokeCap(Paint.Cap.ROUND);
        tooltipFillPaint.setAntiAlias(true);

        // 提示框边框画笔
        tooltipBorderPaint = new Paint();
        tooltipBorderPaint.setColor(Color.parseColor("#333333"));
        tooltipBorderPaint.setStyle(Paint.Style.STROKE);
        tooltipBorderPaint.setStrokeWidth(AutoSizeUtils.dp2px(getContext(), 1));
        tooltipBorderPaint.setStrokeCap(Paint.Cap.ROUND);
        tooltipBorderPaint.setAntiAlias(true);

        // 选中点外发光画笔
        glowPaint = new Paint();
        glowPaint.setColor(Color.parseColor("#FFD146"));
        glowPaint.setStyle(Paint.Style.FILL);
        // An OUTER blur paints the glow only outside the circle's edge, and the white ring drawn
        // afterward covers the inside.
        glowPaint.setMaskFilter(new BlurMaskFilter(
                AutoSizeUtils.dp2px(getContext(), 2),
                BlurMaskFilter.Blur.OUTER));

        // 选中点画笔
        dotCenterPaint = new Paint();
        dotCenterPaint.setColor(Color.parseColor("#FFD146")); // 黄色中心
        dotCenterPaint.setStyle(Paint.Style.FILL);
        dotCenterPaint.setStrokeCap(Paint.Cap.ROUND);
        dotCenterPaint.setAntiAlias(true);

        // The ring is drawn at 5dp and the yellow center at 4dp on top of it, leaving a 1dp white
        // rim.
        dotRingPaint = new Paint();
        dotRingPaint.setColor(Color.WHITE); // 白色外圈
        dotRingPaint.setStyle(Paint.Style.FILL);
        dotRingPaint.setStrokeCap(Paint.Cap.ROUND);
        dotRingPaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Until setData supplies a list, nothing is drawn.
        if (forecastList == null) {
            return;
        }
        // The steps must run in this order, since the draw steps read chartLeft, textHeight and
        // pointSpacing from measureLayout. A parse or index exception ends drawing for the rest of
        // that frame only, and is logged.
        try {
            // The layout is recomputed on every frame, so a new list length or view width takes
            // effect on the next redraw.
            measureLayout(); // 计算布局
            drawDateLabels(canvas); // 绘制日期
            drawGuideLines(canvas); // 绘制引导线
            drawTemperatureChart(canvas); // 绘制温度图表
        } catch (Exception e) {
            Log.e("WeatherTrendView", "forecast not drawn", e);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Stored in pixels and read by every draw step, so these values must be set by a measure
        // pass before drawing.
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger-down x is recorded, and later moves do not change the selection.
        // Returning true for every action keeps the rest of the gesture on this view.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchX = event.getX();
            invalidate();
        }
        return true;
    }

    /**
     * 设置数据源
     */
    public void setData(ArrayList<MojiForecastBean> forecastList) {
        // The list is kept by reference, and touchX and selectedIndex are not reset, so a new list
        // keeps the previous tap position.
        this.forecastList = forecastList;
        invalidate();
    }

    /**
     * Points sit at chartLeft + i * pointSpacing. With viewWidth 1080, chartLeft 80 and 10 days,
     * the spacing is (1080 - 80) / 10 = 100, which puts points at x 80, 180, …, 980 and leaves one
     * spacing free on the right.
     */
    private void measureLayout() {
        Rect textRect = new Rect();
        // The width and height of this sample label set the left band that holds the temperature
        // labels and the text height used to center those labels vertically.
        tempTextPaint.getTextBounds("311°", 0, 4, textRect);
        float textWidth = textRect.right - textRect.left;
        // 确定左侧预留的长度范围
        chartLeft = textWidth;
        // 文本高度
        textHeight = textRect.bottom - textRect.top;
        // x轴点之间的间隔
        pointSpacing = (viewWidth - textWidth) / (forecastList.size());
    }

    /**
     * Only even indexes (0, 2, 4, …) get a label, and each label is centered on its day's point.
     */
    private void drawDateLabels(Canvas canvas) {
        for (int i = 0; i < forecastList.size(); i++) {
            if (i % 2 == 0) { // 每隔一天显示一次日期
                String dateText = DateFormatter.format(
                        DateFormatter.parse(forecastList.get(i).getPredictDate(), "yyyy-MM-dd")
                        , "MM/dd");
                Rect dateRect = new Rect();
                dateTextPaint.getTextBounds(dateText, 0, dateText.length(), dateRect);
                int textWidth = dateRect.right - dateRect.left;
                int textHeight = dateRect.bottom - dateRect.top;
                // With chartLeft 80, spacing 100, i = 2 and a 40px-wide label, x = 80 - 20 + 200 =
                // 260. The baseline sits the label height plus 6dp above the bottom edge.
                canvas.drawText(dateText, (chartLeft - textWidth / 2f) + i * pointSpacing,
                        viewHeight - textHeight - AutoSizeUtils.dp2px(getContext(), 6), dateTextPaint);
            }
        }
    }

    /**
     * Draws one grey vertical line per day, running from 20dp below the top down to the same
     * bottom edge the selected day's guide line uses.
     */
    private void drawGuideLines(Canvas canvas) {
        for (int i = 0; i < forecastList.size(); i++) {
            Rect dateRect = new Rect();
            // The width of a sample date string serves as a vertical margin here and in
            // drawTemperatureChart.
            dateTextPaint.getTextBounds("10/10", 0, 5, dateRect);
            int textWidth = dateRect.right - dateRect.left;
            canvas.drawLine(chartLeft + i * pointSpacing,
                    0 + AutoSizeUtils.dp2px(getContext(), 20),
                    chartLeft + i * pointSpacing,
                    viewHeight - textWidth - 10, gridPaint);
        }
    }

    /**
     * Finds the extremes, derives a pixel scale, draws the reference lines and labels, both
     * curves, and the selected day's guide line, tooltip and dot, in that order. Later layers
     * paint over earlier ones.
     */
    private void drawTemperatureChart(Canvas canvas) {
        // 计算温度范围
        int highestTemp = 0;
        int lowestTemp = 0;
        int firstDayHighTemp = 0;
        for (int i = 0; i < forecastList.size(); i++) {
            // firstDayHighTemp keeps the first day's higher value, while highestTemp and lowestTemp
            // cover all days and both day and night values. Temperatures must parse as integers.
            if (i == 0) {
                firstDayHighTemp = Math.max(Integer.parseInt(forecastList.get(i).getTempDay()),
                        Integer.parseInt(forecastList.get(i).getTempNight()));
                lowestTemp = Math.min(Integer.parseInt(forecastList.get(i).getTempDay()),
                        Integer.parseInt(forecastList.get(i).getTempNight()));
                highestTemp = firstDayHighTemp;
            } else {
                // A negative difference means this day's larger value beats the running maximum.
                // With highestTemp 20 and values 23 and 15, 20 - 23 < 0 sets highestTemp to 23.
                if (highestTemp - Math.max(Integer.parseInt(forecastList.get(i).getTempDay()),
                        Integer.parseInt(forecastList.get(i).getTempNight())) < 0) {
                    highestTemp = Math.max(Integer.parseInt(forecastList.get(i).getTempDay()),
                            Integer.parseInt(forecastList.get(i).getTempNight()));
                }
                // A positive difference means this day's smaller value is below the running
                // minimum.
                if (lowestTemp - Math.min(Integer.parseInt(forecastList.get(i).getTempDay()),
                        Integer.parseInt(forecastList.get(i).getTempNight())) > 0) {
                    lowestTemp = Math.min(Integer.parseInt(forecastList.get(i).getTempDay()),
                            Integer.parseInt(forecastList.get(i).getTempNight()));
                }
            }
        }

        int tempRange;
        // Six degrees of padding are added to the range. With lowest 12 and highest 25 the range
        // is 25 + 6 = 31, because only highestTemp is used when every temperature is above 0. With
        // lowest -3 and highest 8 it is 8 + 3 + 6 = 17, and with lowest -10 and highest -2 it is
        // 8 + 6 = 14.
        if (lowestTemp > 0) {
            tempRange = highestTemp + 6;
        } else {
            if (highestTemp < 0) {
                tempRange = highestTemp - lowestTemp;
            } else {
                tempRange = Math.abs(highestTemp) + Math.abs(lowestTemp);
            }
            // Every branch leaves tempRange at 6 or more, so the pixel scale below never divides
            // by zero. With viewHeight 300, 20dp as 60px and a range of 31, each degree is (300 -
            // 20 - 60) / 31 ≈ 7.1px.
            tempRange += 6;
        }

        // 计算每摄氏度对应的像素
        float pixelsPerDegree = (viewHeight - 20 - AutoSizeUtils.dp2px(getContext(), 20)) / tempRange;

        // The lowest value maps to y = viewHeight - 10 - textWidth - 3 * pixelsPerDegree, and each
        // degree above it moves a point up by pixelsPerDegree. With viewHeight 300, textWidth 60
        // and a scale of 7, the lowest line sits at y 209, and a value 5 degrees higher sits at
        // 174.
        Rect tempRect = new Rect();
        Rect dateRect = new Rect();
        dateTextPaint.getTextBounds("10/10", 0, 5, dateRect);
        int textWidth = dateRect.right - dateRect.left;

        // 获取最低气温文本尺寸
        tempTextPaint.getTextBounds(lowestTemp + "°", 0, (lowestTemp + "°").length(), tempRect);
        // The label is centered in the chartLeft-wide band. Adding half of textHeight moves the
        // baseline down so the text centers on its line.
        canvas.drawText(lowestTemp + "°", (chartLeft / 2f) - (tempRect.right - tempRect.left) / 2,
                viewHeight - 10 - textWidth - pixelsPerDegree * 3 + textHeight / 2f, tempTextPaint);
        // Horizontal lines run from the first day's point to the last day's point.
        canvas.drawLine(chartLeft, viewHeight - 10 - textWidth - pixelsPerDegree * 3,
                chartLeft + pointSpacing * (forecastList.size() - 1), viewHeight - 10 - textWidth - pixelsPerDegree * 3, gridPaint);

        // 获取最高气温文本尺寸
        tempTextPaint.getTextBounds(highestTemp + "°", 0, (highestTemp + "°").length(), tempRect);
        // The highest line sits (highestTemp - lowestTemp) * pixelsPerDegree above the lowest
        // line.
        canvas.drawText(highestTemp + "°", (chartLeft / 2f) - (tempRect.right - tempRect.left) / 2,
                viewHeight - 10 - textWidth - pixelsPerDegree * 3 - (highestTemp - lowestTemp) * pixelsPerDegree + textHeight / 2f, tempTextPaint);
        canvas.drawLine(chartLeft, viewHeight - 10 - textWidth - pixelsPerDegree * 3 - (highestTemp - lowestTemp) * pixelsPerDegree,
                chartLeft + pointSpacing * (forecastList.size() - 1), viewHeight - 10 - textWidth - pixelsPerDegree * 3 - (highestTemp - lowestTemp) * pixelsPerDegree, gridPaint);

        // An equal value would land at the same y as the highest line, so only a differing
        // first-day value adds a third line and label.
        if (highestTemp != firstDayHighTemp) {
            // 首日最高气温与整体最高气温不同时单独标注
            tempTextPaint.getTextBounds(firstDayHighTemp + "°", 0, (firstDayHighTemp + "°").length(), tempRect);
            canvas.drawText(firstDayHighTemp + "°", (chartLeft / 2f) - (tempRect.right - tempRect.left) / 2,
                    viewHeight - 10 - textWidth - pixelsPerDegree * 3 - (firstDayHighTemp - lowestTemp) * pixelsPerDegree + textHeight / 2f, tempTextPaint);
            canvas.drawLine(chartLeft, viewHeight - 10 - textWidth - pixelsPerDegree * 3 - (firstDayHighTemp - lowestTemp) * pixelsPerDegree,
                    chartLeft + pointSpacing * (forecastList.size() - 1), viewHeight - 10 - textWidth - pixelsPerDegree * 3 - (firstDayHighTemp - lowestTemp) * pixelsPerDegree, gridPaint);
        }

        // 绘制白天温度贝塞尔曲线
        // 创建起点和终点
        PointF start = new PointF();
        PointF end = new PointF();
        // 创建控制点
        PointF control1;
        PointF control2;
        // 创建 Path 对象
        Path path = new Path();

        // Each pass appends one segment from day i to day i + 1, so fewer than two days draws no
        // curve. The path is not reset, so each drawPath call strokes every segment added so far.
        for (int i = 0; i < forecastList.size() - 1; i++) {
            start.x = chartLeft + pointSpacing * i;
            start.y = viewHeight - 10 - textWidth - pixelsPerDegree * 3
                    - (Integer.parseInt(forecastList.get(i).getTempDay()) - lowestTemp) * pixelsPerDegree;
            end.x = chartLeft + pointSpacing * (i + 1);
            end.y = viewHeight - 10 - textWidth - pixelsPerDegree * 3
                    - (Integer.parseInt(forecastList.get(i + 1).getTempDay()) - lowestTemp) * pixelsPerDegree;
            // 创建控制点
            control1 = new PointF();
            control2 = new PointF();
            // Both control points sit at the midpoint x, one at the start height and one at the
            // end height, so the curve leaves and enters each day's point horizontally. Adjacent
            // segments therefore join smoothly with turns exactly on the days. For example, start
            // (80, 200) and end (180, 150) give controls (130, 200) and (130, 150).
            control1.x = (start.x + end.x) / 2;
            control1.y = start.y;
            control2.x = (start.x + end.x) / 2;
            control2.y = end.y;
            // 绘制曲线
            path.moveTo(start.x, start.y);
            path.cubicTo(control1.x, control1.y, control2.x, control2.y, end.x, end.y);
            canvas.drawPath(path, highLinePaint);
        }

        // 绘制夜间温度贝塞尔曲线
        // 创建起点和终点
        PointF start2 = new PointF();
        PointF end2 = new PointF();
        // 创建控制点
        PointF control12;
        PointF control22;
        // 创建 Path 对象
        Path path2 = new Path();
        // Same construction as the day curve, using tempNight values and the night paint.
        for (int i = 0; i < forecastList.size() - 1; i++) {
            start2.x = chartLeft + pointSpacing * i;
            start2.y = viewHeight - 10 - textWidth - pixelsPerDegree * 3
                    - (Integer.parseInt(forecastList.get(i).getTempNight()) - lowestTemp) * pixelsPerDegree;
            end2.x = chartLeft + pointSpacing * (i + 1);
            end2.y = viewHeight - 10 - textWidth - pixelsPerDegree * 3
                    - (Integer.parseInt(forecastList.get(i + 1).getTempNight()) - lowestTemp) * pixelsPerDegree;
            // 创建控制点
            control12 = new PointF();
            control22 = new PointF();
            control12.x = (start2.x + end2.x) / 2;
            control12.y = start2.y;
            control22.x = (start2.x + end2.x) / 2;
            control22.y = end2.y;
            // 绘制曲线
            path2.moveTo(start2.x, start2.y);
            path2.cubicTo(control12.x, control12.y, control22.x, control22.y, end2.x, end2.y);
            canvas.drawPath(path2, lowLinePaint);
        }

        // Each day owns a slot reaching half a spacing to either side of its point. With chartLeft
        // 80 and spacing 100, slot 0 is (30, 130] and slot 1 is (130, 230], so a tap at x 150
        // selects index 1. A tap outside every slot leaves the previous index in place.
        if (touchX == 0) {
            selectedIndex = 0;
        } else if (touchX > chartLeft - pointSpacing / 2) {
            for (int i = 0; i < forecastList.size(); i++) {
                if (chartLeft - pointSpacing / 2 + i * pointSpacing < touchX && touchX <= chartLeft - pointSpacing / 2 + pointSpacing * (i + 1)) {
                    selectedIndex = i;
                }
            }
        }


        // 绘制选中日期的引导线
        Rect dateRect2 = new Rect();
        dateTextPaint.getTextBounds("10/10", 0, 5, dateRect2);
        int textWidth2 = dateRect2.right - dateRect2.left;
        // Drawn after the grid loop, so it recolors the selected day's grey line.
        canvas.drawLine(chartLeft + selectedIndex * pointSpacing,
                0 + AutoSizeUtils.dp2px(getContext(), 20),
                chartLeft + selectedIndex * pointSpacing,
                viewHeight - textWidth2 - 10, guideLinePaint);

        // 选中日期的天气状况弹窗提示文本
        String selectedText = DateFormatter.format(
                DateFormatter.parse(forecastList.get(selectedIndex).getPredictDate(), "yyyy-MM-dd")
                , "MM月dd日")
                + " " + forecastList.get(selectedIndex).getConditionDay() + " "
                + Math.min(Integer.parseInt(forecastList.get(selectedIndex).getTempDay()),
                Integer.parseInt(forecastList.get(selectedIndex).getTempNight())) + "~"
                + Math.max(Integer.parseInt(forecastList.get(selectedIndex).getTempDay()),
                Integer.parseInt(forecastList.get(selectedIndex).getTempNight())) + "°";

        // The tooltip text combines the date in the second pattern, the day condition, and the
        // lower and higher of that day's two values. A day value of 25 with a night value of 18
        // ends the text with "18~25°".
        Rect selectedRect = new Rect();
        conditionTextPaint.getTextBounds(selectedText, 0, selectedText.length(), selectedRect);
        int selectedTextWidth = selectedRect.right - selectedRect.left;
        int selectedTextHeight = selectedRect.bottom - selectedRect.top;

        // 设置日期天气选中提示框位置
        int tooltipOffset;
        // The box is the text width plus 6dp on each side. If centering it on the point would push
        // it left of chartLeft, it starts at chartLeft; if it would reach within 6dp of the right
        // edge, it is right-aligned; otherwise it is centered on the point.
        if (chartLeft +
                (selectedTextWidth + 2 * AutoSizeUtils.dp2px(getContext(), 6)) / 2 >
                chartLeft + pointSpacing * selectedIndex) {
            tooltipOffset = 0;
        } else if ((selectedTextWidth + 2 * AutoSizeUtils.dp2px(
                getContext(), 6)) / 2 >= viewWidth - (chartLeft + pointSpacing *
                selectedIndex + AutoSizeUtils.dp2px(getContext(), 6))) {
            // The offset puts the box's left edge at viewWidth - boxWidth - 1, so its right edge
            // ends at viewWidth - 1.
            tooltipOffset = (int) (viewWidth - (selectedTextWidth + 2 * AutoSizeUtils.dp2px(getContext(),
                    6)) - chartLeft) - 1;
        } else {
            // The offset puts the box's left edge at the point x minus half the box width.
            tooltipOffset = (int) (pointSpacing * selectedIndex - (selectedTextWidth + 2 * AutoSizeUtils
                    .dp2px(getContext(), 6)) / 2);
        }

        // 绘制提示框
        RectF tooltipRect = new RectF(chartLeft + tooltipOffset,
                AutoSizeUtils.dp2px(getContext(), 2),
                chartLeft + tooltipOffset + selectedTextWidth + AutoSizeUtils.dp2px(getContext(), 6) * 2,
                AutoSizeUtils.dp2px(getContext(), 2) +
                        selectedTextHeight + AutoSizeUtils.dp2px(getContext(), 5) * 2
        );
        // The box spans from 2dp below the top, with 5dp of padding above and below the text and
        // corners rounded at 13.5dp.
        canvas.drawRoundRect(tooltipRect, AutoSizeUtils.dp2px(getContext(), 13.5f), AutoSizeUtils.dp2px(getContext(), 13.5f), tooltipFillPaint);
        canvas.drawRoundRect(tooltipRect, AutoSizeUtils.dp2px(getContext(), 13.5f), AutoSizeUtils.dp2px(getContext(), 13.5f), tooltipBorderPaint);
        // The text starts 6dp inside the box, with its baseline at 2dp + text height + 4dp. The
        // dot drawn next sits on the day curve at the selected index.
        canvas.drawText(selectedText, chartLeft + tooltipOffset + AutoSizeUtils.dp2px(getContext(), 6),
                AutoSizeUtils.dp2px(getContext(), 2) + selectedTextHeight + AutoSizeUtils.dp2px(getContext(), 4)
                , conditionTextPaint);

        // 绘制指示点外发光
        canvas.drawCircle(chartLeft + pointSpacing * selectedIndex,
                viewHeight - textWidth - 10 - pixelsPerDegree * 3 -
                        (Integer.parseInt(forecastList.get(selectedIndex).getTempDay()) - lowestTemp) * pixelsPerDegree
                , AutoSizeUtils.dp2px(getContext(), 5), glowPaint);
        // 绘制指示点
        canvas.drawCircle(chartLeft + pointSpacing * selectedIndex,
                viewHeight - textWidth - 10 - pixelsPerDegree * 3 -
                        (Integer.parseInt(forecastList.get(selectedIndex).getTempDay()) - lowestTemp) * pixelsPerDegree
                , AutoSizeUtils.dp2px(getContext(), 5), dotRingPaint);
        // 绘制指示点中心点
        canvas.drawCircle(chartLeft + pointSpacing * selectedIndex,
                viewHeight - textWidth - 10 - pixelsPerDegree * 3 -
                        (Integer.parseInt(forecastList.get(selectedIndex).getTempDay()) - lowestTemp) * pixelsPerDegree
                , AutoSizeUtils.dp2px(getContext(), 4), dotCenterPaint);
    }
}
