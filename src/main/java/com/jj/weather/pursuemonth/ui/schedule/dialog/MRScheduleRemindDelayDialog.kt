/*
 * Lets the user pick a delay of one to six hours from six option views and reports it to a
 * ScheduleDelayListener on confirm. selectDelay keeps delayTime and the highlighted option in
 * step, and the confirm click reads delayTime. Views are reached through Kotlin synthetic
 * properties, which resolve only once the layout is inflated, so all setup runs from viewCreated.
 * maybeShowAd is called with the activity, the kuua_wepj view and 1 when the view is set up.
 */
package com.jj.weather.pursuemonth.ui.schedule.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.Nullable
import com.jj.weather.pursuemonth.R
import common.ads.manager.display.util.maybeShowAd
import common.ui.click.DialogHelper
import kotlinx.android.synthetic.main.dialog_schedule_remind_delay.*

/**
 * 延后提醒选择对话框
 */
class MRScheduleRemindDelayDialog(var mcontext: Context) : YNCommonDialogMR() {

    // Starts at 1, so confirming without tapping an option reports a one-hour delay.
    private var delayTime = 1
    // Set through setScheduleDelayListener and held only in this field, not in saved state.
    private var listener: ScheduleDelayListener? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_schedule_remind_delay
    }

    override fun viewCreated(view: View?, @Nullable savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView reads the synthetic view properties, which need the inflated layout, so it runs
        // here and not earlier.
        initView()
    }

    override fun setWidthScale(): Float {
        return 0.8f
    }

    // Runs once per created view: first the ad call, then the six options and confirm bound
    // through DialogHelper.bindClick.
    private fun initView() {
        // mcontext must be an Activity, or this cast throws.
        maybeShowAd(mcontext as Activity, kuua_wepj, 1)

        // Options map to hours in layout order, one through six; selectDelay's when repeats the
        // same mapping for the highlight.
        DialogHelper.bindClick(tv_delay_one, object : DialogHelper.EventClickListener {
            override fun onClick() {
                selectDelay(1)
            }
        })
        DialogHelper.bindClick(tv_delay_two, object : DialogHelper.EventClickListener {
            override fun onClick() {
                selectDelay(2)
            }
        })
        DialogHelper.bindClick(tv_delay_three, object : DialogHelper.EventClickListener {
            override fun onClick() {
                selectDelay(3)
            }
        })
        DialogHelper.bindClick(tv_delay_four, object : DialogHelper.EventClickListener {
            override fun onClick() {
                selectDelay(4)
            }
        })
        DialogHelper.bindClick(tv_delay_five, object : DialogHelper.EventClickListener {
            override fun onClick() {
                selectDelay(5)
            }
        })
        DialogHelper.bindClick(tv_delay_six, object : DialogHelper.EventClickListener {
            override fun onClick() {
                selectDelay(6)
            }
        })

        // 确定
        DialogHelper.bindClick(tv_confim, object : DialogHelper.EventClickListener {
            override fun onClick() {
                // With no listener set, confirming does nothing and the dialog stays open, so call
                // setScheduleDelayListener before showing it.
                listener?.let {
                    it.onDelaySelected(delayTime)
                    dismiss()
                }
            }
        })
    }

    /**
     * 选择延后时长
     */
    private fun selectDelay(hours: Int) {
        // Every option is reset to the unselected background first, so only the tapped one is
        // highlighted afterwards.
        tv_delay_one.setBackgroundResource(R.drawable.duxeg_ufjlat_cgqcuvx)
        tv_delay_two.setBackgroundResource(R.drawable.duxeg_ufjlat_cgqcuvx)
        tv_delay_three.setBackgroundResource(R.drawable.duxeg_ufjlat_cgqcuvx)
        tv_delay_four.setBackgroundResource(R.drawable.duxeg_ufjlat_cgqcuvx)
        tv_delay_five.setBackgroundResource(R.drawable.duxeg_ufjlat_cgqcuvx)
        tv_delay_six.setBackgroundResource(R.drawable.duxeg_ufjlat_cgqcuvx)

        // Only selectDelay writes delayTime, so confirm always reports the last option tapped, or
        // 1 if none was.
        delayTime = hours

        // Only 1 to 6 get a highlight; any other value would still be stored but leave nothing
        // highlighted.
        when (hours) {
            // E.g. tapping the third option stores 3 and redraws only tv_delay_three with the
            // selected background.
            1 -> tv_delay_one.setBackgroundResource(R.drawable.tmuou_omeanc)
            2 -> tv_delay_two.setBackgroundResource(R.drawable.tmuou_omeanc)
            3 -> tv_delay_three.setBackgroundResource(R.drawable.tmuou_omeanc)
            4 -> tv_delay_four.setBackgroundResource(R.drawable.tmuou_omeanc)
            5 -> tv_delay_five.setBackgroundResource(R.drawable.tmuou_omeanc)
            6 -> tv_delay_six.setBackgroundResource(R.drawable.tmuou_omeanc)
        }
    }

    // Replaces any earlier listener; only the last one set is called on confirm.
    fun setScheduleDelayListener(listener: ScheduleDelayListener) {
        this.listener = listener
    }

    // MRScheduleRemindDialog implements it to set the schedule's alarm again after the chosen
    // hours.
    interface ScheduleDelayListener {
        /**
         * delayHours is one of the six option values, 1 to 6.
         */
        fun onDelaySelected(delayHours: Int)
    }
}
