/*
 * Builds a date-only picker dialog for the fragment held by dateClick, stores it in that
 * fragment's timePicker, adjusts the dialog's layout, then shows it. Confirmed dates go to
 * PickerDateSelectListener, while changes made during scrolling go to NoopDateSelectListener and
 * are ignored. The submit and cancel buttons of the custom layout are wired by PickerLayoutBinder,
 * which is given this action. Each invocation builds a new picker and replaces the one stored
 * before it.
 */
package com.jj.weather.pursuemonth.ui.schedule

import android.app.Dialog
import android.view.Gravity
import android.widget.FrameLayout
import java.util.Calendar
import com.bigkoo.pickerview.builder.TimePickerBuilder

/**
 * 显示时间选择器动作
 */
class ShowTimePickerAction(val dateClick: DateClickListener) : () -> Unit {
    /**
     * The !! throws if the fragment's activity is null at the time of the call, so the action must
     * only run while one is present.
     */
    override fun invoke() {
        // 时间选择器 ，自定义布局
        dateClick.fragment.timePicker = TimePickerBuilder(dateClick.fragment.activity!!, PickerDateSelectListener(this))
            .setTimeSelectChangeListener(NoopDateSelectListener) //切换后监听
            .setType(
                booleanArrayOf(
                    true,
                    true,
                    true,
                    false,
                    false,
                    false
                )
            ) // 只显示年、月、日
            .isDialog(true)
            .addOnCancelClickListener(EmptyClickListener)
            .setLayoutRes(
                com.jj.weather.pursuemonth.R.layout.custom_rv_topbar,
                PickerLayoutBinder(this)
            ).setItemVisibleCount(3)
            .setLineSpacingMultiplier(3f)
            .setDividerColor(dateClick.fragment.resources.getColor(com.jj.weather.pursuemonth.R.color.ctuyjwg_upvz_zsth))
            .setBgColor(dateClick.fragment.resources.getColor(com.jj.weather.pursuemonth.R.color.zypdw_xohlq))
            .setTextColorOut(dateClick.fragment.resources.getColor(com.jj.weather.pursuemonth.R.color.bxrz_rhpke_awpufsj))
            .setTitleBgColor(dateClick.fragment.resources.getColor(com.jj.weather.pursuemonth.R.color.zypdw_xohlq))
            .setTextColorCenter(dateClick.fragment.resources.getColor(com.jj.weather.pursuemonth.R.color.gbqg_jyjmf))
            .isAlphaGradient(true)
            .build()

        // 配置全宽度显示
        val dialog: Dialog = dateClick.fragment.timePicker.dialog
        // The layout and window tweaks apply only when a dialog exists, but the date is set and
        // the picker is shown in either case.
        if (dialog != null) {
            // Stretches the picker content to full width and pins it to the bottom of its
            // container, with both side margins set to zero.
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0
            dateClick.fragment.timePicker.dialogContainerLayout.layoutParams = params

            // The window slides in with the picker animation, sits at the bottom, and dims the
            // content behind it by 0.3 (30%).
            dialog.window?.let { dialogWindow ->
                dialogWindow.setWindowAnimations(com.jj.weather.pursuemonth.R.style.picker_view_slide_anim)
                dialogWindow.setGravity(Gravity.BOTTOM)
                dialogWindow.setDimAmount(0.3f)
            }
        }

        // Opens on today's date every time, because the picker is rebuilt and then set to the
        // current Calendar.
        dateClick.fragment.timePicker.setDate(Calendar.getInstance())
        dateClick.fragment.timePicker.show()
    }
}
