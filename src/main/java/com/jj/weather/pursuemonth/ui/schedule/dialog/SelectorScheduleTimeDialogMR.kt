/*
 * Shows a dialog where the user picks an hour and a minute on two wrapping wheels, or switches the
 * schedule to all-day, and reports the choice through a listener. When the view is created,
 * initView places the banner ad, sets both wheels to the current clock time and wires the buttons.
 * It then calls updateTime, which applies the constructor's allDay flag and any stored hour and
 * minute over those defaults. The all-day state lives only in the switch image's isSelected flag:
 * setAllDay writes it, and both the switch click and the confirm button read it.
 */
package com.jj.weather.pursuemonth.ui.schedule.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import base.ads.ui.ui.helper.BannerAdHelper
import com.bigkoo.pickerview.adapter.NumericWheelAdapter
import com.contrarywind.view.WheelView
import com.jj.weather.pursuemonth.R
import java.text.SimpleDateFormat
import java.util.Date

/**
 * An isSchedule value of 1 hides the top bar, and any other value shows it. allDay must be
 * non-null. The hour and minute strings, when given, must parse as integers, or updateTime throws.
 */
class SelectorScheduleTimeDialogMR (
    var mcontext: Context,
    var isSchedule: Int,
    val allDay: Boolean?,
    val scheduleHourTime: String?,
    val scheduleMinuteTime: String?,
) : YNCommonDialogMR() {
    /**
     * Stays null until setSelectorScheduleTimeListener is called, and while it is null, confirm
     * only dismisses the dialog.
     */
    private var mSelectorScheduleTimeListener: SelectorScheduleTimeListener? = null

    @SuppressLint("SimpleDateFormat")
    private fun initView() {
        val activity: Activity = context as Activity
        BannerAdHelper.showAd(activity,requireView().findViewById<FrameLayout>(R.id.kuua_wepj),1)

        if (isSchedule==1){
            requireView().findViewById<LinearLayout>(R.id.ly_top).visibility = View.GONE
        }else{
            requireView().findViewById<LinearLayout>(R.id.ly_top).visibility = View.VISIBLE
        }
        // The adapter starts at 0, so an item's index equals its hour value, and setCurrentItem
        // can take the parsed hour directly. At 14:05 this wheel lands on index 14.
        requireView().findViewById<WheelView>(R.id.hour).setAdapter( NumericWheelAdapter(0, 23))
        requireView().findViewById<WheelView>(R.id.hour).setTextSize(25f)
        requireView().findViewById<WheelView>(R.id.hour).setTextColorCenter(Color.parseColor("#333333"))
        requireView().findViewById<WheelView>(R.id.hour).setDividerWidth(0)
        requireView().findViewById<WheelView>(R.id.hour).setItemsVisibleCount(5)
        requireView().findViewById<WheelView>(R.id.hour).setTextColorOut(Color.parseColor("#CCCCCC"))
        requireView().findViewById<WheelView>(R.id.hour).setDividerColor(0)
        requireView().findViewById<WheelView>(R.id.hour).setCurrentItem(Integer.parseInt(SimpleDateFormat("HH").format(Date())))
        requireView().findViewById<WheelView>(R.id.hour).setGravity(Gravity.CENTER)
        // Cyclic lets the wheel wrap from 23 back to 0.
        requireView().findViewById<WheelView>(R.id.hour).setCyclic(true)

        requireView().findViewById<WheelView>(R.id.min).setAdapter( NumericWheelAdapter(0, 59))
        requireView().findViewById<WheelView>(R.id.min).setTextSize(25f)
        requireView().findViewById<WheelView>(R.id.min).setTextColorCenter(Color.parseColor("#333333"))
        requireView().findViewById<WheelView>(R.id.min).setDividerWidth(0)
        requireView().findViewById<WheelView>(R.id.min).setItemsVisibleCount(5)
        requireView().findViewById<WheelView>(R.id.min).setTextColorOut(Color.parseColor("#CCCCCC"))
        requireView().findViewById<WheelView>(R.id.min).setDividerColor(0)
        // Index equals value here too, so at 14:05 the minute wheel lands on index 5.
        requireView().findViewById<WheelView>(R.id.min).setCurrentItem(Integer.parseInt(SimpleDateFormat("mm").format(Date())))
        requireView().findViewById<WheelView>(R.id.min).setGravity(Gravity.CENTER)
        requireView().findViewById<WheelView>(R.id.min).setCyclic(true)


        // Only a starting value, because updateTime at the end of initView calls setAllDay, which
        // overwrites it.
        requireView().findViewById<ImageView>(R.id.iv_switch_all_day).isSelected = false
        requireView().findViewById<ImageView>(R.id.iv_switch_all_day).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Passing in the current flag toggles the mode. While selected (wheels shown),
                // this calls setAllDay(true), which hides the wheels and clears the flag, so the
                // next tap reverses it.
                setAllDay(requireView().findViewById<ImageView>(R.id.iv_switch_all_day).isSelected)
            }
        })
        requireView().findViewById<TextView>(R.id.tv_cancle).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            mSelectorScheduleTimeListener?.let {
                // allDay is sent as the inverse of the selected flag. Values below 10 get a
                // leading zero, so index 7 becomes "07" while 12 stays "12".
                it.onTimeSelected(
                    !requireView().findViewById<ImageView>(R.id.iv_switch_all_day).isSelected,
                    if (requireView().findViewById<WheelView>(R.id.hour).currentItem<10) "0"+requireView().findViewById<WheelView>(R.id.hour).currentItem else requireView().findViewById<WheelView>(R.id.hour).currentItem.toString(),
                    if (requireView().findViewById<WheelView>(R.id.min).currentItem<10) "0"+requireView().findViewById<WheelView>(R.id.min).currentItem else requireView().findViewById<WheelView>(R.id.min).currentItem.toString()
                )
            }
            dismiss()
        }
        // Runs last so that stored values replace the current-time positions set above.
        updateTime()
    }

    // The switch is "selected" while the time wheels are shown, i.e. when the schedule is not all-day.
    private fun setAllDay(isAllDay: Boolean) {
        if (isAllDay) {
            requireView().findViewById<ImageView>(R.id.iv_switch_all_day).setImageResource(R.mipmap.iv_switch_s)
            requireView().findViewById<TextView>(R.id.tv_all_schedule).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ly_wheelview).visibility = View.GONE
        } else {
            requireView().findViewById<ImageView>(R.id.iv_switch_all_day).setImageResource(R.mipmap.iv_switch_n)
            requireView().findViewById<TextView>(R.id.tv_all_schedule).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ly_wheelview).visibility = View.VISIBLE
        }
        requireView().findViewById<ImageView>(R.id.iv_switch_all_day).isSelected = !isAllDay
    }

    private fun updateTime() {
        // Throws if allDay is null.
        setAllDay(allDay!!)

        scheduleHourTime?.let{
            // The parsed number is used directly as the wheel index, so "08" selects hour 8. A
            // string that is not a number throws NumberFormatException.
            requireView().findViewById<WheelView>(R.id.hour).setCurrentItem( Integer.parseInt(scheduleHourTime))
        }
        scheduleMinuteTime?.let{
            requireView().findViewById<WheelView>(R.id.min).setCurrentItem( Integer.parseInt(scheduleMinuteTime))
        }
    }

    /**
     * Must be set before confirm is tapped for the choice to be delivered.
     */
    fun setSelectorScheduleTimeListener(listener: SelectorScheduleTimeListener) {
        this.mSelectorScheduleTimeListener = listener
    }

    /**
     * hour and min always arrive as two-digit, zero-padded strings, and allDay is true when the
     * wheels were hidden.
     */
    interface SelectorScheduleTimeListener {
        fun onTimeSelected(allDay: Boolean, hour: String, min: String)
    }

    override fun viewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView calls requireView throughout, so it can only run once the view exists, which is
        // why it is called from here.
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        // The layout must contain every view ID that initView and setAllDay look up.
        return R.layout.dialog_selector_schedule_date
    }

    override fun setWidthScale(): Float {
        return 0.8f
    }
}
