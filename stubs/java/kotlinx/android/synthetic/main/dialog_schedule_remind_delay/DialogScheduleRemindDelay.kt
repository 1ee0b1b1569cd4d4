/*
 * Stand-in for the Kotlin Android Extensions synthetic views (kotlinx.android.synthetic), which the
 * Kotlin compiler no longer ships: the views of layout dialog_schedule_remind_delay that the app reads, by id.
 */
package kotlinx.android.synthetic.main.dialog_schedule_remind_delay

import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.jj.weather.pursuemonth.R

// The views of dialog_schedule_remind_delay, found in the fragment's view.
val Fragment.kuua_wepj: FrameLayout get() = view!!.findViewById(R.id.kuua_wepj)
/**
 * Each getter here throws NullPointerException when the fragment has no view, unlike synthetic
 * properties read inside a Fragment, which give null.
 */
val Fragment.tv_delay_one: TextView get() = view!!.findViewById(R.id.tv_delay_one)
val Fragment.tv_delay_two: TextView get() = view!!.findViewById(R.id.tv_delay_two)
val Fragment.tv_delay_three: TextView get() = view!!.findViewById(R.id.tv_delay_three)
val Fragment.tv_delay_four: TextView get() = view!!.findViewById(R.id.tv_delay_four)
val Fragment.tv_delay_five: TextView get() = view!!.findViewById(R.id.tv_delay_five)
val Fragment.tv_delay_six: TextView get() = view!!.findViewById(R.id.tv_delay_six)
val Fragment.tv_confim: TextView get() = view!!.findViewById(R.id.tv_confim)
